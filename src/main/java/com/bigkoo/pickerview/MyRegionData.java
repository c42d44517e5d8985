/*
 * Holds province, city and county names as three static, index-aligned lists for a three-level
 * picker. Entry i of the second list holds the city names of province i, and entry [i][j] of the
 * third list holds the county names of city j in province i. Only initRegionString writes these
 * lists, using province beans supplied by the caller. The getters just return the lists, and
 * checkLocal, which they call when a list is empty, only logs timing. isNeedInit lets a caller
 * find out whether initRegionString still has to be called.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MyRegionData {

    /**
     * Path used both as the asset name that initData opens and as the output file that
     * initRegionDb writes, so it must be set before either runs.
     */
    public static String dbFile;

    private static final String TAG = "RegionData";
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    private Thread thread;
    private static Context mcontext;
    private boolean isLoaded = false;
    /**
     * The three lists are static, so every instance and every caller shares the same data for the
     * life of the process.
     */
    private static List<MyRegionBean> options1Items = new ArrayList<>();//省份
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//城市
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//县
    private static String areaJson = "";

    public MyRegionData() {
    }

    /**
     * 获取 一级数据
     */
    public static List<MyRegionBean> getRankData1(Context context) {
        // A null or empty list counts as not loaded, but checkLocal does not fill it, so this
        // returns an empty list until initRegionString has run.
        if (options1Items == null || options1Items.isEmpty()) {
            mcontext = context.getApplicationContext();
            checkLocal();
        }
        return options1Items;
    }

    /**
     * 获取 二级数据
     */
    public static ArrayList<ArrayList<String>> getRankData2(Context context) {
        if (options2Items == null || options2Items.isEmpty()) {
            mcontext = context.getApplicationContext();
            checkLocal();
        }
        return options2Items;
    }

    /**
     * 获取 三级数据
     */
    public static ArrayList<ArrayList<ArrayList<String>>> getRankData3(Context context) {
        if (options3Items == null || options3Items.isEmpty()) {
            mcontext = context.getApplicationContext();
            checkLocal();
        }
        return options3Items;
    }


    /**
     * 检查 本地数据是否已加载
     */
    private synchronized static void checkLocal() {
        // Measures and logs elapsed time only when a list is empty; it loads nothing, unlike
        // RegionData.checkLocal.
        long start = System.currentTimeMillis();
        Log.i(TAG, "checkLocal: " + start);
        if (options1Items == null || options1Items.isEmpty() || options2Items == null || options2Items.isEmpty() || options3Items == null || options3Items.isEmpty()) {
            Log.i(TAG, "checkLocal: ");
            Log.i(TAG, "" + (System.currentTimeMillis() - start));
        }
    }

    /**
     * True when any of the three lists is null or empty, which holds before initRegionString runs
     * and also after it runs with an empty province list, since the second and third lists then
     * stay empty.
     */
    public static boolean isNeedInit() {
        if (options1Items == null || options1Items.isEmpty() || options2Items == null || options2Items.isEmpty() || options3Items == null || options3Items.isEmpty()) {
            Log.i(TAG, "checkLocal: ");
            return true;
        }
        return false;
    }

    private static void initData() {
        StringBuilder str = new StringBuilder();
        try {
            AssetManager assets = mcontext.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(dbFile)));
            String line;
            while ((line = bf.readLine()) != null) {
                str.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the grassland.db asset to the path in dbFile, 1024 bytes per read; read returns -1 at
     * end of stream, which ends the loop.
     */
    private static void initRegionDb() {
        try {
            InputStream is = mcontext.getAssets().open("grassland.db");
            FileOutputStream outputStream = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the province list by reference but appends to options2Items and options3Items, so
     * those two stay aligned with the provinces only if they are empty when this is called.
     */
    public static void initRegionString(List<MyRegionBean> provinces) {
        options1Items = provinces;//省
        for (int i = 0; i < options1Items.size(); i++) {//遍历省
            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
            // getChildList must be non-null for every province and getChildList for every city is
            // checked, because only the county list is tested for null.
            List<MyRegionBean.ChildListCity> cities = options1Items.get(i).getChildList();//子城市s
            for (int j = 0; j < cities.size(); j++) {//遍历城市
                MyRegionBean.ChildListCity city = cities.get(j);//子城市
                options2Items_01.add(city.getName());

                ArrayList<String> options3Items_01_01 = new ArrayList<>();
                List<MyRegionBean.ChildListCity.ChildListCounty> towns = city.getChildList(); //子城镇
                // A city without counties gets one empty string so the third column always has a
                // row, e.g. null or empty children give [""], while counties A and B give [A, B].
                if (towns == null || towns.isEmpty()) {
                    options3Items_01_01.add("");
                } else {
                    for (int k = 0; k < towns.size(); k++) {
                        options3Items_01_01.add(towns.get(k).getName());
                    }
                }
                options3Items_01.add(options3Items_01_01);
            }
            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }

    }

}

/*
 * Loads a three-level province, city and county hierarchy on first use and exposes it as the
 * static, index-aligned lists an OptionsPickerView expects. A getter that finds its list empty
 * stores the application context and calls the synchronized checkLocal. checkLocal parses the
 * grassland.txt asset as JSON with Gson into RegionBean objects, then flattens the city and county
 * names into the second and third lists. newQuery builds the same structure from an SQLite region
 * table keyed by numeric RegionId, and ShowPickerView shows the lists in a picker.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RegionData {

    /**
     * Output path for initRegionDb and asset name for initData; checkLocal and the getters do not
     * use it, since the JSON asset name is fixed.
     */
    public static String dbFile;

    private static final String TAG = "RegionData";
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    private Thread thread;
    /**
     * The application context rather than the caller's is kept, so the static field holds no
     * activity; the getters set it before checkLocal needs it.
     */
    private static Context mcontext;
    private boolean isLoaded = false;
    /**
     * Shared results: options2Items.get(i) and options3Items.get(i) always describe
     * options1Items.get(i).
     */
    private static ArrayList<RegionBean> options1Items = new ArrayList<>();
    private static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public RegionData() {
    }



    public static ArrayList<RegionBean> getRankData1(Context context) {
        // This emptiness test is not synchronized; checkLocal repeats the test under the class
        // lock, so a thread that waited on the lock finds the lists filled and does not parse
        // again.
        if (options1Items != null&& !options1Items.isEmpty()){
            return options1Items;
        }
        mcontext = context.getApplicationContext();
        checkLocal();
        return options1Items;
    }

    public static ArrayList<ArrayList<String>> getRankData2(Context context) {
        if (options2Items!= null&& !options2Items.isEmpty()){
            return options2Items;
        }
        mcontext = context.getApplicationContext();
        checkLocal();
        return options2Items;
    }

    public static ArrayList<ArrayList<ArrayList<String>>> getRankData3(Context context) {
        if (options3Items!= null&& !options3Items.isEmpty()){
            return options3Items;
        }
        mcontext = context.getApplicationContext();
        checkLocal();
        return options3Items;
    }

    /**
     * Being static synchronized, this locks RegionData.class; it reloads only when any of the
     * three lists is null or empty and logs the milliseconds spent.
     */
    private static synchronized void checkLocal() {
        long start = System.currentTimeMillis();
        Log.i(TAG, "checkLocal: "+start);
        if (options1Items == null || options1Items.isEmpty() ||options2Items == null ||options2Items.isEmpty() ||options3Items == null || options3Items.isEmpty()){
            Log.i(TAG, "checkLocal: ");
            initRegionString();
            Log.i(TAG, ""+(System.currentTimeMillis()-start));
        }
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
     * Copies the grassland.db asset to the path in dbFile in 1024-byte reads; read returns -1 at
     * end of stream, which stops the loop.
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
        }catch (IOException e){
            e.printStackTrace();
        }
    }


    private static void initRegionString() {
        try {
            // The whole asset is joined into one string with line breaks dropped, which JSON
            // allows between tokens.
            InputStream asset = mcontext.getAssets().open("grassland.txt");
            InputStreamReader isr = new InputStreamReader(asset);
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            asset.close();
            Gson gson=new Gson();
            ArrayList<RegionBean> regionBeans;
            // The TypeToken carries the generic List<RegionBean> type that a plain class literal
            // cannot; assigning to ArrayList works because Gson builds an ArrayList for a List
            // target.
            regionBeans = gson.fromJson(builder.toString(), new TypeToken<List<RegionBean>>() {
            }.getType());
            // options1Items is replaced while the other two lists are appended to, so they line up
            // only if they were empty beforehand.
            options1Items = regionBeans;//省
            for (int i = 0; i < regionBeans.size(); i++) {//遍历省
                ArrayList<String> options2Items_01 = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();
                // getCity must be non-null for every province, since its size is read without a
                // check.
                List<RegionBean.CityBean> cities = regionBeans.get(i).getCity();//子城市
                for (int j = 0; j < cities.size(); j++) {//遍历城市
                    RegionBean.CityBean city = cities.get(j);//子城市
                    options2Items_01.add(city.getName());

                    ArrayList<String> options3Items_01_01 = new ArrayList<>();
                    List<RegionBean.CityBean.CountyBean> towns = city.getCounty(); //子城镇
                    // A city with no counties gets a single empty string so the third picker
                    // column still has one row.
                    if (towns==null||towns.isEmpty()){
                        options3Items_01_01.add("");
                    }else {
                        for (int k = 0; k < towns.size(); k++) {
                            options3Items_01_01.add(towns.get(k).getName());
                        }
                    }

                    options3Items_01.add(options3Items_01_01);
                }
                options2Items.add(options2Items_01);
                options3Items.add(options3Items_01);
            }



        } catch (IOException e) {
            // Only IOException is caught, and it can arise only while reading, before any list
            // changes, so the lists stay as they were; a JsonSyntaxException from malformed text
            // reaches the getter's caller.
            e.printStackTrace();
        }
    }



    /**
     * Builds the hierarchy from a region table using the digits of RegionId. Provinces end in
     * 0000, cities share a province's first two digits and end in 00, and counties share a city's
     * first four digits. It runs one query for provinces, one per province and one per city.
     */
    private static void newQuery(SQLiteDatabase db) {
        long start = System.currentTimeMillis();
        options1Items=new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from region where RegionId like '%0000'", null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        int count = 0;
        while (!cursor.isAfterLast()) {
            String caption = cursor.getString(cursor.getColumnIndex("Caption"));
            int region = cursor.getInt(cursor.getColumnIndex("RegionId"));
            options1Items.add(new RegionBean(caption,region));
            count++;
            Log.i("tag1", caption + "-----------------" + region);
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        Log.i("tag","--------------count=="+count);

        for (int i=0;i<options1Items.size();i++){
            //遍历省份，查询城市
            ArrayList<String> options2Items_0=new ArrayList<>();
            RegionBean parent = options1Items.get(i);
            int parentRegion = parent.getRegion();
            // Example: province 110000 gives prefix "11", so '11%00' matches 110000 itself,
            // skipped below, and cities such as 110100; a RegionId under two digits makes
            // substring throw.
            String substring = String.valueOf(parentRegion).substring(0, 2);
            Cursor cursor2 = db.rawQuery("select * from region where RegionId like '"+substring+"%00'", null);
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                String caption = cursor2.getString(cursor2.getColumnIndex("Caption"));
                int region = cursor2.getInt(cursor2.getColumnIndex("RegionId"));
                if (region!=parentRegion){//剔除自身
                    RegionBean.CityBean cityBean=new RegionBean.CityBean(caption,region);
                    // The city list is created on first match, so a province with no matching row
                    // keeps getCity() null, which the county pass checks.
                    if (parent.getCity()==null){
                        parent.setCity(new ArrayList<>());
                    }
                    parent.getCity().add(cityBean);
                    options2Items_0.add(caption);
                }
                Log.i("tag2", "RegionId = " + region + "-----caption = " + caption);
                cursor2.moveToNext();
            }
            if (cursor2 != null && !cursor2.isClosed()) {
                cursor2.close();
            }
            options2Items.add(options2Items_0);
        }


        for (int i=0;i<options1Items.size();i++) {
            //遍历城市，查询县
            ArrayList<ArrayList<String>> options3Items_0 = new ArrayList<>();
            RegionBean provinceBean = options1Items.get(i);
            int parentId = provinceBean.getRegion();

            List<RegionBean.CityBean> city = provinceBean.getCity();
            if (city!=null){
                for (int j = 0; j < city.size(); j++) {
                    ArrayList<String> options3Items_0_0 = new ArrayList<>();
                    RegionBean.CityBean cityBean = city.get(j);
                    int cityRegion = cityBean.getRegion();

                    // Example: city 110100 gives prefix "1101", matching the city itself and
                    // counties such as 110101; the city and its province are filtered out below.
                    // The RegionId needs at least four digits.
                    Cursor cursor02 = db.rawQuery("select * from region where RegionId like '" + String.valueOf(cityRegion).substring(0, 4) + "%'", null);
                    // The cursor starts before the first row, so moveToNext alone visits every
                    // row, unlike the moveToFirst loops above.
                    while (cursor02.moveToNext()) {
                        String caption = cursor02.getString(cursor02.getColumnIndex("Caption"));
                        int region = cursor02.getInt(cursor02.getColumnIndex("RegionId"));
                        if (region != parentId && region != cityRegion) {
                            RegionBean.CityBean.CountyBean countyBean = new RegionBean.CityBean.CountyBean(caption, region);
                            if (cityBean.getCounty() == null) {
                                cityBean.setCounty(new ArrayList<>());
                            }
                            cityBean.getCounty().add(countyBean);
                        }

                    }
                    if (cursor02 != null && !cursor02.isClosed()) {
                        cursor02.close();
                    }

                    // Cities without counties get the empty placeholder, keeping one row in the
                    // third column.
                    if (cityBean.getCounty() == null || cityBean.getCounty().isEmpty()) {
                        options3Items_0_0.add("");
                    } else {
                        for (int k = 0; k < cityBean.getCounty().size(); k++) {
                            options3Items_0_0.add(cityBean.getCounty().get(k).getName());
                        }
                    }

                    options3Items_0.add(options3Items_0_0);
                }

            }

            // A province with no cities still adds an empty inner list so options3Items stays
            // index-aligned with options1Items.
            options3Items.add(options3Items_0);
        }


        Log.i("tag",count+"------------------------------------------");

    }







    /**
     * Uses the static mcontext, so a getter must already have run to set it; the picker cannot be
     * dismissed by touching outside it.
     */
    private void ShowPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mcontext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                options1Items.get(options1).getCity().get(options2).getCounty().get(options3).getRegionId();

                // Joins the three selected names with no separator; the county part can be the
                // empty placeholder.
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
            }
        })
                .setTitleText("城市选择")//标题
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // setPicker reads the three lists by the same indexes, relying on the alignment built when
        // they were filled.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }
}

/*
 * Opens two-level region pickers whose data is fetched from the server and kept in MyRegionData.
 * Each public entry checks MyRegionData.isNeedInit. If data is needed, getData fetches it with the
 * saved token, stores it and then opens the picker; otherwise the picker opens at once. chooseArea
 * reports the pick as names plus a code string through PickCallBack, while chooseModelArea reports
 * a PickAddressModel through PickModelCallBack. Both pickers read the first level from
 * getRankData1 and the second from getRankData2.
 */
package com.jalrolin.transport.utils;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.SPUtils;
import com.bigkoo.pickerview.MyRegionBean;
import com.bigkoo.pickerview.MyRegionData;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Package: com.jalrolin.transport.utils
 * Describe: 省市区选择接口
 */
public class WheelPickViewUtilsArea {
    /**
     * This is static and set only by chooseModelArea. The picker opened after a fetch follows the
     * callback the caller passed, not this value.
     */
    private static String isModelData;//为"1"时以PickAddressModel形式返回选择结果
    private static Gson gson;
    /**
     * Passes null for the model callback so that getData opens the plain picker after loading.
     */
    public static void chooseArea(Activity mContext, final PickCallBack callBack) {
        if (MyRegionData.isNeedInit()) {
            getData(mContext,callBack,null);
        } else {
            showPick(mContext, callBack);
        }
    }

    /**
     * The flag is stored before either branch, so it is set whether or not data has to be fetched.
     */
    public static void chooseModelArea(Activity mContext,String isMOdelData, final PickModelCallBack callBack) {
        isModelData = isMOdelData;
        if (MyRegionData.isNeedInit()) {
            getData(mContext,null,callBack);
        } else {
            showPickModel(mContext, callBack);
        }
    }

    private static void showPick(Activity mContext, final PickCallBack callBack) {
        // rankData1 and rankData2 must share the same outer order, because index options1 has to
        // select the same parent in both lists.
        final List<MyRegionBean> rankData1 = MyRegionData.getRankData1(mContext);
        final ArrayList<ArrayList<String>> rankData2 = MyRegionData.getRankData2(mContext);
        //创建pickVeiw
        OptionsPickerView build = PickViewStyleUtil.setStyle(mContext, new OptionsPickerView.Builder(mContext,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // The reported code is the second-level child's code, not the first
                        // level's; the third wheel index is ignored because only two columns are
                        // set.
                        int code = rankData1.get(options1).getChildList().get(options2).getCode();
                        String shengName = rankData1.get(options1).getPickerViewText();
                        String shiName = rankData2.get(options1).get(options2);
                        // A fixed placeholder stands in for the third-level name, since no third
                        // level is picked.
                        String quName = "空";
                        // Concatenation with an empty string turns the int into text, so code
                        // 110100 is passed as "110100".
                        callBack.areaData(shengName, shiName, quName, "" + code);
                    }
                })).build();
        build.setPicker(rankData1, rankData2);
        build.show();
    }

    private static void showPickModel(Activity mContext, final PickModelCallBack callBack) {
        final List<MyRegionBean> rankData1 = MyRegionData.getRankData1(mContext);
        final ArrayList<ArrayList<String>> rankData2 = MyRegionData.getRankData2(mContext);
        //创建pickVeiw
        OptionsPickerView build = PickViewStyleUtil.setStyle(mContext, new OptionsPickerView.Builder(mContext,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Names here come from getName on the beans, while showPick reads the
                        // first level through getPickerViewText and the second from rankData2.
                        String shengName = rankData1.get(options1).getName();
                        String shiName = rankData1.get(options1).getChildList().get(options2).getName();
                        String quName = "";
                        int shengCode = rankData1.get(options1).getCode();
                        int shiCode = rankData1.get(options1).getChildList().get(options2).getCode();
                        // This picker has no third level, so its name is empty and its code is 0.
                        int quCode = 0;
                        PickAddressModel addressModel = new PickAddressModel(shengName, shiName, quName, shengCode, shiCode, quCode);
                        LogUtils.i("选择的省市区数据Model："+ JSON.toJSON(addressModel));
                        callBack.pickDataModel(addressModel);
                    }
                })).build();
        build.setPicker(rankData1, rankData2);
        build.show();
    }

    /**
     * The two entry points pass exactly one of callBack and modelCallBack as non-null; the non-null one
     * decides which picker opens.
     */
    private static void getData(final Activity mContext, final PickCallBack callBack, final PickModelCallBack modelCallBack ) {
        // The token is read at request time, so the fetch uses whatever login the preferences
        // currently hold.
        String token = SPUtils.getToken(mContext);
        HttpMethods.getInstance().getAreaList(token, new CallBack<BaseResponse<List<MyRegionBean>>>() {
            @Override
            public void onNext(BaseResponse<List<MyRegionBean>> listBaseResponse) {

                LogUtils.e("MyRegionBean:" + listBaseResponse.toString());
                if (listBaseResponse.isOk()) {
                    // Data is stored before the picker is built, because showPick and
                    // showPickModel read it back from MyRegionData rather than from this response.
                    MyRegionData.initRegionString(listBaseResponse.getData());
                    if (modelCallBack != null) {
                        showPickModel(mContext, modelCallBack);
                    } else {
                        showPick(mContext, callBack);
                    }
                } else {
                    // On a non-ok response no picker opens; the server message is shown instead.
                    SmartToast.show(listBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure only shows a generic error toast; the next choose call fetches
                // again if MyRegionData still reports that it needs init.
                SmartToast.show(mContext.getResources().getString(R.string.utils_net_error));


            }
        });
    }
    public interface PickCallBack {
        void areaData(String sheng, String shi, String qu, String Code);
    }

    public interface PickModelCallBack {
        void pickDataModel(PickAddressModel model);
    }

    /**
     * Creates one Gson on the first call and returns that same instance afterwards.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * Plain holder for one picked region: names and int codes for three levels, of which the
     * pickers here fill only the first two.
     */
    public static class PickAddressModel {
        private String shengName;
        private String shiName;
        private String quName;
        private int shengCode;
        private int shiCode;
        private int quCode;

        public PickAddressModel(String shengName, String shiName, String quName, int shengCode, int shiCode, int quCode) {
            this.shengName = shengName;
            this.shiName = shiName;
            this.quName = quName;
            this.shengCode = shengCode;
            this.shiCode = shiCode;
            this.quCode = quCode;
        }

        public String getShengName() {
            return shengName;
        }

        public void setShengName(String shengName) {
            this.shengName = shengName;
        }

        public String getShiName() {
            return shiName;
        }

        public void setShiName(String shiName) {
            this.shiName = shiName;
        }

        public String getQuName() {
            return quName;
        }

        public void setQuName(String quName) {
            this.quName = quName;
        }

        public int getShengCode() {
            return shengCode;
        }

        public void setShengCode(int shengCode) {
            this.shengCode = shengCode;
        }

        public int getShiCode() {
            return shiCode;
        }

        public void setShiCode(int shiCode) {
            this.shiCode = shiCode;
        }

        public int getQuCode() {
            return quCode;
        }

        public void setQuCode(int quCode) {
            this.quCode = quCode;
        }

        @Override
        public String toString() {
            return "PickAddressModel{" +
                    "shengName='" + shengName + '\'' +
                    ", shiName='" + shiName + '\'' +
                    ", quName='" + quName + '\'' +
                    ", shengCode=" + shengCode +
                    ", shiCode=" + shiCode +
                    ", quCode=" + quCode +
                    '}';
        }
    }

}

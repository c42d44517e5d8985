/*
 * Loads goods categories from the server and offers them in a two-level picker that reports the
 * chosen parent and child bean. The constructor starts the fetch at once. On success, initData
 * builds child lists aligned by index with the parent list, and initPicker builds the picker
 * without showing it. showPicker then shows the built picker, or starts another fetch if none
 * exists yet.
 */
package com.jalrolin.transport.utils;

import android.app.Activity;
import android.view.View;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.pulishOrder.GoodsListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.SPUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 货物的选择
 */

public class WheelPickViewUtilsGoods  {
    /**
     * Guards against overlapping requests: it is set when a fetch starts and cleared only when
     * that fetch fails.
     */
    private boolean isInit = false;
    private Activity mContext;
    private PickCallBack callBack ;
    private List<GoodsListBean> parentList;
    private List<List<GoodsListBean.ChildListBean>> childList;
    private   OptionsPickerView pickerView;
    public WheelPickViewUtilsGoods(Activity mContext, PickCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        chooseGoods();

    }
    private void chooseGoods() {
       getData();
    }

    private void initPicker(){
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(mContext,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 picks the parent, and options2 indexes that parent's own child
                        // list, which initData stores at the same index.
                        callBack.goodsData(parentList.get(options1),childList.get(options1).get(options2));

                    }
                });
        pickerView = PickViewStyleUtil.setStyle(mContext,builder).build();
        pickerView.setPicker(parentList,childList);

    }
    public void showPicker(){
        if(pickerView != null){
            // Skips show while the picker is already visible, so repeated taps do not reopen it.
            if(!pickerView.isShowing())
                pickerView.show();
        }else{
            // While the first fetch is still in flight, isInit is true, so this call does nothing
            // and the picker stays hidden until showPicker is called again after loading.
            getData();
        }
    }

    private void getData() {
        if(!isInit) {
            isInit = true;
            String token = SPUtils.getToken(mContext);
            HttpMethods.getInstance().getGoodsList(token, false, new CallBack<BaseResponse<List<GoodsListBean>>>() {
                @Override
                public void onNext(BaseResponse<List<GoodsListBean>> listBaseResponse) {

                    if (listBaseResponse.isOk()) {
                        String result = listBaseResponse.toString();
                        LogUtils.e(WheelPickViewUtilsGoods.class,"MyRegionBean:" + result);
                        initData(listBaseResponse.getData());
                        initPicker();
                    } else {
                        isInit = false;
                        SmartToast.show(listBaseResponse.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    isInit = false;
                    SmartToast.show(mContext.getResources().getString(R.string.utils_net_error));
                }
            });
        }
    }
    private void initData(List<GoodsListBean> goodsList){
        parentList = goodsList;
        childList = new ArrayList<>();
        // Index i of childList holds the children of parentList entry i; each parent's child list
        // is added as returned, even if it is empty.
        for(GoodsListBean parent:goodsList){
            List<GoodsListBean.ChildListBean> childListBeanList = parent.getChildList();
            childList.add(childListBeanList);
        }
    }

    public  interface PickCallBack {
         void goodsData(GoodsListBean parent, GoodsListBean.ChildListBean childListBean);
    }
}

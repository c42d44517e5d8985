/*
 * Shows one vehicle's details. The caller passes a member id through start, initData reads it back
 * and requests the car detail, and the success callback fills the text fields and loads three
 * thumbnail images. Tapping the licence or vehicle photo opens a full-screen viewer. Tapping the
 * phone row dials whatever number setViewData wrote into the phone text view.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;

public class CarInfoTranActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key shared by start, which writes the id, and initData, which reads it back;
     * both must use this same constant.
     */
    private static final String CAR_MEMBER_ID = "car_member_id";
    private TextView tvPlanteNumber;
    private TextView tvDiverName;
    private TextView tvBearWeight;
    private ImageView ivDiveCard;
    private ImageView ivCarImg;
    private ImageView ivPlantImg;
    private String carMemberId;
    private TextView tvPhone;
    private LinearLayout llPhone;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true,"车辆信息", R.color.maincolorPrimary);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvDiverName = findViewById(R.id.tv_diver_name);
        tvBearWeight = findViewById(R.id.tv_bear_weight);
        ivDiveCard = findViewById(R.id.iv_dive_card);
        ivCarImg = findViewById(R.id.iv_car_img);
        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        ivPlantImg = findViewById(R.id.iv_plant_img);
    }

    @Override
    protected void initData() {
        // This is null if the activity was launched without start, and the null id is then handed
        // to the detail request as is.
        carMemberId = getIntent().getStringExtra(CAR_MEMBER_ID);
        getNetData(true);
    }


    @Override
    protected void getNetData(boolean isLoadingDialog) {
        super.getNetData(isLoadingDialog);
        HttpMethods.getInstance().getCarDetailSys(getToken(), carMemberId, new CallBack<BaseResponse<MyCarListBean.CarBean>>() {
            @Override
            public void onNext(BaseResponse<MyCarListBean.CarBean> carBeanBaseResponse) {
                // On success the returned car fills the views; otherwise the server message is
                // toasted. The progress dialog is stopped in both branches, while onError only
                // calls error.
                if(carBeanBaseResponse.isOk()){
                    setViewData(carBeanBaseResponse.getData());
                }else {
                    showShortToast(carBeanBaseResponse.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * Declared final so the click listeners created below can capture the car and open its images
     * later.
     */
    private void setViewData(final  MyCarListBean.CarBean finalCar) {
        tvPlanteNumber.setText(finalCar.getPlateNumber());
        tvDiverName.setText(finalCar.getContactName());
        // String concatenation appends the tonne unit, so a null load would display as the word
        // null followed by the unit.
        tvBearWeight.setText(finalCar.getMaxLoad()+"吨");
        tvPhone.setText(finalCar.getMobile());

        // Each thumbnail name is appended to a fixed image base path. The member photo is loaded
        // too but, unlike the other two, gets no tap handler.
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/images/" + finalCar.getVehiclelicenceThumb(), ivDiveCard);
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/images/" + finalCar.getVehiclephotoThumb(), ivCarImg);
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/images/" + finalCar.getMemberPhotoThumb(), ivPlantImg);
        ivDiveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives the bare thumbnail name and a title, not the prefixed
                // address used for loading above.
                ShowImageActivity.start(getActivity(),"驾驶证",finalCar.getVehiclelicenceThumb());
            }
        });
        ivCarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageActivity.start(getActivity(),"车辆照片",finalCar.getVehiclephotoThumb());
            }
        });
    }

    @Override
    protected void initListener() {
        llPhone.setOnClickListener(this);

    }

    public static void start(Activity activity, String carMemberId) {
        Intent intent= new Intent(activity,CarInfoTranActivity.class);
        intent.putExtra(CAR_MEMBER_ID,carMemberId);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_tran_car_info;
    }

    @Override
    public void onClick(View v) {
        // The number is read back from the text view, so a tap before the detail response arrives
        // passes an empty string to toPhone.
        if(v.getId()==R.id.ll_phone){
            PhoneNumUtil.toPhone(getActivity(),tvPhone.getText().toString().trim());
        }
    }
}

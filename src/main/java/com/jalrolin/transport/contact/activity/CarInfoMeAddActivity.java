/*
 * Shows a vehicle the user has added, passed in as a serialized CarDetailBean, and can delete it.
 * The IS_SHOW_DELETE extra chooses between a title with a delete icon and a plain title. The
 * delete icon asks for confirmation with remindOKCancel. The OK answer comes back through
 * remindOk, which calls deleteCar. A successful delete posts AddCardResult to the default
 * EventBus, shows a toast and closes the screen. The rest of the screen only displays data, dials
 * the phone or opens the order list.
 */
package com.jalrolin.transport.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.home.CarDetailBean;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.PhoneNumUtil;

import org.greenrobot.eventbus.EventBus;

public class CarInfoMeAddActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvPlanteNumber;
    private TextView tvDiverName;
    private TextView tvBearWeight;
    private ImageView ivDiveCard;
    private ImageView ivCarImg;
    private TextView tvPhone;
    private LinearLayout llPhone;
    private ImageView ivPlantImg;
    private LinearLayout llTimes;
    private TextView tvTimes;
    private static final String CAR = "car";
    /**
     * This extra key is read with a default of true, so a caller that leaves it out still gets the
     * delete icon.
     */
    private static final String IS_SHOW_DELETE = "is_show_delete";
    private CarDetailBean car;

    @Override
    protected void initView() {
        boolean isShowDelete = getIntent().getBooleanExtra(IS_SHOW_DELETE, true);
        if (isShowDelete) {
            FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "车辆信息", R.color.maincolorPrimary, R.drawable.util_icon_title_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt passes type 1, but remindOk below does not check the type.
                    remindOKCancel("确定要删除该车辆吗?", 1);
                }
            });
        } else {
            initNormalTitle("车辆信息");
        }
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvDiverName = findViewById(R.id.tv_diver_name);
        tvBearWeight = findViewById(R.id.tv_bear_weight);
        ivDiveCard = findViewById(R.id.iv_dive_card);
        ivCarImg = findViewById(R.id.iv_car_img);
        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        ivPlantImg = findViewById(R.id.iv_plant_img);
        llTimes = findViewById(R.id.ll_times);
        tvTimes = findViewById(R.id.tv_times);
    }

    @Override
    protected void remindOk(int type) {
        super.remindOk(type);
        // Every OK answer deletes, because this override ignores type.
        delete();
    }

    private void delete() {
        startProgressDialog();
        HttpMethods.getInstance().deleteCar(getToken(), car.getMemberVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                // The dialog is closed first, and then either success (event, toast, finish) or
                // the server message is shown.
                stopProgressDialog();
                if (data.isOk()) {
                    EventBus.getDefault().post(new AddCardResult(true));
                    showShortToast("删除成功");
                    finish();
                } else {
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initData() {
        // The bean must be present, since every field below and every click handler reads from it.
        // start() is the method that supplies it.
        car = (CarDetailBean) getIntent().getSerializableExtra(CAR);
        tvPlanteNumber.setText(car.getPlateNumber());
        tvDiverName.setText(car.getContactName());
        // A max load of 8, for example, shows as "8吨".
        tvBearWeight.setText(car.getMaxLoad()+"吨");
        tvPhone.setText(car.getTelephone());
        tvTimes.setText(car.getDemindNums());
        // These logs print the same prefixed URLs that Glide is given below.
        LogUtils.e(TAG,"imgUrl1:http://203.0.113.1/dazong/"+car.getVehiclelicenceThumb());
        LogUtils.e(TAG,"imgUrl2:http://203.0.113.1/dazong/"+car.getVehiclephotoThumb());
        LogUtils.e(TAG,"imgUrl2:http://203.0.113.1/dazong/"+car.getMemberPhotoThumb());
        GlideUtil.showImage(getActivity(), "http://203.0.113.1/dazong/"+car.getVehiclelicenceThumb(), ivDiveCard);
        GlideUtil.showImage(getActivity(), "http://203.0.113.1/dazong/"+car.getVehiclephotoThumb(), ivCarImg);
        GlideUtil.showImage(getActivity(), "http://203.0.113.1/dazong/"+car.getMemberPhotoThumb(), ivPlantImg);
    }

    @Override
    protected void initListener() {
        ivDiveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is given the raw relative path, not the URL with the host prefix.
                ShowImageActivity.start(getActivity(), "驾驶证", car.getVehiclelicenceThumb());
            }
        });

        ivCarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageActivity.start(getActivity(), "车辆照片", car.getVehiclephotoThumb());
            }
        });
        llPhone.setOnClickListener(this);
        llTimes.setOnClickListener(this);
    }

    /**
     * isShowDelete controls only the title bar. The delete path is still reached through remindOk.
     */
    public static void start(Activity context, CarDetailBean car, boolean isShowDelete) {
        Intent intent = new Intent(context, CarInfoMeAddActivity.class);
        intent.putExtra(CAR, car);
        intent.putExtra(IS_SHOW_DELETE, isShowDelete);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_me_add_car_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.ll_times:
                // The order list is keyed by getMemberIdV.
                WorkTorgetherOrderActivity.start(getActivity(),car.getMemberIdV());
                break;
        }
    }
}

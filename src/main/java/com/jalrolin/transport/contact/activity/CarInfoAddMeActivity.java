/*
 * Shows a vehicle passed in as a serialized CarDetailBean and lets the user answer it with agree
 * or refuse. initData fills the labels and loads three thumbnails, each built by prefixing a fixed
 * host path to the bean's relative path. Agree and refuse send "Y" or "N" through agreeOrRefuse.
 * When the base class's confirmation callback fires, the vehicle is deleted with deleteCar. Every
 * successful change posts AddCardResult to the default EventBus and closes the screen. Other rows
 * dial the phone number or open the order list.
 */
package com.jalrolin.transport.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import com.jalrolin.utils.PhoneNumUtil;

import org.greenrobot.eventbus.EventBus;

public class CarInfoAddMeActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvPlanteNumber;
    private TextView tvDiverName;
    private TextView tvBearWeight;
    private ImageView ivDiveCard;
    private ImageView ivCarImg;
    private TextView tvPhone;
    private Button btAgree;
    private Button btRefuse;
    private LinearLayout llPhone;
    private ImageView ivPlantImg;
    private LinearLayout llTimes;
    private TextView tvTimes;
    /**
     * This is the intent extra key. start() writes it and initData reads it, so both must use the
     * same value.
     */
    private static final String CAR = "car";
    /**
     * The bean is read in initData and then used by every click handler and network call. The
     * screen must therefore be opened through start() so that the extra is present.
     */
    private CarDetailBean car;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "车辆信息", R.color.maincolorPrimary);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvDiverName = findViewById(R.id.tv_diver_name);
        tvBearWeight = findViewById(R.id.tv_bear_weight);
        ivDiveCard = findViewById(R.id.iv_dive_card);
        ivCarImg = findViewById(R.id.iv_car_img);
        tvPhone = findViewById(R.id.tv_phone);
        btAgree = findViewById(R.id.bt_agree);
        btRefuse = findViewById(R.id.bt_refuse);
        llPhone = findViewById(R.id.ll_phone);
        ivPlantImg = findViewById(R.id.iv_plant_img);
        llTimes = findViewById(R.id.ll_times);
        tvTimes = findViewById(R.id.tv_times);
    }

    @Override
    protected void remindOk(int type) {
        super.remindOk(type);
        delete();

    }

    private void delete() {
        startProgressDialog();
        // The vehicle is identified by memberVehicleId, the link between member and vehicle, not
        // by a member id.
        HttpMethods.getInstance().deleteCar(getToken(), car.getMemberVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                // The dialog is closed before the result is checked. On success the event goes
                // out, then a fixed "deleted" toast shows, then the screen finishes. On failure
                // only the server message is shown.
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
        // initView has already bound the views by this point. initData depends on that order,
        // because it writes into those views straight away.
        car = (CarDetailBean) getIntent().getSerializableExtra(CAR);
        tvPlanteNumber.setText(car.getPlateNumber());
        tvDiverName.setText(car.getContactName());
        // The load gets the tonne unit appended. For example, a max load of 10 displays as "10吨".
        tvBearWeight.setText(car.getMaxLoad()+"吨");
        tvPhone.setText(car.getTelephone());
        tvTimes.setText(car.getDemindNums());
        // The bean holds relative paths. Here they are joined to the fixed host path to build the
        // full URL Glide loads.
        GlideUtil.showImage(getActivity(), "http://203.0.113.1/dazong/"+car.getVehiclelicenceThumb(), ivDiveCard);
        GlideUtil.showImage(getActivity(), "http://203.0.113.1/dazong/"+car.getVehiclephotoThumb(), ivCarImg);
        GlideUtil.showImage(getActivity(), "http://203.0.113.1/dazong/"+car.getMemberPhotoThumb(), ivPlantImg);
    }

    @Override
    protected void initListener() {
        ivDiveCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer is given the raw relative path, not the prefixed URL used for the
                // thumbnail.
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
        btAgree.setOnClickListener(this);
        btRefuse.setOnClickListener(this);
        llTimes.setOnClickListener(this);
    }

    public static void start(Activity context, CarDetailBean car) {
        Intent intent = new Intent(context, CarInfoAddMeActivity.class);
        intent.putExtra(CAR, car);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_car_add_me_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // The number dialed is whatever the label shows, trimmed, which is the telephone
                // value set in initData.
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.bt_agree:
                change("Y");
                break;
            case R.id.bt_refuse:
                change("N");
                break;
            case R.id.ll_times:
                // The order list is keyed by getMemberIdV, not by the memberVehicleId used for
                // agree, refuse and delete.
                WorkTorgetherOrderActivity.start(getActivity(),car.getMemberIdV());
                break;
        }
    }

    /**
     * type is "Y" for agree and "N" for refuse. On success the event is posted and the screen
     * closes with no toast. On failure the server message is shown. The dialog is closed after
     * either branch.
     */
    private void change(String type) {
        startProgressDialog();
        HttpMethods.getInstance().agreeOrRefuse(getMemberId(), type, car.getMemberVehicleId(), getToken(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                if (data.isOk()) {
                    EventBus.getDefault().post(new AddCardResult(true));
                    finish();
                } else {
                    showShortToast(data.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

}

/*
 * Fetches one system-recommended vehicle by member id and offers to add it to the user's fleet.
 * initData reads the id, shows progress and calls getNetData. getNetData asks getCarDetailSys for
 * the vehicle and, on success, stores it in car and fills the labels. The add button first checks
 * that car has loaded, then confirms with a dialog, then calls addCar. A successful add posts
 * AddCardResult to the default EventBus and closes the screen.
 */
package com.jalrolin.transport.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class CarInfoSysActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvPlanteNumber;
    private TextView tvDiverName;
    private TextView tvBearWeight;
    private TextView tvPhone;
    private LinearLayout llPhone;
    private Button btAdd;
    private static final String MEMBER_ID = "member_id";
    /**
     * This is the id from the intent, used only to fetch the details. The add request takes the id
     * from the loaded car instead.
     */
    private String memberId;
    /**
     * car stays null until a successful fetch. showAddDialog checks for that.
     */
    private MyCarListBean.CarBean car;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "车辆信息", R.color.maincolorPrimary);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvDiverName = findViewById(R.id.tv_diver_name);
        tvBearWeight = findViewById(R.id.tv_bear_weight);
        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        btAdd = findViewById(R.id.bt_add);
    }

    @Override
    protected void initData() {
        memberId = getIntent().getStringExtra(MEMBER_ID);
        // The dialog opened here is closed in onNext whether the result is success or failure.
        startProgressDialog();
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isShowProgress) {
        super.getNetData(isShowProgress);
        // On a non-ok response, car stays null and the labels stay empty.
        HttpMethods.getInstance().getCarDetailSys(getToken(), memberId, new CallBack<BaseResponse<MyCarListBean.CarBean>>() {
            @Override
            public void onNext(BaseResponse<MyCarListBean.CarBean> carBeanBaseResponse) {
                if (carBeanBaseResponse.isOk()) {
                    car = carBeanBaseResponse.getData();
                    bindView();
                } else {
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

    private void bindView() {
        tvPlanteNumber.setText(car.getPlateNumber());
        tvDiverName.setText(car.getContactName());
        tvBearWeight.setText(car.getMaxLoad() + "吨");
        // The phone number shown here comes from the mobile field, and the phone row dials exactly
        // that text.
        tvPhone.setText(car.getMobile());
    }

    @Override
    protected void initListener() {
        btAdd.setOnClickListener(this);
        llPhone.setOnClickListener(this);
    }

    public static void start(Activity context, String memberId) {
        Intent intent = new Intent(context, CarInfoSysActivity.class);
        intent.putExtra(MEMBER_ID, memberId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_car_sys_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.bt_add:
                showAddDialog();
                break;
        }
    }

    private void showAddDialog() {
        // car is null while the fetch is still running or after it failed. In that case the user
        // gets a network error notice and no dialog.
        if (car == null) {
            remind("网络错误");
            return;
        }
        // The plate is shown inside quotes so the user can see which vehicle will be added.
        MyDialog.remindOkCancle(getActivity(), "确定要添加“" + car.getPlateNumber() + "”车到车队吗?", new MyDialog.DialogOkCancleInterface() {
            @Override
            public void okCallBack(Object o) {
                // The progress dialog starts here, not inside addCar, so addCar relies on its
                // caller to have opened it.
                startProgressDialog();
                // The car sent is the loaded one, which the user just confirmed in the prompt.
                addCar(car.getMemberId());
            }

            @Override
            public void cancleCallBack(Object o) {

            }
        });
    }

    private void addCar(String memberId) {
        HttpMethods.getInstance().addCar(getToken(), memberId, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                // On success this shows a fixed toast, posts the event and finishes. On failure it
                // shows the server message. The dialog is closed after either branch.
                if (data.isOk()) {
                    SmartToast.show("添加车辆成功");
                    EventBus.getDefault().post(new AddCardResult(true));
                    finish();
                } else {
                    SmartToast.show(data.getMsg());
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

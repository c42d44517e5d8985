/*
 * Adds a vehicle to the user's fleet from a typed plate number. The plate is entered through
 * LicenseKeyboardUtil, which fills seven TextViews and returns their joined text. Tapping complete
 * with non-empty text hides the keyboard and looks the plate up with a form POST to selectVList.
 * The memberId of the first match is then sent to addCar. On a successful add, an AddCardResult
 * event is posted to the default EventBus and the screen closes.
 */
package com.jalrolin.transport.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.contact.model.SelectVListModel;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.LicenseKeyboardUtil;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.rxhttp.Url;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class AddCarActivity extends MyBaseActivity implements View.OnClickListener {

    private LinearLayout llPlate;
    private Button btComplete;
    private TextView tv1, tv6, tv7, tv2, tv3, tv4, tv5;
    private TextView[] textViews;
    private LicenseKeyboardUtil keyboardUtil;


    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "添加车辆", R.color.maincolorPrimary);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        btComplete = findViewById(R.id.bt_complete);
        llPlate = findViewById(R.id.ll1);

        // The array order is the order of the plate's characters, so the keyboard fills tv1
        // through tv7 left to right.
        textViews = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7};
        keyboardUtil = new LicenseKeyboardUtil(getActivity(), textViews);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        llPlate.setOnClickListener(this);
        btComplete.setOnClickListener(this);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, AddCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs here because getLayoutId is the hook this activity overrides
        // before its views exist.
        setImgTransparent();
        return R.layout.main_activity_add_car;
    }

    /**
     * A tap on the plate row opens the custom keyboard. A tap on complete reads whatever the
     * keyboard has collected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                keyboardUtil.showKeyboard();
                break;
            case R.id.bt_complete:

                String number = keyboardUtil.getContent();
                // Empty content does nothing: no toast and no request, and the keyboard stays as
                // it was.
                if (!StringUtils.isEmpty(number)) {
                    keyboardUtil.hideKeyboard();
                    findCar(number);
                }
                break;
        }
    }

    private String getPlantNumber() {
        StringBuilder builder = new StringBuilder();
        for (TextView textView : textViews) {
            builder.append(textView.getText().toString().trim());
        }
        String number = builder.toString();
        if (!PhoneNumUtil.isMobile(number)) {
            SmartToast.show("请输入正确格式的车牌号");
            return "";
        }
        return number;
    }

    /**
     * addCar's endpoint takes the vehicle's memberId, so the plate is looked up first (its first driver).
     */
    private void findCar(String plantNumber) {
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the toast and addCar only run while the screen is alive.
        RxHttp.postForm(Url.selectVList)
                .add("plateNumber", plantNumber)
                .asObject(SelectVListModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    if (list.getData() != null && list.getData().size() > 0) {
                        addCar(list.getData().get(0).getMemberId());
                    } else {
                        // A null list means the server sent no data, so its own message is shown.
                        // A list that is present but empty gets the fixed "no such vehicle" text
                        // instead.
                        SmartToast.show(list.getData() == null ? list.getMsg() : "暂无该车辆");
                    }
                }, this::error);
    }

    private void addCar(String memberId) {
        // The dialog opened here is closed in onNext. Failures are routed to the base class's
        // error handler.
        startProgressDialog();
        HttpMethods.getInstance().addCar(getToken(), memberId, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                SmartToast.show(data.getMsg());
                if (data.isOk()) {
                    // The event is posted before finish() so that subscribers to AddCardResult
                    // learn of the change. The toast at the line above shows the server message on
                    // both success and failure.
                    EventBus.getDefault().post(new AddCardResult(true));
                    finish();
                }
                // This still runs after finish(), because finish() only schedules the close and
                // does not leave the method.
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }
}

/*
 * Adds a vehicle to a carrier order in three steps. First, a plate-number search returns the
 * drivers on that plate; one driver goes straight to the vehicle lookup, while several open a
 * dialog to choose one. Next, the vehicle lookup for that driver and demindCarrierId fills the
 * info panel, and only on success does it set memberId. Finally, the add button requires memberId
 * before posting the order ids, driver, freight and mode. Every request shows the progress dialog
 * and is tied to this activity's lifecycle on the main thread through RxLife.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.model.FinishActivityModel;
import com.jalrolin.transport.R;
import com.jalrolin.transport.myOrder.adapter.DialogDriverInfoAdapter;
import com.jalrolin.transport.myOrder.bean.DriverBen;
import com.jalrolin.transport.myOrder.bean.DriverInfoBen;
import com.jalrolin.transport.utils.rxhttp.RxBaseM;
import com.jalrolin.transport.utils.rxhttp.Url;
import com.jalrolin.utils.StringUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 添加承运商车辆：按车牌号查车辆，选定司机后查看车辆信息，再添加到该承运单
 */
public class AddCarInfoAcitivity extends MyBaseActivity implements View.OnClickListener {
    private EditText etPlateNumber;
    private Button btSearch;
    private LinearLayout llVehicleInfo;
    private TextView tvContactName;
    private TextView tvPhone;
    private TextView tvPlateNumber;
    private TextView tvFreight;
    private Button btAdd;

    /**
     * These four fields come from intent extras in initData and are sent unchanged. yunfei is also
     * shown as the freight and posted as the freight field.
     */
    private String demindId;
    private String demindCarrierId;
    private String yunfei;
    private String mode;
    /**
     * 选中车辆的司机，查到车辆信息后才有值
     */
    private String memberId = "";
    /**
     * A new adapter is built each time the driver dialog opens, so this field holds only the
     * latest one.
     */
    private DialogDriverInfoAdapter ddiaAdapter;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_add_car_info;
    }

    @Override
    protected void initView() {
        initNormalTitle("添加车辆");
        etPlateNumber = findViewById(R.id.et_plate_number);
        btSearch = findViewById(R.id.bt_search);
        llVehicleInfo = findViewById(R.id.ll_vehicle_info);
        tvContactName = findViewById(R.id.tv_contact_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvPlateNumber = findViewById(R.id.tv_plante_number);
        tvFreight = findViewById(R.id.tv_freight);
        btAdd = findViewById(R.id.bt_add);
    }

    @Override
    protected void initData() {
        demindId = getIntent().getStringExtra("demindId");
        demindCarrierId = getIntent().getStringExtra("demindCarrierId");
        yunfei = getIntent().getStringExtra("yunfei");
        mode = getIntent().getStringExtra("mode");
        tvFreight.setText(yunfei);
    }

    @Override
    protected void initListener() {
        btSearch.setOnClickListener(this);
        btAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                // Search requires a non-empty plate after trim. The add button instead requires a
                // driver confirmed by a successful vehicle lookup.
                String plateNumber = etPlateNumber.getText().toString().trim();
                if (StringUtils.isEmpty(plateNumber)) {
                    showShortToast("请输入车牌号");
                    return;
                }
                getPlateNumber(plateNumber);
                break;
            case R.id.bt_add:
                // memberId is empty until getVehicleInfo succeeds, so adding before that is
                // refused. A later search that fails leaves the earlier driver and panel in place,
                // because only a success writes them.
                if (StringUtils.isEmpty(memberId)) {
                    showShortToast("请先查询车辆");
                    return;
                }
                addVehicle();
                break;
        }
    }

    /**
     * 根据车牌号查询车辆及其司机
     */
    private void getPlateNumber(String plateNumber) {
        startProgressDialog();
        RxHttp.postForm(Url.getplateNumber)
                .add("plateNumber", plateNumber)
                .asObject(DriverInfoBen.class)
                .as(RxLife.asOnMain(this))
                .subscribe(driverInfoBen -> {
                    stopProgressDialog();
                    List<DriverInfoBen.DataBean> data = driverInfoBen.getData();
                    // Branches on the list: null shows the server message; more than one driver
                    // opens the chooser; exactly one goes straight to the vehicle lookup; an empty
                    // list means no such vehicle. For example, a plate shared by 2 drivers gives
                    // size 2 and opens the dialog.
                    if (data == null) {
                        RxToast.showToast(driverInfoBen.getMsg());
                    } else if (data.size() > 1) {
                        showDriverInfoDialog(data);
                    } else if (data.size() == 1) {
                        getVehicleInfo(data.get(0).getMemberId());
                    } else {
                        RxToast.showToast("暂无该车辆");
                    }
                }, this::error);
    }

    /**
     * 一个车牌对应多个司机时选择司机
     */
    private void showDriverInfoDialog(final List<DriverInfoBen.DataBean> driverInfo) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_driver_info, null);
        EasyRecyclerView rvList = view.findViewById(R.id.rv_list);
        Button btCommint = view.findViewById(R.id.bt_commint);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A one-element array lets the anonymous listeners share the chosen id. It starts empty,
        // so confirming without tapping a row is refused.
        final String[] chosen = {""};
        ddiaAdapter = new DialogDriverInfoAdapter(getActivity());
        ddiaAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap builds a map holding only the tapped position, hands it to the adapter
                // and redraws the list; chosen[0] follows the last tap.
                Map<Integer, Object> map = new HashMap<>();
                map.put(position, true);
                ddiaAdapter.setMap(map);
                ddiaAdapter.notifyDataSetChanged();
                chosen[0] = driverInfo.get(position).getMemberId();
            }
        });
        rvList.setAdapter(ddiaAdapter);
        ddiaAdapter.addAll(driverInfo);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        alertDialog.show();
        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(chosen[0])) {
                    RxToast.showToast("请选择司机");
                    return;
                }
                // The dialog closes before the lookup starts, so if the lookup fails the user must
                // search again to choose a driver.
                alertDialog.cancel();
                getVehicleInfo(chosen[0]);
            }
        });
    }

    /**
     * 查询该司机车辆信息
     */
    private void getVehicleInfo(final String driverMemberId) {
        startProgressDialog();
        RxHttp.postForm(Url.getVehicleInfo)
                .add("demindCarrierId", demindCarrierId)
                .add("memberId", driverMemberId)
                .asObject(DriverBen.class)
                .as(RxLife.asOnMain(this))
                .subscribe(driverBen -> {
                    stopProgressDialog();
                    // Only a success that carries data records the driver and shows the panel.
                    // Otherwise the server message is toasted and the earlier state is kept.
                    if (driverBen.isOk() && driverBen.getData() != null) {
                        // The id is stored here and nowhere else, which ties the later add to the
                        // driver whose vehicle was shown.
                        memberId = driverMemberId;
                        tvContactName.setText(driverBen.getData().getContactName());
                        tvPhone.setText(driverBen.getData().getMobile());
                        tvPlateNumber.setText(driverBen.getData().getPlateNumber());
                        llVehicleInfo.setVisibility(View.VISIBLE);
                    } else {
                        RxToast.showToast(driverBen.getMsg());
                    }
                }, this::error);
    }

    /**
     * 把选中的车辆添加到承运单，成功后通知票据列表刷新
     */
    private void addVehicle() {
        startProgressDialog();
        // The server message is toasted whether or not the add succeeded; only success leaves the
        // screen.
        RxHttp.postForm(Url.addVehicle)
                .add("demindId", demindId)
                .add("demindCarrierId", demindCarrierId)
                .add("memberId", memberId)
                .add("freight", yunfei)
                .add("mode", mode)
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(this))
                .subscribe(rxBaseM -> {
                    stopProgressDialog();
                    RxToast.showToast(rxBaseM.getMsg());
                    if (rxBaseM.isOk()) {
                        // The event carries true and a label about refreshing the bill list;
                        // subscribers to FinishActivityModel decide what to do with it.
                        EventBus.getDefault().post(new FinishActivityModel(true, "刷新票据列表页"));
                        finish();
                    }
                }, this::error);
    }
}

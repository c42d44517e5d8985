/*
 * Adds a vehicle by plate number. The user types the plate on a custom keyboard spread over seven
 * text cells, and the complete button looks up matching vehicles. One match is added at once,
 * several open a dialog where a driver must be picked first, and an empty list shows a toast. A
 * successful add posts AddCardResult, clears the keyboard and calls the parent's toFriend, so
 * bindParent must have been called before an add succeeds.
 */
package com.jalrolin.transport.contact.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.BasePageFragment;
import com.jalrolin.transport.R;
import com.jalrolin.transport.contact.model.SelectVListModel;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.LicenseKeyboardUtil;
import com.jalrolin.transport.utils.rxhttp.RxBaseM;
import com.jalrolin.utils.StringUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class CarAddFragment extends BasePageFragment implements View.OnClickListener {
    private AlertDialog.Builder builder;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private Button btComplete;
    private LinearLayout llPlate;
    private LinearLayout llPlateInput;
    private RelativeLayout rlRoot;
    private LicenseKeyboardUtil keyboardUtil;
    /**
     * Parent callback set through bindParent; addCar calls toFriend on it after a successful add.
     */
    private IMyCarFragment iMyCarFragment;
    private DialogDriverInfoAdapter ddiaAdapter;
    /**
     * The seven plate cells, handed to LicenseKeyboardUtil in display order; the plate is read
     * back later through keyboardUtil.getContent.
     */
    private TextView[] textViews;
    /**
     * Member id picked in the driver dialog. It is reset to "" each time the dialog opens, and ""
     * means no row has been picked.
     */
    private String memberId = "";

    @Override
    protected View initView() {
        view = View.inflate(getActivity(), R.layout.main_fragment_add_car, null);

        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);
        tv4 = view.findViewById(R.id.tv4);
        tv5 = view.findViewById(R.id.tv5);
        tv6 = view.findViewById(R.id.tv6);
        tv7 = view.findViewById(R.id.tv7);
        btComplete = view.findViewById(R.id.bt_complete);
        llPlate = view.findViewById(R.id.ll1);
        llPlateInput = view.findViewById(R.id.ll2);
        rlRoot = view.findViewById(R.id.rl_root);
        return view;
    }

    @Override
    protected void initData() {
        // Needs tv1 to tv7 already found by initView; the keyboard would otherwise receive null
        // cells.
        textViews = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7};
        keyboardUtil = new LicenseKeyboardUtil(getActivity(), textViews);
        initListener();
    }

    private void initListener() {
        rlRoot.setOnClickListener(this);
        llPlateInput.setOnClickListener(this);
        btComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on the root hides the keyboard, a tap on the plate row shows it, and the complete
        // button starts the plate lookup.
        switch (v.getId()) {
            case R.id.rl_root:
                keyboardUtil.hideKeyboard();
                break;
            case R.id.ll2:
                keyboardUtil.showKeyboard();
                break;
            case R.id.bt_complete:
                getChePaiZhaoInfo();

                break;
            default:
                break;
        }
    }


    /**
     * 添加车辆
     */
    private void addCar(String memberId) {
        // Posts the chosen member id to selectV. The server message is shown as a toast whatever
        // the outcome. Errors close the progress dialog and show the error text. The subscription
        // is tied to the fragment's view through RxLife.
        startProgressDialog();
        RxHttp.postForm("/member/memberVehicle/selectV.html")
                .add("memberId", memberId)
                .asObject(RxBaseM.class).as(RxLife.asOnMain(getView())).subscribe(new Consumer<RxBaseM>() {
            @Override
            public void accept(RxBaseM baseM) throws Exception {
                stopProgressDialog();
                RxToast.showToast(baseM.getMsg());

                if (baseM.isOk()) {
                    // Only an ok response posts the event, clears the typed plate and switches the
                    // parent to its friend page, in that order.
                    EventBus.getDefault().post(new AddCardResult(true));
                    keyboardUtil.clearAll();
                    iMyCarFragment.toFriend();
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                stopProgressDialog();
                RxToast.showToast(throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * 绑定父页面接口
     *
     * @param myCarFragment
     */
    public void bindParent(IMyCarFragment myCarFragment) {
        iMyCarFragment = myCarFragment;
    }


    /**
     * @desc: 根据车牌号模糊查询所有车辆
     */
    private void getChePaiZhaoInfo() {

        // The lookup is sent even when the plate is empty; only a non-empty plate hides the
        // keyboard first.
        String chepaiZhao = keyboardUtil.getContent();
        if (!StringUtils.isEmpty(chepaiZhao)) {
            keyboardUtil.hideKeyboard();
        }
        RxHttp.postForm("/member/memberVehicle/selectVList.html")
                .add("plateNumber", chepaiZhao)
                .asObject(SelectVListModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<SelectVListModel>() {
                    @Override
                    public void accept(SelectVListModel selectVListModel) throws Exception {
                        stopProgressDialog();
                        // The outcome depends on the result count. Null data shows the server
                        // message, more than one entry opens the picker (for example two drivers
                        // sharing a plate), exactly one is added directly, and an empty list shows
                        // "暂无该车辆".
                        if (selectVListModel.getData() != null) {
                            if (selectVListModel.getData().size() > 1) {
                                showDriverInfoDialog(selectVListModel.getData());
                            } else if (selectVListModel.getData().size() == 1) {
                                addCar(selectVListModel.getData().get(0).getMemberId());
                            } else {
                                RxToast.showToast("暂无该车辆");
                            }
                        } else {
                            RxToast.showToast(selectVListModel.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed lookup is only logged and closes the progress dialog; no toast
                        // is shown.
                        LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                        stopProgressDialog();
                    }
                });
    }


    /**
     * 选择驾驶员
     *
     * @param driverInfo
     */
    private void showDriverInfoDialog(final List<SelectVListModel.DataBean> driverInfo) {
        // Clearing the id here stops a pick from an earlier dialog from carrying over into this
        // one.
        memberId = "";
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_driver_info, null);
        EasyRecyclerView rvList = view.findViewById(R.id.rv_list);
        Button btCommint = view.findViewById(R.id.bt_commint);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ddiaAdapter = new DialogDriverInfoAdapter(getActivity());
        ddiaAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap builds a new map holding only the tapped position, so at most one radio
                // is checked. notifyDataSetChanged then rebinds every row to show that choice.
                Map<Integer, Object> integerObjectMap = new HashMap<>();
                integerObjectMap.put(position, true);
                ddiaAdapter.setMap(integerObjectMap);
                ddiaAdapter.notifyDataSetChanged();
                // The chosen member id stays in the field until another row is picked or the next
                // dialog opens.
                memberId = driverInfo.get(position).getMemberId();
            }
        });
        rvList.setAdapter(ddiaAdapter);
        ddiaAdapter.addAll(driverInfo);
        builder = new AlertDialog.Builder(getActivity()).setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id means no row has been tapped yet; the dialog stays open to pick one.
                if (memberId.equals("")) {
                    RxToast.showToast("请选择司机");
                    return;
                }
                // The dialog closes before addCar, so the picker is gone while the add request
                // runs.
                alertDialog.cancel();
                addCar(memberId);

            }
        });
    }

    /**
     * Adapter for the driver picker. Its selection is kept in map, keyed by row position; setData
     * checks only whether a key is present, not its value.
     */
    private class DialogDriverInfoAdapter extends RecyclerArrayAdapter<SelectVListModel.DataBean> {
        private boolean onBind;
        private Map<Integer, Object> map = new HashMap<>();

        DialogDriverInfoAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new DialogDriverInfoHolder(parent);
        }

        public Map<Integer, Object> getMap() {
            return map;
        }

        public void setMap(Map<Integer, Object> map) {
            this.map = map;
        }

        private class DialogDriverInfoHolder extends BaseViewHolder<SelectVListModel.DataBean> {
            private TextView item_d_i_name;
            private TextView item_d_i_phone;
            private RadioButton item_d_i_rad;
            private RelativeLayout item_d_i_rel;

            DialogDriverInfoHolder(ViewGroup itemView) {
                super(itemView, R.layout.dialog_choose_driver_info_item);
                item_d_i_name = $(R.id.item_d_i_name);
                item_d_i_phone = $(R.id.item_d_i_phone);
                item_d_i_rad = $(R.id.item_d_i_rad);
                item_d_i_rel = $(R.id.item_d_i_rel);
            }

            @Override
            public void setData(SelectVListModel.DataBean data) {
                super.setData(data);
                item_d_i_name.setText(data.getContactName());
                item_d_i_phone.setText(data.getTelephone());
                onBind = true;
                // A row is checked when its layout position is a key in map, and unchecked
                // otherwise or when map is null. Both branches set the radio, so recycled holders
                // drop an old check.
                if (map != null && map.containsKey(getLayoutPosition())) {
                    item_d_i_rad.setChecked(true);
                } else {
                    item_d_i_rad.setChecked(false);
                }
                onBind = false;
            }

        }
    }
}

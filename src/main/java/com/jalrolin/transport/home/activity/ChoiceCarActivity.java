/*
 * Shows a paged list of CarDetailBean rows, fetched by getInvitationCarList for one demand id, 15
 * rows per page. The user can tick rows or toggle them all, then confirm to send the ticked member
 * ids as one comma-separated string to invitationCar. start packs the id, type, pay mode, money,
 * hint and vehicle-times limit into the Intent, and initData reads them back. The first page loads
 * from onResume while the list is empty, later pages come from load-more, and a successful
 * AddCardResult event reloads page one. After a successful invitation, TYPE_CAR_STATE posts
 * ChangeCarStateResult and closes; any other type opens PaySuccessActivity and closes.
 */
package com.jalrolin.transport.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarDetailBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.home.adapter.ChoiceCarAdapter;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.myOrder.activity.CarInfoTranActivity;
import com.jalrolin.transport.myOrder.bean.ChangeCarStateResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceCarActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String DEMIND_CARRIER_ID = "demind_carrier_id";
    private static final String TYPE = "type";
    private ChoiceCarAdapter adapter;
    /**
     * Flipped on each press of tvSelect and pushed to every loaded row. Ticking rows one by one
     * does not update it.
     */
    boolean isSelectAll = false;
    /**
     * tvConfirm and tvSelect are assigned in initSuccessView, so initListener depends on that view
     * having been built first.
     */
    private Button tvConfirm;
    private Button tvSelect;
    private String demindCarrierId;
    private int typeCode;
    public static final int TYPE_CAR_STATE = 1;
    private static final String PAY_MODE = "pay_mode";
    private static final String MONEY = "money";
    private static final String VEHICLE_TIMES = "vehicle_times";
    private static final String HINT = "hint";
    /**
     * Upper limit on how many rows may be invited. It defaults to 0 when the extra is absent, and
     * then checkData rejects any selection, because 1 or more ticked rows is greater than 0.
     */
    private int vehicleTime;

    @Override
    protected void initView() {
        initNormalTitle("选择车辆");
    }

    @Override
    protected void initData() {
        demindCarrierId = getIntent().getStringExtra(DEMIND_CARRIER_ID);
        vehicleTime = getIntent().getIntExtra(VEHICLE_TIMES, 0);
        // A missing extra gives 0, which is not TYPE_CAR_STATE, so a successful invitation then
        // takes the PaySuccessActivity branch.
        typeCode = getIntent().getIntExtra(TYPE, 0);
        adapter = new ChoiceCarAdapter();
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarDetailBean carDetailBean = (CarDetailBean) adapter.getItem(position);
                CarInfoTranActivity.start(getActivity(), carDetailBean.getMemberId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first page until rows have come, so the return from CarInfoTranActivity keeps
        // the selection.
        if (adapter.getData().isEmpty()) {
            getNetData(true);
        }
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        // page comes from the base class. The page size is the literal "15" here and 15 in
        // refreshLoadeState, so changing only the request size leaves refreshLoadeState working
        // with the old figure.
        HttpMethods.getInstance().getInvitationCarList(getToken(), demindCarrierId, page + "", "15", new CallBack<BaseResponse<List<CarDetailBean>>>() {
            @Override
            public void onNext(BaseResponse<List<CarDetailBean>> response) {
                List<CarDetailBean> list = response.getData();
                refreshLoadeState(adapter, response, list, isRefresh, 15);
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
            }
        });

    }

    @Override
    protected void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is switched before selectAll runs, so the button text always names the
                // action the next press will perform.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    tvSelect.setText("取消全选");
                } else {
                    tvSelect.setText("全选");
                }
                selectAll();
            }
        });
    }

    /**
     * Sets every loaded row to isSelectAll and redraws each row on its own. Rows added later by
     * load-more keep whatever selection they came with.
     */
    private void selectAll() {
        List<CarDetailBean> list = adapter.getData();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CarDetailBean carDetailBean = list.get(i);
            carDetailBean.setSelected(isSelectAll);
            adapter.notifyItemChanged(i);
        }
    }

    private void checkData() {
        // Member ids are joined with a trailing comma. For example, ticked ids a and b give
        // "a,b,", and that string is sent unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        List<CarDetailBean> list = adapter.getData();
        if (list == null) return;
        int selectedCount = 0;
        for (CarDetailBean carDetailBean : list) {
            if (carDetailBean.isSelected()) {
                stringBuilder.append(carDetailBean.getMemberId() + ",");
                ++selectedCount;
            }
        }
        LogUtils.e(TAG, "指定车次数=" + vehicleTime + "   选中车辆数=" + selectedCount);
        // An empty builder means no row was ticked. The count check runs only after this, so the
        // limit message never hides the "nothing selected" one.
        if (stringBuilder.toString().length() == 0) {
            showShortToast("请选择需要邀请的车辆");
        } else if (selectedCount > vehicleTime) {
            showShortToast("邀请车次数不能大于所需车次数，请前往运单详情修改所需车次");
        } else {
            invitation(stringBuilder);
        }
    }

    private void invitation(StringBuilder stringBuilder) {
        LogUtils.e(TAG, "车辆ID:" + stringBuilder);
        startProgressDialog();
        HttpMethods.getInstance().invitationCar(getToken(), demindCarrierId, stringBuilder.toString(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                // The dialog is closed before the result is read, so it is dismissed on both the
                // success and failure messages.
                stopProgressDialog();
                if (responseNoData.isOk()) {
                    showShortToast("邀请车辆成功");
                    if (typeCode == TYPE_CAR_STATE) {
                        EventBus.getDefault().post(new ChangeCarStateResult(true));
                        finish();
                    } else {
                        // The pay mode, money and hint extras are read from this activity's Intent
                        // at this moment; any of them left null by start is passed on as null.
                        PaySuccessActivity.start(getActivity(), demindCarrierId, getIntent().getStringExtra(PAY_MODE), getIntent().getStringExtra(MONEY), getIntent().getStringExtra(HINT), TakeOrderParams.IsPublic.no);
                        finish();
                    }
                } else {
                    showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Called for its side effect while the base class asks for the layout, before the layout
        // id is returned.
        setImgTransparent();
        return R.layout.main_activity_choice_car;
    }

    public static void start(Activity activity, String demindCarrierId, int type, String payMode, String money, String hint, int vehicleTime) {
        Intent intent = new Intent(activity, ChoiceCarActivity.class);
        intent.putExtra(DEMIND_CARRIER_ID, demindCarrierId);
        intent.putExtra(TYPE, type);
        intent.putExtra(PAY_MODE, payMode);
        intent.putExtra(MONEY, money);
        intent.putExtra(HINT, hint);
        intent.putExtra(VEHICLE_TIMES, vehicleTime);
        activity.startActivity(intent);
    }

    @Override
    protected void refreshData() {
        // Runs the base refresh first, then reloads from page one with isRefresh true.
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData(false);
    }

    /**
     * Runs on the main thread because it triggers a list reload. Events whose isSuccess is false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCarResult(AddCardResult result) {
        if (result.isSuccess) {
            getNetData(true);
        }
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }

    @Override
    protected View initSuccessView() {
        // Inflated without a parent, and the button fields are captured here. Both must exist
        // before initListener attaches its handlers.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_choice_car_list, null);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvSelect = view.findViewById(R.id.tv_select);
        return view;
    }
}

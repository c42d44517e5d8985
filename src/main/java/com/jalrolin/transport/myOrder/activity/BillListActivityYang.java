/*
 * Shows a four-tab bill list for one demand: a ViewPager holds four BillStatusFragmentYang pages
 * built with the status codes "A", "P", "B" and "D", and a custom strip of four tab layouts stays
 * in step with it. Tab clicks move the pager and page swipes restyle the tabs, and both go through
 * initTab, which also re-requests the per-status counts shown in the tab labels. When
 * carguoOwnerType is "B", the title bar gets an add button that checks for a bound bank card
 * before opening AddCarInfoAcitivity. An EventBus event can also trigger a count refresh.
 */
package com.jalrolin.transport.myOrder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.model.FinishActivityModel;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.myOrder.bean.GetReceiptAuditnumModel;
import com.jalrolin.transport.myOrder.fragment.BillStatusFragmentYang;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.view.MyDialog;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class BillListActivityYang extends MyBaseActivity implements View.OnClickListener {
    private ViewPager view_pager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private LinearLayout llTab1, llTab2, llTab3, llTab4;
    private TextView tvTab1, tvTab2, tvTab3, tvTab4;
    private View viewTab1, viewTab2, viewTab3, viewTab4;

    /**
     * Intent extras read in initView and initData. The first three go unchanged into each
     * fragment, and demindId and demindCarrierId also go into the count request; yunfei is only
     * forwarded to AddCarInfoAcitivity.
     */
    private String demindId;
    private String carguoOwnerType;
    private String demindCarrierId;
    private String yunfei;
    private String mode;

    @Override
    protected int getLayoutId() {
        setImgTransparent(getActivity());
        return R.layout.main_activity_bill_list_yang;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        carguoOwnerType = getIntent().getStringExtra("carguoOwnerType");
        demindCarrierId = getIntent().getStringExtra("demindCarrierId");
        yunfei = getIntent().getStringExtra("yunfei");
        mode = getIntent().getStringExtra("mode");

        // carguoOwnerType must be non-null here because equals is called on it. Only "B" gets the
        // title button; its click shows a progress dialog that the response in panduanyinhangka
        // closes.
        if (carguoOwnerType.equals("B")) {
            FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, title, R.color.maincolorPrimary, R.drawable.main_icon_jia, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startProgressDialog();
                    panduanyinhangka();
                }
            });
        } else {
            FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, title, R.color.maincolorPrimary);
        }

        llTab1 = findViewById(R.id.ll_tab1);
        tvTab1 = findViewById(R.id.tv_tab1);
        viewTab1 = findViewById(R.id.view_tab1);
        llTab2 = findViewById(R.id.ll_tab2);
        tvTab2 = findViewById(R.id.tv_tab2);
        viewTab2 = findViewById(R.id.view_tab2);
        llTab3 = findViewById(R.id.ll_tab3);
        tvTab3 = findViewById(R.id.tv_tab3);
        viewTab3 = findViewById(R.id.view_tab3);
        llTab4 = findViewById(R.id.ll_tab4);
        tvTab4 = findViewById(R.id.tv_tab4);
        viewTab4 = findViewById(R.id.view_tab4);
        view_pager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        // Read under the key "demind_id", unlike the other extras. It must be set before
        // initMainViewPager copies it into every fragment, and initTab needs the views that
        // initView found.
        demindId = getIntent().getStringExtra("demind_id");
        initMainViewPager();
        initTab(viewTab1, tvTab1);
    }

    @Override
    protected void initListener() {
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab3.setOnClickListener(this);
        llTab4.setOnClickListener(this);
    }

    private void initMainViewPager() {
        // Page order 0 to 3 matches tabs 1 to 4 and the indices used in onClick and
        // onPageSelected. The fourth argument is the status code each page is built with.
        fragmentList.add(BillStatusFragmentYang.newInstance(demindId, demindCarrierId, carguoOwnerType, "A", mode));
        fragmentList.add(BillStatusFragmentYang.newInstance(demindId, demindCarrierId, carguoOwnerType, "P", mode));
        fragmentList.add(BillStatusFragmentYang.newInstance(demindId, demindCarrierId, carguoOwnerType, "B", mode));
        fragmentList.add(BillStatusFragmentYang.newInstance(demindId, demindCarrierId, carguoOwnerType, "D", mode));
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        view_pager.setAdapter(fragmentPagerAdapter);
        // With four pages, a limit of 4 keeps every fragment alive, so swiping back does not
        // recreate them.
        view_pager.setOffscreenPageLimit(4);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach here and restyle the matching tab. Tab clicks also arrive here when
                // setCurrentItem actually changes the page.
                switch (position) {
                    case 0:
                        initTab(viewTab1, tvTab1);
                        break;
                    case 1:
                        initTab(viewTab2, tvTab2);
                        break;
                    case 2:
                        initTab(viewTab3, tvTab3);
                        break;
                    case 3:
                        initTab(viewTab4, tvTab4);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Clears the underline and selected state of all four tabs before marking the given pair, so
     * exactly one tab is highlighted. Each call also fires a new count request.
     */
    private void initTab(View view, TextView tvTab) {
        getReceiptAuditnum();
        viewTab1.setVisibility(View.INVISIBLE);
        viewTab2.setVisibility(View.INVISIBLE);
        viewTab3.setVisibility(View.INVISIBLE);
        viewTab4.setVisibility(View.INVISIBLE);
        tvTab1.setSelected(false);
        tvTab2.setSelected(false);
        tvTab3.setSelected(false);
        tvTab4.setSelected(false);
        tvTab.setSelected(true);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // A tab click highlights that tab directly and moves the pager to the same index. Ids that
        // match no tab do nothing.
        int id = v.getId();
        if (id == R.id.ll_tab1) {
            initTab(viewTab1, tvTab1);
            view_pager.setCurrentItem(0);

        }
        if (id == R.id.ll_tab2) {
            initTab(viewTab2, tvTab2);
            view_pager.setCurrentItem(1);

        }
        if (id == R.id.ll_tab3) {
            initTab(viewTab3, tvTab3);
            view_pager.setCurrentItem(2);

        }
        if (id == R.id.ll_tab4) {
            initTab(viewTab4, tvTab4);
            view_pager.setCurrentItem(3);

        }
    }


    //判断是否有银行卡
    private void panduanyinhangka() {
        // Requests one page of bank cards (10 per page) only to test whether any exist. The
        // progress dialog closes on every response; when isOk is false nothing else happens, and
        // errors go to the base error handler.
        HttpMethods.getInstance().getBankCarList(getToken(), page, 10, new CallBack<BaseResponse<BankCarListBean>>() {
            @Override
            public void onNext(BaseResponse<BankCarListBean> response) {
                stopProgressDialog();
                if (response.isOk()) {
                    List<BankCarListBean.RowsBean> rowsBeanList = response.getData().getRows();
                    // A null or empty row list counts as no card. The user is then asked to bind
                    // one, and OK opens BankCardActivity; otherwise the carrier form opens.
                    if (rowsBeanList == null || rowsBeanList.size() == 0) {
                        MyDialog.remindOkCancle(BillListActivityYang.this, "提示", "请先绑定银行卡", new MyDialog.DialogOkCancleInterface() {
                            @Override
                            public void okCallBack(Object data) {
                                BankCardActivity.start(BillListActivityYang.this, 0);
                            }

                            @Override
                            public void cancleCallBack(Object data) {

                            }
                        });
                    } else {
                        addChengYunInfo();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * 添加承运商信息
     */
    private void addChengYunInfo() {
        stopProgressDialog();
        // Forwards four values as extras. demindId is sent under "demindId" even though it arrived
        // as "demind_id".
        Bundle bundle = new Bundle();
        bundle.putString("demindId", demindId);
        bundle.putString("demindCarrierId", demindCarrierId);
        bundle.putString("yunfei", yunfei);
        bundle.putString("mode", mode);
        Intent intent = new Intent(this, AddCarInfoAcitivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // 票据数据
    private void getReceiptAuditnum() {
        // Posts demindId and demindCarrierId and writes the four counts into the tab labels.
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle. The error consumer is empty, so on failure the labels keep their
        // previous text.
        RxHttp
                .postForm("/member/owner/getReceiptAuditnum.html")
                .add("demindId", demindId)
                .add("demindCarrierId", demindCarrierId)
                .asObject(GetReceiptAuditnumModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(model -> {
                            tvTab1.setText(String.format("待审核(%s)", model.getData().getAuditSize()));
                            tvTab2.setText(String.format("待支付(%s)", model.getData().getArrearage()));
                            tvTab3.setText(String.format("待开票(%s)", model.getData().getInvoiced()));
                            tvTab4.setText(String.format("开票中(%s)", model.getData().getInvoicing()));
                        }
                        , throwable -> {
                        });
    }


    // 接收关闭页面事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusShiJian(FinishActivityModel model) {
        // Only events with finishView set are handled, and only the one whose view string equals
        // this literal refreshes the counts. Nothing here finishes the activity itself.
        if (model.isFinishView()) {
            LogUtils.i("接收到关闭页面事件：" + model.getViewString());

            // 定向处理
            if (model.getViewString().equals("刷新票据列表页")) {
                getReceiptAuditnum();
            }
        }
    }

}

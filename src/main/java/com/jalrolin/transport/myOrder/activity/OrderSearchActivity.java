/*
 * Lets the user edit order search filters (a load date range, start and end cities, and a
 * two-level goods choice) and hands the result back over EventBus. start() passes a title and an
 * OrderSearchParam through the intent. initData reads that param, and bindView copies it into the
 * fields and labels, so the screen opens showing the current filters. The pickers then update the
 * fields as the user chooses. Search writes the fields back into the same param object before
 * posting it, while Reset posts it after clean(). Both buttons finish the activity, so the caller
 * only sees the result if it is subscribed on the default EventBus.
 */
package com.jalrolin.transport.myOrder.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.pulishOrder.GoodsListBean;
import com.jalrolin.transport.utils.WheelPickViewUtilsArea;
import com.jalrolin.transport.utils.WheelPickViewUtilsGoods;
import com.jalrolin.view.MyTimeDialog;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by start() and the reads in initView and initData.
     */
    private static final String SEARCH_PARAM = "search_param";
    private static final String TITLE="title";
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvStartCity;
    private TextView tvEndCity;
    private TextView tvReset;
    private TextView tvSearch;
    /**
     * These stay null until the user picks a city, and initSearchParam only replaces the param's
     * addresses when they are set, so cities the user does not touch keep their incoming values.
     */
    private OrderSearchParam.Address startAddress;
    private OrderSearchParam.Address endAddress;
    /**
     * Epoch milliseconds of the chosen load dates, seeded from the param in bindView; each date
     * callback checks its pick against the other value.
     */
    private long startMills;
    private long endMillis;

    private OrderSearchParam searchParam;
    private String startDate="";
    private String endDate="";
    private TextView tvGoods;
    private TextView tvGoodsOne;
    private LinearLayout llGoods;
    private WheelPickViewUtilsGoods pickGoodsView;
    /**
     * The current child and parent goods choice, seeded from the param and replaced together by
     * the picker callback.
     */
    private GoodsListBean.ChildListBean goods;
    private GoodsListBean parentgoods;

    @Override
    protected void initView() {
        // The heading comes from the launching intent, so the same screen can be opened under
        // different titles.
        initNormalTitle(getIntent().getStringExtra(TITLE));
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvStartCity = findViewById(R.id.tv_start_city);
        tvEndCity = findViewById(R.id.tv_end_city);
        tvReset = findViewById(R.id.tv_reset);
        tvSearch = findViewById(R.id.tv_search);

        tvGoods = findViewById(R.id.tv_goods);
        tvGoodsOne = findViewById(R.id.tv_goods_one);
        llGoods = findViewById(R.id.ll_goods);

    }

    /**
     * The param goes in as a Serializable extra, and initData reads it back under the same key.
     */
    public static void start(FragmentActivity activity,String title,OrderSearchParam searchParam){
        Intent intent=new Intent(activity,OrderSearchActivity.class);
        intent.putExtra(SEARCH_PARAM,searchParam);
        intent.putExtra(TITLE,title);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // bindView reads the param's goods, parent goods and both addresses without null checks,
        // so the caller must supply all of them; it also uses views found in initView, which must
        // have run first.
        searchParam = (OrderSearchParam) getIntent().getSerializableExtra(SEARCH_PARAM);
        bindView();
        // The goods picker is built once here and only shown later from choiceGoods; its callback
        // stores both levels and updates both labels.
        pickGoodsView = new WheelPickViewUtilsGoods(getActivity(), new WheelPickViewUtilsGoods.PickCallBack() {


            @Override
            public void goodsData(GoodsListBean parentgoods, GoodsListBean.ChildListBean goods) {
                OrderSearchActivity.this.goods = goods;
                OrderSearchActivity.this.parentgoods = parentgoods;
                tvGoods.setText(OrderSearchActivity.this.goods.getGoodsName());
                tvGoodsOne.setText(OrderSearchActivity.this.parentgoods.getGoodsName());

            }
        });
    }

    private void bindView() {
        goods = searchParam.getGoods();
        parentgoods = searchParam.getParentGoods();
        // The parent goods name goes to tvGoodsOne and the child name to tvGoods, the same split
        // the picker callback uses.
        tvGoodsOne.setText(searchParam.getParentGoods().getGoodsName());
        tvGoods.setText(goods.getGoodsName());
        tvStartDate.setText(searchParam.getLoadStarttime());
        tvEndDate.setText(searchParam.getLoadEndtime());
        // Milliseconds are restored along with the date text, so the range checks in the date
        // callbacks work even when the user changes only one date.
        startMills = searchParam.getLoadStartMill();
        endMillis = searchParam.getLoadEndMill();
        // City labels are the province name followed by the city name with no separator, matching
        // the text the area pickers set.
        tvStartCity.setText(searchParam.getStartAddress().getProviceName()+searchParam.getStartAddress().getCityname());
        tvEndCity.setText(searchParam.getEndAddress().getProviceName()+searchParam.getEndAddress().getCityname());
    }

    @Override
    protected void initListener() {
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvStartCity.setOnClickListener(this);
        tvEndCity.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llGoods.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_order_search;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the two buttons close the screen, and both post the same
        // searchParam instance; they differ only in whether it is cleaned or filled from the form
        // first.
        switch (v.getId()) {
            case R.id.tv_start_date:
                chooseStartData();
                break;
            case R.id.tv_end_date:
                chooseEndtData();
                break;
            case R.id.tv_start_city:
                choiceStartAddress();
                break;
            case R.id.tv_end_city:
                choiceEndAddress();
                break;
            case R.id.tv_reset:
                searchParam.clean();
                EventBus.getDefault().post(searchParam);
                finish();

                break;
            case R.id.tv_search:
                initSearchParam();
                EventBus.getDefault().post(searchParam);
                finish();

                break;
            case R.id.ll_goods:
                choiceGoods();
                break;
        }
    }

    private void choiceGoods() {
        pickGoodsView.showPicker();
    }

    private void initSearchParam() {
        // Goods and dates are always overwritten from the form, while the addresses depend on
        // whether they were picked again.
        searchParam.setGoods(goods);
        searchParam.setParentGoods(parentgoods);
        // startMills and endMillis start from the incoming values, so dates not picked again here
        // keep both their text and their milliseconds.
        searchParam.setLoadStartMill(startMills);
        // The date text is read back from the labels and trimmed, so it matches whatever the
        // dialog or bindView last displayed.
        searchParam.setLoadStarttime(tvStartDate.getText().toString().trim());
        searchParam.setLoadEndMill(endMillis);
        searchParam.setLoadEndtime(tvEndDate.getText().toString().trim());
        if (startAddress!=null){
            searchParam.setStartAddress(startAddress);
        }
        if (endAddress!=null){
            searchParam.setEndAddress(endAddress);
        }
        // Only the Search path sets this flag here; the Reset path posts the param without
        // touching it directly.
        searchParam.setSearch(true);

    }

    private void choiceStartAddress() {
        // The callback builds an Address from the picked province and city names and their numeric
        // codes turned into strings, then shows the two names joined.
        WheelPickViewUtilsArea.chooseModelArea(getActivity(), "1", new WheelPickViewUtilsArea.PickModelCallBack() {
            @Override
            public void pickDataModel(WheelPickViewUtilsArea.PickAddressModel pickAddressModel) {
                startAddress= new OrderSearchParam.Address(pickAddressModel.getShengName(),pickAddressModel.getShiName(),
                        String.valueOf(pickAddressModel.getShengCode()),String.valueOf(pickAddressModel.getShiCode()));
                tvStartCity.setText(pickAddressModel.getShengName() + pickAddressModel.getShiName());
            }
        });
    }

    /**
     * Mirrors choiceStartAddress but fills endAddress and the end city label.
     */
    private void choiceEndAddress() {
        WheelPickViewUtilsArea.chooseModelArea(getActivity(), "1", new WheelPickViewUtilsArea.PickModelCallBack() {
            @Override
            public void pickDataModel(WheelPickViewUtilsArea.PickAddressModel pickAddressModel) {
                endAddress= new OrderSearchParam.Address(pickAddressModel.getShengName(),pickAddressModel.getShiName(),
                        String.valueOf(pickAddressModel.getShengCode()),String.valueOf(pickAddressModel.getShiCode()));
                tvEndCity.setText(pickAddressModel.getShengName() + pickAddressModel.getShiName());
            }
        });
    }

    private void chooseStartData() {
        MyTimeDialog.createDay(getActivity(), tvStartDate, new MyTimeDialog.ChooseDataCallBack() {
            @Override
            public void callBack(String data, long mill) {
                // An endMillis of 0 means no end date is set yet, so any start date is
                // accepted. A rejected pick keeps the previous start value and text.
                if (0L != endMillis && mill > endMillis) {
                    showShortToast("起始时间不能晚于结束时间");
                    return;
                }
                startMills=mill;
                // startDate keeps the pick formatted as a two-digit year, month and day, separate
                // from the label text that comes from the dialog.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
                startDate = simpleDateFormat.format(mill);
                tvStartDate.setText(data);
            }
        });
    }

    private void chooseEndtData() {

        MyTimeDialog.createDay(getActivity(), tvEndDate, new MyTimeDialog.ChooseDataCallBack() {
            @Override
            public void callBack(String data, long mill) {
                // With no start date set, startMills is 0 and every end date passes. An end
                // date equal to the start date is allowed.
                if (mill < startMills) {
                    showShortToast("结束时间不能早于起始时间");
                    return;
                }
                // This runs only after the check passes, so a rejected end pick leaves both the
                // label and endMillis unchanged.
                tvEndDate.setText(data);
                endMillis=mill;

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
                endDate = simpleDateFormat.format(mill);

            }
        });


    }
}

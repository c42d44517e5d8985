/*
 * Dialog that shows one vehicle's freight summary above a ViewPager with one detail page per item
 * in dataList. It also shows a row of grey dots and a separate highlight dot that slides along
 * them. onCreate runs initView, initData and initListener in that order. initData builds every
 * page and dot up front, and initListener relies on those dots existing: a one-shot layout
 * listener measures the dot spacing, and the page-change listener uses that spacing to move the
 * highlight dot.
 */
package com.jalrolin.transport.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.MsgCostBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.jalrolin.transport.myOrder.activity.MsgCostDetailActivity;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class FreightDetailDialog extends AlertDialog {

    private Activity activity;

    /**
     * Supplies the summary texts and the id passed to the service-fee detail screen.
     */
    private FreightDetailVehicleListBean.RowsBean vehicle;

    /**
     * One entry per page; its size decides both the page count and the dot count.
     */
    private List<FreightDetailVehicleBean> dataList;

    private EditText etPlantNumber;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvMsgMoney;
    private TextView tvPlanteNumber;
    private TextView tvTotleFreight;
    private TextView tvTimes;
    private TextView tvDiverName;
    private ViewPager viewPager;
    private ImageView ivClose;
    private LinearLayout llGuidePointGroup;//点点的布局
    private View viewGuidePointBlue;//点

    /**
     * Built in initData in the same order as dataList, so page position i shows dataList.get(i).
     */
    private List<FreightDetailLayout> layoutList;

    /**
     * Replaced for each dot in the loop, so every dot gets its own params instance.
     */
    private LinearLayout.LayoutParams params;

    private List<View> pointList;
    /**
     * Pixel gap between the left edges of two neighbouring dots; it stays 0 until MyGlobalListener
     * measures it after layout.
     */
    private int pointDistance;

    public FreightDetailDialog(Activity activity,FreightDetailVehicleListBean.RowsBean vehicle,List<FreightDetailVehicleBean> dataList) {
        super(activity, R.style.UtilsDialogStyle);
        this.activity = activity;
        this.dataList = dataList;
        this.vehicle = vehicle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views once
        // content exists.
        setContentView(R.layout.main_dialog_freight_detail);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvMsgMoney = findViewById(R.id.tv_msg_money);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvTotleFreight = findViewById(R.id.tv_totle_freight);
        tvTimes = findViewById(R.id.tv_times);
        tvDiverName = findViewById(R.id.tv_diver_name);
        viewPager = findViewById(R.id.view_pager);
        ivClose = findViewById(R.id.iv_close);
        llGuidePointGroup = findViewById(R.id.ll_guide_point_group);
        viewGuidePointBlue = findViewById(R.id.view_guide_point_blue);
    }

    private void initData() {
        // String concatenation prints "null" if the bean returns null for the fee.
        tvMsgMoney.setText("服务费" + vehicle.getInformationFee() + "元");
        tvPlanteNumber.setText(vehicle.getPlateNumber());
        tvTotleFreight.setText("运费" + vehicle.getSumFreight() + "元");
        tvTimes.setText("车次:" + vehicle.getVehicleNumber() + "次");
        tvDiverName.setText(vehicle.getContactName());


        // 10dp in pixels, used both as dot size and as the gap. At density 2.0 this gives 20px
        // dots with a 20px margin, so neighbouring left edges end up 40px apart.
        int dp2px = UiUtil.dp2px(activity, 10);
        layoutList = new ArrayList<>();
        pointList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            layoutList.add(new FreightDetailLayout(dataList.get(i)));//创建子页面
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.utils_shap_circle_bg_blue_alpha);
            pointList.add(imageView);

            params = new LinearLayout.LayoutParams(dp2px, dp2px);
            // The first dot gets no left margin so the row starts flush with the highlight dot's
            // zero offset.
            if (i > 0) {
                params.leftMargin = dp2px;
            }
            llGuidePointGroup.addView(imageView, params);//把点给线形布局
        }

        //设置ViewPager的适配器
        viewPager.setAdapter(new MyPagerAdapter());

    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvMsgMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the service-fee detail screen for this vehicle, keyed by its
                // demindVehicleId.
                MsgCostDetailActivity.start(activity, new MsgCostBean(vehicle.getDemindVehicleId()));
            }
        });


        // Child positions are only known after layout, so the dot spacing is measured in a global
        // layout callback rather than here.
        viewGuidePointBlue.getViewTreeObserver().addOnGlobalLayoutListener(new MyGlobalListener());

        viewPager.addOnPageChangeListener(new MyPagerListener());
    }

    /**
     * Lists title/value pairs from two parallel arrays; getCount uses titles, so values must be at
     * least as long.
     */
    class MyListAdapter extends BaseAdapter{
        String[] titles;
        String[] values;

        Activity activity;

        public MyListAdapter(Activity activity,String[] titles,String[] values) {
            this.titles = titles;
            this.values = values;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int i) {
            return titles[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Reuses a recycled row when given one and only inflates a new row the first time.
            if (convertView == null) {
                convertView = View.inflate(activity,R.layout.utils_item_lv_freight_detail,null);
            }

            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            TextView tvValue = convertView.findViewById(R.id.tv_value);

            tvTitle.setText(titles[i]);
            tvValue.setText(values[i]);


            return convertView;
        }
    }

    /**
     * Wraps one inflated detail page; it is created once per data item and kept, so the pager
     * re-attaches the same View instead of rebuilding it.
     */
    class FreightDetailLayout {
        private View view;
        private ListView listView;

        public View getView() {
            return view;
        }

        public FreightDetailLayout(FreightDetailVehicleBean freightDetailVehicleBean) {
            view = View.inflate(activity,R.layout.main_fr_freight_detail, null);
            listView = view.findViewById(R.id.list_view);


            // Five fixed rows; values below must stay in the same order as these titles.
            String[] titles = {"运单编号","完成时间","单次运费","服务费","运输吨数"};
            String[] values = {freightDetailVehicleBean.getDemindNum(),freightDetailVehicleBean.getArrivalTime(),freightDetailVehicleBean.getSumFreight()+"元",freightDetailVehicleBean.getInformationFee()+"元",freightDetailVehicleBean.getWeight()+"吨"};

            listView.setAdapter(new MyListAdapter(activity,titles,values));
        }
    }

    class MyPagerAdapter extends PagerAdapter {

        //返回页面的总数
        @Override
        public int getCount() {
            return layoutList.size();
        }

        //判断页面与 instantiateItem 返回的对象是否对应
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their View, because instantiateItem returns the View itself
            // as the key.
            return view == object;
        }

        /**
         * 将对应位置的页面添加到 ViewPager 中
         * container: ViewPager 本身
         * position: 页面位置号 0 - （getCount（）-1）
         * return 添加的页面 View
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FreightDetailLayout freightDetailLayout = layoutList.get(position);

            // Adds the cached page View; destroyItem removes it from the container but layoutList
            // still holds it, so it can be added again later.
            container.addView(freightDetailLayout.getView());
            return freightDetailLayout.getView();
        }

        /**
         * 删除回收页面
         * object: instantiateItem 返回的 View
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    //滑动页面的监听
    class MyPagerListener implements ViewPager.OnPageChangeListener {

        /**
         * 页面滑动调用
         * position; 当前页面的位置号
         * positionOffset：移动页面百分比
         * positionOffsetPixels：滑动的像素距离
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            //位置号 * 每个点的间距 +  滑动百分比（0-1） * 每个点的间距
            int left = (int) (position * pointDistance + positionOffset * pointDistance);
            //修改指示点的左边距
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewGuidePointBlue.getLayoutParams();
            // With pointDistance 40, position 1 and offset 0.5, left is 40 + 20 = 60, halfway
            // between the second and third dots. The cast requires the highlight dot to sit in a
            // RelativeLayout.
            params.leftMargin = left;
            viewGuidePointBlue.setLayoutParams(params);

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Runs once after the first layout and stores the measured spacing in pointDistance for
     * MyPagerListener.
     */
    class MyGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            //布局完成后只需计算一次，移除监听
            viewGuidePointBlue.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // getChildAt returns null for a missing index, so point1 is only used when there are
            // at least two pages.
            View point1 = llGuidePointGroup.getChildAt(1);
            if (dataList.size() > 1) {
                View point0 = llGuidePointGroup.getChildAt(0);
                pointDistance =  point1.getLeft() - point0.getLeft();
            } else {
                // With zero or one page there is nowhere to slide, so the highlight dot stays at
                // offset 0.
                pointDistance = 0;
            }
        }
    }
}

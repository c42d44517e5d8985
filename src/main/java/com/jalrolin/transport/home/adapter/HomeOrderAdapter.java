/*
 * Renders each order row as a card: company name and logo, loading time range, shipping and
 * receiving factories, a weight progress bar, and total and already-carried weights. Two of the
 * four bottom buttons are hidden. The other two open the order detail screen or start taking the
 * order, and both are launched from the activity given to the constructor.
 */
package com.jalrolin.transport.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.home.activity.OrderDetailWaitTakeActivity;
import com.jalrolin.transport.home.activity.TransportWeightActivity;
import com.jalrolin.utils.ProcessBarUtils;
import com.jalrolin.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeOrderAdapter extends BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder> {
    private Activity mActivity;

    /**
     * One instance is shared by every row, and each bind passes that row's layout and weights to
     * bindView.
     */
    private ProcessBarUtils processBarUtils;

    public HomeOrderAdapter(Activity mActivity) {
        super(R.layout.main_rv_item_home_order, null);
        this.mActivity = mActivity;
        processBarUtils = new ProcessBarUtils();
    }


    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.RowsBean item) {

        helper.setText(R.id.tv_push_time, item.getCertName());

        String loadStarttime = item.getLoadStarttime();
        // Both load times go through StringUtils helpers before display, and the end view shows
        // only the getEnd5 result of the already trimmed end time.
        loadStarttime = StringUtils.getTop10(loadStarttime);
        String loadEndTime = item.getLoadEndtime();
        loadEndTime = StringUtils.getTop10(loadEndTime);
        helper.setText(R.id.tv_load_time_start, "装货时间:" + loadStarttime);
        helper.setText(R.id.tv_load_time_end, StringUtils.getEnd5(loadEndTime));


        LogUtils.i("http://203.0.113.10/images/" + item.getMemberPhotoThumb());
        ImageView ivCompanyLogo = helper.getView(R.id.iv_company_logo);
        GlideUtil.showRoundCornerPortrait(ivCompanyLogo.getContext(), "http://203.0.113.10/images/" + item.getMemberPhotoThumb(), ivCompanyLogo);
        helper.setText(R.id.tv_company_name, item.getCertName());

        helper.setText(R.id.tv_ship_city, item.getShipFactory());
        helper.setText(R.id.tv_ship_province, item.getOriginProvinceName());
        // setGone with false makes the province view GONE, so its text is set but it takes no
        // space; the same holds for the receiving province.
        helper.setGone(R.id.tv_ship_province, false);
        helper.setText(R.id.tv_receive_city, item.getCustFactory());
        helper.setText(R.id.tv_receive_province, item.getCustProvName());
        helper.setGone(R.id.tv_receive_province, false);
        RelativeLayout rlProgressBar = helper.getView(R.id.rl_progress_bar);
        // This runs on every bind so the bar shows this row's weight and carried weight, whatever
        // order the recycled view showed before.
        processBarUtils.bindView(rlProgressBar, item.getWeight(), item.getCarryWeight());

        helper.setText(R.id.tv_goods, item.getGoodsName() + ":");
        String weight = item.getWeight();
        String pointStr = StringUtils.removePoint(weight);
        String totleWeight = pointStr + "吨";
        helper.setText(R.id.tv_totle_weight, totleWeight);
        helper.setText(R.id.tv_already_weight, item.getAlreadyWeight() + "吨");
        Button uOrderBottomBtnOne = helper.getView(R.id.u_order_bottom_btn_one);
        Button uOrderBottomBtnTwo = helper.getView(R.id.u_order_bottom_btn_two);
        Button uOrderBottomBtnThree = helper.getView(R.id.u_order_bottom_btn_three);
        Button uOrderBottomBtnFour = helper.getView(R.id.u_order_bottom_btn_four);
        // INVISIBLE rather than GONE keeps the space of the two hidden buttons, so buttons three
        // and four stay in place.
        uOrderBottomBtnOne.setVisibility(View.INVISIBLE);
        uOrderBottomBtnTwo.setVisibility(View.INVISIBLE);
        uOrderBottomBtnThree.setText("查看详情");
        uOrderBottomBtnFour.setText("我要接单");
        // Listeners are reassigned on each bind so that a recycled view acts on its current item,
        // which is captured through the final parameter.
        uOrderBottomBtnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailWaitTakeActivity.startActivity(mActivity, item);
            }
        });

        uOrderBottomBtnFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransportWeightActivity.start(mActivity, item);
            }
        });
    }


}

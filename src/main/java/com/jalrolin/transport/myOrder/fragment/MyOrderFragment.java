/*
 * Hosts the order screen: a tab bar built by ToolBarHorUtil2 above a ViewPager with three
 * order-list pages (in transit, completed, unpaid). initView inflates the layout, builds the tabs,
 * highlights tab 0 and stretches the tab bar under the status bar. initMainViewPager then fills
 * the pager and links both ways: swiping recolors the matching tab, and tapping a tab moves the
 * pager. initView must run before initData, because the pager setup uses viewPager, llTab and
 * toolBarHorUtil, which initView assigns.
 */
package com.jalrolin.transport.myOrder.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrolin.base.BasePageFragment;
import com.jalrolin.transport.R;
import com.jalrolin.utils.ToolBarHorUtil2;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BasePageFragment implements View.OnClickListener {


    /**
     * Pages in tab order; the adapter returns these same instances by position, so index i here
     * must match index i in toolBarTileArr and toolBarIconArr.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    String[] toolBarTileArr = {"承运中", "已完成", "未结款",};
    int[] toolBarIconArr = {R.drawable.main_selector_my_order_in_tran, R.drawable.main_selector_my_order_complete, R.drawable.main_selector_my_order_wait_pay};

    private ViewPager viewPager;
    private LinearLayout llTab;
    private ToolBarHorUtil2 toolBarHorUtil;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onClick(View v) {
    }

    //处理状态栏遮挡效果，让标签栏延伸到状态栏位置
    private void fitTab() {
        //获取状态栏的高度
        int statusBarHeight = UiUtil.getStatusBarHeight(getActivity());
        //获取标签栏的布局参数
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTab.getLayoutParams();
        // Growing the height by the status bar height and then padding the top by the same amount
        // keeps the visible tab area unchanged: a 48px bar with a 24px status bar becomes 72px
        // tall with 24px top padding, leaving 48px for the tabs.
        layoutParams.height += statusBarHeight;
        llTab.setLayoutParams(layoutParams);

        llTab.setPadding(0, statusBarHeight, 0, 0);
    }


    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fr_my_order, null);
        viewPager = view.findViewById(R.id.view_pager);
        llTab = view.findViewById(R.id.ll_tab);
        toolBarHorUtil = new ToolBarHorUtil2();
        toolBarHorUtil.createToolBar(llTab, toolBarTileArr, toolBarIconArr);

        // Highlights the first tab to match the pager's initial page 0 before any page-change
        // callback has fired.
        toolBarHorUtil.changeColor(0);

        fitTab();
        return view;
    }

    @Override
    protected void initData() {
        initMainViewPager();
    }

    private void initMainViewPager() {
        // Add order must stay in step with the tab titles and icons, because a tab position is
        // used directly as a pager index.
        fragmentList.add(new DealingOrderFragment());

        fragmentList.add(new CompleteOrderFragment());

        fragmentList.add(new WaitPayOrderFragment());
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        //默认情况下: setOffscreenPageLimit = 1
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in sync when the user swipes between pages.
                toolBarHorUtil.changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolBarHorUtil.setListener(new ToolBarHorUtil2.OnToolBarClickListener() {
            @Override
            public void onToolBarClickListener(int position) {
                viewPager.setCurrentItem(position);
                // Recolors explicitly because ViewPager does not call onPageSelected when
                // setCurrentItem targets the page already shown.
                toolBarHorUtil.changeColor(position);
            }
        });

    }
}

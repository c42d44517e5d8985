/*
 * Hosts a CarFriendFragment2, a CarSysFragment2 and a CarAddFragment in a ViewPager under a tool
 * bar built by ToolBarHorUtil2 from parallel title and icon arrays. Tool bar clicks move the pager
 * and recolour the bar, and pager changes recolour it too, so the highlight follows both taps and
 * swipes. The tab row is made taller by the status bar height and padded by the same amount,
 * keeping its content below the status bar. The add page is bound to this fragment, whose toFriend
 * returns the pager to page 0.
 */
package com.jalrolin.transport.contact.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrolin.base.BasePageFragment;
import com.jalrolin.transport.R;
import com.jalrolin.transport.contact.activity.AddCarActivity;
import com.jalrolin.utils.ToolBarHorUtil2;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCarFragment2 extends BasePageFragment implements View.OnClickListener, IMyCarFragment {


    private ViewPager viewPager;
    private View viewStateBar;

    private List<Fragment> fragmentList = new ArrayList<>();
    private String TAG = this.getClass().getSimpleName();

    //工具栏文字
    String[] toolBarTileArr = new String[]{"好友", "推荐", "添加"};
    //工具栏图标
    int[] toolBarIconArr = new int[]{R.drawable.utils_selector_contact_friend, R.drawable.utils_selector_contact_sys,
            R.drawable.utils_selector_contact_add};

    private ToolBarHorUtil2 toolBarHorUtil;
    private LinearLayout llTab;

    /**
     * Adds the status bar height to the tab row's height and uses it again as top padding, e.g. a
     * height of 48 with a status bar of 24 becomes 72 with the content in the lower 48. llTab's
     * parent must be a LinearLayout for the cast, and each call adds the height again, so it runs
     * once per view.
     */
    private void fitTab() {
        int statusBarHeight = UiUtil.getStatusBarHeight(getActivity());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTab.getLayoutParams();

        params.height = params.height + statusBarHeight;

        llTab.setLayoutParams(params);

        llTab.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_fr_my_car2, null);

        viewPager = view.findViewById(R.id.view_pager);
        viewStateBar = view.findViewById(R.id.view_state_bar);
        llTab = view.findViewById(R.id.ll_tab);
        // Only the add icon gets this fragment as its click listener here.
        view.findViewById(R.id.iv_add).setOnClickListener(this);

        toolBarHorUtil = new ToolBarHorUtil2();
        toolBarHorUtil.createToolBar(llTab, toolBarTileArr, toolBarIconArr);
        // Index 0 is highlighted before the pager exists, matching the pager's starting page.
        toolBarHorUtil.changeColor(0);

        fitTab();

        return view;
    }

    @Override
    protected void initData() {
        initMainViewPager();
    }

    private void initMainViewPager() {
        fragmentList.add(new CarFriendFragment2());
        fragmentList.add(new CarSysFragment2());
        CarAddFragment carAddFragment = new CarAddFragment();
        // The add page receives this fragment, which implements IMyCarFragment.
        carAddFragment.bindParent(this);
        fragmentList.add(carAddFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours on swipes as well as on tool bar taps.
                toolBarHorUtil.changeColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolBarHorUtil.setListener(new ToolBarHorUtil2.OnToolBarClickListener() {
            @Override
            public void onToolBarClickListener(int index) {
                viewPager.setCurrentItem(index);
                // setCurrentItem already triggers onPageSelected when the page changes; this
                // explicit call also covers tapping the page already shown, where no change fires.
                toolBarHorUtil.changeColor(index);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_friend:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_sys:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_add:
                AddCarActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void toFriend() {
        // Moving to page 0 fires onPageSelected, which updates the tool bar colour.
        viewPager.setCurrentItem(0);
    }
}

/*
 * Hosts a CarFriendFragment and a CarSysFragment in a ViewPager under two text tabs, with an icon
 * that opens AddCarActivity. Tab clicks move the pager and page changes mark the matching tab
 * selected, so the tab state follows the pager whether the user taps or swipes. A spacer view at
 * the top is sized to the status bar height so the content starts below it.
 */
package com.jalrolin.transport.contact.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.base.BaseFragment;
import com.jalrolin.transport.R;
import com.jalrolin.transport.contact.activity.AddCarActivity;
import com.jalrolin.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCarFragment extends BaseFragment implements View.OnClickListener {


    private ViewPager viewPager;
    private TextView tvFriend;
    private TextView tvSys;
    private View viewStateBar;

    /**
     * Pager order follows this list: index 0 pairs with tvFriend and index 1 with tvSys.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ImageView ivAdd;
    private String TAG = this.getClass().getSimpleName();

    @Override
    public void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tvFriend = view.findViewById(R.id.tv_friend);
        tvSys = view.findViewById(R.id.tv_sys);
        viewStateBar = view.findViewById(R.id.view_state_bar);
        ivAdd = view.findViewById(R.id.iv_add);

        // The first tab is selected up front because the page listener is only added later and is
        // not called for the starting page.
        tvFriend.setSelected(true);

        ViewGroup.LayoutParams lp = viewStateBar.getLayoutParams();// 获取view的Layout

        // The spacer takes the status bar's height so the content below it starts under the status
        // bar.
        lp.height = UiUtil.getStatusBarHeight(getContext());

        viewStateBar.setLayoutParams(lp);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fr_my_car;
    }

    @Override
    protected void initData() {
        tvFriend.setOnClickListener(this);
        tvSys.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        initMainViewPager();
    }

    private void initMainViewPager() {
        // Each call appends to fragmentList, so initMainViewPager must run once per instance or
        // pages would be added twice.
        fragmentList.add(new CarFriendFragment());
        fragmentList.add(new CarSysFragment());


        // getItem hands back the instances held in fragmentList rather than creating new ones.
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
        // A limit of 2 covers both pages, so neither is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the tab selection unchanged.
                switch (position) {
                    case 0:
                        initTab(tvFriend);
                        break;
                    case 1:
                        initTab(tvSys);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Clearing both tabs before selecting the given one keeps exactly one tab selected.
     */
    private void initTab(TextView view) {
        tvFriend.setSelected(false);
        tvSys.setSelected(false);

        view.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_friend:
                // When the page actually changes, onPageSelected updates the tab selection;
                // onClick does not change it directly.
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
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}

/*
 * Hosts the four-tab main screen, where a pager of four prebuilt fragments is kept in step with a
 * bottom tool bar built by ToolBarUtil. Tab index i means the same page in toolBarTileArr, in the
 * icon array and in fragmentList. initListener and onRequestPermissionsResult rely on fields set
 * in initView and initData. initData also resumes push if it was stopped, binds the voice service
 * that onDestroy unbinds, and shows a first-launch guide dialog once. A static reference lets
 * other code reach the live instance, for example to switch tabs through turnPage.
 */
package com.jalrolin.transport.base;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.contact.fragment.MyCarFragment2;
import com.jalrolin.transport.home.fragment.HomeFragment;
import com.jalrolin.transport.mine.activity.NewUserReadActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;
import com.jalrolin.transport.myOrder.fragment.MyOrderFragment;
import com.jalrolin.transport.utils.CacheUtil;
import com.jalrolin.utils.ToolBarUtil;
import com.jalrolin.view.NewUserReadDialog;
import com.jalrolin.view.NoScrollViewPager;
import com.example.partvoice.service.TextToVoiceServiceManager;
import com.example.partvoice.service.VoiceServiceConnection;
import com.example.partvoice.utils.VoiceUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Set in getLayoutId and cleared in onDestroy, so getMainActivity returns null outside that
     * span and callers must check for it.
     */
    public static MainActivity mainActivity;

    private NoScrollViewPager view_pager;
    private LinearLayout ll_buttom_bar;

    private List<Fragment> fragmentList;
    private String[] toolBarTileArr;
    private ToolBarUtil toolBarUtil;
    /**
     * Kept so that onDestroy unbinds the same connection that initVoice bound.
     */
    private VoiceServiceConnection voiceServiceConnection;
    private NewUserReadDialog dialog;

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected int getLayoutId() {
        // The static instance is published in the layout hook, so it is reachable from the moment
        // the base class asks for the layout.
        mainActivity = this;
        setImgTransparent(this);
        return R.layout.main_activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops the reference to the destroyed activity; unbindService
        // expects the connection created in initVoice.
        mainActivity = null;
        unbindService(voiceServiceConnection);
    }

    @Override
    protected void initView() {
        view_pager = findViewById(R.id.view_pager);
        ll_buttom_bar = findViewById(R.id.ll_buttom_bar);

        toolBarTileArr = new String[]{"首页", "运单", "车辆", "我的"};

        toolBarUtil = new ToolBarUtil();
        // Icons follow the order of toolBarTileArr, so bar item i pairs with pager page i.
        toolBarUtil.createToolBar(ll_buttom_bar, toolBarTileArr, new int[]{R.drawable.main_selector_home_icon, R.drawable.main_selector_main_bottom_bar_my_order, R.drawable.main_selector_my_contact, R.drawable.main_selector_mine_icon});
        // Highlights tab 0 to match the pager's starting page.
        toolBarUtil.changeColor(0);
    }

    @Override
    protected void initData() {
        startPush();
        initVoice();
        changeStateBarFontTextColor(true);
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new MyOrderFragment());
        fragmentList.add(new MyCarFragment2());
        fragmentList.add(new MineFragment());
        view_pager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager()));
        // With four pages, a limit of 4 keeps every fragment alive off screen, so switching tabs
        // does not rebuild them.
        view_pager.setOffscreenPageLimit(4);
        newUserRead();


    }

    /**
     * 开启推送服务
     */
    private void startPush() {
        // Resumes only when push is currently stopped and otherwise leaves the running service as
        // is.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    /**
     * 初始化讯飞语音
     */
    private void initVoice() {
        VoiceUtils.open();
        voiceServiceConnection = new VoiceServiceConnection();
        // BIND_AUTO_CREATE starts the service if it is not already running; VoiceUtils.open is
        // called just before binding.
        this.bindService(new Intent(getActivity(), TextToVoiceServiceManager.class), voiceServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 新手指引
     */
    private void newUserRead() {
        if (CacheUtil.getFirstMain()) {
            // The flag is cleared before the dialog shows, so the guide appears once even if the
            // user cancels; on the next launch getFirstMain is false and this is skipped.
            CacheUtil.putFirstMain(false);
            dialog = new NewUserReadDialog(getActivity(), new NewUserReadDialog.DialogClickListener() {
                @Override
                public void onConfirm() {
                    // Confirm opens the guide screen; cancel only closes the dialog.
                    NewUserReadActivity.start(getActivity());
                }

                @Override
                public void onCancle() {

                }
            });
            dialog.show();
        }
    }


    @Override
    protected void initListener() {
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                toolBarUtil.changeColor(position);
                // Page 3 is the fourth tab, which gets false; all other pages get true, as
                // initData sets for the starting page.
                if (position == 3) {
                    changeStateBarFontTextColor(false);
                } else {
                    changeStateBarFontTextColor(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        toolBarUtil.setListener(new ToolBarUtil.OnToolBarClickListener() {
            @Override
            public void onToolBarClickListener(int position) {
                // Tapping recolors the bar at once; the page change then fires onPageSelected,
                // which also calls changeColor and updates the status bar font.
                toolBarUtil.changeColor(position);
                view_pager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Index 3 must stay the fourth fragment added in initData; fragmentList is null until
        // initData has run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 我的's update check asks from this screen
        fragmentList.get(3).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Serves the instances already in fragmentList rather than creating new ones, so getItem
     * returns the same object for a position every time.
     */
    class MainViewPageAdapter extends FragmentPagerAdapter {

        public MainViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Back never finishes this screen; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按了返回键后将本程序置于后台运行
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Moves the whole task to the background when this activity is the task root;
            // returning true consumes the key so the activity is not finished.
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Valid pages are 0 to 3; the bar color follows through onPageSelected when the page actually
     * changes.
     */
    public void turnPage(int page) {
        view_pager.setCurrentItem(page);
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}

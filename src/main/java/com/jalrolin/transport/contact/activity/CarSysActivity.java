/*
 * Hosts a CarSysFragment inside fl_content under a "system recommended" title. start() is the way
 * in, and the fragment does all of the screen's work.
 */
package com.jalrolin.transport.contact.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.contact.fragment.CarSysFragment;

public class CarSysActivity extends MyBaseActivity {



    public static void start(Activity context) {
        Intent intent = new Intent(context, CarSysActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("系统推荐");
        // replace swaps out whatever is already in fl_content. commit() only schedules the
        // transaction, so the fragment is attached later, not within this call.
        CarSysFragment mineFragment = new CarSysFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, mineFragment)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_car_sys;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}

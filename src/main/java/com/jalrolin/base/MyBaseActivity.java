package com.jalrolin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The screens' base: BaseActivity with init() split into initView, initData and initListener, a
 * TAG named after the screen, and EventBus registration for screens that have @Subscribe methods.
 */
public abstract class MyBaseActivity extends BaseActivity {
    protected String TAG = getClass().getSimpleName();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void init() {
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscribe() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** EventBus.register throws for a class without @Subscribe methods. */
    private boolean hasSubscribe() {
        for (Class<?> c = getClass(); c != null && c != MyBaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.jalrolin.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalrolin.utils.SPUtils;

/**
 * A pager fragment told when it first becomes visible and whenever its visibility changes, once
 * its view exists (visibility hints that come before the view are only remembered).
 */
public abstract class LazyLoadFragment extends Fragment {
    private View rootView;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getUserVisibleHint()) {
            isFragmentVisible = true;
            if (isFirstVisible) {
                isFirstVisible = false;
                onFragmentFirstVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        if (isVisibleToUser != isFragmentVisible) {
            isFragmentVisible = isVisibleToUser;
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        isFragmentVisible = false;
    }

    /** 第一次对用户可见 */
    protected void onFragmentFirstVisible() {
    }

    /** 可见状态变化 */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected String getToken() {
        return SPUtils.getToken(getActivity());
    }
}

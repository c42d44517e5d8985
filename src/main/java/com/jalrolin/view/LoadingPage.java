/*
 * A FrameLayout that holds four pages, loading, empty, error and a subclass's success view, and
 * shows one of them based on an int state. The constructor creates and adds all four, and
 * initState then switches between them. The error page's retry button returns to the loading page
 * before calling its listener, while the empty page's button only calls its listener. The empty
 * page's texts can be replaced, or its extra views hidden.
 */
package com.jalrolin.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrolin.utils.R;

public abstract class LoadingPage extends FrameLayout {

    /**
     * Plain int codes; ResultState covers every one except STATE_UNLOAD, which exists only as the
     * starting value.
     */
    private static final int STATE_UNLOAD = 0;//什么也没做
    private static final int STATE_LOAD_LOADING = 1;//正在加载中..
    private static final int STATE_LOAD_EMPTY = 2;//加载数据为空
    private static final int STATE_LOAD_ERROR = 3;//[请求数据]失败
    private static final int STATE_LOAD_SUCCESS = 4;//[请求数据]成功

    private int mCurrentState = STATE_UNLOAD;

    private View mLoadingView;
    private View mSuccessView;
    private View mEmptyView;
    private View mErrorView;

    /**
     * initView runs inside this constructor, so onCreateSuccessView is called before the
     * subclass's own field initializers and constructor body have run.
     */
    public LoadingPage(Context context) {
        super(context);
        initView();
    }

    private Button btEmpty;
    private TextView tvEmptyDes;
    private TextView tvEmptyClick;

    /**
     * 创建各个状态对应的布局
     */
    private void initView() {
        //避免重复创建:复用之前创建好的 mLoadingView
        if (mLoadingView == null) {
            mLoadingView = onCreateLoadingView();
            addView(mLoadingView);
        }
        if (mErrorView == null) {
            mErrorView = onCreateErrorView();
            // The error layout must contain btn_retry and the empty layout bt_add, tv_empty_des
            // and tv_click, because the setters below use these views directly.
            btError = mErrorView.findViewById(R.id.btn_retry);
            addView(mErrorView);
        }
        if (mEmptyView == null) {
            mEmptyView = onCreateEmptyView();
            btEmpty = mEmptyView.findViewById(R.id.bt_add);
            tvEmptyDes = mEmptyView.findViewById(R.id.tv_empty_des);
            tvEmptyClick = mEmptyView.findViewById(R.id.tv_click);
            addView(mEmptyView);
        }
        if (mSuccessView == null) {
            mSuccessView = onCreateSuccessView();
            addView(mSuccessView);
        }
        // With the state still STATE_UNLOAD, only the loading page is visible after construction.
        showRightPage();
    }

    /**
     * 请求失败时的重试按钮
     */
    private View btError;

    private ClickListener errorClickListener;

    public void setErrorClickListener(ClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
        btError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state moves to loading and the page switches before the listener runs, so
                // the listener can then call initState with the result.
                mCurrentState = STATE_LOAD_LOADING;
                showRightPage();
                LoadingPage.this.errorClickListener.click();
            }
        });
    }


    private ClickListener emptyClickListener;

    public void setEmptyClickListener(ClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
        btEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoadingPage.this.emptyClickListener != null) {
                    LoadingPage.this.emptyClickListener.click();
                }
            }
        });
    }

    /**
     * Only replaces texts; views hidden by hideEmptyBt stay GONE.
     */
    public void showEmptyBt(String des, String click, String button) {
        tvEmptyDes.setText(des);
        tvEmptyClick.setText(click);
        btEmpty.setText(button);
    }


    public void hideEmptyBt(String des) {
        tvEmptyDes.setText(des);
        tvEmptyClick.setVisibility(GONE);
        btEmpty.setVisibility(GONE);
    }


    /**
     * 加载结果状态
     */
    public enum ResultState {
        STATE_LOADING(STATE_LOAD_LOADING),
        STATE_SUCCESS(STATE_LOAD_SUCCESS),
        STATE_EMPTY(STATE_LOAD_EMPTY),
        STATE_ERROR(STATE_LOAD_ERROR);

        private int state;


        ResultState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * 显示与状态对应的界面[页面]
     */
    private void showRightPage() {
        // Every page is set on each call, so exactly one is VISIBLE; for example STATE_LOAD_EMPTY
        // (2) shows the empty page and hides the other three.
        if (mLoadingView != null) {
            mLoadingView.setVisibility((mCurrentState == STATE_LOAD_LOADING || mCurrentState == STATE_UNLOAD) ? VISIBLE : GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mCurrentState == STATE_LOAD_EMPTY ? VISIBLE : GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(mCurrentState == STATE_LOAD_ERROR ? VISIBLE : GONE);
        }
        if (mSuccessView != null) {
            mSuccessView.setVisibility(mCurrentState == STATE_LOAD_SUCCESS ? VISIBLE : GONE);
        }
    }

    /**
     * 由于子类要加载的布局 是不确定 使用抽象方法
     * 使用的时候 对应不同的页面 重写加载布局 加载自己页面
     */
    public abstract View onCreateSuccessView();


    /**
     * 加载中的提示
     */
    private View onCreateLoadingView() {
        // Inflated without a parent, so the root layout attributes in the XML are not applied;
        // addView in initView gives it FrameLayout's default params.
        return inflate(getContext(), R.layout.utils_layout_page_loading, null);
    }

    /**
     * 加载错误
     */
    private View onCreateErrorView() {
        return inflate(getContext(), R.layout.utils_layout_page_error, null);
    }

    /**
     * 空布局
     */
    private View onCreateEmptyView() {
        return inflate(getContext(), R.layout.utils_layout_page_empty, null);
    }

    /**
     * 初始化显示页面 状态
     */
    public void initState(ResultState resultState) {
        // Switches pages at once and may be called again at any time, for example with STATE_ERROR
        // after a failed request and then STATE_SUCCESS after a retry.
        mCurrentState = resultState.getState();
        showRightPage();
    }

    public interface ClickListener {
        void click();
    }

    /**
     * 空实现 保证LoadingPage 框架和实现类之间的松耦合
     */
    public interface ILoadingPage {

    }
}

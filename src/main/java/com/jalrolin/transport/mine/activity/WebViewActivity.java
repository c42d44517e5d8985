/*
 * Shows the about-us page in a ProgressWebView, at the address ApiService.AboutUs passed through
 * ServerAddress.rewrite. Setting a plain WebViewClient makes links load inside this view instead
 * of going to an outside browser.
 */
package com.jalrolin.transport.mine.activity;

import android.webkit.WebViewClient;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.ApiService;
import com.jalrolin.transport.utils.net.ServerAddress;
import com.jalrolin.view.ProgressWebView;

/**
 * 关于我们: the about-us page (ApiService.AboutUs) in a WebView. SettingActivity starts it with no
 * extras.
 */
public class WebViewActivity extends MyBaseActivity {

    private ProgressWebView webView;

    @Override
    protected void initView() {
        initNormalTitle("关于我们");
        webView = findViewById(R.id.my_web);
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerAddress.rewrite(ApiService.AboutUs));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_new_user_read;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base onDestroy, so it is released together with the
        // screen.
        webView.destroy();
    }
}

/*
 * Shows a web page inside a dialog with one caller-controlled button. The constructor stores the
 * URL, the button label and the click listener. onCreate inflates the layout, and initView wires
 * the button, enables JavaScript and caching, loads the URL and keeps link navigation inside the
 * same WebView. onDestroy tears the WebView down and needs onCreate to have run first.
 */
package com.jalrolin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.R;

public class WebViewDialog extends AlertDialog {
    private String url;
    private WebView webView;
    private String TAG = getClass().getSimpleName();
    private Button btCommint;
    private View.OnClickListener listener;
    private String btName;

    public WebViewDialog(Context context, String url, String btnName, View.OnClickListener listener) {
        super(context, R.style.UtilsDialogStyle);
        this.url = url;
        this.listener = listener;
        this.btName = btnName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_layout_web_dialog);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        btCommint = findViewById(R.id.bt_commint);
        btCommint.setText(btName);
        webView = findViewById(R.id.web_view);
        // The button runs the caller's listener; this class adds no dismiss on click.
        btCommint.setOnClickListener(listener);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置 缓存模式
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // reject pages with invalid certificates
                handler.cancel();
            }
        });
    }


    /**
     * webView exists only after onCreate, which loads url itself. Each later call loads url again.
     */
    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
        // Logs at error level on every call, then reloads only when the view already exists.
        LogUtils.e(TAG, "setOnShowListener");
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * webView is null until onCreate runs; after destroy the WebView must not be used again.
     */
    public void onDestroy() {
        webView.removeAllViews();
        webView.destroy();
    }

}

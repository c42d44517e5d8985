/*
 * Shows a single beginner-guide image inside a ProgressWebView, sized to the screen width in dp.
 * getLayoutId supplies the layout, initView finds the web view and initData configures it and
 * loads the page. That means initView must run before initData, and the screen width must be
 * measured before initWebViewData builds the HTML. The back key steps back through the web view's
 * history before the activity itself handles it, and onDestroy tears the view down.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.ServerAddress;
import com.jalrolin.utils.UiUtil;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.ProgressWebView;

public class NewUserReadActivity extends MyBaseActivity {

    private static final String URL = "url";
    private static final String TITLE_NAME = "title_name";
    private ProgressWebView webView;
    private int screenWidthDp;// 屏幕的宽度

    @Override
    protected void initListener() {

    }

    /**
     * Opens the screen without extras; the page content is fixed in initWebViewData.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NewUserReadActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("新手必读");
        webView = findViewById(R.id.my_web);
    }

    @Override
    protected void initData() {
        // Kept in dp because the web view measures an img width attribute in CSS pixels, which it
        // scales like dp, so the image spans the screen width instead of overflowing it.
        screenWidthDp = UiUtil.px2dp(this, Utils.getScreenWidth(this));// 屏幕的宽度(dp单位)

        WebSettings settings = webView.getSettings();
        // SINGLE_COLUMN reflows content to the view width, and overview mode below starts the page
        // zoomed out to fit.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Supplying any WebViewClient, even an empty one, keeps navigation inside this view
        // instead of handing links to an outside browser.
        webView.setWebViewClient(new WebViewClient() {
        });
        // The back key is consumed only on its ACTION_DOWN and only while the web view has
        // history. Otherwise it returns false, so the activity's normal back handling runs and
        // closes the screen.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();// 返回前一个页面
                        return true;
                    }
                }
                return false;
            }
        });

        // Must come after screenWidthDp is set, because the HTML embeds that width.
        initWebViewData();
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_new_user_read;
    }


    private void initWebViewData() {
        // The image address goes through ServerAddress.rewrite before it is put into the page.
        String url = ServerAddress.rewrite("http://203.0.113.10/app/data/attach/novice_guidance_img/novice_carrier.jpg");
        // The %s slot takes the image URL and the %d slot takes the dp width. The zero body margin
        // lets the image reach both screen edges.
        String data = String.format("<html><body>" +
                "   <style type=\"text/css\">" +
                "    body{" +
                "     margin:0px;" +
                "    }" +
                "    </style>" +
                "  <img id=\"img\" src=\"%s\" width=\"%d\"/>" +
                "</body></html>", url, screenWidthDp);

        // loadData takes the markup inline, so the page has no base URL of its own; the image
        // loads from its absolute address.
        webView.loadData(data, "text/html", "utf-8");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs the current orientation; nothing on the page changes with it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");//横屏
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");//竖屏
        }
    }

    @Override
    protected void onPause() {
        // Reloads the page each time the screen is paused, before the superclass pause runs.
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Child views are removed before destroy so the web view holds no attached children when
        // it is released.
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }
}

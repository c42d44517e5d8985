/*
 * Full-screen image viewer. The two start overloads put a title into the intent, together with
 * either a drawable resource id or a relative image path. initData loads the path through
 * GlideUtil, prefixed with CommContent.IMAGE_PATH_COMMON, when one is present, and otherwise shows
 * the drawable.
 */
package com.jalrolin.transport.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.jalrolin.Content.CommContent;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;

/**
 * 查看大图：本地图片资源，或服务器返回的图片相对路径
 */
public class ShowImageActivity extends MyBaseActivity {
    private static final String TITLE = "title";
    private static final String DRAWABLE = "drawable";
    private static final String URL = "url";
    private ImageView ivImage;

    public static void start(Activity activity, String title, int drawableRes) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(DRAWABLE, drawableRes);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle(getIntent().getStringExtra(TITLE));
        ivImage = findViewById(R.id.iv_image);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(URL);
        // The URL extra selects the mode. When the screen is started with a drawable, no URL extra
        // is set, so getStringExtra returns null.
        if (url != null) {
            GlideUtil.showImage(getActivity(), CommContent.IMAGE_PATH_COMMON + url, ivImage);
        } else {
            // 0 is the default used when no drawable extra was passed.
            ivImage.setImageResource(getIntent().getIntExtra(DRAWABLE, 0));
        }
    }

    /**
     * There are no listeners to attach; the base class declares this method abstract.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_show_image;
    }
}

/*
 * Builds the view of one banner page: a new ImageView on the factory's context that shows the
 * item's image resource, scaled with center-crop to fill its bounds.
 */
package com.jalrolin.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes the view of one banner page.
 */
public class BannerViewFactory {
    private Context context;

    public BannerViewFactory(Context context) {
        this.context = context;
    }

    public View create(BannerItem item) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(item.image);
        return imageView;
    }
}

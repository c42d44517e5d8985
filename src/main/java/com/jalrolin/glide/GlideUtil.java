/*
 * Wraps Glide loads for the app's image views. URL loads pass through ServerAddress.rewrite first;
 * the drawable-resource load does not. The variants differ only in the transformation they apply:
 * none, a circle crop, or a centre crop followed by rounded corners.
 */
package com.jalrolin.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalrolin.transport.utils.net.ServerAddress;
import com.jalrolin.utils.UiUtil;

/**
 * Every image of the app loads here. Fixed server addresses in the URLs go through
 * ServerAddress.rewrite first.
 */
public class GlideUtil {
    /** Corner radius of portraits, dp. */
    private static final int PORTRAIT_RADIUS = 4;

    public static void showImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(ServerAddress.rewrite(url)).into(imageView);
    }

    public static void ShowCirclePortraitImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(ServerAddress.rewrite(url)).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Logos use the same circle crop as portraits.
     */
    public static void showCircleLogo(Context context, String url, ImageView imageView) {
        ShowCirclePortraitImg(context, url, imageView);
    }

    /**
     * Loads a drawable resource id, so no address rewriting is involved.
     */
    public static void ShowCircleImg(Context context, int drawableRes, ImageView imageView) {
        Glide.with(context).load(drawableRes).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Rounds portraits with the fixed radius of 4 dp.
     */
    public static void showRoundCornerPortrait(Context context, String url, ImageView imageView) {
        showRoundCornerImg(context, url, imageView, PORTRAIT_RADIUS);
    }

    /** radius in dp */
    public static void showRoundCornerImg(Context context, String url, ImageView imageView, int radius) {
        // Centre crop runs before rounding, so the corners are cut on the filled frame. The radius
        // is converted from dp to pixels and kept at least 1, because RoundedCorners requires a
        // positive radius; a radius of 0 becomes 1 px.
        RequestOptions options = RequestOptions.bitmapTransform(
                new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(Math.max(1, UiUtil.dp2px(context, radius)))));
        Glide.with(context).load(ServerAddress.rewrite(url)).apply(options).into(imageView);
    }
}

/*
 * Clips an image view to a rounded rectangle whose four corner radii are read from XML attributes
 * at construction. onLayout stores the current size in width and height. onDraw then builds a
 * closed path from those sizes and the radii, clips the canvas to it and lets the image draw
 * inside. The clip is skipped when the view is too small for its radii.
 */
package com.jalrolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.R;

/**
 * 自定义圆角的ImageView
 * 可设置四个角的弧度
 */
public class CustomRoundAngleImageView extends AppCompatImageView {
    /**
     * Radii in pixels. radius is the shared default, and each corner falls back to it when its own
     * attribute is missing.
     */
    private int radius,leftTopRadius,rightTopRadius,rightBottomRadius,leftBottomRadius;
    private String TAG = getClass().getSimpleName();
    private int defaultRadius = 0;
    /**
     * Sizes cached by onLayout for use in onDraw. They stay 0 until the first layout pass.
     */
    float width;
    float height;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
        init(context, null);

    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Below API 18 a hardware canvas does not support clipPath, so software rendering is
        // forced for this view.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // attrs may be null. Every radius then defaults to 0 and the corners stay square. A corner
        // with no radius of its own takes the general one.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.utils_Custom_Round_Image_View);
        radius = a.getDimensionPixelOffset(R.styleable.utils_Custom_Round_Image_View_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.utils_Custom_Round_Image_View_left_top_radius, radius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.utils_Custom_Round_Image_View_right_top_radius, radius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.utils_Custom_Round_Image_View_right_bottom_radius, radius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.utils_Custom_Round_Image_View_left_bottom_radius, radius);
        a.recycle();
        LogUtils.e(TAG, "radius --> " + radius);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // minWidth and minHeight are the widest horizontal and vertical space the corners need.
        // With left-top 10, right-top 20, right-bottom 10 and left-bottom 5, minWidth = 10 + 20 = 30
        // and minHeight = 20 + 10 = 30. A smaller view is drawn without clipping.
        int minWidth = Math.max(leftTopRadius, leftBottomRadius) + Math.max(rightTopRadius, rightBottomRadius);
        int minHeight = Math.max(leftTopRadius, rightTopRadius) + Math.max(leftBottomRadius, rightBottomRadius);
        if (width >= minWidth && height > minHeight) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve. Each quadTo uses the
            // corner point itself as its control point, so the corners are quadratic curves, not
            // circular arcs. With width 100 and right-top 20, the top edge runs from x =
            // leftTopRadius to 80, then curves down to (100, 20).
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        // Drawing after clipPath keeps the image inside the rounded path.
        super.onDraw(canvas);
    }
}

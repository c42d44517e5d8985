/*
 * Builds a settings-style row from XML attributes: a horizontal line holding an optional start
 * icon, a title, content text that stretches and an optional end icon, with a one-pixel divider
 * underneath. initView reads every attribute into fields, using nullValue to mark values that were
 * not set. initLlContent and initDivider then create the child views in code, and each init method
 * checks its fields against nullValue to choose between the attribute and a default, mostly a 10dp
 * margin.
 */
package com.jalrolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.utils.R;

public class ItemView extends LinearLayout {
    /**
     * Sentinel -6001, returned by the TypedArray getters when an attribute is absent. Dimension
     * fields are floats, so their checks compare against -6001.0f.
     */
    private int nullValue;
    private int startIconRes;
    private float startIconWidth;
    private float startIconHeight;
    private float startIconMarginLeft;
    private String titleStr;
    private float titleSize;
    private int titleColor;
    private float titleMarginLeft;
    private int contentColor;
    private String contentStr;
    private int contentGravity;
    private float contentSize;
    private LinearLayout llContent;
    private ImageView startIcon;
    private float contentMarginLeft;
    private float contentMarginRight;
    private int endIconRes;
    private float endIconWidth;
    private float endIconHeight;
    private float endIconMarginRight;
    private View divider;
    private boolean dividerShow;
    private int dividerColor;
    private float dividerMarginLeft;
    private float dividerMarginRight;

    /**
     * This constructor sets only the sentinel and adds no child views. The row and divider are
     * built only when attributes are passed.
     */
    public ItemView(Context context) {
        super(context);
        nullValue = -6001;
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        nullValue = -6001;
        initView(attrs);
    }

    private void initView(@Nullable AttributeSet attrs) {
        // Every attribute read must happen before the recycle call below. The init methods later
        // read the fields, not the TypedArray.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);
        startIconRes = typedArray.getResourceId(R.styleable.ItemView_startIcon, nullValue);
        // getDimension returns pixels already scaled for the screen, so the init methods cast
        // these values to int without further conversion.
        startIconWidth = typedArray.getDimension(R.styleable.ItemView_startIconWidth, nullValue);
        startIconHeight = typedArray.getDimension(R.styleable.ItemView_startIconHeight, nullValue);
        startIconMarginLeft = typedArray.getDimension(R.styleable.ItemView_startIconMarginLeft, nullValue);

        titleStr = typedArray.getString(R.styleable.ItemView_title);
        titleSize = typedArray.getDimension(R.styleable.ItemView_titleSize, nullValue);
        titleColor = typedArray.getColor(R.styleable.ItemView_titleColor, nullValue);
        titleMarginLeft = typedArray.getDimension(R.styleable.ItemView_titleMarginLeft, nullValue);

        contentStr = typedArray.getString(R.styleable.ItemView_contentStr);
        contentSize = typedArray.getDimension(R.styleable.ItemView_contentSize, nullValue);
        contentColor = typedArray.getColor(R.styleable.ItemView_contentColor, nullValue);
        contentGravity = typedArray.getInteger(R.styleable.ItemView_contentGravity, nullValue);
        contentMarginLeft = typedArray.getDimension(R.styleable.ItemView_contentMarginLeft, nullValue);
        contentMarginRight = typedArray.getDimension(R.styleable.ItemView_contentMarginRight, nullValue);

        endIconRes = typedArray.getResourceId(R.styleable.ItemView_endIcon, nullValue);
        endIconWidth = typedArray.getDimension(R.styleable.ItemView_endIconWidth, nullValue);
        endIconHeight = typedArray.getDimension(R.styleable.ItemView_endIconHeight, nullValue);
        endIconMarginRight = typedArray.getDimension(R.styleable.ItemView_endIconMarginRight, nullValue);

        // The divider is shown unless dividerShow is set to false.
        dividerShow = typedArray.getBoolean(R.styleable.ItemView_dividerShow, true);
        dividerColor = typedArray.getColor(R.styleable.ItemView_ivDividerColor, nullValue);
        dividerMarginLeft = typedArray.getDimension(R.styleable.ItemView_dividerMarginLeft, nullValue);
        dividerMarginRight = typedArray.getDimension(R.styleable.ItemView_dividerMarginRight, nullValue);

        typedArray.recycle();
        // Vertical orientation stacks the row above the divider. The row is added first, so the
        // divider lands below it.
        this.setOrientation(VERTICAL);
        initLlContent();

        initDivider();
    }

    private void initLlContent() {
        llContent = new LinearLayout(getContext());
        llContent.setOrientation(HORIZONTAL);
        llContent.setGravity(Gravity.CENTER_VERTICAL);
        // Height 0 with weight 1 lets the row fill whatever height the 1-pixel divider leaves.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        this.addView(llContent, layoutParams);
        // The call order fixes the horizontal order of the children: start icon, title, content,
        // end icon.
        initStartIcon();
        initTitle();
        initContent();
        initEndIcon();
    }

    private void initStartIcon() {
        startIcon = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The ImageView is added even without an icon. With no resource it keeps wrap-content size
        // and no margin, so it takes up no visible space.
        if (startIconRes != nullValue) {
            startIcon.setImageResource(startIconRes);
            if (startIconWidth == nullValue) {
                layoutParams.width = LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = (int) startIconWidth;
            }
            if (startIconHeight == nullValue) {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = (int) startIconHeight;
            }
            // A missing left margin defaults to 10dp. Only the left margin changes; the other
            // three keep their current values.
            if (startIconMarginLeft == nullValue) {
                layoutParams.setMargins(dp2Px(10), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins((int) startIconMarginLeft, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
        this.llContent.addView(startIcon, layoutParams);
    }

    private void initTitle() {
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(titleStr);
        // Size is applied in raw pixels because getDimension has already converted it. When the
        // attribute is absent, the TextView keeps its default size.
        if (titleSize != nullValue) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (titleColor != nullValue) {
            tvTitle.setTextColor(titleColor);
        }
        // The title's left margin is the attribute value, or 10dp when absent, for example 27 px
        // at density 2.75.
        layoutParams.setMargins((titleMarginLeft == nullValue ? dp2Px(10) : (int) titleMarginLeft), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.llContent.addView(tvTitle, layoutParams);
    }

    private void initContent() {
        TextView tvContent = new TextView(getContext());
        tvContent.setText(contentStr);
        if (contentSize != nullValue) {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
        if (contentColor != nullValue) {
            tvContent.setTextColor(contentColor);
        }
        // Width 0 with weight 1 gives the content all horizontal space left after the title and
        // icons, which pushes the end icon to the right edge.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (contentMarginLeft == nullValue) {
            layoutParams.setMargins(dp2Px(10), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins((int) contentMarginLeft, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        }
        // This second setMargins keeps the left margin set just above and changes only the right
        // one.
        if (contentMarginRight == nullValue) {
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, dp2Px(10), layoutParams.bottomMargin);
        } else {
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, (int) contentMarginRight, layoutParams.bottomMargin);
        }
        // Gravity START is used when the attribute is absent or equals 1001. Any other value gives
        // END.
        if (contentGravity == nullValue||contentGravity==1001 ) {
            tvContent.setGravity(Gravity.START);
        } else {
            tvContent.setGravity(Gravity.END);
        }
        this.llContent.addView(tvContent, layoutParams);
    }

    private void initEndIcon() {
        ImageView endIcon = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Size and right margin apply only when an end icon resource is set. Otherwise the view
        // stays empty.
        if (endIconRes != nullValue) {
            endIcon.setImageResource(endIconRes);
            if (endIconWidth == nullValue) {
                layoutParams.width = LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.width = (int) endIconWidth;
            }
            if (endIconHeight == nullValue) {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = (int) endIconHeight;
            }
            if (endIconMarginRight == nullValue) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, dp2Px(10), layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, (int) endIconMarginRight, layoutParams.bottomMargin);
            }
        }
        this.llContent.addView(endIcon, layoutParams);
    }

    private void initDivider() {
        // GONE removes the divider from layout, so the row then takes the full height.
        divider = new View(getContext());
        if (dividerShow) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
        // An unset colour falls back to black.
        if (dividerColor == nullValue) {
            divider.setBackgroundColor(Color.BLACK);
        } else {
            divider.setBackgroundColor(dividerColor);
        }
        // The divider is 1 pixel tall, not 1dp. Its margins default to the LayoutParams zero
        // values when absent.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins((dividerMarginLeft == nullValue ? layoutParams.leftMargin : (int) dividerMarginLeft), layoutParams.topMargin, (dividerMarginRight == nullValue ? layoutParams.rightMargin : (int) dividerMarginRight), layoutParams.bottomMargin);
        this.addView(divider, layoutParams);
    }

    /**
     * Converts dp to pixels by the screen density and truncates the result. 10dp at density 2.75
     * is 27.5, returned as 27.
     */
    public int dp2Px(int dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }
}

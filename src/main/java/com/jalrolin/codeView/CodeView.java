/*
 * Draws one bordered strip divided into length equal boxes, and fills the leading boxes from the
 * typed code. input and delete change the buffer, redraw, and notify the listener. clear empties
 * the buffer without any callback. When the layout does not fix the height, the height is width
 * divided by length, so the boxes come out square.
 */
package com.jalrolin.codeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pay-password boxes: shows up to {@code length} digits typed in by a KeyboardView, either as
 * digits (show type 1) or as dots (show type 2). onComplete fires once the last digit is in.
 */
public class CodeView extends View {
    public static final int SHOW_TYPE_WORD = 1;
    public static final int SHOW_TYPE_PASSWORD = 2;

    /**
     * Number of boxes, six by default. input stops accepting text once code reaches this count.
     */
    private int length = 6;
    private int showType = SHOW_TYPE_WORD;
    private StringBuilder code = new StringBuilder();
    private Listener listener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The border line is one dp wide and the text is 20 dp. Both are converted to pixels using
        // the screen density.
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#999999"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLength(int length) {
        this.length = length;
        invalidate();
    }

    public void setShowType(int showType) {
        this.showType = showType;
        invalidate();
    }

    public String getCode() {
        return code.toString();
    }

    /** Appends one digit; ignored once all boxes are filled. */
    public void input(String number) {
        if (code.length() >= length) {
            return;
        }
        code.append(number);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(code.toString());
            // onComplete follows onValueChanged only on the input that brings the count exactly to
            // length. Later inputs return early, so it fires once per fill, and again only after a
            // delete takes the count below length.
            if (code.length() == length) {
                listener.onComplete(code.toString());
            }
        }
    }

    public void delete() {
        // Deleting from an empty code does nothing and sends no callback.
        if (code.length() == 0) {
            return;
        }
        code.deleteCharAt(code.length() - 1);
        invalidate();
        if (listener != null) {
            listener.onValueChanged(code.toString());
        }
    }

    public void clear() {
        // The listener is not called, so clearing after onComplete produces no onValueChanged with
        // an empty value.
        code.setLength(0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 600 px, six boxes and a height that is not exact give height 100, so each
        // box is 100 by 100. A length of zero or less gives height 0 instead of dividing by zero.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (length > 0 ? width / length : 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (length <= 0) {
            return;
        }
        float box = (float) getWidth() / length;
        // The outer rectangle is inset by half the stroke width, so the full border line lies
        // inside the view rather than being half clipped at the edges.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < length; i++) {
            // Separators are drawn only between boxes; the outer rectangle already supplies the
            // left and right edges.
            if (i > 0) {
                canvas.drawLine(box * i, 0, box * i, getHeight(), borderPaint);
            }
            if (i < code.length()) {
                float centerX = box * i + box / 2;
                if (showType == SHOW_TYPE_PASSWORD) {
                    // The dot radius is an eighth of the box's shorter side, so a 100 by 100 box
                    // gets a 12.5 px dot.
                    canvas.drawCircle(centerX, centerY, Math.min(box, getHeight()) / 8, textPaint);
                } else {
                    // ascent is negative, so subtracting half of descent plus ascent moves the
                    // baseline down. This centres the glyph vertically on centerY instead of
                    // resting it on that line.
                    canvas.drawText(code.substring(i, i + 1), centerX,
                            centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        }
    }

    /**
     * onValueChanged receives the whole code after each accepted input or delete. onComplete
     * receives it when the last box fills.
     */
    public interface Listener {
        void onValueChanged(String value);

        void onComplete(String value);
    }
}

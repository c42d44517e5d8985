/*
 * Draws an animated on/off toggle: a rounded track in the on or off color, a white inner shape
 * that shrinks away when on, and a white ball with a radial shadow that slides and stretches
 * between the ends. onSizeChanged derives all geometry from the view size, and onDraw uses it.
 * Touch, setOpened and toggleSwitch change state and lastState through refreshState. Touch and
 * toggleSwitch also set the progress values sAnim and bAnim to 1, which onDraw lowers each frame,
 * invalidating until both reach 0. A touch only enters an intermediate state and calls the
 * listener, whose default finishes the toggle.
 */
package com.jalrolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwitchView extends View {

    private int mWidth;
    private int mHeight;

    // switch
    private float sTop;
    private float sLeft;
    private float sRight;
    private float sBottom;
    private float sWidth;
    private float sHeight;

    private float sCenterX;
    private float sCenterY;

    // ball
    private float bOnLeftX;
    /**
     * Ball left edges per state: fully on, on pulled back by bOffset, and the two off positions,
     * which are both 0.
     */
    private float bOn2LeftX;
    private float bOffLeftX;
    private float bOff2LeftX;

    private float bTop;
    private float bLeft;
    private float bRight;
    private float bBottom;

    private float bWidth;
    private float bRadius;
    private float bOffset;
    private float bStrokeWidth;

    /**
     * Scale of the inner white shape when fully off; it works out to 0.95 for any nonzero height
     * because bStrokeWidth is 5% of sHeight.
     */
    private float sScale;
    /**
     * Progress for the inner shape (sAnim) and the ball (bAnim): set to 1 when a change starts and
     * lowered by 0.1 per onDraw down to 0, so a transition lasts about ten frames.
     */
    private float sAnim;
    private float bAnim;

    private final Paint paint = new Paint();

    /**
     * With factor 2 this maps t to t to the fourth power; since progress runs from 1 down to 0,
     * motion is fast at the start and slows near the end.
     */
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);

    private final Path sPath = new Path();
    private final Path bPath = new Path();

    private final RectF bRectF = new RectF();

    private RadialGradient shadowGradient;
    private float shadowHeight;

    /**
     * the state of switch, only supports two states: on or off
     */
    public static final int STATE_SWITCH_OFF = 1;
    /**
     * The numeric order OFF < OFF2 < ON2 < ON matters: calcBTranslate picks the ball motion from
     * state minus lastState. OFF2 and ON2 are the intermediate states a touch enters before the
     * listener settles the switch.
     */
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON2 = 3;
    public static final int STATE_SWITCH_ON = 4;
    private int state = STATE_SWITCH_OFF;
    private int lastState = state;

    /**
     * Logical value reported by isOpened and saved with the instance state; toggleSwitch sets it
     * at once, before state and drawing catch up.
     */
    private boolean isOpened = false;
    private int openColor = 0xFFFF0000;
    private int offColor = 0xFFE3E3E3;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes regardless of mode, so wrap_content gets whatever size the parent
        // offers.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // set switch postion
        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track uses the top 91% of the height, and the rest is room for the ball's shadow;
        // h=50 gives sBottom=45.5 and shadowHeight=4.5.
        sBottom = mHeight * 0.91f;

        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2.0f;
        sCenterY = (sBottom + sTop) / 2.0f;

        shadowHeight = mHeight - sBottom;

        // set ball position
        bTop = 0;
        bLeft = 0;
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        // With h=50: the radius is 22.75*0.95=21.6125, bOffset is 4.3225, and bStrokeWidth is
        // (22.75-21.6125)*2=2.275, i.e. 5% of sHeight.
        bRadius = (sBottom - sTop) / 2.0f * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = (sBottom - sTop) / 2.0f - bRadius;
        bStrokeWidth *= 2;

        // A width of 100 gives bOnLeftX 54.5 and bOn2LeftX 50.1775; the off side has no pulled-in
        // position.
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = bOffLeftX;

        // scale the height of switch when animation
        sScale = 1 - bStrokeWidth / sHeight;

        // switch path
        sPath.reset();
        // Builds a stadium: a left half circle from bottom to top through the leftmost point, then
        // a right half circle, with close joining them by the straight edges.
        RectF oval = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.arcTo(oval, 90.0f, 180.0f);
        oval.left = sRight - sBottom;
        oval.right = sRight;
        sPath.arcTo(oval, 270.0f, 180.0f);
        sPath.close();

        // ball path
        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2.0f;
        bRectF.bottom = bBottom - bStrokeWidth / 2.0f;

        // ball shadow effects
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, Color.BLACK, Color.TRANSPARENT,
                Shader.TileMode.CLAMP);

    }

    /**
     * Returns the ball's horizontal offset for progress running from 1 to 0: at 1 the ball is at
     * the old position, at 0 at the position for state. Any difference not handled below,
     * including 0, gives 0, the off position.
     */
    private float calcBTranslate(float animPercent) {
        float left = 0f;
        switch (state - lastState) {
            case 1:
                if (state == STATE_SWITCH_OFF2) {
                    left = bOffLeftX + (bOff2LeftX - bOffLeftX) * (1 - animPercent);
                } else if (state == STATE_SWITCH_ON) {
                    left = bOnLeftX - (bOnLeftX - bOn2LeftX) * animPercent;
                }
                break;
            // OFF2 to ON is the default touch path. With bOnLeftX 54.5 and bAnim 0.5 (eased to
            // 0.0625), left is 54.5 - 54.5*0.0625, about 51.1.
            case 2:
                if (state == STATE_SWITCH_ON) {
                    left = bOnLeftX - (bOnLeftX - bOff2LeftX) * animPercent;
                } else if (state == STATE_SWITCH_ON) {
                    left = bOn2LeftX - (bOn2LeftX - bOffLeftX) * animPercent;
                }
                break;
            case 3:
                left = bOnLeftX - (bOnLeftX - bOffLeftX) * animPercent;
                break;
            case -1:
                if (state == STATE_SWITCH_ON2) {
                    left = bOn2LeftX + (bOnLeftX - bOn2LeftX) * animPercent;
                } else if (state == STATE_SWITCH_OFF) {
                    left = bOffLeftX + (bOff2LeftX - bOffLeftX) * animPercent;
                }
                break;
            case -2:
                if (state == STATE_SWITCH_OFF) {
                    left = bOffLeftX + (bOn2LeftX - bOffLeftX) * animPercent;
                } else if (state == STATE_SWITCH_OFF2) {
                    left = bOff2LeftX + (bOnLeftX - bOff2LeftX) * animPercent;
                }
                break;
            case -3:
                left = bOffLeftX + (bOnLeftX - bOffLeftX) * animPercent;
                break;
        }
        return left - bOffLeftX;
    }

    /**
     * calculate the ball path
     * <p/>
     * If the size of the radius not change, the path is similar to a half-moon
     * But now it changes, so the path is a bit complex, it looks like a bean.
     * <p/>
     * The ball will become a bit fat when it slides to another side
     *
     * @param offsetWidth offset of the ball (include process info).
     */
    private void calcBPath(float offsetWidth) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2.0f;
        bRectF.right = bRight - bStrokeWidth / 2.0f;
        bPath.arcTo(bRectF, 90, 180);
        // The right half circle shifts right by offsetWidth times bOffset while the left half
        // stays put. With bOffset 4.3225, an offsetWidth of 1 widens the ball by 4.3225, and 0
        // gives a circle.
        bRectF.left = bLeft + offsetWidth * bOffset + bStrokeWidth / 2.0f;
        bRectF.right = bRight + offsetWidth * bOffset - bStrokeWidth / 2.0f;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    public void setOffColor(int offColor) {
        this.offColor = offColor;
    }

    public void setOpenColor(int openColor) {
        this.openColor = openColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // Intermediate states keep the color of their side, so the color flips only when state
        // reaches the other end.
        boolean isStateOn = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;

        // draw switch outer circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isStateOn ? openColor : offColor);
        canvas.drawPath(sPath, paint);


        // Each frame lowers both progress values by 0.1, clamped at 0, before they are eased.
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0.0f;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0.0f;

        float sa = aInterpolator.getInterpolation(sAnim);
        float ba = aInterpolator.getInterpolation(bAnim);

        // draw switch center circle
        float s = sScale * (isStateOn ? sa : (1.0f - sa));
        // When settled on, sa is 0, so the white shape scales to 0 and the full open color shows.
        // When settled off, it covers 95% of the track, leaving an off-colored rim. Mid-animation
        // the pivot shifts right by up to this offset.
        float off = (bOnLeftX + bRadius - sCenterX) * (isStateOn ? (1.0f - sa) : sa);
        canvas.save();
        canvas.scale(s, s, sCenterX + off, sCenterY);
        paint.setColor(Color.WHITE);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        // draw ball
        canvas.save();
        // bOn is true only in the intermediate states, where the stretch uses 1-ba. An
        // intermediate state left standing therefore keeps the ball stretched, while a settled
        // ball at ba 0 is round.
        boolean bOn = state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2;

        // Shadow pass: the ball is offset down by shadowHeight, and the radial gradient shader
        // shades the path instead of the solid color.
        canvas.translate(calcBTranslate(ba), shadowHeight);
        calcBPath(bOn ? (1.0f - ba) : ba);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);

        // Undoes the shadow offset and shrinks the ball 2% about its own center before the white
        // fill and the half-width outline in the side's color.
        canvas.translate(0, -shadowHeight);
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(bPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isStateOn ? openColor : offColor);
        canvas.drawPath(bPath, paint);
        canvas.restore();

        // Clears the shader, style and width so the next frame starts from defaults, which is why
        // anti-aliasing is set again at the top.
        paint.reset();

        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
    }

    public boolean isEnable = true;

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) return super.onTouchEvent(event);
        // Touches are handled only in a settled state while at least one progress value is 0. A
        // listener that never calls toggleSwitch or setOpened leaves the view in OFF2 or ON2,
        // where touches are ignored.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) && sAnim * bAnim == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    if (state == STATE_SWITCH_OFF) refreshState(STATE_SWITCH_OFF2);
                    else if (state == STATE_SWITCH_ON) refreshState(STATE_SWITCH_ON2);
                    bAnim = 1.0f;
                    invalidate();
                    // The default listener calls toggleSwitch(int) at once, going OFF2 to ON or
                    // ON2 to OFF; it sets sAnim too, because lastState is on the other side.
                    if (state == STATE_SWITCH_OFF2) listener.toggleToOn(this);
                    else if (state == STATE_SWITCH_ON2) listener.toggleToOff(this);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Changes isOpened only on reaching ON or OFF and records the previous state for
     * calcBTranslate. It sets no progress values, so setOpened alone redraws without animation.
     */
    private void refreshState(int state) {
        if (!isOpened && state == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && state == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        lastState = this.state;
        this.state = state;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        refreshState(opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * Sets isOpened now, then after 300 ms posts the animated toggleSwitch(int) to the view's
     * message queue.
     */
    public void toggleSwitch(final boolean opned) {
        this.isOpened = opned;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(opned ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    public void toggleSwitchWithoutDelay(final boolean opned) {
        this.isOpened = opned;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(opned ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 0);
    }


    private synchronized void toggleSwitch(int state) {
        if (state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF) {
            // The inner shape animates only when crossing sides; for example, ON after ON2
            // animates only the ball.
            if ((state == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF ||
                    lastState == STATE_SWITCH_OFF2)) ||
                    (state == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON ||
                            lastState == STATE_SWITCH_ON2))
                    ) {
                sAnim = 1.0f;
            }
            bAnim = 1.0f;
            refreshState(state);
        }
    }

    /**
     * The default listener completes every touch immediately, so the switch flips without outside
     * code.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {

        @Override
        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }

        @Override
        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    /**
     * Null is rejected so that onTouchEvent can always call the listener.
     */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener != null) {
            this.listener = listener;
        } else {
            throw new IllegalArgumentException("empty listener");
        }
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    /**
     * Only isOpened is saved; the progress values and lastState are not.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.isOpened = isOpened;
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        isOpened = savedState.isOpened;
        // Sets state directly, without refreshState or invalidate, and leaves lastState as it was
        // for calcBTranslate to read.
        this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
    }

    static final class SavedState extends BaseSavedState {

        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            isOpened = 1 == in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(isOpened ? 1 : 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}

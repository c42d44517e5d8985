/*
 * Turns an EditText into a licence-plate entry field. Its input comes from a KeyboardView shown in
 * a PopupWindow instead of the system soft keyboard. Every constructor ends in initKeyboardView,
 * which builds a province keyboard and a letter/digit keyboard from styled attributes and
 * suppresses the system input method. Key presses reach onKey, which appends a province
 * abbreviation while the text is empty and letters or digits after that, switching keyboards as
 * the text becomes empty or non-empty. Focus, clicks, the back key and attach/detach show or
 * dismiss the popup, and showing needs mDecorView, which is set only once the view is attached to
 * an Activity window.
 */
package com.jalrolin.transport.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jalrolin.transport.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 车牌号输入框，使用弹窗中的自定义键盘代替系统输入法。
 * 第一位从省份简称键盘输入，之后切换为字母和数字键盘。
 * 获取焦点或点击时显示键盘，失去焦点、按返回键或点击完成键时隐藏键盘。
 */
@SuppressLint("AppCompatCustomView")
public class PlantNumberEditText extends EditText implements KeyboardView.OnKeyboardActionListener, View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private Keyboard mProvinceKeyboard, mLetterDigitKeyboard;//省份简称键盘，字母和数字键盘
    private KeyboardView mKeyboardView;
    private PopupWindow mKeyboardWindow;//键盘显示的窗口
    private View mDecorView;// 窗口的最顶层View
    /**
     * onKey indexes this array directly with the key's primaryCode, so the province keyboard's key
     * codes must run from 0 to 33 in this order, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] provinceShort;//省份简称
    /**
     * Indexes 0 to 9 are digits and 10 to 35 are letters, so on the letter/digit keyboard a code
     * of 10 or more yields a letter.
     */
    private String[] letterAndDigit;//字母和数字

    public PlantNumberEditText(Context context) {
        this(context, null);
    }

    public PlantNumberEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantNumberEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initKeyboardView(context, attrs);
    }

    private void initKeyboardView(Context context, AttributeSet attrs) {
        // Index 0 of the Keyboard styleable holds the province keyboard XML and index 1 holds the
        // letter/digit keyboard XML. Only index 0 is checked for presence.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.Keyboard);
        if (!arr.hasValue(0)) {
            throw new IllegalArgumentException("you need add keyboard_xml argument!");
        }

        provinceShort = new String[]{"京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉", "黑",
                "沪", "苏", "浙", "皖", "闽", "赣", "豫", "鄂", "湘", "粤", "桂", "渝", "川",
                "贵", "云", "藏", "陕", "甘", "青", "琼", "新", "港", "澳", "台", "宁"};

        letterAndDigit = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H",
                "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M"};

        int resId1 = arr.getResourceId(0, 0);
        int resId2 = arr.getResourceId(1, 0);
        mProvinceKeyboard = new Keyboard(context, resId1);
        mLetterDigitKeyboard = new Keyboard(context, resId2);
        mKeyboardView = (KeyboardView) LayoutInflater.from(context).inflate(R.layout.main_layout_plant_keyboard_view, null);
        mKeyboardView.setKeyboard(mProvinceKeyboard);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(this);
        // The popup is full width and as tall as the keyboard, and it stays hidden until
        // showKeyboard anchors it.
        mKeyboardWindow = new PopupWindow(mKeyboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The resource ids have already been read, and the TypedArray must not be touched after
        // recycle.
        arr.recycle();

        setOnClickListener(this);

        notSystemSoftInput();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // The special codes 200, 112 and 66 are tested before the length branches, so they never
        // reach the array lookups. Any other code is an index: with "京A" in the field, code 12
        // appends letterAndDigit[12] = "E" to give "京AE".
        if (primaryCode == 200) {//长按删除键
            if (getLenth() < 1) {
                return;
            }
            delete();
            // Once the last character is gone, the province keyboard returns, because the next
            // code will be read as a province index.
            if (getText().length() < 1) {
                mKeyboardView.setKeyboard(mProvinceKeyboard);
            }
        } else if (primaryCode == 112) {//删除键
            delete();
            if (getText().length() < 1) {
                mKeyboardView.setKeyboard(mProvinceKeyboard);
            }
        } else if (primaryCode == 66) {//左下角的完成键
            hideKeyboard();
        } else if (getText().length() == 0) {//第一个键
            input(provinceShort[primaryCode]);
            mKeyboardView.setKeyboard(mLetterDigitKeyboard);
        } else if (getText().length() == 1) {//第二个键是字母不能为数字
            // A digit is rejected in the second position: code 5 gives "5", which fails [A-Z], so
            // only a toast appears.
            if (!letterAndDigit[primaryCode].matches("[A-Z]{1}")) {
                Toast.makeText(getContext(), "第二位必须大写字母", Toast.LENGTH_SHORT).show();
                return;
            } else {
                input(letterAndDigit[primaryCode]);
            }
        } else if (getText().length() == 7) {//最多输入7位
            return;
        } else {
            input(letterAndDigit[primaryCode]);
        }
    }

    /**
     * 在输入内容末尾追加字符，并将光标移到末尾
     */
    private void input(String s) {
        // Rebuilds the whole text and then moves the caret to the end, so appends never land
        // mid-text.
        setText(getText() + s);
        setSelection(getText().length());
    }

    /**
     * 清除所有的输入
     */
    private void clear() {
        setText("");
    }

    /**
     * 删除输入框中最后一个字符
     */
    private void delete() {
        if (getText().length() < 1) {//输入框为空时不处理
            return;
        }
        // Trims, drops the last character, then trims again, so "京A1" becomes "京A".
        StringBuilder sb = new StringBuilder(getText().toString().trim());
        setText(sb.delete(sb.length() - 1, sb.length()).toString().trim());
        setSelection(getText().length());
    }

    /**
     * 当前输入框中选中的部分发生了改变的回调，光标始终保持在末尾
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Log.e(TAG, "selStart=" + selStart + "    selEnd=" + selEnd);
        super.onSelectionChanged(selStart, selEnd);
        // Pushes the caret back to the end after every selection change, so a tap cannot move it
        // and input() and delete() always act at the end.
        setSelection(getText().length());
    }


    /*键盘被按下的回调*/
    @Override
    public void onPress(int primaryCode) {
    }

    /*键盘被松开的回调*/
    @Override
    public void onRelease(int primaryCode) {
    }

    /*键盘文本回调*/
    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * 根据特定的键值得到对应的Key
     *
     * @param keyCode 键的数值标志
     * @return Key
     */
    private Keyboard.Key getKeyByKeyCode(int keyCode) {
        // Only the province keyboard is searched, and only each key's first code is compared. It
        // returns null if nothing matches.
        if (mProvinceKeyboard != null) {
            List<Keyboard.Key> mKeys = mProvinceKeyboard.getKeys();
            int size = mKeys.size();
            for (int i = 0; i < size; i++) {
                Keyboard.Key mKey = mKeys.get(i);
                int[] mCodes = mKey.codes;
                if (mCodes[0] == keyCode) {
                    return mKey;
                }
            }
        }
        return null;
    }

    /**
     * 键盘显示时拦截返回键并关闭键盘，否则交给父类处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the popup is showing; otherwise normal handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
            mKeyboardWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取焦点时显示自定义键盘，失去焦点时隐藏
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused) {//不获取焦点的时候
            hideKeyboard();
        } else {
            // On gaining focus, the popup is shown and the system keyboard hidden only if the
            // popup is not already up.
            if (!mKeyboardWindow.isShowing()) {//当弹窗不显示的时候
                showKeyboard();//显示键盘
                hideSysInput();//隐藏输入法系统键盘
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * 绑定到窗口时调用
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        /*获取窗体最顶层的View*/
        mDecorView = ((Activity) getContext()).getWindow().getDecorView();
        hideSysInput();//隐藏系统输入法
    }

    /**
     * 从窗口解绑时调用
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The popup is dismissed; the keyboard is kept so that it shows again once the view is
        // attached again.
        hideKeyboard();
        // Cleared so the detached view no longer holds the window's decor view.
        mDecorView = null;
    }

    private void showKeyboard() {
        if (mKeyboardWindow != null && !mKeyboardWindow.isShowing()) {
            // The keyboard is picked from the current text, so a reopened popup matches the
            // character that will be typed next.
            if (getText().length() >= 1) {
                mKeyboardView.setKeyboard(mLetterDigitKeyboard);
            } else {
                mKeyboardView.setKeyboard(mProvinceKeyboard);
            }
            // Anchored to the bottom of the window with no offset.
            mKeyboardWindow.showAtLocation(mDecorView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void notSystemSoftInput() {
        // On API 10 and lower the field takes no input type. Newer versions hide the window's soft
        // input and call setShowSoftInputOnFocus(false) by reflection; any failure is only
        // printed.
        if (Build.VERSION.SDK_INT <= 10) {
            setInputType(InputType.TYPE_NULL);
        } else {
            ((Activity) getContext()).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏自定义键盘
     */
    private void hideKeyboard() {
        if (mKeyboardWindow != null && mKeyboardWindow.isShowing()) {
            mKeyboardWindow.dismiss();
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSysInput() {
        // Skipped when there is no window token, i.e. before the view is attached.
        if (getWindowToken() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns the current text length; the long-press delete branch uses it.
     */
    public int getLenth() {
        return this.getText().length();
    }

    @Override
    public void onClick(View v) {
        if (isFocused()) {
            showKeyboard();
        } else {
            // Gaining focus may already show the popup through onFocusChanged; showKeyboard does
            // nothing when the popup is already visible.
            requestFocus();
            requestFocusFromTouch();
            hideSysInput();
            showKeyboard();
        }
    }
}

/*
 * An EditText that moves a collapsed cursor to the end of its text, while a range selection is
 * left as it is.
 */
package com.jalrolin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 控制光标一直保持在最后输入的位置
 */
@SuppressLint("AppCompatCustomView")
public class LastInputEditText extends EditText {
    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context) {
        super(context);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed cursor, where start equals end, is moved, so a tap inside the text
        // still leaves the caret after the last character.
        if (selStart == selEnd) {
            this.setSelection( this.getText().length());
        }
    }
}

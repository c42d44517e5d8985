/*
 * Attaches three decimal filters and one integer filter to new EditTexts, then edits each Editable
 * directly. Appends stand for typed keys, while insert and replace stand for edits in the middle.
 * ShadowToast reads back the message the integer filter shows when it rejects input.
 */
package com.jalrolin.transport.utils.filter;

import android.text.Editable;
import android.widget.EditText;

import com.jalrolin.utils.filter.EditDoubleInputFilter;
import com.jalrolin.utils.filter.EditInputFilter;
import com.jalrolin.utils.filter.EditTextFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The number filters on a plain field, typed into key by key or pasted into. */
@RunWith(RobolectricTestRunner.class)
public class InputFiltersTest {

    @Test
    public void decimalFiltersTakeOnePointAndDigitsOnly() {
        EditText[] fields = {field(), field(), field()};
        EditDoubleInputFilter.getInstance().setFilter(fields[0], 100, "金额");
        EditTextFilter.filterDouble(fields[1], 100, "金额");
        EditInputFilter.getInstance().setFilter(fields[2]);
        for (EditText field : fields) {
            Editable text = field.getText();
            // The letter and the second point must be dropped, leaving "1.5".
            for (String key : new String[]{"1", "a", ".", ".", "5"}) {
                text.append(key);
            }
            assertEquals("1.5", text.toString());
            // An edit at the start, not only at the end, must still pass.
            text.replace(0, 1, "7");
            assertEquals("7.5", text.toString());
        }
    }

    @Test
    public void intFilterTakesDigitsUpToTheMaximumWhereverTyped() {
        EditText field = field();
        EditTextFilter.filterInt(field, 20, "数量");
        field.setText("1");
        // Inserting "3" before "1" would give 31, over 20, so the insert is dropped.
        field.getText().insert(0, "3");
        assertEquals("1", field.getText().toString());
        field.setText("12");
        // Replacing "2" with "5" gives 15, within 20, so it is kept.
        field.getText().replace(1, 2, "5");
        assertEquals("15", field.getText().toString());
        field.getText().append("2x");
        // Eleven digits go past the int range; the filter must reject them, not throw.
        field.getText().append("12345678901");
        assertEquals("15", field.getText().toString());
        // The message is the label followed by the maximum.
        assertEquals("数量不能大于20", ShadowToast.getTextOfLatestToast());
    }

    private static EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }
}

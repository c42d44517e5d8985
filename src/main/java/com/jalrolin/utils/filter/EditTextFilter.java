/*
 * Static helpers that install input filters on an EditText; each call replaces every filter the
 * field had before. Several pair a character check with a length cap. The platform runs filters in
 * array order, so the cap sees what the first filter returned, and a refused insertion reaches it
 * as empty text. FilterEmoji and FilterString cap with the platform LengthFilter, which trims
 * without a hint. filterLength, filterEmoji, filterOnlyText and filterOrderCodeText use
 * MaxTextLengthFilter, which shows one.
 */
package com.jalrolin.utils.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrolin.toast.SmartToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextFilter {

    public static void  filterLength(EditText editText,int maxLength){
        editText.setFilters(new InputFilter[]{new MaxTextLengthFilter(maxLength)});
    }

    public static void  filterOnlyNumAndCapital(EditText editText,String toast,int maxLength){
        editText.setFilters(new InputFilter[]{new EditOnlyNumAndCapitalFilter(maxLength,toast)});
    }

    /**
     * toast prefixes the hint shown when the cap is hit.
     */
    public static void  filterLength(EditText editText,String toast,int maxLength){
        editText.setFilters(new InputFilter[]{new MaxTextLengthFilter(maxLength,toast)});
    } public static void  FilterEmoji(Context context,EditText editText,int maxLength){
         editText.setFilters(new InputFilter[]{new InputFilter() {
                Pattern emoji = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {

                    // Any single character in the pattern drops the whole insertion with a toast
                    // built from the passed Context; deletions have empty source, find nothing and
                    // pass.
                    Matcher emojiMatcher = emoji.matcher(source);
                    if (emojiMatcher.find()) {
                        Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                        return "";
                    }
                    return null;
                }

            },new InputFilter.LengthFilter(maxLength)});
    }

    public static void filterEmoji(EditText editText, String toast, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Same check as FilterEmoji, but the hint goes through SmartToast and the length
                // cap shows toast.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                   SmartToast.show("不支持输入表情");
                    return "";
                }
                return null;
            }

        }, new MaxTextLengthFilter(maxLength, toast)});
    }

    public static void filterOnlyText(EditText editText, String toast,  int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
             Pattern chinese = Pattern.compile("[\\u4e00-\\u9fa5]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if( "".equals(source.toString())){
                    return null;
                }
                Matcher chineseMatcher = chinese.matcher(source);
                // find passes as soon as one character in the CJK ideograph range is present, so
                // an insertion mixing such a character with others is kept whole.
                if (!chineseMatcher.find()) {
                    SmartToast.show("仅支持输入汉字");
                    return "";
                }

                return null;
            }

        }, new MaxTextLengthFilter(maxLength, toast)});
    }

    public static void filterOrderCodeText(EditText editText,String errorToast, String toast,  int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            // Anchored, so find requires every character of source to be an ASCII letter or digit;
            // errorToast is shown for a refusal and toast by the length cap.
            Pattern p = Pattern.compile("^[A-Za-z0-9]+$");
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if( "".equals(source.toString())){
                    return null;
                }
                Matcher matcher = p.matcher(source);
                if (!matcher.find()) {
                    SmartToast.show(errorToast);
                    return "";
                }

                return null;
            }

        }, new MaxTextLengthFilter(maxLength, toast)});
    }
    /**
     * Allows only Chinese characters, letters, digits and underscores, up to maxLength characters.
     */
    public static void FilterString(Context context, EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                Matcher strMatcher = pattern.matcher(source);
                // The class is negated, so find succeeds on the first disallowed character and the
                // whole insertion is dropped.
                if (strMatcher.find()) {
                    Toast.makeText(context, "只能输入汉字,英文,数字", Toast.LENGTH_SHORT).show();
                    return "";
                }
                return null;
            }

        }, new InputFilter.LengthFilter(maxLength)});
    }


    /**
     * Each call makes a new EditDoubleInputFilter2, so the field keeps its own maxValue and toast.
     */
    public static void filterDouble(EditText editText, int maxValue, String toast) {
        editText.setFilters(new InputFilter[]{new EditDoubleInputFilter2(maxValue, toast)});
    }
    /**
     * Same for integers, through a new EditIntInputFilter.
     */
    public static void filterInt(EditText editText, int maxValue, String toast) {
        editText.setFilters(new InputFilter[]{new EditIntInputFilter(maxValue, toast)});
    }


}

/*
 * Input filter for amounts with at most two decimals, held as one lazily built instance.
 * getInstance creates it, and setFilter replaces the EditText's filters with the array built
 * there. Deletions pass, text that would not form a number is refused, and no upper value is
 * checked.
 */
package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.jalrolin.toast.SmartToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public final static int MAX_VALUE = 10000;
    public final static int PONTINT_LENGTH = 2;
    private static EditInputFilter filter;

    private static EditInputFilter[] filters;

    Pattern p ;
    private EditInputFilter() {
         p = Pattern.compile("[0-9]*");
    }

    /**
     * Builds only on the first call; the filters array it fills is what setFilter installs.
     */
    public static EditInputFilter getInstance(){
        if(filter==null){
            EditInputFilter f=new EditInputFilter();
            filter=new EditInputFilter();
            filters=new EditInputFilter[]{f};

        }
        return filter;
    }

    public void setFilter(EditText editText){


        editText.setFilters(filters);
    }
    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {


        String destStr = dest.toString();
        System.out.println(destStr);
         if( "".equals(source.toString())){
            return null;
        }

        Matcher m = p.matcher(source);
         // With a point already in the kept text, source must be all digits, so a second point is
         // refused.
         if (destStr.substring(0, dstart).contains(".") || destStr.substring(dend).contains(".")){
            if(!m.matches()){
                return dest.subSequence(dstart, dend) ;
            }
        }else{
            // Only digits, or a number with one point while the kept text has none, go on to the
            // decimal-length check; anything else is refused.
            if(m.matches()||source.toString().matches("[0-9]*\\.[0-9]*")  ) {

            }else
            return dest.subSequence(dstart, dend);
        }
         // With "12.34" and the cursor at the end, dend 5 minus point index 2 is 3, above 2, so a
         // third decimal is refused.
         if(destStr.contains(".")&&(dend- destStr.indexOf("."))>PONTINT_LENGTH )
         {
                SmartToast.show( "只能输入2位小数");
                return dest.subSequence(dstart, dend);
        }
        return source.subSequence(start, end).toString();
    }


}

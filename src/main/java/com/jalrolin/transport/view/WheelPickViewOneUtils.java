/*
 * Wraps a single-column OptionsPickerView over a list of strings and builds it once in the
 * constructor. The index of the chosen row goes to the PickCallBack, and show and dimiss act only
 * when the picker's visibility needs to change.
 */
package com.jalrolin.transport.view;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;

import java.util.List;

public class WheelPickViewOneUtils {

    private Activity mContext;
    private List<String> stringList;
    private PickCallBack callBack;
    private OptionsPickerView options;
    /**
     * Nothing in this class assigns it after initialisation, so isCanNew returns false.
     */
    private boolean canNew=false;

    public WheelPickViewOneUtils(Activity context, List<String> list, PickCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
        this.stringList = list;
        initPick();
    }

    private void initPick() {
        OptionsPickerView.Builder pickerBuilder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first-level index is forwarded, since setPicker receives a single list.
                callBack.onSelected(options1);
            }
        });
        // PickViewStyleUtil styles the builder before build creates the picker.
        options = PickViewStyleUtil.setStyle(mContext, pickerBuilder).build();
        options.setPicker(stringList);
    }

    public interface PickCallBack {
        void onSelected(int position);

    }

    public void show() {
        if (!options.isShowing()) {
            options.show();
        }

    }

    public void dimiss() {
        if (options.isShowing()) {
            options.dismiss();
        }
    }

    public boolean isCanNew() {
        return canNew;
    }

}

/*
 * Shows a dialog for changing a trip count, starting from the original value, with an editable
 * number field and minus/plus buttons. The buttons keep the value between the already-carried
 * count and InputLength.maxTimes. Confirm checks that the text is non-empty, non-zero and not
 * below the carried count before passing the trimmed text to the callback. This code does not
 * dismiss the dialog on confirm.
 */
package com.jalrolin.transport.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.Content.InputLength;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.utils.StringUtils;

public class UpdateCarTimesDialog extends AlertDialog implements  View.OnClickListener {
    private TextView tvConfirm,tvCancel,tvOriginalTimes;
    private EditText etCarTimes;
    private ImageView ivDec,ivAdd;
    private Callback callback;
    private String originalCarTimes;
    private int alreadyCarCount;
    public UpdateCarTimesDialog(Context context,String originalCarTimes,String alreadyCarCount,Callback callback) {
        super(context, R.style.UtilsDialogStyle);
        this.callback=callback;
        this.originalCarTimes=originalCarTimes;
        // A non-numeric count throws NumberFormatException here, at construction.
        this.alreadyCarCount=Integer.parseInt(alreadyCarCount);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_update_car_time);
        // initView must run first because initData uses the views it finds.
        initView();
        initData();
    }

    private void initView() {
        // Clearing this flag lets the EditText inside an AlertDialog bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOriginalTimes = findViewById(R.id.tv_original_times);
        ivDec = findViewById(R.id.iv_dec);
        etCarTimes = findViewById(R.id.et_car_times);
        ivAdd = findViewById(R.id.iv_add);
    }
    private void initData() {
        tvOriginalTimes.setText("将原车次: "+originalCarTimes+"次调整为");
        etCarTimes.setText(originalCarTimes);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivDec.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

        etCarTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            etCarTimes.clearFocus();
            int etInt = getEtInt();
            // The plus button only increments while the value is below InputLength.maxTimes, so it
            // never pushes the value past that limit.
            if (etInt < InputLength.maxTimes) {
                etInt = etInt + 1;
                etCarTimes.setText(etInt + "");
            }
        } else if (id == R.id.iv_dec) {
            etCarTimes.clearFocus();
            int etInt = getEtInt();
            // The minus button stops at the carried count: with alreadyCarCount 3 and the field at
            // 3, it only shows a toast.
            if (etInt > alreadyCarCount) {
                etInt = etInt - 1;
                etCarTimes.setText(etInt + "");
            } else {
                SmartToast.show("不能小于已承运车辆数");
            }
        } else if (id == R.id.tv_confirm) {//确定
            // Validation runs only when a callback exists, in this order: empty, zero, then below
            // the carried count. With alreadyCarCount 2, "1" is rejected and "2" is accepted.
            if (callback != null) {

                if (StringUtils.isEmpty(etCarTimes.getText().toString().trim())) {
                    SmartToast.show("请输入车次数");
                    return;
                }
                if(getEtInt()==0){
                    SmartToast.show("运输车次不能为0");
                    return;
                }
                if (getEtInt() < alreadyCarCount) {
                    SmartToast.show("不能小于已承运车次");
                } else {
                    callback.confirm(etCarTimes.getText().toString().trim());
                }
            }
        }
    }

    /**
     * Empty or blank text counts as 0 and "12" gives 12. Non-numeric text throws
     * NumberFormatException from parseInt.
     */
    private int getEtInt() {
        int etInt;
        String trim = etCarTimes.getText().toString().trim();
        if (StringUtils.isEmpty(trim)) {
            etInt=0;
        }else {
                etInt = Integer.parseInt(trim);
        }
        return etInt;
    }


    public interface Callback {
        void confirm(String carTimes);
    }

}

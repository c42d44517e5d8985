/*
 * Lets the user choose a company or a personal identity before real-name approval. Each of the two
 * rows marks itself selected, clears the other row and opens the matching approval form. This
 * screen stays on the stack underneath the form.
 */
package com.jalrolin.transport.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.utils.FitTitleWhiteText;

public class ChoiceRoleActivity extends MyBaseActivity {
    private LinearLayout llCompany;
    private LinearLayout llPersonal;

    @Override
    protected void initView() {
        new FitTitleWhiteText(getRootView(), getActivity()).initTitle("身份选择", R.color.utils_transparent, true);
        llCompany = findViewById(R.id.ll_company);
        llPersonal = findViewById(R.id.ll_personal);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        llCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is set before navigating, so the chosen row still looks selected
                // when the user comes back.
                llCompany.setSelected(true);
                llPersonal.setSelected(false);
                ApproveCompanyInfoActivity.start(getActivity());
            }
        });
        llPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llCompany.setSelected(false);
                llPersonal.setSelected(true);
                ApprovePersonalInfoActivity.start(getActivity());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_choice_role;
    }

    public static void start(Activity activity) {
        // The intent carries no extras, because this screen needs no input from its caller.
        activity.startActivity(new Intent(activity, ChoiceRoleActivity.class));
    }
}

/*
 * Personal counterpart of the company real-name screen. It fetches the same RealNameBean through
 * CheckApproveStateUtil and fills the contact name, phone and certificate number. It also loads
 * three images (ID front, ID back and transport qualification) by prefixing a server base address
 * to the stored relative paths. realName holds the record for the three image click listeners,
 * which pass the relative path to ShowImageActivity and do nothing before the lookup succeeds.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.utils.net.CheckApproveStateUtil;

public class RealNamePersonalActivity extends MyBaseActivity {
	
	private ImageView ivCardFace;
	private ImageView ivCardBack;
	private ImageView ivQulified;
	private TextView tvContactName;
	private TextView tvTelephone;
	private TextView tvCardNumber;
	/**
	 * Null until a successful lookup; all three click listeners check it.
	 */
	private RealNameBean realName;
	
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, RealNamePersonalActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void initView() {
		initNormalTitle("实名认证");
		ivCardFace = findViewById(R.id.iv_card_face);
		ivCardBack = findViewById(R.id.iv_card_back);
		ivQulified = findViewById(R.id.iv_qulified);
		tvContactName = findViewById(R.id.tv_3);
		tvTelephone = findViewById(R.id.tv_4);
		tvCardNumber = findViewById(R.id.tv_card_number);
	}
	
	@Override
	protected void initData() {
		// Views are populated only when the response arrives; a failed response leaves them blank
		// and shows the server message.
		CheckApproveStateUtil.getRealName(getActivity(), new CheckApproveStateUtil.RealNameCallBack() {
			@Override
			public void info(BaseResponse<RealNameBean> response) {
				if (response.isOk()) {
					realName = response.getData();
					tvContactName.setText(realName.getContactName());
					tvTelephone.setText(realName.getTelephone());
					// The ID number shown here comes from the record's certNo field, the same
					// field the company screen shows as its certificate number.
					tvCardNumber.setText(realName.getCertNo());
					// Each image loads from the base address plus the relative path; the listeners
					// below pass only the relative path.
					GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getIdcardpositiveThumb(),
							ivCardFace);
					GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getIdcardreverseThumb(),
							ivCardBack);
					GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getTransportThumb(),
							ivQulified);
				} else {
					showShortToast(response.getMsg());
				}
			}
		});
	}
	
	
	@Override
	protected void initListener() {
		ivCardFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 认证信息尚未加载
				if (realName == null) return;
				ShowImageActivity.start(getActivity(), "身份证", realName.getIdcardpositiveThumb());
			}
		});
		ivCardBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (realName == null) return;
				// Each listener repeats the null guard because a tap can arrive before the
				// asynchronous lookup completes.
				ShowImageActivity.start(getActivity(), "身份证", realName.getIdcardreverseThumb());
			}
		});
		ivQulified.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (realName == null) return;
				ShowImageActivity.start(getActivity(), "身份证", realName.getTransportThumb());
			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		setImgTransparent();
		return R.layout.main_activity_real_name_personal;
	}
}

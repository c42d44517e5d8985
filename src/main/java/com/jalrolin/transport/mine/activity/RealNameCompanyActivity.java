/*
 * Shows a company's real-name verification record as read-only. initData asks
 * CheckApproveStateUtil for the record, and the callback fills five text fields and loads the
 * licence and transport-qualification images with GlideUtil. The loaded RealNameBean is kept in
 * realName so the image click listeners can open ShowImageActivity with the stored image paths.
 * Until the lookup succeeds, realName is null and taps do nothing.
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

public class RealNameCompanyActivity extends MyBaseActivity {
	
	
	private ImageView ivLicences;
	private ImageView ivTransportQualified;
	private TextView tvCertName;
	private TextView tvCertNo;
	private TextView tvContactName;
	private TextView tvTelephone;
	private TextView tvFixedTelephone;
	/**
	 * Set only by a successful lookup; it stays null on failure, so image taps are ignored.
	 */
	private RealNameBean realName;
	
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, RealNameCompanyActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void initView() {
		ivLicences = findViewById(R.id.iv_licences);
		ivTransportQualified = findViewById(R.id.iv_transport_qualified);
		// The et_1 to et_5 ids map here, in order, to certificate name, certificate number,
		// contact name, mobile and fixed telephone.
		tvCertName = findViewById(R.id.et_1);
		tvCertNo = findViewById(R.id.et_2);
		tvContactName = findViewById(R.id.et_3);
		tvTelephone = findViewById(R.id.et_4);
		tvFixedTelephone = findViewById(R.id.et_5);
	}
	
	@Override
	protected void initData() {
		initNormalTitle("实名认证");
		// The lookup is asynchronous, and the views are filled only from the callback, so they
		// must already be bound by initView when the response arrives.
		CheckApproveStateUtil.getRealName(getActivity(), new CheckApproveStateUtil.RealNameCallBack() {
			@Override
			public void info(BaseResponse<RealNameBean> response) {
				if (response.isOk()) {
					realName = response.getData();
					tvCertName.setText(realName.getCertName());
					tvCertNo.setText(realName.getCertNo());
					tvContactName.setText(realName.getContactName());
					tvTelephone.setText(realName.getTelephone());
					tvFixedTelephone.setText(realName.getFixedTelephone());
					// Image paths in the record are relative. The server base address is prefixed
					// here for display, while the click listeners pass the raw relative path to
					// ShowImageActivity.
					GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getCertThumb(), ivLicences);
					GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getTransportThumb(),
							ivTransportQualified);
				} else {
					// On a failed lookup only the server message is shown; the fields stay empty
					// and realName stays null.
					showShortToast(response.getMsg());
				}
			}
		});
	}
	
	@Override
	protected void initListener() {
		ivLicences.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 认证信息尚未加载
				if (realName == null) return;
				ShowImageActivity.start(getActivity(), "营业执照", realName.getCertThumb());
			}
		});
		ivTransportQualified.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same guard as the licence image: taps before the record arrives are ignored.
				if (realName == null) return;
				ShowImageActivity.start(getActivity(), "运输资质", realName.getTransportThumb());
			}
		});
	}
	
	@Override
	protected int getLayoutId() {
		setImgTransparent();
		return R.layout.main_activity_real_name_company;
	}
}

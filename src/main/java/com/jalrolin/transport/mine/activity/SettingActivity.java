/*
 * Settings screen that routes to the change-password, pay-password and about pages, toggles voice
 * prompts and logs out. The voice switch reflects the state stored through VoiceUtils. Turning it
 * on is saved at once, while turning it off first asks for confirmation via remindOKCancel with
 * code 1001. remindOk or remindCancle then either saves the off state or moves the switch back on.
 * Logout calls the server, and whether the call succeeds or fails, exitApp closes voice, opens
 * LoginActivity and asks MActivityManager to finish the other activities.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.login.activity.LoginActivity;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.view.SwitchView;
import com.example.partvoice.utils.VoiceUtils;

public class SettingActivity extends MyBaseActivity implements View.OnClickListener {
	
	private RelativeLayout rlChangePassword;
	private RelativeLayout rlAboutUs;
	private Button btExit;
	private SwitchView switchview;
	private RelativeLayout rlPayPassword;

	
	private boolean isBindService = false;
	
	public static void start(Activity activity) {
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void initView() {
		initNormalTitle("设置");
		rlChangePassword = findViewById(R.id.rl_change_password);
		rlAboutUs = findViewById(R.id.rl_about_us);
		btExit = findViewById(R.id.bt_exit);
		switchview = findViewById(R.id.switch_view);
		// Enables the switch and sets its on colour; initData then sets its starting position.
		switchview.setEnable(true);
		switchview.setOpenColor(getResources().getColor(R.color.utils_green_6));
		rlPayPassword = findViewById(R.id.rl_pay_password);
	}
	
	@Override
	protected void initData() {
		//初始化语音开关
		boolean voiceState = VoiceUtils.getVoiceState(getApplicationContext());
		// The starting position comes from the stored voice state, so the switch matches what was
		// last saved.
		switchview.setOpened(voiceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Calls getNetData on every resume; the override below only delegates to the base class.
		getNetData(true);
	}
	
	@Override
	protected void getNetData(boolean showLoading) {
		super.getNetData(showLoading);
	}
	
	@Override
	protected void initListener() {
		rlChangePassword.setOnClickListener(this);
		rlAboutUs.setOnClickListener(this);
		btExit.setOnClickListener(this);
		rlPayPassword.setOnClickListener(this);
		
		switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View view) {
				//开启语音提示
				VoiceUtils.putVoiceState(getApplicationContext(), true);
				// Switching on needs no confirmation: the state is saved and the switch is moved
				// immediately.
				switchview.toggleSwitchWithoutDelay(true);
			}
			
			// Switching off is deferred. The switch is moved and the state saved only once the
			// confirmation dialog reports code 1001 to remindOk.
			@Override
			public void toggleToOff(View view) {
				//语音提示关闭
				remindOKCancel("关闭后您将无法收到语音提示,是否关闭", 1001);
			}
		});
	}
	
	@Override
	protected void remindOk(int code) {
		super.remindOk(code);
		// Only code 1001, the voice-off prompt, saves the off state and moves the switch.
		if (code == 1001) {
			VoiceUtils.putVoiceState(getApplicationContext(), false);
			switchview.toggleSwitchWithoutDelay(false);
		}
	}
	
	@Override
	protected void remindCancle(int code) {
		super.remindCancle(code);
		// Any cancel, whatever its code, moves the switch back on, undoing the pending off toggle.
		switchview.toggleSwitchWithoutDelay(true);
	}
	
	@Override
	protected int getLayoutId() {
		setImgTransparent();
		return R.layout.main_activity_setting;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_change_password:
				changePassWord();
				break;
			case R.id.rl_pay_password:
				PayPasswordActivity.start(getActivity());
				break;
			case R.id.rl_about_us:
				aboutUs();
				break;
			case R.id.bt_exit:
				exit();
				break;
		}
	}
	
	private void exit() {
		// The logout response is not inspected: both onNext and onError end in exitApp, so the
		// user leaves even if the server call fails.
		HttpMethods.getInstance().logout(getToken(),new CallBack<BaseResponse<String>>() {
			@Override
			public void onNext(BaseResponse<String> response) {
				exitApp();
			}
			
			@Override
			public void onError(Throwable e) {
				error(e);
				exitApp();
			}
		});
	}
	
	/**
	 * Voice is closed and the static MainActivity reference cleared before the other activities
	 * are finished, so no finished MainActivity stays reachable through that field.
	 */
	private void exitApp() {
		//关闭语音
		VoiceUtils.close();
		LoginActivity.start(getActivity());
		if (MainActivity.mainActivity != null) {
			MainActivity.mainActivity = null;
		}
		MActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
	}
	
	public void changePassWord() {
		ChangePasswordActivity.start(getActivity());
	}
	
	public void aboutUs() {
		// Opens WebViewActivity through the base-class helper without extras.
		startActivity(WebViewActivity.class);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}

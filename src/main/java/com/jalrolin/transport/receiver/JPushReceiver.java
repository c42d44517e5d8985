/*
 * Handles broadcasts from the JPush SDK, choosing a branch by intent action; most branches only
 * log. A tapped notification opens NotifyDetailActivity with the alert text. A custom message
 * carries a JSON extra: its htmlName picks which EventBus events are posted so open screens
 * reload, and for real-name results it also updates the stored user. The same JSON can ask for its
 * speech text to be read aloud. onReceive stores the context in a field first, because playVoice
 * reads that field instead of taking a parameter.
 */
package com.jalrolin.transport.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.eventBus.BillListRefresh;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.eventBus.OrderDetailChange;
import com.jalrolin.transport.bean.eventBus.RealNameApproveResult;
import com.jalrolin.transport.mine.activity.NotifyDetailActivity;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.myOrder.bean.ChangeCarStateResult;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.Utils;
import com.example.VoicePriority;
import com.example.partvoice.service.TextToVoiceServiceManager;
import com.example.partvoice.utils.VoiceUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Set at the start of each onReceive and read by playVoice, so it is valid only while the
     * current broadcast is being handled.
     */
    private Context context;
    private String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            Bundle bundle = intent.getExtras();
            // The whole extras bundle is turned into a log string before dispatch, one line per
            // key.
            LogUtils.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration ID is only logged here, not stored or sent anywhere.
                String id = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.e(TAG, "[MyReceiver] 接收Registration Id : " + id);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                // Custom messages are the only branch that posts events or plays voice.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户点击打开了通知");

                String alert = bundle.getString("cn.jpush.android.ALERT");
                // The notification's alert text is passed straight to the detail screen.
                NotifyDetailActivity.start(context, alert);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.d(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These keys are read with typed getters because they hold an int and a boolean rather
            // than strings.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds no line and moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON field gets its own line, so an extra of
                    // {"htmlName":"x","needSpeech":"1"} adds two lines such as
                    // "key:cn.jpush.android.EXTRA, value: [htmlName - x]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is only logged, and the remaining keys are still printed.
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    //处理自定义推送消息
    private void processCustomMessage(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        // A message without an extra does nothing beyond logging.
        if (!StringUtils.isEmpty(extras)) {
            LogUtils.e(TAG, "自定义消息扩展内容=" + extras);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // getString throws JSONException when htmlName or demindId is missing, and then
                // neither refresh nor playVoice runs, so both keys are required even for a
                // voice-only message.
                String pushType = jsonObject.getString("htmlName");
                String demandId = jsonObject.getString("demindId");

                // An empty htmlName skips the screen refresh, but the voice may still play.
                if (!StringUtils.isEmpty(pushType)) {
                    refresh(pushType, demandId);
                }
                playVoice(jsonObject);
            } catch (JSONException e) {

            }

        }
    }

    private void playVoice(JSONObject jsonObject) {
        // optString returns an empty string when the key is absent, which leads to the early
        // return below.
        String needSpeech = jsonObject.optString("needSpeech");
        //判断是否需要语音播报
        if (StringUtils.isEmpty(needSpeech)) {
            return;
        }
        // Only the exact string "1" turns speech on; any other value is ignored.
        if (!needSpeech.equals("1")) {
            return;
        }


        // Initializes the text-to-voice service with the key from resources only when it is not
        // already running, so each message does not restart it.
        if (!Utils.isServiceRunning(context, TextToVoiceServiceManager.class.getName())) {
            String key = context.getResources().getString(R.string.utils_key_fly_voice_manager);
            VoiceUtils.init(context.getApplicationContext(), TextToVoiceServiceManager.class, key);
        }

        String content = jsonObject.optString("speech");
        // speech falls back to an empty string when absent; it is queued at MIDDLE priority.
        VoiceUtils.translated(context, content, VoicePriority.MIDDLE);
    }

    private void refresh(String pushType, String demandId) {
        LogUtils.e(TAG, "自定义消息pushType=" + pushType);
        // Guarantees a non-null ID for OrderDetailChange.
        if (demandId == null) {
            demandId = "";
        }
        // Matches are exact and case-sensitive, so each string must equal the htmlName the server
        // sends; an unmatched type posts nothing.
        if (pushType.equals("shipper_addDemind")) {
            //货主选精配
            EventBus.getDefault().post(new OrderChangeResult(true));
        } else if (pushType.equals("vehicle_carryOnDemind")) {
            //接货了，承运中
            EventBus.getDefault().post(new ChangeCarStateResult(true));
            // OrderDetailChange carries the demand ID so that a detail screen can tell whether the
            // change concerns its order.
            EventBus.getDefault().post(new OrderDetailChange(demandId));
            EventBus.getDefault().post(new OrderChangeResult(true));
        } else if (pushType.equals("vehicle_startTransport")) {
            //运送中
            EventBus.getDefault().post(new ChangeCarStateResult(true));
        } else if (pushType.equals("Vehicle_completeDemind")) {
            //运送完成
            EventBus.getDefault().post(new ChangeCarStateResult(true));
            EventBus.getDefault().post(new OrderDetailChange(demandId));
            EventBus.getDefault().post(new OrderChangeResult(true));
            // A completed delivery affects vehicle state, order detail, order lists and bills, so
            // all four events are posted.
            EventBus.getDefault().post(new BillListRefresh(true));
        } else if (pushType.equals("shipper_completeDemind")) {
            //(货主确认运送完成)结单
            EventBus.getDefault().post(new OrderChangeResult(true));
            EventBus.getDefault().post(new OrderDetailChange(demandId));
            EventBus.getDefault().post(new ChangeCarStateResult(true));
            EventBus.getDefault().post(new BillListRefresh(true));
        } else if (pushType.equals("shipper_auditBill")) {
            //审核通过
            EventBus.getDefault().post(new BillListRefresh(true));
            EventBus.getDefault().post(new OrderChangeResult(true));
            EventBus.getDefault().post(new OrderDetailChange(demandId));
        } else if (pushType.equals("shipper_payFreight")) {
            //货主打款了(由未结款/一部分付款/全部付款)
            EventBus.getDefault().post(new BillListRefresh(true));
        } else if (pushType.equals("vehicle_addManager")) {
            //车管家 添加
            EventBus.getDefault().post(new AddCardResult(true));
        } else if (pushType.equals("vehicle_refuseManager")) {
            //车管家 拒绝
            EventBus.getDefault().post(new AddCardResult(true));
        } else if (pushType.equals("vehicle_agreeManager")) {
            //车管家 同意
            EventBus.getDefault().post(new AddCardResult(true));
        } else if (pushType.equals("vehicle_deleteManager")) {
            //车管家 删除
            EventBus.getDefault().post(new AddCardResult(true));
        } else if (pushType.equals("realName_passed_C")) {
            //实名认证通过
            LogUtils.e(TAG, "实名认证通过11111111111111111111");
            // The approval state "P" is saved before the event is posted, so subscribers that read
            // the stored user already see the new state.
            UserUtils.getInstance().getUser().setCheckApproveState("P").saveUser();
            EventBus.getDefault().post(new RealNameApproveResult(true));
        } else if (pushType.equals("realName_unpassed_C")) {
            //实名认证驳回
            LogUtils.e(TAG, "实名认证驳回222222222222222222222");
            // The rejected state "R" is saved before the event is posted, and the event carries
            // false so subscribers can tell rejection from approval.
            UserUtils.getInstance().getUser().setCheckApproveState("R").saveUser();
            EventBus.getDefault().post(new RealNameApproveResult(false));
        } else if (pushType.equals("tell_otherCarrier")) {
            // Refreshes the order lists and the affected order's detail; no vehicle-state or bill
            // event is posted for this type.
            EventBus.getDefault().post(new OrderChangeResult(true));
            EventBus.getDefault().post(new OrderDetailChange(demandId));
        }
    }
}

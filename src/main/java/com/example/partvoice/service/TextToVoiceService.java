/*
 * Queues text messages posted on the EventBus and speaks them one at a time through a
 * SpeechSynthesizer, lowest priority value first. Each post, each completion and each stop sends
 * an empty message to the handler, whose only job is to call waitVoiceMsg. That method starts a
 * worker thread only when neither isPlaying nor isWait is set; the worker blocks on the queue and
 * then starts speaking. Synthesizer callbacks report playback by replacing a sticky
 * VoicePlayStateService event, and VoicePlayStateClient events from pages pause, resume, stop or
 * clear the queue. onCreate registers for events and creates the synthesizer, whose init listener
 * applies the parameters.
 */
package com.example.partvoice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.jalrolin.base.bean.VoiceState.VoicePlayStateClient;
import com.jalrolin.base.bean.VoiceState.VoicePlayStateService;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.StringUtils;
import com.example.partvoice.bean.VoiceText;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.concurrent.PriorityBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TextToVoiceService extends Service {

    private String TAG = getClass().getSimpleName();

    //存储playText 的优先队列
    private PriorityBlockingQueue<VoiceText> queue = new PriorityBlockingQueue<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a bare Binder with no methods, so bound clients get no API; all requests arrive
        // as EventBus posts instead.
        return new Binder();
    }

    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认云端发音人
    private String voicer = "aisjinger";

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is what lets the two @Subscribe methods receive VoiceText and
        // VoicePlayStateClient posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        LogUtils.e(TAG, "语音转文字服务启动开始");
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(getBaseContext(), mTtsInitListener);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onReceive(VoiceText voiceText) {

        // Messages with empty text are dropped here, so only non-empty texts ever enter the queue.
        if (StringUtils.isEmpty(voiceText.getMsg())) {
            return;
        }
        queue.add(voiceText);
        // Every post kicks the handler; if a worker is already waiting or speech is playing, the
        // kick only logs and the message waits in the queue.
        handler.sendEmptyMessage(0);
        LogUtils.e(TAG, voiceText.getMsg() + "    进入消息队列   现在有" + queue.size() + "条未读消息。");
    }

    // 数据处理的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler was built on the service's main thread, so waitVoiceMsg and its flag
            // checks always run there, one message at a time.
            waitVoiceMsg();
        }
    };

    /**
     * 语音合成再初始化的监听
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.e(TAG, "InitListener init() code = " + code);
            if (code != 0) {
                LogUtils.e(TAG,"初始化失败,错误码："+code);
            } else {
                LogUtils.e(TAG,"初始化成功："+code);
                // 初始化成功之后的设置
                setParam();
                //默认没有消息正在播，没有消息线程再等待
                isPlaying = false;
                isWait = false;
                // Both flags are cleared and the handler kicked so that waitVoiceMsg can start a
                // worker now that parameters are set.
                handler.sendEmptyMessage(0);

            }
        }
    };


    /**
     * 是否有消息播放线程再等待消息
     */
    boolean isWait = false;

    /**
     * 是否有消息正在播放，false没有消息正在播放，true有消息正在播放
     */
    boolean isPlaying = false;

    /**
     * 获取消息后并播放
     */
    private void waitVoiceMsg() {
        if (isPlaying) {
            LogUtils.e(TAG, "有正在播放的语音消息");
        }
        if (isWait) {
            LogUtils.e(TAG, "有正在等待语音消息得线程");
        }
        //没有消息正在播，没有消息线程再等待
        if (!isPlaying && !isWait) {
            // The worker blocks in take() with isWait set; once speaking, isPlaying holds off the
            // next worker until onCompleted kicks again. isWait is set here, before the thread
            // starts, so a second kick cannot start a second worker.
            isWait = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e(TAG, "***********线程开始******************");
                    //线程、状态异步的，这里开始
                    VoiceText voice = getVoiceText();
                    // take() yields null only after an interrupt; the worker then clears isWait
                    // and kicks again so that a fresh worker takes its place.
                    if (voice == null) {
                        isWait = false;
                        handler.sendEmptyMessage(0);
                        return;
                    }
                    //线程、状态异步的，这里结束
                    translateAndPlay(voice.getMsg());

                    // Cleared once startSpeaking returns, not when speech ends; isPlaying, set in
                    // translateAndPlay, blocks further workers until onCompleted clears it.
                    isWait = false;
                    LogUtils.e(TAG, "***********线程结束******************");
                }
            }).start();
        }
    }

    private void translateAndPlay(String msg) {
        LogUtils.e(TAG, "msg======" + msg);

        // Queued texts have already passed onReceive's empty check; this branch still resets
        // isWait and kicks the handler so the queue keeps moving.
        if (StringUtils.isEmpty(msg)) {
            isWait = false;
            handler.sendEmptyMessage(0);
            return;
        }

        int code = mTts.startSpeaking(msg, mTtsListener);
        // Set straight after the call rather than waiting for onSpeakBegin, so a kick arriving in
        // between does not launch a second worker.
        isPlaying = true;

        // A non-zero code means speech did not start; both flags are cleared and the handler
        // kicked so the next queued message is tried.
        if (code != 0) {
            isWait = false;
            isPlaying = false;
            handler.sendEmptyMessage(0);
            LogUtils.e(TAG, "语音合成失败,错误码: " + code);
        }
    }

    /**
     * 获取播放内容，队列为空时阻塞等待
     */
    private VoiceText getVoiceText() {
        VoiceText voice = null;
        try {
            voice = queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
        return voice;
    }


    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            isPlaying = true;
            LogUtils.e(TAG, "合成回调  开始播放");
            sendVoiceState(1001);
        }

        @Override
        public void onSpeakPaused() {
            LogUtils.e(TAG, "合成回调  暂停播放");
            sendVoiceState(1003);
        }

        @Override
        public void onSpeakResumed() {
            isPlaying = true;
            LogUtils.e(TAG, "合成回调  继续播放");
            sendVoiceState(1002);
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            mPercentForPlaying = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            LogUtils.e(TAG, "合成回调  完成播放");
            // Clearing isPlaying and then kicking lets waitVoiceMsg start the worker for the next
            // message; the error argument is not checked, so a failed synthesis also advances the
            // queue.
            isPlaying = false;
            handler.sendEmptyMessage(0);
            sendVoiceState(1005);
            // The sticky state posted just before is removed, so no playback state stays sticky
            // once speech has ended.
            EventBus.getDefault().removeStickyEvent(VoicePlayStateService.class);

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            LogUtils.e(TAG, "合成回调  onEvent");
            LogUtils.e(TAG, "eventType:" + eventType);
            //当设置tts_data_notify为1时，抛出buf数据
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };


    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;

    // 引擎类型
    private String mEngineType = "cloud";


    /**
     * 参数设置
     */
    private void setParam() {

        // Called only from the init listener after createSynthesizer has run; returns without
        // setting anything if no synthesizer exists.
        if (mTts == null) {
            return;
        }

        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("tts_data_notify", "1");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "60");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        } else {
            // Taken only if mEngineType differs from its initial "cloud" value; nothing in this
            // class assigns it.
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人 voicer为空，默认通过语音+界面指定发音人。
            mTts.setParameter("voice_name", "");
            // 本地合成不设置语速、音调、音量
        }
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "5");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");



    }


    /**
     * 设置VoicePlayStateService状态，并以粘性事件发出
     */
    private void sendVoiceState(int state) {
        // Removing before posting replaces any earlier sticky state, so a subscriber that
        // registers later receives only the latest code.
        EventBus.getDefault().removeStickyEvent(VoicePlayStateService.class);
        EventBus.getDefault().postSticky(new VoicePlayStateService(state));
    }


    @Subscribe
    public void setVoicePlayState(VoicePlayStateClient voicePlayStateClient) {
        // Only codes 1002, 1003, 1004 and 1006 are acted on; any other value is ignored.
        switch (voicePlayStateClient.getState()) {
            case 1004:
                stopVoice();
                break;
            case 1002:
                LogUtils.e(TAG, "接收到页面继续命令");
                mTts.resumeSpeaking();
                break;
            case 1003:
                // Pause is requested only while speaking, whereas resume is sent to the
                // synthesizer unconditionally.
                if (mTts.isSpeaking()) {
                    LogUtils.e(TAG, "接收到页面暂停命令");
                    mTts.pauseSpeaking();
                }
                break;
            case 1006:
                // The queue is emptied before stopping, so stopVoice's kick finds nothing to play
                // and a waiting worker keeps blocking until the next post.
                queue.clear();
                stopVoice();
                break;

        }
    }

    private void stopVoice() {
        if (mTts.isSpeaking()) {
            mTts.stopSpeaking();
            LogUtils.e(TAG, "接收到页面停止命令");
        }
        // State 1004 is posted and its sticky copy removed straight away, so only subscribers
        // already registered see it.
        sendVoiceState(1004);
        EventBus.getDefault().removeStickyEvent(VoicePlayStateService.class);
        //清空后继续下一个播放
        // isWait stays: a worker already waiting in take() plays the next message.
        isPlaying = false;
        handler.sendEmptyMessage(0);
    }

}

/*
 * Drives the full-screen voice call screen for both the caller and the callee, using the call
 * parameters cached in VoiceCallHelp. Call progress is kept in a static CallStat. setCallStat
 * copies it into the cache and posts it as a sticky CallPhoneStatEvent, and the activity's own
 * onCallPhoneStatEvent subscriber turns each state into label changes, outgoing call messages and
 * teardown. A bound VoiceCallService carries the media and reports back through the
 * OnCallServiceCallBack methods, while CallUiRefresh events report what the remote side did. A
 * one-second timer ends unanswered calls, and an overlay floating window, shown on pause or
 * through the shrink and back buttons, keeps the call going while the screen is in the background.
 */
package com.bririra.webrtc.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.webrtc.OnCallServiceCallBack;
import com.bririra.webrtc.R;
import com.bririra.webrtc.VoiceCallHelp;
import com.bririra.webrtc.bean.CallParameterBean;
import com.bririra.webrtc.bean.CallPhoneStatEvent;
import com.bririra.webrtc.bean.CallPhoneTimeEvent;
import com.bririra.webrtc.bean.CallStat;
import com.bririra.webrtc.bean.CallUiRefresh;
import com.bririra.webrtc.bean.FinishFloatingServiceEvent;
import com.bririra.webrtc.bean.StartFloatViewEvent;
import com.bririra.webrtc.service.VoiceCallService;
import com.bririra.webrtc.service.VoiceFloatingService;
import com.bririra.webrtc.utils.PermissionSettingUtils;
import com.ylyun.voicelib.utils.StatusBarUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 音视频对话UI
 */
public class CallActivity extends AppCompatActivity implements OnCallServiceCallBack {
    private final String TAG = getClass().getSimpleName();

    RelativeLayout mRlBgCall;
    ImageView mIvBackground;

    Button mBtnCallNarrow;
    ImageView mIvHeadIcon;
    TextView mTvDriverName;
    TextView mTvCallDuration;
    Button mBtnRefuseAndHangupAndCancel;
    TextView mTvRefuseAndHangupAndCancel;
    LinearLayout mLlRefuseAndHangupAndCancel;
    Button mBtnAnswerAndHf;
    TextView mTvAnswerAndHf;
    LinearLayout mLlAnswerAndHf;
    TextView mTvConnectTips;

    private boolean mIsInitiator;//是发送者还是接收者
    private String driverHeadimg;
    private String driverName;
    private MediaPlayer mMediaPlayer;
    /**
     * Intent extra key under which the room id is handed to VoiceCallService when binding.
     */
    public static final String RoomID = "roomId";
    /**
     * True while audio goes to the speaker. Once connected, the answer/hands-free button flips it,
     * and the CONNECTED state resets it to false (earpiece).
     */
    private boolean isHF = true;
    /**
     * Set only by onConnected. It decides whether the red button hangs up or rejects/cancels, and
     * whether the green button toggles the speaker or answers.
     */
    private boolean isConnect;
    private CallParameterBean callParameterBean;
    /**
     * Last duration text from CallPhoneTimeEvent, put into the hang-up message; it keeps its
     * initial value if no time event ever arrived.
     */
    private String voiceCallDurationStr = "00:01";//通话时长
    private int voiceCallDurationNum;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds counted by freshTime since the timer started, compared against the 15, 45 and 50
     * second limits while the call is unanswered.
     */
    private int callTime;
    private String roomID;

    /**
     * Static, so the current state is shared by every instance of this activity and outlives any
     * one instance; it starts as WAIT.
     */
    private static CallStat callStat = CallStat.WAIT;

    /**
     * Every state change goes through here. The static field, the cached CallParameterBean (when
     * one exists) and a sticky event are updated together, so the UI reacts in
     * onCallPhoneStatEvent rather than at the call site.
     */
    private static void setCallStat(CallStat callStat) {
        CallActivity.callStat = callStat;
        if (VoiceCallHelp.getInstance().getCallCache() != null) {
            VoiceCallHelp.getInstance().getCallCache().setCallStat(callStat);
        }
        EventBus.getDefault().postSticky(new CallPhoneStatEvent(callStat, false));
    }

    /**
     * Static flag that is false from onCreate until finish or onDestroy sets it back to true.
     */
    static boolean isFinishing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFinishing = false;
        setStatusBar();
        setContentView(R.layout.activity_call);
        // Bus registration and view lookup must happen before the first setCallStat below, because
        // that state event is what fills in the labels and buttons through onCallPhoneStatEvent.
        EventBus.getDefault().register(this);
        initFindView();
        // The call data comes from the VoiceCallHelp cache, not from the intent. Without it the
        // screen closes at once, with isfinish set so onPause does not push a floating window.
        callParameterBean = VoiceCallHelp.getInstance().getCallCache();
        if (callParameterBean == null) {
            ToastUtils.showShort("获取语音通话信息出错");
            isfinish = true;
            finish();
            return;
        }

        Log.e(TAG, "传递过来的信息 callParameterBean = " + callParameterBean.toString());

        roomID = callParameterBean.getRoomId();
        // An empty room id closes the screen the same way, again with isfinish set first.
        if (roomID.equals("")) {
            ToastUtils.showShort("获取语音通话出错");
            isfinish = true;
            finish();
            return;
        }


        // Once bound, the activity registers itself as the service's callback receiver, so onWait,
        // onConnected, onError and the other callbacks arrive here.
        mVoiceCallServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mVoiceCallBinder = (VoiceCallService.VoiceCallBinder) iBinder;//获取binder对象
                voiceCallService = mVoiceCallBinder.getService();//获取服务实例
                Log.e("VoiceCallService", "VoiceCallService is connected");
                voiceCallService.setOnCallServiceCallBack(CallActivity.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e("VoiceCallService", "LocalService is disconnected");
            }
        };



        mIsInitiator = callParameterBean.isInitiator();
        // The caller binds to the service right away to start the call; the callee binds only when
        // it presses answer. Both roles start the one-second timer that enforces the
        // unanswered-call limits.
        if (mIsInitiator) {
            Intent intent = new Intent(this, VoiceCallService.class);
            intent.putExtra(RoomID, roomID);
            bindService(intent, mVoiceCallServiceConnection, Context.BIND_AUTO_CREATE);//绑定服务
            isServiceBound = true;
            Log.e(TAG, "是发起者");
            setCallStat(CallStat.WAIT);
            new Thread(() -> statTime()).start();
        } else {
            setCallStat(CallStat.INVITED);
            new Thread(() -> statTime()).start();
            Log.e(TAG, "是接听者");
        }
        // The looping ring tone plays for both roles until a state change or a teardown path calls
        // stopMediaPlayer.
        startMediaPlayer();

        initView();
        initClickListner();

    }


    private ServiceConnection mVoiceCallServiceConnection;

    public void initFindView() {

        mRlBgCall = (RelativeLayout) findViewById(R.id.rl_bg_call);
        mIvBackground = (ImageView) findViewById(R.id.ivBackground);
        mBtnCallNarrow = (Button) findViewById(R.id.btn_call_narrow);
        mIvHeadIcon = (ImageView) findViewById(R.id.iv_head_icon);
        mTvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        mTvCallDuration = (TextView) findViewById(R.id.tv_call_duration);
        mBtnRefuseAndHangupAndCancel = (Button) findViewById(R.id.btn_refuse_and_hangup_and_cancel);
        mTvRefuseAndHangupAndCancel = (TextView) findViewById(R.id.tv_refuse_and_hangup_and_cancel);
        mLlRefuseAndHangupAndCancel = (LinearLayout) findViewById(R.id.ll_refuse_and_hangup_and_cancel);
        mBtnAnswerAndHf = (Button) findViewById(R.id.btn_answer_and_hf);
        mTvAnswerAndHf = (TextView) findViewById(R.id.tv_answer_and_hf);
        mLlAnswerAndHf = (LinearLayout) findViewById(R.id.ll_answer_and_hf);
        mTvConnectTips = (TextView) findViewById(R.id.tv_connecttips);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        String driverPhone = callParameterBean.getPhone();
        mTvDriverName.setText(callParameterBean.getDriverName());

        try {
            driverPhone.substring(0, 3);
            driverPhone.substring(7, 11);

        } catch (Exception ignored) {

        }
        driverHeadimg = callParameterBean.getDriverHeadimg();

        // The same avatar URL is loaded three times: as a rounded, center-cropped head icon with a
        // default image on error, as the drawable background of the root layout, and into the
        // full-size background image view.
        Glide.with(this).load(driverHeadimg)
                .error(R.mipmap.ic_default_head)//异常时候显示的图片
                .placeholder(R.mipmap.ic_default_head)
                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(10)))
                .into(mIvHeadIcon);
        Glide.with(this).load(driverHeadimg).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mRlBgCall.setBackground(resource);
            }
        });
        Glide.with(this).load(driverHeadimg).into(mIvBackground);

    }

    public void initClickListner() {
        // Single-debounce wrapping keeps a quick double tap from running the same action twice.
        ClickUtils.applySingleDebouncing(new View[]{mBtnCallNarrow, mBtnRefuseAndHangupAndCancel, mBtnAnswerAndHf}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v == mBtnCallNarrow) {
                    miniActivity();
                } else if (v == mBtnRefuseAndHangupAndCancel) {
                    // The red button's meaning depends on progress: once connected it hangs up,
                    // and before that the callee rejects while the caller cancels. The media is
                    // dropped first, then setCallStat lets the subscriber send the matching
                    // message and clear the cache.
                    disconnect();
                    stopMediaPlayer();
                    if (isConnect) {
                        setCallStat(CallStat.HANGUP);
                    } else {
                        if (!mIsInitiator) {
                            // isfinish is set here because the REJECTCALL branch of
                            // onCallPhoneStatEvent does not set it, unlike the HANGUP and CANCEL
                            // branches.
                            isfinish = true;
                            setCallStat(CallStat.REJECTCALL);
                        } else if (mIsInitiator) {
                            setCallStat(CallStat.CANCEL);
                        }
                    }

                    finish();
                } else if (v == mBtnAnswerAndHf) {
                    // While connected, this button toggles the audio route between speaker (isHF
                    // true, icon hf2) and earpiece (isHF false, icon hf1).
                    if (isConnect) {
                        if (isHF) {
                            mBtnAnswerAndHf.setBackgroundResource(R.mipmap.yyth_ic_hf1);
                            voiceCallService.changeToincall(false);
                            isHF = false;
                            ToastUtils.showShort("声音将通过听筒播放");
                        } else {
                            mBtnAnswerAndHf.setBackgroundResource(R.mipmap.yyth_ic_hf2);
                            voiceCallService.changeToincall(true);
                            isHF = true;
                            ToastUtils.showShort("声音将通过扬声器播放");
                        }
                    } else {
                        // Answering as the callee shows the connecting tip, binds the service with
                        // the room id and moves to CONNECTED. isConnect stays false until the
                        // service reports onConnected, which also hides the tip. The caller's
                        // answer row is hidden by the WAIT state, so this branch only matters for
                        // the callee.
                        if (!mIsInitiator) {
                            mTvConnectTips.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(CallActivity.this, VoiceCallService.class);
                            intent.putExtra(RoomID, roomID);
                            bindService(intent, mVoiceCallServiceConnection, Context.BIND_AUTO_CREATE);//绑定服务
                            isServiceBound = true;
                            setCallStat(CallStat.CONNECTED);
                            Log.e(TAG, "选择了接听");


                        }

                    }
                }

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen hides the floating window that onPause or the shrink button may
        // have shown.
        hideFloatingView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen turns the call into a floating window and moves the task back. This
        // is skipped while an overlay permission request has been made or the activity is closing
        // on purpose, and nothing happens when checkPermission fails.
        if (!requestOverlayPermission && !isfinish) {
            if (checkPermission()) {
                showFloatingView();
                //显示悬浮窗权限成功之后进入后台
                moveTaskToBack(true);
            }
        }

    }


    /**
     * Shrinks the call to a floating window when checkPermission passes. Otherwise a tip dialog
     * offers to open the permission settings or to stay on the call screen.
     */
    private void miniActivity() {
        //小窗
        if (checkPermission()) {
            showFloatWindow();
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_float_tip);
            dialog.findViewById(R.id.tv_tips_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionSettingUtils.GoToSetting(CallActivity.this);
                }
            });
            dialog.findViewById(R.id.tv_tips_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }


    }



    private boolean requestOverlayPermission;
    /**
     * Request code passed when the overlay settings screen is opened.
     */
    private final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;

    /**
     * Below API 23 overlay drawing needs no runtime grant, so the result stays true. From 23 on it
     * follows Settings.canDrawOverlays, and on Xiaomi devices canBackgroundStart must also pass.
     */
    private boolean checkPermission() {
        boolean permission = true;
        if (Build.VERSION.SDK_INT >= 23) {
            Log.i("Build.VERSION.SDK_INT", Build.VERSION.SDK_INT + "");
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                if (!Settings.canDrawOverlays(this) || !canBackgroundStart(this)) {
                    permission = false;
                }
            } else {
                permission = Settings.canDrawOverlays(this);
            }
        }
        return permission;
    }

    private void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Checks canDrawOverlays again, so on API 23+ the window is shown and the task sent
            // back only when overlays are allowed.
            if (Settings.canDrawOverlays(this)) {
                //Android 6.0申请悬浮窗权限逻辑（有权限的情况）
                showFloatingView();
                //显示悬浮窗权限成功之后进入后台
                moveTaskToBack(true);
                Log.e(TAG, "本界面退到后台");
            } else {
                //没有悬浮窗权限
                if (!requestOverlayPermission) {
                    //请求允许绘制在其他应用上面（悬浮窗）的权限
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
                        requestOverlayPermission = true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            //Android 6.0以下，不用动态声明权限（悬浮窗权限）
            showFloatingView();
            // Before API 23, the window is shown and the task backgrounded without any check, with
            // a toast saying the call continues in the background.
            ToastUtils.showShort("语音通话已退到后台继续进行");
            //显示悬浮窗权限成功之后进入后台
            moveTaskToBack(true);
            Log.e(TAG, "本界面退到后台");
        }

    }

    /**
     * If the floating service is already running, it is told by event to show its view; otherwise
     * it is started.
     */
    private void showFloatingView() {
        if (VoiceFloatingService.isStart) {
            EventBus.getDefault().post(new StartFloatViewEvent(true));
        } else {
            Intent intent = new Intent(CallActivity.this, VoiceFloatingService.class);
            startService(intent);
        }

    }

    /**
     * 隐藏悬浮窗口
     */


    public void hideFloatingView() {

        // Posts the hide event only when the floating service is running, since otherwise there is
        // no window to hide.
        if (VoiceFloatingService.isStart) {
            EventBus.getDefault().post(new StartFloatViewEvent(false));
        }

    }


    /**
     * Created from the raw ring tone resource and set to loop, so it keeps ringing until released.
     */
    private void startMediaPlayer() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.voice_call_sound);
        mMediaPlayer.setLooping(true);
        mMediaPlayer.start();
    }

    /**
     * Releasing and nulling makes repeat calls do nothing, which matters because several teardown
     * paths call this more than once.
     */
    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setStatusBar() {
        // Transparent, light status bar only from Android 6.0 (API M) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.transparencyBar(this);
            StatusBarUtil.setLightStatusBar(this, true, true);
        }

    }

    /**
     * Called on a throwaway thread, but the ticks come from the Timer's own thread. After a
     * one-second delay it fires every second and sends message 0 to callDurationHandler, so
     * freshTime runs on the main thread.
     */
    private void statTime() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The handler is read into a local once because finish and onDestroy set the field
                // to null. After that, ticks are dropped instead of reaching freshTime.
                Handler handler = callDurationHandler;
                if (handler != null) handler.sendEmptyMessage(0);
            }
        };
        if (timer != null) {
            timer.schedule(timerTask, 1000, 1000);
        }

    }

    /**
     * Cancels both the task and the timer and clears them, so a second call finds timer null and
     * does nothing.
     */
    private void stopTime() {
        if (timer != null) {
            try {
                timerTask.cancel();
                timer.cancel();
                timerTask = null;
                timer = null;
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Counts unanswered seconds. The first tick arrives about one second after statTime, so
     * callTime reaches 15 after about 15 seconds and 45 after about 45. onConnected stops the
     * timer, so these limits apply only before the call connects.
     */
    private void freshTime() {
        ++callTime;


        if (mIsInitiator) {
            // Caller side: at 15 seconds a hint that the other side may be busy. At 45 the call is
            // dropped, marked OTHER_NO_ANSWER and the screen closed; the finishing is done here
            // because that subscriber branch only sends the message and clears the cache.
            if (callTime == 15) {//15秒提醒对方可能不方便接听电话
                ToastUtils.showShort("对方可能不方便接听电话，建议稍后再试哦");
            } else if (callTime == 45) {//45秒判定对方无应答
                stopTime();
                disconnect();
                stopMediaPlayer();
                setCallStat(CallStat.OTHER_NO_ANSWER);
                isfinish = true;
                finish();
            }
        } else {
            // Callee side: after 50 seconds without answering, the call is marked
            // RECEIVER_UNCONNECT_FINISH. Its subscriber branch sends the not-answered message and
            // clears the cache before the screen closes.
            if (callTime == 50) {
                stopTime();
                stopMediaPlayer();
                setCallStat(CallStat.RECEIVER_UNCONNECT_FINISH);
                isfinish = true;
                finish();
            }

        }
    }

    /**
     * 语音通话通话时长计时
     */
    private Handler callDurationHandler = new Handler() {
        // The handler comes from the no-argument constructor during activity construction, so it
        // is tied to the main looper and freshTime runs on the main thread.
        @Override
        public void handleMessage(Message msg) {
            freshTime();

        }
    };


    @Override
    public void onWait(String clientId) {

        // From a background thread, the state is set to WAIT on the main thread. One second later
        // it is published through setCallStat, but only if nothing moved it away from WAIT in
        // between. On the main thread, the client id is sent to the room through VoiceCallHelp
        // instead.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Writes the static field directly, so no event is posted at this point.
                callStat = CallStat.WAIT;
            });
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (callStat == CallStat.WAIT) {
                    setCallStat(CallStat.WAIT);
                }
            }, 1000);
        } else {
            VoiceCallHelp.getInstance().sendVoiceCallClientId(roomID, clientId);
        }

    }

    @Override
    public void onInvited(String clientId) {
        // Only the callee reacts here: it moves to INVITED and sends its client id to the room.
        if (!mIsInitiator) {
            setCallStat(CallStat.INVITED);
            VoiceCallHelp.getInstance().sendVoiceCallClientId(roomID, clientId);
        }

    }

    @Override
    public void onConnected() {

        // Stopping the timer first keeps the 45 and 50 second unanswered limits from ending a
        // connected call.
        stopTime();
        mTvConnectTips.setVisibility(View.GONE);
        setCallStat(CallStat.CONNECTED);
        // isConnect is set after setCallStat. When the subscriber runs inline, its CONNECTED
        // branch therefore skips the THROUGH_TO send, and the message goes out once, from the next
        // line.
        isConnect = true;
        VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.THROUGH_TO, "已接通", 0);
    }

    @Override
    public void rejectCall() {
        // Only the ring tone is stopped here; the state change and closing are left to other
        // paths.
        stopMediaPlayer();
    }

    @Override
    public void onChannelClose() {
        Log.e(TAG, "onChannelClose");

        stopMediaPlayer();

    }

    @Override
    public void onIceDisconnected() {

        Log.e(TAG, "onIceDisconnected");
        // With a call cached, HANGUP is published, and its subscriber branch sends the duration
        // message, disconnects and finishes. With no cache, the screen simply closes.
        if (VoiceCallHelp.getInstance().getCallCache() != null) {
            setCallStat(CallStat.HANGUP);
        } else {
            isfinish = true;
            finish();
            stopMediaPlayer();
        }

    }

    @Override
    public void onError(String s) {

        Log.e(TAG, "连接出错: " + s);
        // With a call still cached, a FULL error gets an extra toast, and any error becomes
        // RECEIVER_UNCONNECT_ERROR, whose subscriber branch sends a message and finishes. The room
        // is left in every case.
        if (VoiceCallHelp.getInstance().getCallCache() != null) {
            if (s.equals("FULL")) {
                //房间已满
                ToastUtils.showShort("当前房间已满");
            }
            setCallStat(CallStat.RECEIVER_UNCONNECT_ERROR);
        }
        disconnect();
        stopMediaPlayer();

    }

    private void disconnect() {
        // Leaves the room only once the service connection has delivered the service.
        // stopMediaPlayer is null-guarded, so the callers' own extra calls to it change nothing.
        if (voiceCallService != null) {
            voiceCallService.disconnectFromRoom();
        }
        stopMediaPlayer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the call screen; it shrinks it like the shrink button does and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            miniActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private VoiceCallService voiceCallService;
    private VoiceCallService.VoiceCallBinder mVoiceCallBinder;
    private boolean isServiceBound;

    @Override
    protected void onDestroy() {
        // Final cleanup tells the floating service to finish and drops the bus subscription. The
        // service is unbound only if finish has not already done so.
        stopMediaPlayer();
        stopTime();
        EventBus.getDefault().post(new FinishFloatingServiceEvent());
        EventBus.getDefault().unregister(this);

        try {
            if (isServiceBound) {

                unbindService(mVoiceCallServiceConnection);//解除绑定服务
                isServiceBound = false;
                mVoiceCallServiceConnection = null;
                voiceCallService = null;
                mVoiceCallBinder = null;
            }
        } catch (Throwable ignored) {
            // A failing unbind still clears the references, so the activity holds nothing of the
            // old service.
            mVoiceCallServiceConnection = null;
            voiceCallService = null;
            mVoiceCallBinder = null;
            ignored.printStackTrace();
        }
        // Clearing the handler also silences any later timer ticks, because statTime's task checks
        // for null.
        if (callDurationHandler != null) {
            callDurationHandler.removeMessages(0);
            callDurationHandler = null;
        }
        isFinishing = true;
        super.onDestroy();
    }

    /**
     * Reacts to remote-side call updates by integer status. Statuses 6, 3, 4 and 5 record
     * OTHER_HANGUP, OTHER_CANCEL, OTHER_REJECTCALL and NO_ANSWER, none of which has a branch in
     * onCallPhoneStatEvent. Each case therefore does its own teardown: leave the room, stop the
     * tone, clear the cache and finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CallUiRefresh event) {
        switch (event.voiceCallStatus) {
            // Status 2 only stops the timer and the ring tone, leaving the call and the screen as
            // they are.
            case 2:
                stopTime();
                stopMediaPlayer();
                break;
            case 6:
                ToastUtils.showShort("对方已挂断");
                // setCallStat runs while the cache is still set, so the final state is stored in
                // it before the cache is cleared.
                setCallStat(CallStat.OTHER_HANGUP);
                stopTime();
                disconnect();
                stopMediaPlayer();
                VoiceCallHelp.getInstance().setCallCache(null);
                isfinish = true;
                finish();
                break;

            case 3:
                setCallStat(CallStat.OTHER_CANCEL);
                ToastUtils.showShort("对方已取消");
                disconnect();
                stopMediaPlayer();
                VoiceCallHelp.getInstance().setCallCache(null);
                isfinish = true;
                finish();
                break;

            case 4:
                setCallStat(CallStat.OTHER_REJECTCALL);
                ToastUtils.showShort("对方已拒接");
                disconnect();
                stopMediaPlayer();
                VoiceCallHelp.getInstance().setCallCache(null);
                isfinish = true;
                finish();
                break;

            case 5:
                setCallStat(CallStat.NO_ANSWER);
                ToastUtils.showShort("语音通话未接听");
                disconnect();
                stopMediaPlayer();
                VoiceCallHelp.getInstance().setCallCache(null);
                isfinish = true;
                finish();
                break;
            // Status 7 only shows a toast; the call is not ended here.
            case 7:
                ToastUtils.showShort("通话时长已用尽");

                break;
            // Status 9 tears down like the other ending cases but records no state and shows no
            // toast.
            case 9:

                disconnect();
                stopMediaPlayer();
                VoiceCallHelp.getInstance().setCallCache(null);
                isfinish = true;
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Set on every path that closes the screen on purpose, so onPause does not turn a closing
     * screen into a floating window.
     */
    private boolean isfinish = false;

    @Override
    public void finish() {
        try {
            // The task whose id is in UserUtils.taskId is brought to the front (flag 1 is
            // ActivityManager.MOVE_TASK_WITH_HOME), and then the service is unbound. Both steps
            // share one try, so if the task switch throws, the unbind is skipped here and left to
            // onDestroy.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            am.moveTaskToFront(UserUtils.taskId, 1);
            if (isServiceBound) {
                unbindService(mVoiceCallServiceConnection);//解除绑定服务
                isServiceBound = false;
                // Clearing the flag here keeps onDestroy from unbinding the same connection a
                // second time.
                voiceCallService = null;
                mVoiceCallServiceConnection = null;
                mVoiceCallBinder = null;
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        // Removing pending tick messages and nulling the handler keeps freshTime from running once
        // the screen is closing.
        if (callDurationHandler != null) {
            callDurationHandler.removeMessages(0);
            callDurationHandler = null;
        }

        if (callDurationHandler != null) {
            callDurationHandler.removeMessages(0);
            callDurationHandler = null;
        }
        isFinishing = true;
        super.finish();
    }

    /**
     * Keeps the label and the stored duration in step with the time events; the stored number and
     * text are what the HANGUP message reports.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallPhoneTimeEvent(CallPhoneTimeEvent event) {
        mTvCallDuration.setText(event.getCallTimeStr());
        voiceCallDurationNum = event.getCallTimeNum();
        voiceCallDurationStr = event.getCallTimeStr();
    }

    /**
     * Turns each call state into UI and side effects. WAIT and INVITED set the labels for caller
     * and callee, and CONNECTED stops the tone, makes the green button the hands-free toggle and
     * routes audio to the earpiece. The ending states send the matching call message through
     * VoiceCallHelp and clear the cache. HANGUP, CANCEL and both RECEIVER_UNCONNECT states also
     * finish the screen, while REJECTCALL and OTHER_NO_ANSWER leave that to whoever set them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallPhoneStatEvent(CallPhoneStatEvent event) {
        switch (event.getCallStat()) {
            case WAIT:
                mTvCallDuration.setText("正在等待对方接受邀请");
                mLlAnswerAndHf.setVisibility(View.GONE);
                mTvRefuseAndHangupAndCancel.setText("取消");
                break;
            case INVITED:
                mTvCallDuration.setText("邀请您语音通话");
                mLlAnswerAndHf.setVisibility(View.VISIBLE);
                mTvRefuseAndHangupAndCancel.setText("拒接");
                mTvAnswerAndHf.setText("接听");
                break;
            case CONNECTED:
                stopMediaPlayer();
                mTvRefuseAndHangupAndCancel.setText("挂断");
                mLlAnswerAndHf.setVisibility(View.VISIBLE);
                mBtnAnswerAndHf.setBackgroundResource(R.mipmap.yyth_ic_hf1);
                mTvAnswerAndHf.setText("免提");
                if (voiceCallService != null) {
                    voiceCallService.changeToincall(false);
                }
                isHF = false;

                if (isConnect) VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.THROUGH_TO, "已接通", 0);
                break;
            case REJECTCALL:
                ToastUtils.showShort("语音通话已拒接");
                VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.REFUSE_TO_ANSWER, "已拒接", 0);
                VoiceCallHelp.getInstance().setCallCache(null);
                break;
            case HANGUP:
                ToastUtils.showShort("语音通话已挂断");
                // The hang-up message carries the last duration text and seconds received in
                // onCallPhoneTimeEvent.
                VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.HUNG_UP, "通话时长 " + voiceCallDurationStr, voiceCallDurationNum);
                VoiceCallHelp.getInstance().setCallCache(null);
                stopMediaPlayer();
                mTvCallDuration.setText("电话已挂断");
                disconnect();
                isfinish = true;
                finish();
                break;
            case CANCEL:
                ToastUtils.showShort("语音通话已取消");
                VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.CANCELLED, "已取消", 0);
                VoiceCallHelp.getInstance().setCallCache(null);
                stopMediaPlayer();
                isfinish = true;
                finish();
                break;
            case OTHER_NO_ANSWER:
                ToastUtils.showShort("对方无应答");
                VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.NO_ANSWER_FOR_A_LONG_TIME, "对方无应答", 0);
                VoiceCallHelp.getInstance().setCallCache(null);
                break;
            case RECEIVER_UNCONNECT_ERROR:
                ToastUtils.showShort("对方已取消");
                VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.RECEIVER_UNCONNECT_ERROR, "对方已取消", 0);
                VoiceCallHelp.getInstance().setCallCache(null);
                stopMediaPlayer();
                isfinish = true;
                finish();
                break;
            case RECEIVER_UNCONNECT_FINISH:
                ToastUtils.showShort("语音通话未接听");
                VoiceCallHelp.getInstance().sendVoiceCallMessage(roomID, VoiceCallHelp.RECEIVER_UNCONNECT_FINISH, "未接听", 0);
                VoiceCallHelp.getInstance().setCallCache(null);
                stopMediaPlayer();
                isfinish = true;
                finish();
                break;
            // ERROR only shows a toast and keeps the screen open.
            case ERROR:
                ToastUtils.showShort("电话出错");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for every context, so on Xiaomi devices checkPermission depends only on
     * canDrawOverlays.
     */
    private boolean canBackgroundStart(Context context) {
        return true;
    }
}

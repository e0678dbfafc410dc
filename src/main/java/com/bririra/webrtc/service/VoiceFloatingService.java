/*
 * Shows a floating call indicator as a started service driven by EventBus. A start request or a
 * StartFloatViewEvent asking to show creates the VoiceFloatingView once and fills it from the
 * cached call state in VoiceCallHelp; an event asking to hide removes it. Call state events switch
 * its icon and text, time events write the elapsed time, and a FinishFloatingServiceEvent stops
 * the service, whose onDestroy removes the view and unregisters from EventBus. Static fields let
 * other code see whether the service runs and where the view was last placed.
 */
package com.bririra.webrtc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririra.webrtc.R;
import com.bririra.webrtc.VoiceCallHelp;
import com.bririra.webrtc.activity.CallActivity;
import com.bririra.webrtc.bean.CallParameterBean;
import com.bririra.webrtc.bean.CallPhoneStatEvent;
import com.bririra.webrtc.bean.CallPhoneTimeEvent;
import com.bririra.webrtc.bean.CallStat;
import com.bririra.webrtc.bean.FinishFloatingServiceEvent;
import com.bririra.webrtc.bean.StartFloatViewEvent;
import com.bririra.webrtc.view.VoiceFloatingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VoiceFloatingService extends Service {
    /**
     * True from onCreate until onDestroy, so other code can check whether the service is running.
     */
    public static boolean isStart = false;

    private VoiceFloatingView mVoiceFloatingView = null;

    /**
     * Last view position, written through updateLayoutParamsLastXY; hasRecordLocation stays false
     * after each service creation until the first such call.
     */
    public static int LayoutParams_lastX;
    public static int LayoutParams_lastY;
    public static boolean hasRecordLocation;

    public static void updateLayoutParamsLastXY(int lastX, int lastY) {
        VoiceFloatingService.hasRecordLocation = true;
        VoiceFloatingService.LayoutParams_lastX = lastX;
        VoiceFloatingService.LayoutParams_lastY = lastY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        isStart = true;
        VoiceFloatingService.hasRecordLocation = false;

        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingView();

        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe
    public void OnStartFloatViewEvent(StartFloatViewEvent event) {
        Log.e("收到了显示悬浮窗的事件", "---------------");

        if (event != null) {
            if (event.isShow()) { //显示悬浮窗
                showFloatingView();
            } else { //移除悬浮窗
                dismissFloatingView();
            }
        }
    }

    public boolean isShowing() {
        return mVoiceFloatingView != null;
    }

    private void showFloatingView() {
        if (mVoiceFloatingView != null) {
            return;
        }

        mVoiceFloatingView = new VoiceFloatingView(VoiceFloatingService.this);
        // Tapping the view opens CallActivity; FLAG_ACTIVITY_NEW_TASK is needed to start an
        // activity from a service context.
        mVoiceFloatingView.setOnClickListener(v -> {
            Intent intent = new Intent(VoiceFloatingService.this, CallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }); //去语音通话页面
        mVoiceFloatingView.show(); //显示

        // Fills the new view from the cached call state so it does not stay blank until the next
        // event.
        updateFloatingView(VoiceCallHelp.getInstance().getCallCache());
    }

    public void dismissFloatingView() {
        if (mVoiceFloatingView != null) {
            mVoiceFloatingView.dissmiss();
            mVoiceFloatingView = null;
        }
    }

    private void setFloatingImage(int id) {
        if (mVoiceFloatingView != null) {
            ImageView mIvChatPhone = mVoiceFloatingView.findViewById(R.id.mIvChatPhone);
            mIvChatPhone.setImageResource(id);
        }
    }

    //根据当前状态更新悬浮窗显示
    private void updateFloatingView(CallParameterBean callParameterBean) {
        // Returns when no view is shown or no cached call exists. CONNECTED shows the cached time
        // string, WAIT and INVITED show the waiting text, and any other state leaves the view
        // unchanged.
        if (mVoiceFloatingView == null || callParameterBean == null) {
            return;
        }

        switch (callParameterBean.getCallStat()) {
            case WAIT://等待接听中
            case INVITED://已被邀请入会
                setFloatingImage(R.mipmap.yydh_img_phone);
                setFloatingMessage("等待接听");
                break;
            case CONNECTED://已接通
                setFloatingImage(R.mipmap.yydh_img_phone_continue);
                setFloatingMessage(callParameterBean.getCallTimeStr());
                break;
            default:
                break;
        }
    }

    private void setFloatingMessage(String msg) {
        if (mVoiceFloatingView != null) {
            TextView mTvChatPhone = mVoiceFloatingView.findViewById(R.id.mTvChatPhone);
            mTvChatPhone.setText(msg);
        }
    }

    //更新连接状态
    private void updateStatusView(CallStat callStat) {
        // Same icons as updateFloatingView, but CONNECTED shows the fixed connected text until the
        // next time event replaces it.
        if (mVoiceFloatingView == null) {
            return;
        }

        switch (callStat) {
            case WAIT:
            case INVITED:
                setFloatingImage(R.mipmap.yydh_img_phone);
                setFloatingMessage("等待接听");
                break;
            case CONNECTED:
                setFloatingImage(R.mipmap.yydh_img_phone_continue);
                setFloatingMessage("已接通");
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void OnCallPhoneStatusEvent(CallPhoneStatEvent callPhoneStatEvent) {
        Log.e("收到了语音通话状态的事件", "---------------");

        if (callPhoneStatEvent != null) {
            updateStatusView(callPhoneStatEvent.getCallStat());
        }
    }

    @Subscribe
    public void onCallPhoneTimeEvent(CallPhoneTimeEvent event) {
        // Receives each tick posted by VoiceCallService.freshTime, e.g. "00:03";
        // setFloatingMessage ignores it while no view is shown.
        setFloatingMessage(event.getCallTimeStr());
    }

    @Subscribe
    public void OnFinishFloatingServiceEvent(FinishFloatingServiceEvent event) {
        Log.e("收到了结束服务的事件", "---------------");

        if (event != null) {
            // Stopping the service leads to onDestroy, which removes the view and unregisters from
            // EventBus.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the view and clears isStart, so later checks of isStart see the service as
        // stopped.
        dismissFloatingView();
        VoiceFloatingService.isStart = false;

        Log.e("显示悬浮窗的服务结束了", "---------------");

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

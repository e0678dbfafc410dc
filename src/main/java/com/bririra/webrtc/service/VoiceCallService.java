/*
 * Runs one voice call as a bound service. Binding reads a room id, builds the WebSocket signaling
 * client and the shared peer connection factory, joins the room and starts audio routing.
 * Signaling callbacks (room joined, remote SDP and ICE) and peer connection callbacks (local SDP
 * and ICE, ICE state, errors) hop onto the main looper and pass data between appRtcClient and
 * peerConnectionClient, so offer/answer and candidates flow both ways. When ICE connects, a Timer
 * ticks each second through callDurationHandler, which counts seconds and posts a
 * CallPhoneTimeEvent on EventBus. The bound client hears state changes through
 * OnCallServiceCallBack, and disconnectAll releases everything and stops the service.
 */
package com.bririra.webrtc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.bririra.webrtc.OnCallServiceCallBack;
import com.bririra.webrtc.bean.CallPhoneTimeEvent;
import com.ylyun.voicelib.web_rtc.AppRTCAudioManager;
import com.ylyun.voicelib.web_rtc.AppRTCClient;
import com.ylyun.voicelib.web_rtc.PeerConnectionClient;
import com.ylyun.voicelib.web_rtc.RoomConnectionParameters;
import com.ylyun.voicelib.web_rtc.SignalingEvents;
import com.ylyun.voicelib.web_rtc.SignalingParameters;
import com.ylyun.voicelib.web_rtc.WebSocketRTCClient;

import java.text.DecimalFormat;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

public class VoiceCallService extends Service implements SignalingEvents, PeerConnectionClient.PeerConnectionEvents{

    private final String TAG =getClass().getSimpleName();
    private RoomConnectionParameters roomConnectionParameters; //房间属性
    private SignalingParameters signalingParameters; //信令
    private AppRTCAudioManager audioManager; //音频管理
    private AppRTCClient appRtcClient; //用于连接信令服务器
    /**
     * Set true in onIceConnected and false in onIceDisconnected, both on the main thread.
     */
    private boolean iceConnected; //网络是否连接
    /**
     * Elapsed seconds, raised by one in freshTime on each timer tick.
     */
    private int callTime;//通话时长

    private DecimalFormat decimalFormat;
    private boolean isError;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set by the bound client through setOnCallServiceCallBack; most callbacks below check it for
     * null before use.
     */
    private OnCallServiceCallBack mOnCallServiceCallBack;
    public static final String CACHE="cache_info";
    private PeerConnectionClient peerConnectionClient; //用于P2P传输音视频数据
    private final String URL2 = "https://rtc.example";
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * service (the main thread), and freshTime runs there even though the TimerTask fires on the
     * timer thread.
     */
    private Handler callDurationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            freshTime();
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {

        // The "roomId" extra is passed on, with URL2 and false, to RoomConnectionParameters.
        String userId = intent.getStringExtra("roomId");

        appRtcClient = new WebSocketRTCClient(this); //链接服务
        // Any failure while building parameters, creating the factory or starting the call is
        // caught: the user gets a toast and the binder is still returned, so the client binds even
        // if no call started.
        try {
            roomConnectionParameters = new RoomConnectionParameters(URL2, userId, false); //设置房间属性
            //创建webrtc连接客户端
            peerConnectionClient = PeerConnectionClient.getInstance();
            peerConnectionClient.createPeerConnectionFactory(VoiceCallService.this, PeerConnectionClient.PeerConnectionParameters.createDefault(), this);
            startCall(); //开始通话
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.showShort("语音通话异常，请尝试重启App");
        }
        // The binder hands back this service so the client can call setOnCallServiceCallBack,
        // changeToincall and disconnectFromRoom.
        return new VoiceCallBinder();
    }

    public class VoiceCallBinder extends Binder{
        public VoiceCallService getService(){
            return VoiceCallService.this;
        }
    }

    /**
     * Only audio routing is stopped here; the signaling client and peer connection stay until
     * onDestroy or a channel close.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG,"语音服务已解绑");
        if(audioManager!=null){
            audioManager.stop();
            audioManager=null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The timer is stopped and queued ticks are removed before teardown, so no time event is
     * posted after the call is released.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy()");
        stopTime();
        callDurationHandler.removeCallbacksAndMessages(null);
        disconnectAll();
        super.onDestroy();
    }
    /**
     * The room connection is requested first; the audio manager is then started with
     * onAudioManagerDevicesChanged as its listener, which only logs.
     */
    private void startCall() {
        Log.e("TAG","准备连接信令服务器");
        appRtcClient.connectToRoom(roomConnectionParameters); //连接到房间
        //开启音频管理
        audioManager = AppRTCAudioManager.create(VoiceCallService.this);
        audioManager.start(this::onAudioManagerDevicesChanged); //开始音频监听
    }
    /**
     * Reached from onIceConnected on the main thread. Calling stopTime before starting guarantees
     * a single timer if ICE connects again, so seconds are not counted twice.
     */
    private void callConnected() {
        if (peerConnectionClient == null || isError) {
            Log.w("TAG","Call is connected in closed or error state"); //连接处于关闭或者错误状态
            return;
        }

        mOnCallServiceCallBack.onConnected();

        //开始计时
        stopTime();
        new Thread(this::statTime).start();

        peerConnectionClient.enableStatsEvents(true, 1000); //开启Stats events 每秒1次
    }

    private void onAudioManagerDevicesChanged(AppRTCAudioManager.AudioDevice device, Set<AppRTCAudioManager.AudioDevice> devices) {
        Log.e("TAG","onAudioManagerDevicesChanged: " + devices + ", selected: " + device);
    }

    /**
     * Reports onWait("") at once, then does the real work on the main looper; that work runs only
     * when this callback arrives off the main thread. The initiator creates the peer connection
     * and an offer; the other side reports onInvited, answers an offer already present and adds
     * any candidates.
     */
    @Override
    public void onConnectedToRoom(SignalingParameters params) {
        if (mOnCallServiceCallBack != null) {
            mOnCallServiceCallBack.onWait("");
        }

        Log.e(TAG,"onConnectedToRoom:params = " + params);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Stored here because onRemoteDescription and onLocalDescription read initiator
                // from it, so they depend on this having run first.
                signalingParameters = params;
                peerConnectionClient.createPeerConnection(signalingParameters); //创建PeerConnection
                if (signalingParameters.initiator) { //开始创建连接
                    if (mOnCallServiceCallBack != null) {
                        mOnCallServiceCallBack.onWait(params.clientId);
                    }
                    peerConnectionClient.createOffer(); //发送offer
                } else { //等待连接
                    if (mOnCallServiceCallBack != null) {
                        mOnCallServiceCallBack.onInvited(params.clientId);
                    }

                    // The joining side may already receive the offer with the room parameters;
                    // otherwise it comes later through onRemoteDescription.
                    if (params.offerSdp != null) { //处理offer
                        peerConnectionClient.setRemoteDescription(params.offerSdp);
                        peerConnectionClient.createAnswer(); //发送answer
                    }
                    if (params.iceCandidates != null) {
                        for (IceCandidate iceCandidate : params.iceCandidates) {
                            peerConnectionClient.addRemoteIceCandidate(iceCandidate);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRemoteDescription(SessionDescription desc) {
        Log.e(TAG,"onRemoteDescription：sdp = " + desc.description);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (peerConnectionClient == null) {
                    Log.e("TAG","Received remote SDP for non-initilized peer connection.");
                    return;
                }
                peerConnectionClient.setRemoteDescription(desc); //接收remote SDP
                if (!signalingParameters.initiator) { //创建应答
                    peerConnectionClient.createAnswer(); //发送answer
                }
            });
        }
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        Log.e(TAG,"onRemoteIceCandidate：candidate = " + candidate);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (peerConnectionClient == null) {
                    Log.e("TAG","Received ICE candidate for a non-initialized peer connection.");
                    return;
                }
                peerConnectionClient.addRemoteIceCandidate(candidate); //收到了远端的ICE Candidate，设置在PeerConnection里
            });
        }
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        Log.e(TAG,"onRemoteIceCandidatesRemoved：candidates = " + candidates);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (peerConnectionClient == null) {
                    Log.e("TAG","Received ICE candidate removals for a non-initialized peer connection.");
                    return;
                }
                peerConnectionClient.removeRemoteIceCandidates(candidates);
            });
        }
    }

    @Override
    public void onChannelClose() {
        Log.e(TAG,"onChannelClose");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                stopTime();
                disconnectAll(); //断联所有
                if (mOnCallServiceCallBack != null) {
                    mOnCallServiceCallBack.onChannelClose();
                }
            });
        }
    }

    @Override
    public void onChannelError(String description) {
        Log.e(TAG,"onChannelError：description = " + description);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mOnCallServiceCallBack != null) {
                    mOnCallServiceCallBack.onError(description);
                }
            });
        }
    }

    @Override
    public void onLocalDescription(SessionDescription desc) {
        Log.e(TAG,"onLocalDescription：sdp = " + desc.description);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (appRtcClient != null) {
                    if (signalingParameters.initiator) {
                        appRtcClient.sendOfferSdp(desc);
                    } else {
                        appRtcClient.sendAnswerSdp(desc);
                    }
                }
            });
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        Log.e(TAG,"onIceCandidate：candidate = " + candidate);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (appRtcClient != null) {
                    //发送给远端
                    appRtcClient.sendLocalIceCandidate(candidate);
                }
            });
        }
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        Log.e(TAG,"onIceCandidatesRemoved：candidates = " + candidates);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (appRtcClient != null) {
                    appRtcClient.sendLocalIceCandidateRemovals(candidates);
                }
            });
        }
    }

    @Override
    public void onIceConnected() {
        Log.e(TAG,"onIceConnected");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                iceConnected = true;
                callConnected(); //通话连接
            });
        }
    }

    @Override
    public void onIceDisconnected() {
        Log.e(TAG,"onIceDisconnected");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                iceConnected = false;
                if (mOnCallServiceCallBack != null) {
                    mOnCallServiceCallBack.onIceDisconnected();
                }
            });
        }
    }

    @Override
    public void onPeerConnectionClosed() {
        Log.e(TAG,"onPeerConnectionClosed");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {

            });
        }
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {

            });
        }
    }

    @Override
    public void onPeerConnectionError(String description) {
        Log.e(TAG,"onPeerConnectionError：errorDescription = " + description);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mOnCallServiceCallBack != null) {
                    mOnCallServiceCallBack.onError(description);
                }
            });
        }
    }

    /**
     * First tick after 1000 ms, then every 1000 ms; each tick sends empty message 0 to
     * callDurationHandler, which calls freshTime on the main thread.
     */
    private void statTime() {
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                callDurationHandler.sendEmptyMessage(0);
            }
        };

        if (timer != null) {
            timer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Cancels both task and timer and clears the fields so statTime can start a new pair; does
     * nothing when no timer is running.
     */
    private void stopTime() {
        if (timer != null) {
            try {
                timerTask.cancel();
                timer.cancel();
                timer = null;
                timerTask = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: on the third tick callTime becomes 3 and the event carries "00:03" and 3;
     * VoiceFloatingService shows the string.
     */
    private void freshTime() {
        callTime++;
        String str = formatTime(callTime);
        //刷新界面
        EventBus.getDefault().post(new CallPhoneTimeEvent(str, callTime));

        Log.e(TAG,"freshTime():callTime = " + callTime);
    }

    /**
     * DecimalFormat("00") pads each part to two digits and is created once on first use. Example:
     * 125 gives 125 % 3600 / 60 = 2 and 125 % 60 = 5, returned as "02:05"; only minutes and
     * seconds are returned.
     */
    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        String hhStr = decimalFormat.format(time / 3600);
        String mmStr = decimalFormat.format(time % 3600 / 60);
        String ssStr = decimalFormat.format(time % 60);
        return mmStr + ":" + ssStr;
    }

    public void setOnCallServiceCallBack(OnCallServiceCallBack onCallServiceCallBack) {
        this.mOnCallServiceCallBack = onCallServiceCallBack;
    }

    /**
     * Forwards to the audio manager; does nothing after audio has been stopped and cleared.
     */
    public void changeToincall(boolean originMessage){
        if(audioManager!=null){
            audioManager.changeToincall(originMessage);
        }
    }
    /**
     * Unlike disconnectAll, this keeps the client reference, the peer connection, audio and the
     * service alive.
     */
    public void disconnectFromRoom(){
        if(appRtcClient!=null){
            appRtcClient.disconnectFromRoom();
        }
    }
    /**
     * Each resource is released once and its field cleared, so later calls and late callbacks that
     * check for null skip it; if close throws, peerConnectionClient stays set. Ends by stopping
     * the service.
     */
    private void disconnectAll() {
        Log.e("disconnectAll","sss");
        if(appRtcClient!=null){
            Log.e("disconnectAll","appRtcClient");
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
        }
        if (peerConnectionClient != null) {
            Log.e("disconnectAll","peerConnectionClient");
            try{
                peerConnectionClient.close();
                peerConnectionClient = null;
            }catch (Throwable e){
                e.printStackTrace();
            }
        }

        if (audioManager != null) {
            Log.e("disconnectAll","audioManager");
            audioManager.stop();
            audioManager = null;
        }
        stopSelf();
    }
}

/*
 * Singleton that keeps the current call in callCache and reports call events to the other side as
 * JSON text messages in the order's group chat. sendCallPhone stores the call, posts the calling
 * message and opens the call screen. sendVoiceCallClientId and sendVoiceCallMessage post later
 * events through the same private send.
 */
package com.bririra.webrtc;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bririra.webrtc.bean.CallParameterBean;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 订单内语音通话：保存当前通话的参数，通话的呼叫、接通、挂断等状态作为文字消息发到订单的聊天房间（房间号即订单号），
 * 消息内容 {Y:"T", C:{S:类型, O:房间号, M:文字, L:时长, I:客户端id}}，类型同 MsgType 的通话类型。
 */
public class VoiceCallHelp {

    /** 拨打电话 */
    public static final int VOICE_CALL_PHONE = 60;
    /** 通话已接通 */
    public static final int THROUGH_TO = 2;
    /** 通话一分钟内挂断（取消） */
    public static final int CANCELLED = 3;
    /** 呼叫时拒绝接听 */
    public static final int REFUSE_TO_ANSWER = 4;
    /** 呼叫时超时未接听 */
    public static final int NO_ANSWER_FOR_A_LONG_TIME = 5;
    /** 通话挂断 */
    public static final int HUNG_UP = 6;
    /** 接听人未联网 */
    public static final int RECEIVER_UNCONNECT_ERROR = 8;
    /** 接听人退出了应用 */
    public static final int RECEIVER_UNCONNECT_FINISH = 9;

    private static volatile VoiceCallHelp instance;

    /** 当前的通话，没有通话时为 null */
    private CallParameterBean callCache;

    public static VoiceCallHelp getInstance() {
        if (instance == null) {
            synchronized (VoiceCallHelp.class) {
                if (instance == null) instance = new VoiceCallHelp();
            }
        }
        return instance;
    }

    /**
     * 是否正在通话（有未结束的通话）
     */
    public boolean checkIsCalling() {
        // Set by sendCallPhone or setCallCache and cleared only by setCallCache(null), so this
        // stays true until a caller does that.
        return callCache != null;
    }

    public CallParameterBean getCallCache() {
        return callCache;
    }

    public void setCallCache(CallParameterBean callCache) {
        this.callCache = callCache;
    }

    /**
     * 发起通话：记下通话，在订单聊天里发出呼叫消息，打开通话页面
     */
    public void sendCallPhone(CallParameterBean bean, String showPhone) {
        if (bean == null) return;
        // The call is stored before sending, so checkIsCalling is already true even when send
        // drops the message because the room id is missing.
        setCallCache(bean);
        send(bean.getRoomId(), VOICE_CALL_PHONE, showPhone, 0, null);
        // FLAG_ACTIVITY_NEW_TASK lets the call screen start without an activity context.
        ARouter.getInstance().build("/webrtc/CallActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    }

    /**
     * 告诉对方本端在通话房间里的客户端 id
     */
    public void sendVoiceCallClientId(String roomId, String clientId) {
        send(roomId, VOICE_CALL_PHONE, "", 0, clientId);
    }

    /**
     * 通话状态消息：接通、拒接、挂断（带时长，秒）、取消、无应答等
     */
    public void sendVoiceCallMessage(String roomId, int status, String text, int duration) {
        send(roomId, status, text, duration, null);
    }

    private void send(String roomId, int type, String text, int duration, String clientId) {
        // A null or empty room id sends nothing and reports no error.
        if (roomId == null || roomId.isEmpty()) return;
        Map<String, Object> content = new LinkedHashMap<>();
        // The type goes out as a string while the duration stays a number, so status 6 with 65
        // seconds gives "S":"6" and "L":65.
        content.put("S", String.valueOf(type));
        content.put("O", roomId);
        content.put("M", text);
        content.put("L", duration);
        if (clientId != null) content.put("I", clientId);
        Map<String, String> message = new LinkedHashMap<>();
        message.put("Y", "T");
        // C holds a JSON string, so the body is encoded twice and a reader must parse C again
        // after parsing the outer object.
        message.put("C", new Gson().toJson(content));
        EMMessage emMessage = EMMessage.createTxtSendMessage(new Gson().toJson(message), roomId);
        // Sent as a group chat because roomId names the order's chat room, not a user account.
        emMessage.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }
}

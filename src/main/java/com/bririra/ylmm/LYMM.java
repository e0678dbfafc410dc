/*
 * Each send method builds a typed message bean with a new id, the caller's user, the sending
 * status and the JSON content. It posts an InsertMessage so the list shows the row at once, then
 * hands the bean to sendMessage. sendMessage first uploads a local file when one is given and
 * writes the returned address into the content's P.URL. push then posts the final content under
 * the bean's id as msg_id. The answer arrives on the main thread and sets the same bean's status,
 * and an UpdateMessage lets the list find that row again by id.
 */
package com.bririra.ylmm;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bririra.commondata.Constants;
import com.ralrarel.utils.GsonUtils;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.ylmm.message.commons.bean.AudioMessage;
import com.bririra.ylmm.message.commons.bean.ImageMessage;
import com.bririra.ylmm.message.commons.bean.PostionMessage;
import com.bririra.ylmm.message.commons.bean.VideoMessage;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.InsertMessage;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.commons.models.MessageStatus;
import com.bririra.ylmm.message.commons.models.UpdateMessage;
import com.bririra.ylmm.message.viewholder.BaseOutcomingMessageViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import uyl.cn.kyddrive.jingang.bean.YLYUploadFileData;
import rxhttp.wrapper.param.RxHttp;

/**
 * 订单聊天消息的发送：先把消息插入本地列表（发送中），文件先上传（Constants.pushfile），
 * 再由服务端入库并推送给乘客（site/addPushAndInsert）；成功后状态为已发送，失败时显示重发图标。
 * 消息内容是 {"S":类型,"M":提示文字,"P":{...}}，和 MessageConvert 读取的一样。
 */
public class LYMM {

    /**
     * 高德 Web 服务 key，拼在位置消息的静态地图地址后
     */
    public static String AmapWebkey = Constants.gaode_webkey;

    /**
     * Status that push's success branch writes into the bean; a failure writes
     * BaseOutcomingMessageViewHolder.STATUS_FAILED instead.
     */
    private static final int STATUS_SENT = 0;

    /**
     * In seconds, as the server's records keep it.
     */
    public static long createMessageTime() {
        // Integer division drops the milliseconds, so 12_345 ms becomes 12.
        return System.currentTimeMillis() / 1000;
    }

    public static String createMessageID() {
        // A random UUID with its four hyphens removed, so 32 hex characters; the same id goes to
        // the server as msg_id and is how update events find the row.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * When UserUtils has no user data, the bean comes back with id, name and headimg left unset.
     */
    public static ItemMessage.UserBean createMyUser() {
        ItemMessage.UserBean user = new ItemMessage.UserBean();
        UserInfoBean info = UserUtils.getUserData();
        if (info != null) {
            user.id = String.valueOf(info.getId());
            user.name = info.getName();
            user.headimg = info.getHeadimg();
        }
        return user;
    }

    /**
     * Each call builds a new status object, because setStatus later changes it in place on one
     * bean only.
     */
    private static MessageStatus sending() {
        MessageStatus status = new MessageStatus();
        status.status = BaseOutcomingMessageViewHolder.STATUS_SENDING;
        return status;
    }

    /**
     * Builds e.g. {"S":21,"M":"[语音]","P":{"LONG":"5"}}; P is left out when p is null. The
     * JSONException can only come from put, and the object built so far is returned as it is.
     */
    private static String content(int type, String remind, JSONObject p) {
        JSONObject content = new JSONObject();
        try {
            content.put("S", type);
            content.put("M", remind);
            if (p != null) content.put("P", p);
        } catch (JSONException ignored) {
        }
        return content.toString();
    }

    /**
     * Takes keys and values in turn: p("LONG", "5") gives {"LONG":"5"}, and p() gives an empty
     * object that sendMessage later fills with URL.
     */
    private static JSONObject p(String... pairs) {
        JSONObject p = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) p.put(pairs[i], pairs[i + 1]);
        } catch (JSONException ignored) {
        }
        return p;
    }

    public static void sendAudio(String orderId, String path, String duration) {
        AudioMessage message = new AudioMessage();
        message.id = createMessageID();
        message.is_send = 1;
        message.order_id = orderId;
        message.create_time = createMessageTime();
        message.user = createMyUser();
        message.messageStatus = sending();
        message.audioUrl = path;
        message.duration = duration;
        message.pubContent = "[语音]";
        // Type 21 is the number the audio row is registered under in MessageHolders, so S and the
        // server's type agree.
        message.content = content(21, message.pubContent, p("LONG", duration));
        // Posted before the upload starts, so the row is already in the list when push's status
        // update looks it up by id.
        EventBus.getDefault().post(new InsertMessage(orderId, message));
        // The local recording path is both shown in the row and passed as fileUrl, so it is
        // uploaded before the push.
        sendMessage(orderId, 21, path, message.content, message.pubContent, message);
    }

    public static void sendImg(String orderId, String path) {
        ImageMessage message = new ImageMessage();
        message.id = createMessageID();
        message.is_send = 1;
        message.order_id = orderId;
        message.create_time = createMessageTime();
        message.user = createMyUser();
        message.messageStatus = sending();
        message.imageUrl = path;
        message.pubContent = "[图片]";
        // An empty P is sent so sendMessage has an object to put the uploaded URL into.
        message.content = content(22, message.pubContent, p());
        EventBus.getDefault().post(new InsertMessage(orderId, message));
        sendMessage(orderId, 22, path, message.content, message.pubContent, message);
    }

    public static void sendVideo(String orderId, String path) {
        VideoMessage message = new VideoMessage();
        message.id = createMessageID();
        message.is_send = 1;
        message.order_id = orderId;
        message.create_time = createMessageTime();
        message.user = createMyUser();
        message.messageStatus = sending();
        message.videoUrl = path;
        // The local video file also stands as the preview until the row is redrawn.
        message.videoPic = path;
        message.pubContent = "[视频]";
        message.content = content(6, message.pubContent, p());
        EventBus.getDefault().post(new InsertMessage(orderId, message));
        sendMessage(orderId, 6, path, message.content, message.pubContent, message);
    }

    /**
     * The point goes as "lng,lat", as MessageConvert reads it.
     */
    public static void sendPosition(String orderId, String lat, String lng, String title, String detail) {
        PostionMessage message = new PostionMessage();
        message.id = createMessageID();
        message.is_send = 1;
        message.order_id = orderId;
        message.create_time = createMessageTime();
        message.user = createMyUser();
        message.messageStatus = sending();
        message.title = title;
        message.subTitle = detail;
        // Longitude first: lat "30.5" and lng "114.3" give "114.3,30.5", used both in the map
        // address and in P.POINT.
        String point = lng + "," + lat;
        // A missing or non-numeric coordinate leaves lat and lng as they were; the text point is
        // still sent.
        try {
            message.lat = Double.parseDouble(lat);
            message.lng = Double.parseDouble(lng);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        // Both the center and the marker of the static map use the same point; the key comes from
        // AmapWebkey.
        message.mapUrl = "https://restapi.amap.com/v3/staticmap?location=" + point
                + "&zoom=14&size=300*200&markers=mid,,A:" + point + "&key=" + AmapWebkey;
        message.pubContent = "[位置]";
        message.content = content(26, message.pubContent, p("POINT", point, "ADDRESS", title, "ADDRESSDETAIL", detail));
        EventBus.getDefault().post(new InsertMessage(orderId, message));
        // No file to upload, so the overload without fileUrl sends the content unchanged.
        sendMessage(orderId, 26, message.content, message.pubContent, message);
    }

    /**
     * Tells the order's chat list that the message changed.
     */
    public static void updateMessage(String orderId, IMessage message) {
        EventBus.getDefault().post(new UpdateMessage(orderId, message));
    }

    public static void sendMessage(String orderId, int type, String content, String pushContent, IMessage message) {
        // Wraps the finished content in an Observable so push handles both overloads the same way.
        push(orderId, type, Observable.just(content), pushContent, message);
    }

    /**
     * fileUrl is a local file, uploaded first, whose address goes into P.URL of the content; an
     * address that is no local file is put there as it is.
     */
    public static void sendMessage(String orderId, int type, String fileUrl, String content, String pushContent, IMessage message) {
        // An empty path, or one that is not an existing file (for instance an address already on
        // the server), passes straight through, and null becomes an empty string; only a real file
        // is posted as the form field "file" and replaced by the address in the answer.
        Observable<String> url = TextUtils.isEmpty(fileUrl) || !new File(fileUrl).isFile()
                ? Observable.just(fileUrl == null ? "" : fileUrl)
                : RxHttp.postForm(Constants.pushfile).addFile("file", new File(fileUrl)).asResponse(String.class)
                        // the file service answers {code:0, msg:{content:address}}, as ChatPtActivity reads it
                        .map(answer -> GsonUtils.gsonIntance().gsonToBean(answer, YLYUploadFileData.class).getMsg().getContent());
        // Runs after the upload, so P.URL holds the server address and not the local path; a
        // content that does not parse as JSON fails the chain before anything is pushed.
        push(orderId, type, url.map(address -> {
            JSONObject json = new JSONObject(content);
            JSONObject p = json.optJSONObject("P");
            // Content built without P, such as from content(type, remind, null), gets an empty P
            // here so URL always has a place.
            if (p == null) json.put("P", p = new JSONObject());
            p.put("URL", address);
            return json.toString();
        }), pushContent, message);
    }

    private static void push(String orderId, int type, Observable<String> content, String pushContent, IMessage message) {
        // flatMap makes the push wait for the content, so a failed upload skips the push and goes
        // straight to onError.
        content.flatMap(body -> RxHttp.postForm("site/addPushAndInsert")
                        .add("id", orderId)
                        .add("msg_id", message.getId())
                        .add("type", type)
                        .add("content", body)
                        .add("push_content", pushContent)
                        .asResponse(Object.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The bean shown in the list is changed in place and then redrawn through
                        // the update event.
                        setStatus(orderId, message, STATUS_SENT);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The failed status shows the resend icon on the row; the server's message
                        // is shown as a toast.
                        setStatus(orderId, message, BaseOutcomingMessageViewHolder.STATUS_FAILED);
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    private static void setStatus(String orderId, IMessage message, int status) {
        // Messages built without a status object are left alone and no update event is posted for
        // them.
        if (message.getMessageStatus() != null) {
            message.getMessageStatus().status = status;
            updateMessage(orderId, message);
        }
    }
}

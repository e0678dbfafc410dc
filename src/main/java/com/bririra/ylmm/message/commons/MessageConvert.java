/*
 * Turns stored ItemMessage records into the IMessage beans the chat list renders. Each record is
 * first screened by type code and content, then convertSysMessage fills its sender fields from its
 * direction and builds a typed bean for each known code. Unknown codes fall through to the custom
 * content types registered in MessageHolders, where the matching holder's generic argument decides
 * what Gson parses the content into. The incoming ItemMessage objects are modified in place along
 * the way.
 */
package com.bririra.ylmm.message.commons;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.internal.$Gson$Types;
import com.bririra.ylmm.LYMM;
import com.bririra.ylmm.R;
import com.bririra.ylmm.message.MessageHolders;
import com.bririra.ylmm.message.commons.bean.AudioMessage;
import com.bririra.ylmm.message.commons.bean.ImageMessage;
import com.bririra.ylmm.message.commons.bean.PostionMessage;
import com.bririra.ylmm.message.commons.bean.RedPackMessage;
import com.bririra.ylmm.message.commons.bean.TextMessage;
import com.bririra.ylmm.message.commons.bean.VideoMessage;
import com.bririra.ylmm.message.commons.bean.VoiceCallMessage;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.commons.models.ItemMessage;
import com.bririra.ylmm.message.viewholder.ContentTypeConfig;
import com.bririra.ylmm.message.viewholder.CustomViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageConvert {

    /**
     * Read only by convertCustomMessage, to look up custom content-type configs.
     */
    MessageHolders holders;

    /**
     * 保存消息布局配置
     */
    public MessageConvert(MessageHolders holders) {
        this.holders = holders;
    }

    /**
     * Returns a new list that keeps input order; it is empty for null or empty input and leaves
     * out any record that is skipped or converts to null.
     */
    public final List<IMessage> convertMessageList(List<ItemMessage> messages) {

        List<IMessage> List = new ArrayList<>();
        if (messages == null || messages.isEmpty()) {
            return List;
        }
        for (int i = 0; i < messages.size(); i++) {
            ItemMessage message = messages.get(i);
            // Folds these codes into 20 so they go down the text branch; the change is written
            // back onto the caller's ItemMessage.
            if (message.type == 100 || message.type == 9 || message.type == 5
                    || message.type == 83 || message.type == 43 || message.type == 45 || message.type == 1) {
                message.type = 20;
            }
            // Both a real null and the literal string "null" count as missing content; such
            // records are logged and dropped.
            if (message.getContent() == null || message.getContent().equals("null")) {
                Log.e("messageView", "content 为空");
                continue;
            }

            IMessage msg = convertSysMessage(message);
            if (msg != null) {
                List.add(msg);
            }
        }

        return List;
    }

    public IMessage convertSysMessage(ItemMessage message) {
        IMessage msg = null;
        int type = message.type;

        // Direction 2 gives is_send 1 with the driver as sender, direction 1 gives is_send 2 with
        // the user, and any other value gives is_send 2 with a fresh UserBean that carries only
        // the system head drawable.
        if (message.direction == 2) {
            message.is_send = 1;
            message.send_user = message.driver;
        } else if (message.direction == 1) {
            message.is_send = 2;
            message.send_user = message.user;
        } else {
            message.is_send = 2;
            ItemMessage.UserBean sysUser = new ItemMessage.UserBean();
            sysUser.headimg = R.drawable.icon_sys_head_2;
            message.send_user = sysUser;

        }

        if (type == 20) {
            TextMessage entity = new TextMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            entity.order_id = message.order_id;
            entity.content = message.getContent();
            // The displayed text is the "M" key of the content JSON, while content keeps the whole
            // raw string.
            entity.text = JsonUtils.getString(message.content, "M");
            msg = entity;
        } else if (type == 21) {
            AudioMessage entity = new AudioMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            entity.order_id = message.order_id;
            entity.content = message.getContent();
            // Counts as played only when is_read is exactly 1.
            entity.isPlayed = message.is_read == 1;
            // Audio, image, video and position data sit in a nested "P" object; when it is absent
            // the bean is still returned with those fields unset.
            JSONObject object = JsonUtils.getJSONObject(message.content, "P", null);
            if (object != null) {
                entity.audioUrl = JsonUtils.getString(object, "URL");
                entity.duration = JsonUtils.getString(object, "LONG");
                entity.audioText = JsonUtils.getString(object, "Text");
            }
            msg = entity;
        } else if (type == 22) {

            ImageMessage entity = new ImageMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            entity.order_id = message.order_id;
            entity.content = message.getContent();

            JSONObject object = JsonUtils.getJSONObject(message.content, "P", null);
            if (object != null) {
                entity.imageUrl = JsonUtils.getString(object, "URL");
            }
            msg = entity;
        } else if (type == 6) {
            VideoMessage entity = new VideoMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            entity.order_id = message.order_id;
            entity.content = message.getContent();
            JSONObject object = JsonUtils.getJSONObject(message.content, "P", null);
            if (object != null) {
                String url = JsonUtils.getString(object, "URL");
                if (url.contains("http")) {
                    String imgUrl = url + "?vframe/jpg/offset/1";
                    entity.videoPic = imgUrl;
                } else {
                    entity.videoPic = url;
                }
                entity.videoUrl = url;
            }
            msg = entity;
        } else if (type == 26) {

            PostionMessage entity = new PostionMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            entity.order_id = message.order_id;
            entity.content = message.getContent();
            JSONObject object = JsonUtils.getJSONObject(message.content, "P", null);
            if (object != null) {
                String location = JsonUtils.getString(object, "POINT");
                String title = JsonUtils.getString(object, "ADDRESS");
                String address = JsonUtils.getString(object, "ADDRESSDETAIL");
                // An empty ADDRESSDETAIL falls back to TADDRESS for the subtitle.
                if (address == null || address.length() == 0) {
                    address = JsonUtils.getString(object, "TADDRESS");
                }
                // Returning null here drops the record from convertMessageList when there is no
                // address and the title is exactly "出发地：".
                if (StringUtils.isEmpty(address) && "出发地：".equals(title)) {
                    return null;

                }
                entity.title = title;
                entity.subTitle = address;
                // Builds a static map image URL with POINT as both the centre and the single
                // marker, signed with LYMM.AmapWebkey.
                entity.mapUrl = "https://restapi.amap.com/v3/staticmap?location=" +
                        location + "&zoom=14&size=300*200&markers=mid,,A:"
                        + location + "&key=" + LYMM.AmapWebkey;

                // POINT is read as "lng,lat": for "116.4,39.9" lng is 116.4 and lat is 39.9. A
                // missing comma, a non-numeric part or a null POINT is only logged, and lat and
                // lng stay at their defaults.
                try {
                    String[] loa = location.split(",");
                    entity.lat = Double.parseDouble(loa[1]);
                    entity.lng = Double.parseDouble(loa[0]);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
            msg = entity;
        } else if (type == 71) {
            RedPackMessage entity = new RedPackMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            // Red-packet fields come from top-level keys: M the title, P the packet id, N the
            // sender name and H an integer status.
            String title = JsonUtils.getString(message.content, "M");
            String id = JsonUtils.getString(message.content, "P");
            String sender = JsonUtils.getString(message.content, "N");
            int status = JsonUtils.getInt(message.content, "H");
            entity.title = title;
            entity.redId = id;
            entity.redFromUser = sender;
            // Takes the recipient name from message.driver, so that field must be set for this
            // type.
            entity.redToUser = message.driver.name;
            entity.redStatus = status;
            entity.order_id = message.order_id;
            entity.content = message.getContent();
            msg = entity;
        } else if (type == 60) {
            VoiceCallMessage entity = new VoiceCallMessage();
            entity.id = message.id;
            entity.create_time = message.create_time;
            entity.user = message.send_user;
            entity.is_send = message.is_send;
            // Here "M" holds a nested JSON string that is parsed a second time for the call
            // fields.
            String content = JsonUtils.getString(message.content, "M");
            if (content != null) {
                String callMessage = JsonUtils.getString(content, "voiceCallMessage");
                // Falls back to the "message" key when "voiceCallMessage" is empty or missing.
                if (TextUtils.isEmpty(callMessage)) {
                    callMessage = JsonUtils.getString(content, "message");
                }
                int callStatus = JsonUtils.getInt(content, "voiceCallStatus");
                entity.callStatus = callStatus;
                entity.callMessage = callMessage;
            }
            entity.order_id = message.order_id;
            entity.content = message.getContent();
            msg = entity;
        } else {
            // Any other code is looked up among the custom types; the result is null when none is
            // registered for it.
            msg = convertCustomMessage(message);
        }
        return msg;
    }

    /**
     * Uses the first config whose type equals the message's, choosing the outgoing or incoming
     * holder by isSend. The ItemMessage itself is returned as the IMessage; a failed parse is only
     * logged and leaves customData as it was.
     */
    protected IMessage convertCustomMessage(ItemMessage message) {
        List<ContentTypeConfig> customTypes = holders.getCustomContentTypes();
        for (int i = 0; i < customTypes.size(); i++) {
            ContentTypeConfig contentTypeConfig = customTypes.get(i);
            if (contentTypeConfig.type == message.type) {
                Class holder;
                if (message.isSend()) {
                    holder = contentTypeConfig.outcomingConfig.holder;
                } else {
                    holder = contentTypeConfig.incomingConfig.holder;
                }
                if (holder != null && CustomViewHolder.class.isAssignableFrom(holder)) {
                    // 查找泛型
                    Type type = getActualTypeParameter(holder, 0);
                    try {
                        message.customData = GsonUtils.fromJson(message.content, type);
                    } catch (Exception e) {
                        LogUtils.e("自定义消息类型解析失败！！");
                    }
                }
                return message;
            }
        }
        return null;
    }

    /**
     * 精准的查找泛型方法
     */
    public Type getActualTypeParameter(Class clazz, int index) {
        // Only the direct superclass is checked, so a holder extending a non-generic subclass of a
        // generic class is rejected. An index beyond the argument count throws
        // ArrayIndexOutOfBoundsException.
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType t = (ParameterizedType) genType;
        Type[] args = t.getActualTypeArguments();
        // canonicalize turns the reflected argument into Gson's own Type form before it is handed
        // to GsonUtils.fromJson.
        return $Gson$Types.canonicalize(args[index]);
    }

}

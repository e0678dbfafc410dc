/*
 * Holds one chat message as a plain Serializable bean: the constructor fills every field at once,
 * and each field then has a matching getter and setter with no checks or conversions. Besides the
 * fields the block comment lists, it carries isShowTime, the ints T and H, and evaList, a list of
 * TalkEvaData.PBean.TAPSBean items. Serializing an instance also writes evaList and its elements,
 * so they must be serializable too or writeObject throws NotSerializableException.
 */
package uyl.cn.kyddrive.jingang.chat;

import java.io.Serializable;
import java.util.List;

import uyl.cn.kyddrive.jingang.chat.bean.TalkEvaData;

public class LMUserMessage implements Serializable {

    /**
     * id消息id
     msgType消息类型
     showText显示文本
     url消息的url
     sentStatus消息发送状态
     fromUUID发送人id
     toUUID接收人id
     fromHeadUrl发送人的头像
     sentTime消息发送时间
     localPath发送本地文件
     duration语音消息时长
     extra附加字段
     height图片消息高
     width图片消息宽
     adsType广告类型
     adsAds广告地址
     adsName广告名称
     user_id创建消息的用户id
     */
    private String id;
    private int msgType;
    private String showText;
    private String url;
    private int sentStatus;
    private String fromUUID;
    private String toUUID;
    private String fromHeadUrl;
    /**
     * sentTime is an int, while most other values here, including duration, height and width, are
     * kept as Strings, so callers parse or format them themselves.
     */
    private int sentTime;
    private String localPath;
    private String duration;
    private String extra;
    private String height;
    private String width;
    private String adsType;
    private String adsAds;
    private String adsName;
    private String user_id;
    /**
     * Only the constructor and setShowTime write this flag; the block comment above does not
     * describe it.
     */
    private boolean isShowTime;
    /**
     * T is filled from the constructor argument evaSelected and H from evaHidden; these fields and
     * their getters and setters hold the ints unchanged.
     */
    private int T;
    private int H;
    private List<TalkEvaData.PBean.TAPSBean> evaList;


    /**
     * Arguments are assigned in the order the fields are declared, but several carry other names:
     * uri becomes url, senderId fromUUID, targetId toUUID, senderPhoto fromHeadUrl and userId
     * user_id. With 22 positional parameters, many of them adjacent Strings, swapping two
     * arguments still compiles, so callers must match this order exactly.
     */
    public LMUserMessage(String id, int msgType, String showText, String uri, int sentStatus, String senderId, String targetId, String senderPhoto, int sentTime, String localPath, String duration, String extra, String height, String width, String adsType, String adsAds, String adsName, String userId, boolean isShowTime, int evaSelected, int evaHidden, List<TalkEvaData.PBean.TAPSBean> evaList) {
        this.id = id;
        this.msgType = msgType;
        this.showText = showText;
        this.url = uri;
        this.sentStatus = sentStatus;
        this.fromUUID = senderId;
        this.toUUID = targetId;
        this.fromHeadUrl = senderPhoto;
        this.sentTime = sentTime;
        this.localPath = localPath;
        this.duration = duration;
        this.extra = extra;
        this.height = height;
        this.width = width;
        this.adsType = adsType;
        this.adsAds = adsAds;
        this.adsName = adsName;
        this.user_id = userId;
        this.isShowTime = isShowTime;
        this.T = evaSelected;
        this.H = evaHidden;
        // The list is stored by reference, so later changes to the caller's list show up in this
        // message.
        this.evaList = evaList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getFromUUID() {
        return fromUUID;
    }

    public void setFromUUID(String fromUUID) {
        this.fromUUID = fromUUID;
    }

    public String getToUUID() {
        return toUUID;
    }

    public void setToUUID(String toUUID) {
        this.toUUID = toUUID;
    }

    public String getFromHeadUrl() {
        return fromHeadUrl;
    }

    public void setFromHeadUrl(String fromHeadUrl) {
        this.fromHeadUrl = fromHeadUrl;
    }

    public int getSentTime() {
        return sentTime;
    }

    public void setSentTime(int sentTime) {
        this.sentTime = sentTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    public String getAdsAds() {
        return adsAds;
    }

    public void setAdsAds(String adsAds) {
        this.adsAds = adsAds;
    }

    public String getAdsName() {
        return adsName;
    }

    public void setAdsName(String adsName) {
        this.adsName = adsName;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The getter is isShowTime and the setter setShowTime, so bean tools see a boolean property
     * named showTime rather than isShowTime.
     */
    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public int getT() {
        return T;
    }

    public void setT(int t) {
        T = t;
    }

    public int getH() {
        return H;
    }

    public void setH(int h) {
        H = h;
    }

    /**
     * Returns the stored list itself, so edits through it change this message, and it is null if
     * null was passed in.
     */
    public List<TalkEvaData.PBean.TAPSBean> getEvaList() {
        return evaList;
    }

    public void setEvaList(List<TalkEvaData.PBean.TAPSBean> evaList) {
        this.evaList = evaList;
    }
}

/*
 * Carries red-packet data. Six fields (fee, price, headimg, phone, receive and title) have only
 * getters, so nothing in this class can set them. pushId, payId and the attached RedPackMessage
 * also have setters.
 */
package com.bririra.order.base.bean;

import com.bririra.ylmm.message.commons.bean.RedPackMessage;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so serializing an instance works only if
 * redPackMessage is null or is itself serializable.
 */
public class RedPacketBean implements Serializable {

    /**
     * price 价格
     * headimg 用户头像,
     * title 描述
     * pushId 推送相关参数
     */

    private String fee;
    private String price;
    private String headimg;
    private String phone;
    /**
     * As an int, receive reads 0 until something outside these methods assigns it.
     */
    private int receive;
    private String title;
    private String pushId;
    private String payId;
    private RedPackMessage redPackMessage;

    public String getFee() {
        return fee;
    }

    public String getPrice() {
        return price;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getPhone() {
        return phone;
    }

    public int getReceive() {
        return receive;
    }

    public String getTitle() {
        return title;
    }


    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public RedPackMessage getRedPackMessage() {
        return redPackMessage;
    }

    public void setRedPackMessage(RedPackMessage redPackMessage) {
        this.redPackMessage = redPackMessage;
    }
}

package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 抢单弹框的顺风车订单
 */
public class FreeRideOrderData implements Serializable {

    private String order_id;
    private String audio;
    private String audio_length;
    private String place_lng;
    private String place_lat;
    private String headimg;
    private String place_address;
    private String target_address;

    public String getOrder_id() {
        return order_id;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public String getPlace_lng() {
        return place_lng;
    }

    public String getPlace_lat() {
        return place_lat;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getPlace_address() {
        return place_address;
    }

    public String getTarget_address() {
        return target_address;
    }
}

/*
 * A return-trip order as shown in the grab-order dialog, with the pickup point, the destination
 * and an audio clip.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 顺风车（返空）订单，抢单弹窗显示
 */
public class FreeRideOrderData implements Serializable {

    private String order_id;
    private String headimg;
    private String place_address;
    /**
     * Coordinates arrive as Strings and must be parsed to double before building a LatLng.
     * audio_length is likewise a String.
     */
    private String place_lat;
    private String place_lng;
    private String target_address;
    private String audio;
    private String audio_length;

    public String getOrder_id() {
        return order_id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getPlace_address() {
        return place_address;
    }

    public String getPlace_lat() {
        return place_lat;
    }

    public String getPlace_lng() {
        return place_lng;
    }

    public String getTarget_address() {
        return target_address;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudio_length() {
        return audio_length;
    }
}

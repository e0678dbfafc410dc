/*
 * Read-only snapshot of one order as received for the grab dialog, holding route, price, audio and
 * contact fields. It has getters only, so nothing here converts, checks or fills in values.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 抢单弹框的订单信息（/order/get_ungrap_order_info）
 */
public class UngrapOrderInfoData implements Serializable {

    private String order_id;
    private int type;
    /** 1 普通订单，2 电召（95128）订单 */
    private int source;
    private int channel;
    /**
     * Distance is the only floating-point field; the price fields below are strings and need
     * parsing before arithmetic.
     */
    private double destination_km;
    private String plus_price;
    /**
     * This is an int flag rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int is_new_user;
    private int over_num;
    private int pid;
    private int cid;
    private int aid;
    private int danger;
    /**
     * estimated_price and estimated_prices are separate fields with near-identical names; neither
     * is derived from the other here, so read the one the caller actually needs.
     */
    private String estimated_price;
    private String estimated_prices;
    private int is_zhuan;
    /**
     * Both timestamps are strings here, unlike the long create_time in the other models of this
     * package, so they cannot be compared numerically without parsing.
     */
    private String create_time;
    private String update_time;
    /**
     * There are two clips, audio and jiequ_audio, each paired with its own length string; no
     * length is computed from a clip in this class.
     */
    private String audio;
    private String audio_length;
    private String jiequ_audio;
    private String jiequ_audio_length;
    private String audio_text;
    /**
     * Place coordinates are strings with longitude first; parse both before use on a map.
     */
    private String place_lng;
    private String place_lat;
    private String place_phone;
    private String place_address;
    private String target_address;
    private String headimg;
    private String vm_mobile;

    public String getOrder_id() {
        return order_id;
    }

    public int getType() {
        return type;
    }

    public int getSource() {
        return source;
    }

    public int getChannel() {
        return channel;
    }

    public double getDestination_km() {
        return destination_km;
    }

    public String getPlus_price() {
        return plus_price;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public int getOver_num() {
        return over_num;
    }

    public int getPid() {
        return pid;
    }

    public int getCid() {
        return cid;
    }

    public int getAid() {
        return aid;
    }

    public int getDanger() {
        return danger;
    }

    public String getEstimated_price() {
        return estimated_price;
    }

    public String getEstimated_prices() {
        return estimated_prices;
    }

    public int getIs_zhuan() {
        return is_zhuan;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public String getJiequ_audio() {
        return jiequ_audio;
    }

    public String getJiequ_audio_length() {
        return jiequ_audio_length;
    }

    public String getAudio_text() {
        return audio_text;
    }

    public String getPlace_lng() {
        return place_lng;
    }

    public String getPlace_lat() {
        return place_lat;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public String getPlace_address() {
        return place_address;
    }

    public String getTarget_address() {
        return target_address;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getVm_mobile() {
        return vm_mobile;
    }
}

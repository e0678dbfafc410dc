/*
 * Read-only model of one earnings record: type, channel, status and earning-type codes, plus order
 * id, creation time and the two addresses, all exposed through getters only.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 收益明细
 */
public class WalletMxData implements Serializable {

    private String headimg;
    /**
     * type :1 叫单 2 代驾 3 拼车 4 跑腿 5 超市
     */
    private int type;
    /**
     * No value list is given for channel, unlike type and status, so its codes are not defined by
     * this class.
     */
    private int channel;
    /**
     * status :9 待支付
     */
    private int status;
    /**
     * earnig_type :4 违约金
     */
    private int earnig_type;
    private String order_id;
    /**
     * The creation time is a long here, whereas some other models in this package keep time as a
     * string.
     */
    private long create_time;
    private String place_address;
    private String target_address;

    public String getHeadimg() {
        return headimg;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }

    public int getEarnig_type() {
        return earnig_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getPlace_address() {
        return place_address;
    }

    public String getTarget_address() {
        return target_address;
    }
}

/*
 * Serializable wrapper around one int flag, read and written through its getter and setter,
 * defaulting to 0.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

public class OrderCancelData implements Serializable {

    /**
     * is_pay :0 0没有支付过 1支付过
     */

    private int is_pay;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }
}

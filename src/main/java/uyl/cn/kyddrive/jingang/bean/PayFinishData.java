/*
 * Immutable carrier: getObject returns the constructor's object unchanged, typed only as Object.
 */
package uyl.cn.kyddrive.jingang.bean;

/**
 * 支付结束（支付回调发出），object 为提示文字
 */
public class PayFinishData {

    private Object object;

    public PayFinishData(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}

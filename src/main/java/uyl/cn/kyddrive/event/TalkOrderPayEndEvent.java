/*
 * Carries whether an order has been paid: the flag is fixed by the constructor, can be reset
 * through setPayEnd, and prints in toString as TalkOrderPayEndEvent{isPayEnd=...}.
 */
package uyl.cn.kyddrive.event;

/**
 * Description 通知订单支付结束
 */

public class TalkOrderPayEndEvent {
    private boolean isPayEnd;//订单是否已支付

    public TalkOrderPayEndEvent(boolean isPayEnd) {
        this.isPayEnd = isPayEnd;
    }

    public boolean isPayEnd() {

        return isPayEnd;
    }

    public void setPayEnd(boolean payEnd) {
        isPayEnd = payEnd;
    }

    @Override
    public String toString() {
        return "TalkOrderPayEndEvent{" +
                "isPayEnd=" + isPayEnd +
                '}';
    }
}

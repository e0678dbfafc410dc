/*
 * Serializable summary of the message center with one MessageBean slot per category. A screen
 * reads each getter in turn and must null-check each one.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 消息中心：每个分类一条，没有该分类时为 null
 */
public class MessageListBean implements Serializable {

    /**
     * The six slots are independent fields rather than a list, so supporting a new category means
     * adding a field and a getter here.
     */
    private MessageBean system;
    private MessageBean activity;
    private MessageBean loose;
    private MessageBean coupon;
    private MessageBean order;
    private MessageBean complaint;

    public MessageBean getSystem() {
        return system;
    }

    public MessageBean getActivity() {
        return activity;
    }

    public MessageBean getLoose() {
        return loose;
    }

    public MessageBean getCoupon() {
        return coupon;
    }

    public MessageBean getOrder() {
        return order;
    }

    public MessageBean getComplaint() {
        return complaint;
    }

    /**
     * name 分类名称；type 分类（1 平台通知 2 费用变动 3 优惠券 4 我的订单 5 订单投诉 9 活动公告）；is_read "1" 已读
     */
    public static class MessageBean implements Serializable {
        /**
         * Unlike the outer class, MessageBean has setters, so a caller can rename a category,
         * change its type or reset its read flag in place.
         */
        private String name;
        private String type;
        private String is_read;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}

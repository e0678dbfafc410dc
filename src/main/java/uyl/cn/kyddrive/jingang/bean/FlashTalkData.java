/*
 * One flash-talk order row. It holds the order id, the type and status as server-supplied names,
 * the creation time as a String, both addresses, and the avatars of the users in the order.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 闪电对话订单（流水列表的一行）
 */
public class FlashTalkData implements Serializable {

    private String order_id;
    private String type_name;
    private String status_name;
    private String create_time;
    private String place_address;
    private String target_address;
    private List<UserListBean> user_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPlace_address() {
        return place_address;
    }

    public String getTarget_address() {
        return target_address;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    /**
     * Each user carries just an avatar string.
     */
    public static class UserListBean implements Serializable {
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }
}

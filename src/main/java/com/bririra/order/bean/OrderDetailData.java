/*
 * Holds one order as loaded for the order pages, with every value private and read through a
 * getter. Only zhuan_num, is_intervene, is_contact_passengers and contact_time on the order, plus
 * check on each passenger, have setters. These are therefore the only values a page can change
 * after loading without fetching the order again. The class and its nested passenger class are
 * both Serializable, so the whole object can go into a Bundle, provided the list in user_list is
 * also serializable at run time.
 */
package com.bririra.order.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（闪电对话、电召、跑腿取送、顺风车的订单页读取）
 */
public class OrderDetailData implements Serializable {

    /**
     * String fields are null, not empty, when no value was ever set.
     */
    private String id;
    private String order_id;
    /**
     * An unset int field, status included, reads as 0, so a 0 here can mean either that no value
     * was set or that 0 was the real value.
     */
    private int status;
    /**
     * 1 可以协商（取送单可修改、可取消）
     */
    private int is_consult;
    private String place_address;
    /**
     * Coordinates are held as strings, and so are target_lat and target_lng, so map code has to
     * parse them and can meet null.
     */
    private String place_lat;
    private String place_lng;
    private String target_address;
    /**
     * These times are strings, unlike receive_time and contact_time, which are numbers of seconds.
     */
    private String schedule_time;
    private String issue_time;
    private String goods_weight;
    private String goods_type;
    /**
     * Up to three goods photos, each in its own nullable field rather than in a list.
     */
    private String goods_img1;
    private String goods_img2;
    private String goods_img3;
    private String remark;
    private String price;
    private String order_price;
    private String headimg;
    private String driver_name;
    private String car_number;
    private String fride_id;
    private String uid;
    private String user_uuid;
    private String place_name;
    private String place_phone;
    /**
     * 虚拟号，无效时拨打下单电话 place_phone
     */
    private String vm_mobile;
    private String target_lat;
    private String target_lng;
    private String pid;
    private String cid;
    /**
     * The count is held as a string, so parse it before doing any arithmetic.
     */
    private String count;
    /**
     * 订单类型：1、2 送达时选择支付方式
     */
    private int type;
    /**
     * 叫单渠道：3 指定叫单
     */
    private int channel;
    private int sex;
    /**
     * 接单时间（秒）
     */
    private long receive_time;
    /**
     * 转单次数
     */
    private int zhuan_num;
    /**
     * These flags are ints rather than booleans, so compare them with a number.
     */
    private int is_transfer_order;
    private int is_black;
    private int is_phone;
    private int is_landline_phone;
    private int is_help_age;
    /**
     * 1 已联系乘客（是否联系到乘客已确认或已投诉）
     */
    private int is_intervene;
    /**
     * Has a setter, like is_intervene and contact_time, so the contact state can be updated on the
     * loaded object.
     */
    private int is_contact_passengers;
    /**
     * 联系乘客的时间（秒），0 为未联系
     */
    private int contact_time;
    /**
     * Null when unset, so check it before iterating.
     */
    private List<UserListBean> user_list;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_consult() {
        return is_consult;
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

    public String getSchedule_time() {
        return schedule_time;
    }

    public String getIssue_time() {
        return issue_time;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getGoods_img1() {
        return goods_img1;
    }

    public String getGoods_img2() {
        return goods_img2;
    }

    public String getGoods_img3() {
        return goods_img3;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getFride_id() {
        return fride_id;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public String getVm_mobile() {
        return vm_mobile;
    }

    public String getTarget_lat() {
        return target_lat;
    }

    public String getTarget_lng() {
        return target_lng;
    }

    public String getPid() {
        return pid;
    }

    public String getCid() {
        return cid;
    }

    public String getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public int getSex() {
        return sex;
    }

    public long getReceive_time() {
        // In seconds, so multiply by 1000 before comparing with System.currentTimeMillis().
        return receive_time;
    }

    public int getZhuan_num() {
        return zhuan_num;
    }

    /**
     * Lets a page record a new transfer count without reloading the order.
     */
    public void setZhuan_num(int zhuan_num) {
        this.zhuan_num = zhuan_num;
    }

    public int getIs_transfer_order() {
        return is_transfer_order;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_phone() {
        return is_phone;
    }

    public int getIs_landline_phone() {
        return is_landline_phone;
    }

    public int getIs_help_age() {
        return is_help_age;
    }

    public int getIs_intervene() {
        return is_intervene;
    }

    public void setIs_intervene(int is_intervene) {
        this.is_intervene = is_intervene;
    }

    public int getIs_contact_passengers() {
        return is_contact_passengers;
    }

    public void setIs_contact_passengers(int is_contact_passengers) {
        this.is_contact_passengers = is_contact_passengers;
    }

    public int getContact_time() {
        return contact_time;
    }

    public void setContact_time(int contact_time) {
        this.contact_time = contact_time;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    /**
     * 订单里的乘客（拼车时有多位）
     */
    public static class UserListBean implements Serializable {
        /**
         * An int here, while the order's own uid is a String.
         */
        private int uid;
        private String name;
        private String headimg;
        /**
         * 乘客端的系统，含 ios 或 android 的为使用 App 的乘客，可以语音通话
         */
        private String online;
        /**
         * Kept as a string, so parse it before adding amounts together.
         */
        private String red_price;
        /**
         * 0 已确认上车
         */
        private int is_fride;
        /**
         * 发红包时是否选中，本地使用
         */
        private boolean check;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getOnline() {
            return online;
        }

        public String getRed_price() {
            return red_price;
        }

        public int getIs_fride() {
            return is_fride;
        }

        /**
         * check starts false for every passenger and changes only through setCheck.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}

/*
 * Holds the logged-in driver's profile from the server: identity, vehicle, certification and
 * work-state flags, home and order areas, order counters, contact numbers and the area chosen for
 * the find page. Every field has a getter, but only status and the six circle_ fields have
 * setters, so these are the only values that can be changed on a loaded object. As a Serializable
 * object it can be passed whole in an Intent extra or written as bytes.
 */
package com.bririra.commondata.bean;

import java.io.Serializable;

/**
 * 登录司机的资料(/driver/getDriverInfo)，由 UserUtils 保存
 */
public class UserInfoBean implements Serializable {

    private int id;
    /**
     * uuid is a String identifier kept apart from the int id; the two are not interchangeable.
     */
    private String uuid;
    /**
     * 用户类型
     */
    private int type;
    private String name;
    private String nick_name;
    private String headimg;
    private String phone;
    private String sex;
    private String car_number;
    private int car_type;
    /**
     * 认证状态：0 未认证，1 审核中，2 已通过
     */
    private int status;
    /**
     * 已完成的新手引导，按位记录
     */
    private int guide;
    /**
     * 1 出车中
     */
    private int business;
    /**
     * 1 载客中
     */
    private int is_carry;
    /**
     * 1 忙碌
     */
    private int is_busy;
    /**
     * aid, pid and cid are ints while the circle_ ids below are Strings, so comparing the home
     * area with the find-page area needs a conversion.
     */
    private int aid;
    private int pid;
    private int cid;
    private String province;
    private String city;
    private String area;
    private String aname;
    /**
     * 可接单区域 adcode，逗号分隔
     */
    private String areas;
    private String areas_txt;
    private String jingying_range;
    private String label1;
    private String label2;
    private String label3;
    private String pass;
    /**
     * day_price and money are Strings, so arithmetic on them needs parsing, and a blank or
     * non-numeric value fails at that point.
     */
    private String day_price;
    private String money;
    /**
     * Counters are ints, so a count missing from the response reads as 0, not null.
     */
    private int ordernum;
    private int quyu_ordernum;
    private int today_area_order_num;
    private int today_current_area_order_num;
    /**
     * is_accept_user_specified_order is an int flag like business and is_carry, whereas
     * bingdingWechat is a true boolean read through isBingdingWechat.
     */
    private int is_accept_user_specified_order;
    private boolean bingdingWechat;
    private String service_phone;
    private String report_phone;
    private String support_phone;
    /**
     * channel is a nested object and stays null when the response has none.
     */
    private ChannelInfoBean channel;
    private String circle_pid;
    private String circle_pname;
    private String circle_cid;
    private String circle_cname;
    /**
     * 发现页所选区域(省、市、区的 id 和名称)
     */
    private String circle_aid;
    private String circle_aname;

    public int getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getCar_number() {
        return car_number;
    }

    public int getCar_type() {
        return car_type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only non-circle field with a setter, so it can change without reloading the
     * whole profile.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getGuide() {
        return guide;
    }

    public int getBusiness() {
        return business;
    }

    public int getIs_carry() {
        return is_carry;
    }

    public int getIs_busy() {
        return is_busy;
    }

    public int getAid() {
        return aid;
    }

    public int getPid() {
        return pid;
    }

    public int getCid() {
        return cid;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAname() {
        return aname;
    }

    public String getAreas() {
        return areas;
    }

    public String getAreas_txt() {
        return areas_txt;
    }

    public String getJingying_range() {
        return jingying_range;
    }

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLabel3() {
        return label3;
    }

    public String getPass() {
        return pass;
    }

    public String getDay_price() {
        return day_price;
    }

    public String getMoney() {
        return money;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public int getQuyu_ordernum() {
        return quyu_ordernum;
    }

    public int getToday_area_order_num() {
        return today_area_order_num;
    }

    public int getToday_current_area_order_num() {
        return today_current_area_order_num;
    }

    public int getIs_accept_user_specified_order() {
        return is_accept_user_specified_order;
    }

    public boolean isBingdingWechat() {
        return bingdingWechat;
    }

    public String getService_phone() {
        return service_phone;
    }

    public String getReport_phone() {
        return report_phone;
    }

    public String getSupport_phone() {
        return support_phone;
    }

    public ChannelInfoBean getChannel() {
        return channel;
    }

    public String getCircle_pid() {
        return circle_pid;
    }

    /**
     * Each circle_ id and name is set separately, so changing the find-page area means setting the
     * id and name of each level together to keep them matching.
     */
    public void setCircle_pid(String circle_pid) {
        this.circle_pid = circle_pid;
    }

    public String getCircle_pname() {
        return circle_pname;
    }

    public void setCircle_pname(String circle_pname) {
        this.circle_pname = circle_pname;
    }

    public String getCircle_cid() {
        return circle_cid;
    }

    public void setCircle_cid(String circle_cid) {
        this.circle_cid = circle_cid;
    }

    public String getCircle_cname() {
        return circle_cname;
    }

    public void setCircle_cname(String circle_cname) {
        this.circle_cname = circle_cname;
    }

    public String getCircle_aid() {
        return circle_aid;
    }

    public void setCircle_aid(String circle_aid) {
        this.circle_aid = circle_aid;
    }

    public String getCircle_aname() {
        return circle_aname;
    }

    public void setCircle_aname(String circle_aname) {
        this.circle_aname = circle_aname;
    }
}

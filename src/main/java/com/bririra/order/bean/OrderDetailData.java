package com.bririra.order.bean;

import java.io.Serializable;

/**
 * 订单详情（闪电对话、跑腿取送、顺风车的订单页读取）
 */
public class OrderDetailData implements Serializable {

    private String id;
    private String order_id;
    private int status;
    /**
     * 1 可以协商（取送单可修改、可取消）
     */
    private int is_consult;
    private String place_address;
    private String place_lat;
    private String place_lng;
    private String target_address;
    private String schedule_time;
    private String issue_time;
    private String goods_weight;
    private String goods_type;
    private String goods_img1;
    private String goods_img2;
    private String goods_img3;
    private String remark;
    private String price;
    private String order_price;
    /**
     * 顺风车已有的人数（顺路分享页算还差几人发车）
     */
    private String count;
    private String headimg;
    private String driver_name;
    private String car_number;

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

    public String getCount() {
        return count;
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
}

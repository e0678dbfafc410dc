/*
 * Serializable record of one order: pickup and destination names and addresses, a contact phone,
 * an audio reference with its length, a status, several time stamps and a few ids, each exposed
 * through a plain getter and setter. No method checks or converts a value, so each field holds
 * whatever was last set, with int fields starting at 0 and String fields at null.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

public class OrderData implements Serializable {

    /**
     * Numeric id kept separately from the string order_id; neither is derived from the other.
     */
    private int id;
    private int type;
    private String place_name;
    private String place_address;
    private String target_name;
    private String target_address;
    private String order_id;
    private int driver_id;
    /**
     * The audio reference and its length are both strings, so the length is not parsed here and
     * callers must convert it before any arithmetic.
     */
    private String audio;
    private String audio_length;
    /**
     * status is a bare int; no values are defined or checked in this class.
     */
    private int status;
    /**
     * receive_time, create_time and issue_time are all stored as strings, with no format enforced
     * by this class.
     */
    private String receive_time;
    private String create_time;
    private String place_phone;
    private String issue_time;
    private String headimg;
    /**
     * Int id held like driver_id; it reads 0 when never set, which can't be told apart from an
     * explicit 0.
     */
    private int fride_id;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getPlace_phone() {
        return place_phone;
    }

    public void setPlace_phone(String place_phone) {
        this.place_phone = place_phone;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getPlace_address() {
        return place_address;
    }

    public void setPlace_address(String place_address) {
        this.place_address = place_address;
    }

    public String getTarget_address() {
        return target_address;
    }

    public void setTarget_address(String target_address) {
        this.target_address = target_address;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public void setAudio_length(String audio_length) {
        this.audio_length = audio_length;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }


    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getIssue_time() {
        return issue_time;
    }

    public void setIssue_time(String issue_time) {
        this.issue_time = issue_time;
    }

    public int getFride_id() {
        return fride_id;
    }

    public void setFride_id(int fride_id) {
        this.fride_id = fride_id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}

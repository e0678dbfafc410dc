/*
 * Serializable value holder for a channel's time window, counts and identifiers, read and written
 * through plain getter and setter pairs. Only the two time getters add behaviour: each fills in a
 * fixed default when no time was set.
 */
package com.bririra.commondata.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ChannelInfoBean implements Serializable {
    private int alll;
    private String start_time;
    private String end_time;
    private int section;
    private int online_time;
    private int p_number;
    private int channel_id;
    private int typein;

    public  int getTypein() {
        return typein;
    }

    public  void setTypein(int typein) {
        this.typein = typein;
    }

    public int getAlll() {
        return alll;
    }

    public void setAlll(int alll) {
        this.alll = alll;
    }

    /**
     * Returns "23:00" when start_time is null or empty, so callers always get a time string. An
     * explicitly stored empty string is replaced in the same way.
     */
    public String getStart_time() {
        if(TextUtils.isEmpty(start_time)){
            return "23:00";
        }
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Same fallback as getStart_time, with "8:00" as the default. The stored field itself stays
     * null or empty.
     */
    public String getEnd_time() {
        if(TextUtils.isEmpty(end_time)){
            return "8:00";
        }
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getOnline_time() {
        return online_time;
    }

    public void setOnline_time(int online_time) {
        this.online_time = online_time;
    }

    public int getP_number() {
        return p_number;
    }

    public void setP_number(int p_number) {
        this.p_number = p_number;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }
}

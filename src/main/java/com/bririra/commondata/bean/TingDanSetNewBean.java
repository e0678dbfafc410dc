/*
 * Mutable settings holder made of integer flags, two double values and an id, exposed through
 * plain getter and setter pairs. It does no validation and sets no defaults beyond Java's zero
 * values. UserUtils keeps one shared instance in its static listenSetting field.
 */
package com.bririra.commondata.bean;

public class TingDanSetNewBean {
    /**
     * The is_ fields are ints rather than booleans, and nothing here limits them to 0 or 1, so
     * callers decide what a nonzero value means.
     */
    private int is_dz;
    private int is_czc;
    private int is_dj;
    private int is_pt;
    private int is_sfc;
    /**
     * scope and scopea are separate doubles with no link enforced between them, and both read 0.0
     * until set.
     */
    private double scope;
    private int is_mh;
    private double scopea;
    private int id;

    public double getScopea() {
        return scopea;
    }

    public void setScopea(double scopea) {
        this.scopea = scopea;
    }

    public int getIs_mh() {
        return is_mh;
    }

    public void setIs_mh(int is_mh) {
        this.is_mh = is_mh;
    }

    public int getIs_dz() {
        return is_dz;
    }

    public void setIs_dz(int is_dz) {
        this.is_dz = is_dz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_czc() {
        return is_czc;
    }

    public void setIs_czc(int is_czc) {
        this.is_czc = is_czc;
    }

    public int getIs_dj() {
        return is_dj;
    }

    public void setIs_dj(int is_dj) {
        this.is_dj = is_dj;
    }

    public int getIs_pt() {
        return is_pt;
    }

    public void setIs_pt(int is_pt) {
        this.is_pt = is_pt;
    }

    public int getIs_sfc() {
        return is_sfc;
    }

    public void setIs_sfc(int is_sfc) {
        this.is_sfc = is_sfc;
    }

    public double getScope() {
        return scope;
    }

    public void setScope(double scope) {
        this.scope = scope;
    }
}

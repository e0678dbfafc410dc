/*
 * Immutable event carrying an area id, its name and a type code, all fixed by the constructor and
 * read through getters.
 */
package com.bririra.commondata.bean;

/**
 * 选择城市区域后发出，type 为 1 时发现页按新区域刷新
 */
public class AreaChangeEvent {

    private int type;
    private int aid;
    private String aName;

    public AreaChangeEvent(int type, int aid, String aName) {
        this.type = type;
        this.aid = aid;
        this.aName = aName;
    }

    public int getType() {
        return type;
    }

    public int getAid() {
        return aid;
    }

    public String getaName() {
        return aName;
    }
}

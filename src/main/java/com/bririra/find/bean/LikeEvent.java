/*
 * Carries four values, all set once by the constructor: the position, catageType and mine ints,
 * and the item id as a String.
 */
package com.bririra.find.bean;

/**
 *   id 当前更新项ID
 *
 */
public class LikeEvent {
    public int postion;
    public int catageType=0;
    public int mine=0;
    public String id;

    public LikeEvent(int postion,int catageType,int mine,String sid) {
        this.postion = postion;
        this.catageType = catageType;
        this.mine = mine;
        this.id = sid;
    }
}

/*
 * Holds a single int count, num, with no logic.
 */
package com.bririra.find.bean;

public class MineFindNumBean {

    public int num;
}

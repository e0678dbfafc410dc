/*
 * Holds one int, status, with no logic.
 */
package com.bririra.find.bean;

public class ZanBean {
    public int status;
}

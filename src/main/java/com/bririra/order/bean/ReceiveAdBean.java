/*
 * Holds one public string field, null until assigned.
 */
package com.bririra.order.bean;

public class ReceiveAdBean {

    public String M;
}

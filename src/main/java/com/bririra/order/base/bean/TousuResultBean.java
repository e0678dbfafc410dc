/*
 * Public-field holder for a complaint's id, content, type, status, message and phone.
 */
package com.bririra.order.base.bean;

public class TousuResultBean {

    public String complaintId;
    public String complaintContent;
    public int complaintType;
    public int complaintStatus;
    public String complaintMessage;
    public String complaintPhone;

}

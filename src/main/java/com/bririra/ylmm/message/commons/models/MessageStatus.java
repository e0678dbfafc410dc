/*
 * Holds a message's send and read status codes plus two texts; the status codes default to 0 and
 * messageType defaults to 1.
 */
package com.bririra.ylmm.message.commons.models;

import java.io.Serializable;

public class MessageStatus implements Serializable{
   public int status=0;
  public  int firstReadStatus=0;
  public  int secondReadStatus=0;
    public int messageType=1;
    /**
     * Package-private with no setter, so code outside this package can only read it, and it is an
     * empty string unless set from within the package.
     */
    String text1="";
    String text2="";

    public int getStatus() {
        return status;
    }

    public int getFirstReadStatus() {
        return firstReadStatus;
    }

    public int getSecondReadStatus() {
        return secondReadStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }
}

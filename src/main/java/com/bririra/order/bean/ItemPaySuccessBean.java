/*
 * Public-field holder with a nested type of five strings, all kept as text and none parsed here.
 */
package com.bririra.order.bean;

public class ItemPaySuccessBean {

    public String M;
    public int S;
    public OrderNewUserAddBean P;

    public static class OrderNewUserAddBean {
        public String HEADURL;
        public String PRICE;
        public String PLUSPRICE;
        public String FEE;
        public String ORDERPRICE;
    }
}

/*
 * Plain holder of two public int flags, both zero until assigned.
 */
package com.bririra.order.bean;

public class IsBusyBean {

    public int is_carry;
    public int is_valid;
}

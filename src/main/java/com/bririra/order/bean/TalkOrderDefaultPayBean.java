/*
 * Serializable holder of four strings and one int, reached only through plain getters and setters.
 */
package com.bririra.order.bean;

import java.io.Serializable;

public class TalkOrderDefaultPayBean implements Serializable {

    private String FEE;
    private String M;
    private String P;
    private String PRICE;
    /**
     * Unlike BaseTransferBean, S is a real int here, so nothing is parsed on read and an unset
     * value reads as 0.
     */
    private int S;

    public String getFEE() {
        return FEE;
    }

    public void setFEE(String FEE) {
        this.FEE = FEE;
    }

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    public String getP() {
        return P;
    }

    public void setP(String P) {
        this.P = P;
    }

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

}

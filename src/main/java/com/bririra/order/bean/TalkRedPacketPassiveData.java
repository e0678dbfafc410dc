/*
 * Message payload that CTCViewmodel.sendPassiveRedPacket fills with M, S=72, H=1 and a P holding
 * the price, then serializes with Gson and attaches to a local chat message.
 */
package com.bririra.order.bean;

public class TalkRedPacketPassiveData {
    private int H;
    private String M;
    private int S;
    private PBean P;

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
    }

    public PBean getP() {
        return P;
    }

    public void setP(PBean P) {
        this.P = P;
    }

    public int getH() {
        return H;
    }

    public void setH(int H) {
        this.H = H;
    }

    /**
     * Nested holder for the amount, kept as an already formatted string such as "5.00".
     */
    public static class PBean {

        private String PRICE;

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }
    }
}

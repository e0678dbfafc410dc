/*
 * Serializable holder of order fields, read and written only through the getters and setters here.
 * No method checks or converts a value except getS, which parses its stored string on every read.
 * Every field keeps Java's default (0 or null) until its setter runs.
 */
package com.bririra.order.bean;

import java.io.Serializable;

public class BaseTransferBean implements Serializable {

    private long D;
    private String O;
    private int CH;
    private String M;
    private String P;
    /**
     * Stored as text but exposed as an int by getS, so setS accepts any string and a bad value
     * only fails when it is read.
     */
    private String S;
    private String C;
    private int F;
    private int Z;
    private int U;
    private String I;
    private String N;
    private long T;
    private int L;
    private String Y;
    private int TYPE;
    /**
     * PRICE, PEE and FEE are kept as raw strings, and unlike S no getter here parses them, so any
     * text round-trips unchanged.
     */
    private String PRICE;
    private String PEE;
    private String FEE;
    private long FACE_TIME;
    private int H;

    public String getO() {
        return O;
    }

    public int getCH() {
        return CH;
    }

    public void setCH(int CH) {
        this.CH = CH;
    }

    public void setO(String O) {
        this.O = O;
    }

    public String getPEE() {
        return PEE;
    }

    public void setPEE(String PEE) {
        this.PEE = PEE;
    }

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

    /**
     * Parses S on each call: "7" gives 7, while " 7", "7.0" or a never-set null S throws
     * NumberFormatException.
     */
    public int getS() {
        return Integer.parseInt(S);
    }

    public void setS(String S) {
        this.S = S;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public int getF() {
        return F;
    }

    public void setF(int F) {
        this.F = F;
    }

    public int getZ() {
        return Z;
    }

    public void setZ(int Z) {
        this.Z = Z;
    }

    public int getU() {
        return U;
    }

    public void setU(int U) {
        this.U = U;
    }

    public String getI() {
        return I;
    }

    public void setI(String I) {
        this.I = I;
    }

    public String getN() {
        return N;
    }

    public void setN(String N) {
        this.N = N;
    }

    public long getT() {
        return T;
    }

    public void setT(long T) {
        this.T = T;
    }

    public long getD() {
        return D;
    }

    public void setD(long D) {
        this.D = D;
    }

    public int getL() {
        return L;
    }

    public void setL(int L) {
        this.L = L;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public long getFACE_TIME() {
        return FACE_TIME;
    }

    public void setFACE_TIME(long FACE_TIME) {
        this.FACE_TIME = FACE_TIME;
    }

    public int getH() {
        return H;
    }

    public void setH(int H) {
        this.H = H;
    }

    /**
     * Lists only the fields named below, so D, O, CH, C, FACE_TIME and H never appear. The text is
     * labelled BaseCData, string values are wrapped in single quotes, and a null prints as null.
     */
    @Override
    public String toString() {
        return "BaseCData{" +
                "M='" + M + '\'' +
                ", P='" + P + '\'' +
                ", S='" + S + '\'' +
                ", F=" + F +
                ", Z=" + Z +
                ", U=" + U +
                ", I='" + I + '\'' +
                ", N='" + N + '\'' +
                ", T=" + T +
                ", L=" + L +
                ", Y='" + Y + '\'' +
                ", TYPE=" + TYPE +
                ", PRICE='" + PRICE + '\'' +
                ", PEE='" + PEE + '\'' +
                ", FEE='" + FEE + '\'' +
                '}';
    }
}

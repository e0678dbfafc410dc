/*
 * Holds four string values, each read and written through its own getter and setter with no checks
 * or conversion; implementing Serializable lets an instance pass through Java object
 * serialization.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

public class BaseMsgData implements Serializable {

    private String C;
    private String F;
    private String I;
    private String Y;

    public String getI() {
        return I;
    }

    public void setI(String I) {
        this.I = I;
    }

    public String getF() {
        return F;
    }

    public void setF(String F) {
        this.F = F;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }
}

/*
 * Serializable message base holding three string fields, I, F and Y, each with a getter and
 * setter, plus five public string constants, each set to its own name.
 */
package uyl.cn.kyddrive.bean.message;

import java.io.Serializable;

/**
 * 消息基类
 */
public class BaseMessage implements Serializable {

    private String I;
    private String F;
    private String Y;

    /**
     * These constants are static, so they belong to no instance and are not part of the serialized
     * state.
     */
    public static final String T = "T";
    public static final String V = "V";
    public static final String R = "R";
    public static final String A = "A";
    public static final String GTALK_A = "GTALK_A";

    public String getF() {
        return F;
    }

    public void setF(String F) {
        this.F = F;
    }

    public String getI() {
        return I;
    }

    public void setI(String I) {
        this.I = I;
    }

    public String getY() {
        return Y;
    }

    public void setY(String Y) {
        this.Y = Y;
    }
}

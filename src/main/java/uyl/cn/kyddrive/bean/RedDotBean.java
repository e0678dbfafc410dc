/*
 * Holds one int flag, which defaults to 0 when the key is missing.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 待审核红点：type 为 1 时显示
 */
public class RedDotBean implements Serializable {

    private int type;

    public int getType() {
        return type;
    }
}

/*
 * Adds a string field C, with its getter and setter, to BaseMessage.
 */
package uyl.cn.kyddrive.bean.message;

public class BaseCMessage extends BaseMessage {
    private String C;

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }
}

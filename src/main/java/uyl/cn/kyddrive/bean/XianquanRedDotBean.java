/*
 * Not Serializable, unlike most beans here; it holds only the unread count num.
 */
package uyl.cn.kyddrive.bean;

/**
 * 县圈未读提示：num 大于 0 时显示红点
 */
public class XianquanRedDotBean {
    private int num;

    public int getNum() {
        return num;
    }
}

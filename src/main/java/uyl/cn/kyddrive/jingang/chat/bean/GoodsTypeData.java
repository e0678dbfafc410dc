/*
 * Selectable name entry: the name is fixed at construction while the check flag can be toggled, so
 * a list can track which item is chosen.
 */
package uyl.cn.kyddrive.jingang.chat.bean;

/**
 * 物品类型（可选中）
 */
public class GoodsTypeData {

    private String name;
    private boolean check;

    public GoodsTypeData(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

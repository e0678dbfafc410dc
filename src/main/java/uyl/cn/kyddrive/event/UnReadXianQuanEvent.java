/*
 * Holds one unread flag. With no constructor argument, a new instance starts as false until
 * setHasUnReadXianquan is called.
 */
package uyl.cn.kyddrive.event;

/**
 * @Package uyl.cn.kyddrive.event
 * Description 判断是否显示主界面咸圈红点
 * 有未读咸圈则显示红点，阅读咸圈则红点消失
 */

public class UnReadXianQuanEvent {
    private boolean hasUnReadXianquan;

    public boolean isHasUnReadXianquan() {
        return hasUnReadXianquan;
    }

    public void setHasUnReadXianquan(boolean hasUnReadXianquan) {
        this.hasUnReadXianquan = hasUnReadXianquan;
    }
}

/*
 * Holds one mutable boolean flag, set at construction and read or changed through its accessor
 * pair.
 */
package uyl.cn.kyddrive.event;

public class GeoFenceEvent {
    boolean ifClear;

    public GeoFenceEvent(boolean ifClear) {
        this.ifClear = ifClear;
    }

    public boolean isIfClear() {
        return ifClear;
    }

    public void setIfClear(boolean ifClear) {
        this.ifClear = ifClear;
    }
}

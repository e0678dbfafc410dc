/*
 * Room action result: SUCCESS (0) or an SDK error code, plus a message.
 */
package uyl.cn.kyddrive.quicktalk;

public interface TXCallback {
    void onCallback(int code, String msg);
}

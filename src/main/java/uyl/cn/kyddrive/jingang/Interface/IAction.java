/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package uyl.cn.kyddrive.jingang.Interface;

public interface IAction {
    void callback();
}

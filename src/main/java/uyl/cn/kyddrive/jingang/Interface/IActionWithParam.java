/*
 * Single-method callback that receives one value of type T.
 */
package uyl.cn.kyddrive.jingang.Interface;

public interface IActionWithParam<T> {
    void callback(T param);
}

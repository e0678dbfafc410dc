/*
 * Single-method supplier that returns a TResult and takes no arguments.
 */
package uyl.cn.kyddrive.jingang.Interface;

public interface IFunc<TResult> {

    TResult function();
}

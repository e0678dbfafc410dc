/*
 * No-op callback hooks, with and without an argument, for subclasses to override.
 */
package uyl.cn.kyddrive.jingang.callbck;

/**
 * 自定义两种回调,有参和无参
 *
 * @param <T>
 */
public class Action<T> {
    public void callBack() {

    }

    public void callBack(T t) {

    }
}

/*
 * Base callback with one- and two-argument no-op hooks; subclasses override whichever they need.
 */
package uyl.cn.kyddrive.jingang.Interface;

public abstract class CallBack<T, U> {

    public void callback(T result) {

    }

    public void callback(T result, U extra) {

    }

}

/*
 * Serializable code-and-message pair that can be copied into a ResponseBean.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;

    /**
     * Builds a new ResponseBean on each call, so later field changes on either object don't reach
     * the other.
     */
    public ResponseBean toResponseBean(){
        ResponseBean bean = new ResponseBean();
        bean.code = code;
        bean.msg = msg;
        return bean;
    }
}

/*
 * Envelope with public fields; T is chosen per request, and serialVersionUID fixes the serialized
 * form.
 */
package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 接口返回的数据：code 为 100 时成功，msg 为提示，data 为数据
 */
public class ResponseBean<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;
}

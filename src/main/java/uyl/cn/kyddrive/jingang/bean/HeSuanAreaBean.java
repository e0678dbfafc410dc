/*
 * Holder with public fields: three int ids, each paired with a name string.
 */
package uyl.cn.kyddrive.jingang.bean;

public class HeSuanAreaBean {
    public int pid;
    public int cid;
    public int aid;
    public String pName;
    public String cName;
    public String aName;
}

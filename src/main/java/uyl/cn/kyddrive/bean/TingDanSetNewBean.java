/*
 * Plain data holder for an id, five int flags and two double values, each read and written through
 * its own getter and setter, with no validation or derived state.
 */
package uyl.cn.kyddrive.bean;

public class TingDanSetNewBean {
    private int id;
    /**
     * The flags are int rather than boolean, so any integer passed to a setter is returned
     * unchanged by the matching getter.
     */
    private int is_czc;
    private int is_dj;
    private int is_dz;
    private int is_pt;
    private int is_sfc;
    /**
     * No range is enforced; negative or zero values are stored as given.
     */
    private double scope;
    private double scopea;

    public double getScopea() {
        return scopea;
    }

    public void setScopea(double scopea) {
        this.scopea = scopea;
    }

    public int getIs_dz() {
        return is_dz;
    }

    public void setIs_dz(int is_dz) {
        this.is_dz = is_dz;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_czc() {
        return is_czc;
    }

    public void setIs_czc(int is_czc) {
        this.is_czc = is_czc;
    }

    public int getIs_dj() {
        return is_dj;
    }

    public void setIs_dj(int is_dj) {
        this.is_dj = is_dj;
    }

    public int getIs_pt() {
        return is_pt;
    }

    public void setIs_pt(int is_pt) {
        this.is_pt = is_pt;
    }

    public int getIs_sfc() {
        return is_sfc;
    }

    public void setIs_sfc(int is_sfc) {
        this.is_sfc = is_sfc;
    }

    public double getScope() {
        return scope;
    }

    public void setScope(double scope) {
        this.scope = scope;
    }
}

/*
 * Holder of three int and three string values with plain getters and setters; unlike most beans
 * here it doesn't implement Serializable, so it can't go through Java object serialization on its
 * own.
 */
package uyl.cn.kyddrive.jingang.bean;

public class TalkOrderPriceZJData {

    private String M;
    private int T;
    private int H;
    private String U;
    private int S;
    /**
     * price is a string, so a caller needing a number must parse it and handle null or non-numeric
     * text itself.
     */
    private String price;

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    public int getT() {
        return T;
    }

    public void setT(int T) {
        this.T = T;
    }

    public int getH() {
        return H;
    }

    public void setH(int H) {
        this.H = H;
    }

    public String getU() {
        return U;
    }

    public void setU(String U) {
        this.U = U;
    }

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

package uyl.cn.kyddrive.jingang.chat.bean;

public class TalkPayData {

    private String M;
    private String P;
    private int S;

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    public String getP() {
        return P;
    }

    public void setP(String P) {
        this.P = P;
    }

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
    }
}

package uyl.cn.kyddrive.jingang.chat.bean;

public class TalkRedPacketActiveData {

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    private String M;
    private int S;

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
    }

    private String P;
    private String N;
    private int T;
    private int H;

    public String getP() {
        return P;
    }

    public void setP(String P) {
        this.P = P;
    }

    public String getN() {
        return N;
    }

    public void setN(String N) {
        this.N = N;
    }

    public int getH() {
        return H;
    }

    public void setH(int H) {
        this.H = H;
    }

    public int getT() {
        return T;
    }

    public void setT(int T) {
        this.T = T;
    }
}

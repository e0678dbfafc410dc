package uyl.cn.kyddrive.jingang.chat.bean;

public class TalkbillData {

    private String M;
    private PBean P;
    private int S;
    private int T;
    private int H;

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    public PBean getP() {
        return P;
    }

    public void setP(PBean P) {
        this.P = P;
    }

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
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

    public static class PBean {

        private String PRICE;

        public String getPRICE() {
            return PRICE;
        }

        public void setPRICE(String PRICE) {
            this.PRICE = PRICE;
        }


    }
}

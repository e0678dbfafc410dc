package uyl.cn.kyddrive.jingang.chat.bean;

public class TalkPosData {

    private String M;
    private PBean P;

    public PBean getP() {
        return P;
    }

    public void setP(PBean P) {
        this.P = P;
    }

    private int S;

    public String getM() {
        return M;
    }

    public void setM(String M) {
        this.M = M;
    }

    public int getS() {
        return S;
    }

    public void setS(int S) {
        this.S = S;
    }

    public static class PBean {

        private String POINT;
        private String ADDRESS;

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getPOINT() {
            return POINT;
        }

        public void setPOINT(String POINT) {
            this.POINT = POINT;
        }

    }
}

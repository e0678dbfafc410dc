package uyl.cn.kyddrive.jingang.chat.bean;

import java.util.List;

public class TalkEvaData {

    private String M;
    private PBean P;

    public PBean getP() {
        return P;
    }

    public void setP(PBean P) {
        this.P = P;
    }

    private int S;
    private String U;
    private String F;
    public String getU() {
        return U;
    }

    public void setU(String U) {
        this.U = U;
    }

    public String getF() {
        return F;
    }

    public void setF(String F) {
        this.F = F;
    }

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
        private List<TAPSBean> TAPS;

        public List<TAPSBean> getTAPS() {
            return TAPS;
        }

        public void setTAPS(List<TAPSBean> TAPS) {
            this.TAPS = TAPS;
        }

        public static class TAPSBean {


            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public int getT() {
                return T;
            }

            public void setT(int T) {
                this.T = T;
            }

            private int key;
            private String value;
            private int T;
        }
    }
}

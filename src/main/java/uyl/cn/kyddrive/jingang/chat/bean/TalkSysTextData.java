package uyl.cn.kyddrive.jingang.chat.bean;

public class TalkSysTextData {

    private String M;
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
}

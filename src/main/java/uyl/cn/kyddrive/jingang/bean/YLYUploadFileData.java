package uyl.cn.kyddrive.jingang.bean;

import java.io.Serializable;

/**
 * 文件上传结果：code 为 0 时 msg.content 是文件地址
 */
public class YLYUploadFileData implements Serializable {

    private int code;
    private MsgBean msg;

    public int getCode() {
        return code;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}

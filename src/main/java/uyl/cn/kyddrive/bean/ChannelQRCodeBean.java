/*
 * Read-only, serializable data for a channel's QR business card. With no setters or constructor
 * arguments, its values only come in when the object is deserialized.
 */
package uyl.cn.kyddrive.bean;

import java.io.Serializable;

/**
 * 频道二维码名片
 */
public class ChannelQRCodeBean implements Serializable {

    private String name;
    private String qrcode;
    private String image;
    private int c_number;

    public String getName() {
        return name;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getImage() {
        return image;
    }

    public int getC_number() {
        return c_number;
    }
}

/*
 * Holds one image URL and the on-screen Rect it came from, so the preview library can open the
 * image from that spot. It is Parcelable so that a list of these can travel to the preview screen.
 */
package com.bririra.web.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 网页中的一张图片：地址和它在屏幕上的位置，供大图预览使用
 */
public class BasePicItemBean implements IThumbViewInfo {
    private String url;
    private Rect bounds;

    public BasePicItemBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write and read order must match, url first and then bounds; changing one side without
        // the other corrupts both values.
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    public static final Parcelable.Creator<BasePicItemBean> CREATOR = new Parcelable.Creator<BasePicItemBean>() {
        @Override
        public BasePicItemBean createFromParcel(Parcel source) {
            BasePicItemBean bean = new BasePicItemBean();
            bean.url = source.readString();
            // Rect's class loader lets readParcelable rebuild the Rect; bounds comes back null if
            // it was null when written.
            bean.bounds = source.readParcelable(Rect.class.getClassLoader());
            return bean;
        }

        @Override
        public BasePicItemBean[] newArray(int size) {
            return new BasePicItemBean[size];
        }
    };
}

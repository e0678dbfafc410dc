/*
 * Describes one media item for the preview library: a picture address, an optional video URL,
 * on-screen bounds and a list position. It passes between components as a Parcelable, written by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR. Both sides must handle url,
 * bounds, user and videoUrl in that same order. position is not parcelled, so a rebuilt copy has
 * position 0.
 */
package com.bririra.ylmm.message.commons.models;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class MediaModel implements IThumbViewInfo {
    private Object url;
    private Rect mBounds;
    private String user, videoUrl;
    private int position;

    @Override
    public String getUrl() {
        return null;
    }

    public MediaModel(Object url, String videoUrl, int position) {
        this.url = url;
        this.videoUrl = videoUrl;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    //视频地址
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url may hold any object, so only its toString text is written, and after reading back it
        // is always a String.
        dest.writeString(this.url != null ? this.url.toString() : null);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(this.user);
        dest.writeString(this.videoUrl);
    }

    /**
     * Refills an existing instance in the same field order as writeToParcel; a change to that
     * order must be made in writeToParcel, here and in the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.url = source.readString();
        // Rect's class loader is needed to recreate the nested Parcelable bounds.
        this.mBounds = source.readParcelable(Rect.class.getClassLoader());
        this.user = source.readString();
        this.videoUrl = source.readString();
    }

    protected MediaModel(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.user = in.readString();
        this.videoUrl = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild single instances and arrays.
     */
    public static final Parcelable.Creator<MediaModel> CREATOR = new Parcelable.Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };


}

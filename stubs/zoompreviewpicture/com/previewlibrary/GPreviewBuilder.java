// Stand-in for ZoomPreviewPicture (com.previewlibrary.GPreviewBuilder): opens GPreviewActivity on the
// given images at the given index. Drag, fling and scale settings are taken but not used.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        intent.putParcelableArrayListExtra(GPreviewActivity.DATA, new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.INDEX, index);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.NUMBER, type == IndicatorType.Number);
        return this;
    }

    /**
     * Unlike ZoomPreviewPicture, which passes this setting to the preview activity in its intent,
     * this stub drops it, as it does the next two.
     */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder isDisableDrag(boolean disableDrag) {
        return this;
    }

    public GPreviewBuilder setIsScale(boolean isScale) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}

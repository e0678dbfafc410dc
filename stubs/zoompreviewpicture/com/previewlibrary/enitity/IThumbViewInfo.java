// Stand-in for ZoomPreviewPicture (com.previewlibrary.enitity.IThumbViewInfo): one image of the
// preview: its address, the bounds of its thumbnail on screen and an optional video address.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}

// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnSrcViewUpdateListener): told when the image
// viewer pages to another image, so the caller can name that image's thumbnail.
package com.lxj.xpopup.interfaces;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position);
}

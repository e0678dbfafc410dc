// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupImageLoader): loads one image of the image
// viewer into its ImageView.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object url, ImageView imageView);
}

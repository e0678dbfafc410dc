// Stand-in for YImagePicker's presenter type, which the app's presenter implements (the picker's
// look and image loading). The stand-in hands picking to Android's own picker and needs nothing of it.
package com.ypx.imagepicker.presenter;

import android.view.View;

import com.ypx.imagepicker.bean.ImageItem;

public interface IPickerPresenter {

    /** Shows a picked item's image in the view. */
    void displayImage(View view, ImageItem item, int size, boolean fromThumb);
}

// Stand-in for YImagePicker's presenter type, which the app's presenter implements (the picker's
// look and image loading). The stand-in hands picking to Android's own picker and needs nothing of it.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}

// Stand-in for YImagePicker (com.ypx.imagepicker.bean.ImageItem): one picked image, as a file path.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
}

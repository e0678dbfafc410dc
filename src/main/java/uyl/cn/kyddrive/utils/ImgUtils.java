/*
 * Saves a bitmap as JPEG to the album and reports the outcome in a toast.
 */
package uyl.cn.kyddrive.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.ralrarel.utils.ToastUtils;

/**
 * 保存图片到相册
 */
public class ImgUtils {

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // A null result from save2Album means the save failed.
        if (ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.showToast("保存成功");
        } else {
            ToastUtils.showToast("保存失败");
        }
    }
}

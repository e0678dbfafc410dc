/*
 * Renders a View into a white-backed ARGB_8888 bitmap and saves bitmaps as PNG or JPEG under the
 * external pictures directory, asking the media scanner to index each file that saved.
 */
package uyl.cn.kyddrive.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * View 转图片，保存到相册目录
 */
public class BitmapUtils {

    /**
     * 按 View 自身需要的大小重新测量、布局后绘制(View 未显示时也可用)
     */
    public static Bitmap generateFromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // A view that already has a width keeps it exactly, so text wraps as on screen. Otherwise
        // it takes its natural width. Height is always unspecified, so all content is measured.
        int width = view.getWidth() > 0 ? View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY) : spec;
        view.measure(width, spec);
        // Laying out at the measured size gives the view the width and height that
        // loadBitmapFromView reads.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return loadBitmapFromView(view);
    }

    /**
     * 按 View 当前的大小绘制，白色底
     */
    public static Bitmap loadBitmapFromView(View view) {
        // createBitmap rejects zero sizes, so an unmeasured view yields a 1x1 white bitmap instead
        // of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Transparent areas come out white in both JPEG and PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static void savePngBitmap(Bitmap bitmap, String fileName) {
        save(bitmap, fileName, Bitmap.CompressFormat.PNG);
    }

    public static void saveBitmap(Bitmap bitmap, String fileName) {
        save(bitmap, fileName, Bitmap.CompressFormat.JPEG);
    }

    private static void save(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        File file = new File(PathUtils.getExternalPicturesPath(), fileName);
        // The save is reported only through this check. A failed save is silent and skips the
        // scan.
        if (ImageUtils.save(bitmap, file, format)) {
            // 通知相册扫描新图片
            FileUtils.notifySystemToScan(file);
        }
    }
}

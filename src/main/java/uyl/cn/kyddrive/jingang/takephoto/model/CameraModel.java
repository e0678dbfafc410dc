/*
 * Two independent helpers for the photo screen. handlePhoto decodes JPEG bytes, rotates them by
 * the sensor orientation, mirrors front-camera shots and writes a JPEG file. changeFlashMode sets
 * torch or off on a back camera. Only the optional media-scan broadcast uses the stored activity.
 */
package uyl.cn.kyddrive.jingang.takephoto.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import uyl.cn.kyddrive.jingang.takephoto.util.FileUtil;

/**
 * 拍照的处理：闪光灯开关，照片转正（前置摄像头镜像）后存成 jpg
 */
public class CameraModel {

    private final Activity activity;

    public CameraModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 把拍到的 jpeg 数据按摄像头方向转正，存到 DCIM/kydImg 下
     *
     * @param saveToGallery 同时通知相册
     * @return 照片的路径
     */
    public String handlePhoto(byte[] data, int cameraId, boolean saveToGallery) throws IOException {
        // If decoding fails, bitmap stays null and the raw bytes are written unchanged, so a file
        // is still produced but not rotated.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            Matrix matrix = new Matrix();
            // Rotation follows the sensor mounting; for example, an orientation of 90 turns a
            // 4000x3000 frame into 3000x4000.
            matrix.postRotate(info.orientation);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The flip is applied after the rotation, so it is a left-right flip of the
                // upright image.
                matrix.postScale(-1, 1);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File dir = new File(FileUtil.getAppFileSaveRootDri() + "/DCIM/kydImg");
        // An existing directory skips creation. A failed mkdirs throws, and TakePhotoActivity's
        // error handler turns that into a message.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // The name is built from the current time in milliseconds, e.g. face_<millis>.jpg.
        File file = new File(dir, "face_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress or write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                // Quality 90 on the 0 to 100 JPEG scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write(data);
            }
        }
        if (saveToGallery) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file.getAbsolutePath();
    }

    /**
     * 闪光灯常亮或关闭；前置摄像头和不支持的设备不处理
     */
    public void changeFlashMode(boolean on, Camera camera, int cameraId) {
        // cameraId is compared with CAMERA_FACING_FRONT (1), the same id CameraSurfaceView uses
        // for the front camera.
        if (camera == null || cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // A mode missing from the supported list, or a null list on a device without flash, leaves
        // the parameters untouched.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}

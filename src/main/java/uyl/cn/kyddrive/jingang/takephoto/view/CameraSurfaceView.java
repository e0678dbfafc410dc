/*
 * Holds at most one Camera, tied to the surface lifecycle. surfaceCreated opens it, surfaceChanged
 * restarts preview and notifies the listener on the first change, and surfaceDestroyed releases
 * it. openCamera does nothing while a camera is held, and a failed open only logs, so methods that
 * use the camera check mCamera for null.
 */
package uyl.cn.kyddrive.jingang.takephoto.view;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Collections;

/**
 * 相机预览：界面就绪后打开摄像头（默认前置 1）开始预览并回调 onCameraStartPreviewDisplay，
 * 可切换摄像头、点击对焦、拍照；界面销毁时释放摄像头。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface onCameraStartPreviewDisplay {
        void onpen();
    }

    private Camera mCamera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private onCameraStartPreviewDisplay mOnCameraStartPreviewDisplay;
    /**
     * Marks the first surfaceChanged after creation, so the listener fires once per surface.
     */
    private boolean mFirstChange;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnCameraStartPreviewDisplay(onCameraStartPreviewDisplay listener) {
        mOnCameraStartPreviewDisplay = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mFirstChange = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A null camera also counts as a first change, so a failed open is retried on each size
        // change.
        boolean first = mFirstChange || mCamera == null;
        if (first) openCamera();
        if (mCamera == null) return;
        // Preview is stopped before startPreview, so a running preview is restarted rather than
        // started twice.
        mCamera.stopPreview();
        startPreview();
        // onpen is raised only for a first change with an open camera, because the null check
        // above returns early otherwise.
        if (first && mOnCameraStartPreviewDisplay != null) {
            mOnCameraStartPreviewDisplay.onpen();
        }
        mFirstChange = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 换到指定摄像头（0 后置，1 前置）重新预览
     */
    public void changeCamera(int cameraId) {
        // The same id with an open camera does nothing. Otherwise the old camera is released
        // before opening the new one, since a device camera can be held by only one client.
        if (this.cameraId == cameraId && mCamera != null) return;
        this.cameraId = cameraId;
        releaseCamera();
        openCamera();
        startPreview();
    }

    /**
     * 在点击位置对焦，坐标换算到相机的 -1000..1000 区域
     */
    public void setAutoFocus(int x, int y) {
        if (mCamera == null || getWidth() == 0 || getHeight() == 0) return;
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            if (parameters.getMaxNumFocusAreas() > 0) {
                // Maps view pixels to the -1000..1000 camera space in integer arithmetic; e.g. on
                // a 1080-wide view, x = 540 gives 540*2000/1080 - 1000 = 0, the centre.
                int fx = x * 2000 / getWidth() - 1000;
                int fy = y * 2000 / getHeight() - 1000;
                // A 200-unit square around the point, clamped to the valid range; at fx = 950 the
                // right edge becomes 1000.
                Rect rect = new Rect(Math.max(-1000, fx - 100), Math.max(-1000, fy - 100),
                        Math.min(1000, fx + 100), Math.min(1000, fy + 100));
                // A weight of 1000 is the highest weight a focus area accepts.
                parameters.setFocusAreas(Collections.singletonList(new Camera.Area(rect, 1000)));
                mCamera.setParameters(parameters);
            }
            // autoFocus runs even when focus areas are unsupported, and it is given no completion
            // callback.
            mCamera.autoFocus(null);
        } catch (RuntimeException e) {
            Log.e("CameraSurfaceView", "对焦失败", e);
        }
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (mCamera != null) {
            // Null shutter and raw callbacks mean only the JPEG callback is delivered.
            mCamera.takePicture(null, null, callback);
        }
    }

    public Camera getmCamera() {
        return mCamera;
    }

    public int getCameraId() {
        return cameraId;
    }

    private void openCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e("CameraSurfaceView", "打开摄像头失败", e);
        }
    }

    private void startPreview() {
        if (mCamera == null) return;
        try {
            // The display rotation is fixed at 90 degrees, whatever the device rotation or camera
            // facing.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraSurfaceView", "预览失败", e);
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Nulling the field lets openCamera open a camera again on the next call.
            mCamera = null;
        }
    }
}

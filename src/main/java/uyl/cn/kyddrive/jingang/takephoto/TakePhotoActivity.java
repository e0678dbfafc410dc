/*
 * The screen state lives in photoData: null means live preview, and non-null means a captured
 * frame waiting for confirmation. Saving first asks PermissionsModel for storage access.
 * CameraModel.handlePhoto then writes the file on an io thread, and the result is handled on the
 * main thread. The switch button's selected state means front camera; it controls whether flash
 * can be toggled and whether the focus overlay is shown.
 */
package uyl.cn.kyddrive.jingang.takephoto;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.takephoto.model.CameraModel;
import uyl.cn.kyddrive.jingang.takephoto.model.PermissionsModel;
import uyl.cn.kyddrive.jingang.takephoto.view.CameraFocusView;
import uyl.cn.kyddrive.jingang.takephoto.view.CameraSurfaceView;

/**
 * 拍照：拍下后确认，照片存好后把路径（FaceRecognitionActivity.RESULT_PHOTO_PATH）返回给打开它的页面；
 * 关闭按钮在已拍照时重拍，未拍照时退出。
 */
public class TakePhotoActivity extends BaseActivity implements CameraFocusView.IAutoFocus {
    @BindView(R.id.cameraSurfaceView)
    CameraSurfaceView cameraSurfaceView;
    @BindView(R.id.cameraFocusView)
    CameraFocusView cameraFocusView;
    @BindView(R.id.ivPhotoFlash)
    ImageView ivOpenFlash;
    @BindView(R.id.ivPhotoSwitchBtn)
    ImageView ivSwitchBtn;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;

    /**
     * Created in initView, so onClick handlers rely on initView having run first.
     */
    private PermissionsModel mPermissionsModel;
    private CameraModel mCameraModel;
    /** 已拍下、待确认的照片 */
    private byte[] photoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initView() {
        // The screen starts in front-camera state, matching the default camera id in
        // CameraSurfaceView, so the focus overlay is hidden and flash is unavailable.
        mPermissionsModel = new PermissionsModel(this);
        mCameraModel = new CameraModel(this);
        cameraFocusView.setmIAutoFocus(this);
        ivSwitchBtn.setSelected(true);
        cameraFocusView.setVisibility(View.GONE);
    }

    @OnClick({R.id.ivTakePhoto, R.id.ivPhotoSwitchBtn, R.id.ivPhotoFlash, R.id.ivPhotoClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTakePhoto:
                if (photoData == null) {
                    takePhoto();
                } else {
                    savePhoto();
                }
                break;
            case R.id.ivPhotoSwitchBtn:
                // 选中为前置摄像头，前置时不能开闪光灯、不显示对焦框
                boolean front = !ivSwitchBtn.isSelected();
                ivSwitchBtn.setSelected(front);
                cameraFocusView.setVisibility(front ? View.GONE : View.VISIBLE);
                // The flash icon is cleared so it never shows as on right after a camera switch.
                ivOpenFlash.setSelected(false);
                // Camera ids 1 and 0 follow the selected state. changeCamera reopens the camera
                // and restarts preview itself, and retake drops any frame captured with the old
                // camera.
                cameraSurfaceView.changeCamera(front ? 1 : 0);
                retake();
                break;
            case R.id.ivPhotoFlash:
                // Flash toggles only for the back camera: the icon flips first, and its new state
                // is passed as the on/off request.
                if (!ivSwitchBtn.isSelected()) {
                    ivOpenFlash.setSelected(!ivOpenFlash.isSelected());
                    mCameraModel.changeFlashMode(ivOpenFlash.isSelected(), cameraSurfaceView.getmCamera(), cameraSurfaceView.getCameraId());
                }
                break;
            case R.id.ivPhotoClose:
                if (photoData == null) {
                    finish();
                } else {
                    // Preview was stopped when the picture was taken, so discarding the frame must
                    // restart it here.
                    retake();
                    if (cameraSurfaceView.getmCamera() != null) cameraSurfaceView.getmCamera().startPreview();
                }
                break;
        }
    }

    @Override
    public void autoFocus(float x, float y) {
        // Touch coordinates are truncated to ints before CameraSurfaceView maps them to the
        // camera's focus area.
        cameraSurfaceView.setAutoFocus((int) x, (int) y);
    }

    private void takePhoto() {
        cameraSurfaceView.takePicture((data, camera) -> {
            // Null or empty data leaves the screen in preview state with photoData still null.
            if (data == null || data.length == 0) return;
            // Stopping preview freezes the shown frame while the user decides whether to keep it.
            camera.stopPreview();
            photoData = data;
            ivTakePhoto.setImageResource(R.drawable.driver_cc_ico_right);
        });
    }

    private void retake() {
        photoData = null;
        ivTakePhoto.setImageResource(R.drawable.driver_cc_ico_camera);
    }

    private void savePhoto() {
        mPermissionsModel.checkWriteSDCardPermission(granted -> {
            // On denial photoData is kept, so pressing the shutter again retries the save.
            if (!granted) {
                showMessage("请允许存储权限");
                return;
            }
            // Decoding and writing run on Schedulers.io. The false argument skips the media
            // scanner broadcast. On error the activity stays open with the frame still pending.
            Observable.just(photoData)
                    .map(bytes -> mCameraModel.handlePhoto(bytes, cameraSurfaceView.getCameraId(), false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        setResult(RESULT_OK, new Intent().putExtra(FaceRecognitionActivity.RESULT_PHOTO_PATH, path));
                        finish();
                    }, throwable -> showMessage("保存照片失败"));
        });
    }
}

/*
 * Captures a face photo with the camera, lets the user confirm or retake it, and uploads it as a
 * multipart request to the driver/face endpoint. The tag field holds the screen's state: 0 means a
 * live preview, and 1 means a captured frame in photoData is waiting for confirmation. The
 * take-photo button shoots or saves depending on that state. Saving needs write permission, then
 * turns the bytes into a file path through CameraModel and uploads it. The back key is blocked, so
 * the screen closes only after a successful upload is acknowledged.
 */
package uyl.cn.kyddrive.jingang.takephoto;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.base.BaseParamMap;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririra.commondata.Constants;
import com.bririra.network.Utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.takephoto.model.CameraModel;
import uyl.cn.kyddrive.jingang.takephoto.model.PermissionsModel;
import uyl.cn.kyddrive.jingang.takephoto.util.FileUtil;
import uyl.cn.kyddrive.jingang.takephoto.view.CameraFocusView;
import uyl.cn.kyddrive.jingang.takephoto.view.CameraSurfaceView;

/**
 * 人脸识别
 */
public class FaceRecognitionActivity extends BaseActivity implements CameraFocusView.IAutoFocus {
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

    public static final String RESULT_PHOTO_PATH = "photoPath";
    private PermissionsModel mPermissionsModel;
    private CameraModel mCameraModel;
    /**
     * Camera 1 goes with a selected switch button, a hidden focus view and flash disabled. Camera
     * 0 shows the focus view and allows the flash.
     */
    private int mCameraId = 1;

    /**
     * 设置视图
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_take_photo;
    }

    /**
     * 查找View
     * 初始化控件
     */
    @Override
    public void initView() {
        Logger.i("FaceRecognitionActivity", "onCreate");
        Logger.i("FaceRecognitionActivity", "onCreate");
        mPermissionsModel = new PermissionsModel(this);
        mCameraModel = new CameraModel(this);
        cameraFocusView.setmIAutoFocus(this);
        // Each time the surface reports that preview has started, the screen is reset to camera 1,
        // flash off and preview state, whatever was toggled before.
        cameraSurfaceView.setOnCameraStartPreviewDisplay(new CameraSurfaceView.onCameraStartPreviewDisplay() {
            @Override
            public void onpen() {
                ivSwitchBtn.setSelected(true);
                cameraFocusView.setVisibility(View.GONE);
                mCameraId = 1;
                ivOpenFlash.setSelected(false);
                cameraSurfaceView.changeCamera(mCameraId);
                tag = 0;
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 设置点击事件
     */
    @OnClick({R.id.ivTakePhoto, R.id.ivPhotoSwitchBtn, R.id.ivPhotoFlash, R.id.ivPhotoClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTakePhoto:
                // In preview state this captures a frame. After a capture, the same button
                // confirms and uploads it.
                if (tag == 0) {
                    takePhoto();
                } else {
                    savePhoto();
                }

                break;
            case R.id.ivPhotoSwitchBtn:
                changeCamera();
                break;
            case R.id.ivPhotoFlash:
                openFlash();
                break;
            case R.id.ivPhotoClose:
                // During preview the close button only shows a toast. After a capture it discards
                // the frame and retakes, so it never leaves the screen.
                if (tag == 0) {
                    Toast.makeText(this, "请先完成人脸认证哦~", Toast.LENGTH_SHORT).show();
                } else {
                    rephotograph();

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void autoFocus(float x, float y) {
        // Focus coordinates are truncated from float to int pixels.
        cameraSurfaceView.setAutoFocus((int) x, (int) y);
    }

    /**
     * Bytes of the most recent capture. They stay here until the next capture replaces them, so a
     * later save can upload them again.
     */
    private byte[] photoData;
    private int tag = 0;

    /**
     * 拍照
     */
    private void takePhoto() {
        cameraSurfaceView.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // A null or empty capture is ignored, and the screen stays in preview state with
                // tag 0.
                if (data == null) {
                    return;
                }
                if (data.length == 0) {
                    return;
                }
                // Stopping the preview freezes the captured frame on screen while the button
                // switches to its confirm icon.
                cameraSurfaceView.getmCamera().stopPreview();
                photoData = data;
                tag = 1;
                ivTakePhoto.setImageResource(R.drawable.driver_cc_ico_right);
                cameraFocusView.setVisibility(View.GONE);

            }
        });
    }

    private void rephotograph() {
        tag = 0;
        ivTakePhoto.setImageResource(R.drawable.driver_cc_ico_camera);
        if (mCameraId == 0) {
            cameraFocusView.setVisibility(View.VISIBLE);
        }
        // This restarts the preview that takePhoto stopped.
        cameraSurfaceView.getmCamera().startPreview();
    }

    /**
     * 保存照片
     */
    private void savePhoto() {
        // Nothing happens if the permission is denied. If it is granted, handlePhoto runs on the
        // io scheduler, because the subscribeOn nearest the source decides where the work runs.
        mPermissionsModel.checkWriteSDCardPermission(granted -> {
            if (granted) {

                Observable.just(photoData)
                        .map(bytes -> mCameraModel.handlePhoto(bytes, cameraSurfaceView.getCameraId(), false))
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(path -> {
                            onResult(path);

                        }, throwable -> Logger.e("FaceRecognitionActivity", "handlePhoto error: " + throwable));

            }
        });
    }

    /**
     * 打开闪光灯
     */
    private void openFlash() {
        // The flash toggles only while the switch button is unselected (camera 0). The icon and
        // the camera's flash mode change together.
        if (!ivSwitchBtn.isSelected()) {
            if (ivOpenFlash.isSelected()) {
                ivOpenFlash.setSelected(false);
                mCameraModel.changeFlashMode(false, cameraSurfaceView.getmCamera(), cameraSurfaceView.getCameraId());
            } else {
                ivOpenFlash.setSelected(true);
                mCameraModel.changeFlashMode(true, cameraSurfaceView.getmCamera(), cameraSurfaceView.getCameraId());
            }
        }
    }

    /**
     * 切换相机
     */
    private void changeCamera() {
        // Switching cameras discards any captured frame by returning to preview state and the
        // camera icon. The flash icon is reset as well.
        if (ivSwitchBtn.isSelected()) {
            ivSwitchBtn.setSelected(false);
            cameraFocusView.setVisibility(View.VISIBLE);
            mCameraId = 0;
        } else {
            ivSwitchBtn.setSelected(true);
            cameraFocusView.setVisibility(View.GONE);
            mCameraId = 1;
        }
        ivOpenFlash.setSelected(false);
        cameraSurfaceView.changeCamera(mCameraId);
        tag = 0;
        ivTakePhoto.setImageResource(R.drawable.driver_cc_ico_camera);
    }

    /**
     * 上传照片
     * @param file
     */
    public void onResult(String file) {
        postUploadFile(file);
    }

    public void postUploadFile(final String file) {
        Logger.e("zzdc", "file = " + file);
        HashMap params = new HashMap<>();
        // The local path goes in as a text parameter under "file", and postFaceFile adds the file
        // part under the same key.
        params.put("file", file);
        postFaceFile(params, "file", new File(file), new DialogCallback<ResponseBean<Object>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                if(response.body() == null) {
                    return;
                }
                // After a successful upload, the positive button clears the cached image folder
                // and finishes. The negative button sets tag to 1, so the next confirm tap uploads
                // the same photoData again.
                if (response.body().code == 100) {
                    tag = 0;

                    IAlertDialog iAlertDialog = new IAlertDialog(FaceRecognitionActivity.this, IAlertDialog.LayoutStyle.DEFAULT,
                            Gravity.CENTER);
                    iAlertDialog.setTitle("人脸检查提示")
                            .setMessage("上传成功！后台人脸检测对比中，若出现不匹配情况将第一时间被限号！有疑问请及时在客服中心联系运营客服人员。")
                            .setPositiveMsg("好的").setPositiveOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            cleanCache();
                            finish();
                        }
                    }).setNegativeOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            tag = 1;
                        }
                    });
                    iAlertDialog.show();
                } else {
                    if (!TextUtils.isEmpty(response.body().msg)) {
                        ToastUtils.showToast(response.body().msg);
                    }
                }
            }


            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                // On failure, a toast appears only when the error response has a body.
                if (response.body() != null) {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * The given params are merged into a BaseParamMap, and debug builds also add the temporary
     * aid. The request is posted as multipart to Host_driver plus "driver/face" and tagged with
     * this activity, so OkGo can cancel it by tag. The cast to PostRequest<T> is unchecked.
     */
    public <T> void postFaceFile(HashMap params, String characterName, File file, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putAll(params);
        if (Constants.Debug) {
            baseParamMap.put("aid", Constants.TEMP_AID);
        }
        String path = Constants.Host_driver + "driver/face";

        PostRequest<T> postRequest = (PostRequest) OkGo.post(path).tag(this).isMultipart(true);
        postRequest.getParams().put(baseParamMap);
        // file是服务器端保存文件的key
        postRequest.getParams().put(characterName, file, file.getName());
        postRequest.execute(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed with a toast, so this screen cannot be left with the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, "请先完成人脸识别认证哦", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清空相机缓存
     */
    void cleanCache(){
        try {
            // This deletes the files under DCIM/kydImg in the app's root folder. Any failure is
            // printed and ignored, so finishing the screen goes ahead anyway.
            FileUtils.deleteFilesInDir(FileUtil.getAppFileSaveRootDri() + "/DCIM/kydImg");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

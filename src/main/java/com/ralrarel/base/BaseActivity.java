/*
 * Base screen that the app's activities extend. In onCreate, a non-null saved state sends the user
 * back to the launcher route. It then locks portrait and inflates either a shared frame (header
 * bar plus content frame, with the subclass layout added inside) or the subclass layout alone.
 * After that it records display metrics, binds ButterKnife, registers with ScreenManagerUtils and
 * EventBus, and calls initView, initData and setStatusBar in that order. The header helpers use
 * fields that only initBaseView fills, so they need getBaseLayout() to return a positive id. The
 * network helpers tag each OkGo request with the activity so onDestroy can cancel them along with
 * the Rx disposables.
 */
package com.ralrarel.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrarel.R;
import com.ralrarel.exception.MyException;
import com.ralrarel.utils.IAlertBaseDialog;
import com.ralrarel.utils.ScreenManagerUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.bean.event.LoginOutEvent;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.ylmm.push.bean.HYConnectChangeEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from the default display's metrics.
     */
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    /**
     * Scale against a 720x1280 reference, taking the tighter axis: 1080x1920 gives min(1.5, 1.5) =
     * 1.5, while 1080x2400 gives min(1.5, 1.875) = 1.5.
     */
    protected float mRatio;
    /**
     * Fifty dp in pixels: at density 3.0 this is 150.
     */
    protected int mAvatarSize;

    /**
     * Created lazily by addDisposable and cleared in onDestroy, so subscriptions added here do not
     * outlive the screen.
     */
    public CompositeDisposable mCompositeDisposable;//管理RXjava，主要针对RXjava 使用 subscribe() 订阅
    public int page = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        // A non-null bundle means the activity is being recreated from saved state. The state is
        // wiped, the launcher route is started in a fresh task that clears the old one, and
        // BaseApplication.isValidActivity is set false; the rest of onCreate still runs.
        if (bundle != null) {
            bundle.clear();
            LogUtils.e("应用被后台杀死，重新走流程！");
            ARouter.getInstance().build("/app/LauncherActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            BaseApplication.isValidActivity = false;
        }
        // Portrait is requested before super.onCreate and checked again at the end of setup, as
        // well as in onResume.
        if (onlyPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        }
        super.onCreate(bundle);
        // A positive base layout id means the shared frame becomes the content view, and the
        // subclass layout is added into it below. Otherwise the subclass layout is used directly
        // and the header fields stay null.
        if (getBaseLayout() > 0) {
            setContentView(getBaseLayout());
        } else {
            setContentView(getLayoutId());
        }
        // ARouter fills the subclass's route-injected fields from the launching intent.
        ARouter.getInstance().inject(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;

        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        mAvatarSize = (int) (50 * mDensity);
        // initBaseView must run before setBaseContentView, because that method adds into
        // baseFlContent.
        if (getBaseLayout() > 0) {
            initBaseView();
            setBaseContentView(getLayoutId());
        }
        // Binding happens after all inflation, so bound views can come from both the frame and the
        // subclass layout.
        ButterKnife.bind(this);
        // Entered into the ScreenManagerUtils collection; the back key, setIvBack and
        // finishActivity remove it through removeActivity.
        ScreenManagerUtils.getInstance().addActivity(this); //添加Activity方法
        ScreenManagerUtils.setmCurrentActivity(this);
        // Subclass hooks run after views are bound, and initData after initView.
        initView();
        initData();
        setStatusBar();

        // The guard keeps a second onCreate pass on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (onlyPortrait() && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        }
    }

    /**
     * Subclasses return 0 or less to skip the shared header frame entirely.
     */
    public int getBaseLayout() {
        return R.layout.activity_base;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectChange(HYConnectChangeEvent event) {
        // Shows a Snackbar over the whole window with the event's message, on the main thread; the
        // action button only writes a debug log.
        SnackbarUtils.with(getWindow().getDecorView()).setMessage(event.getMessage()).setBgColor(getResources().getColor(R.color.themeColor)).setMessageColor(getResources().getColor(R.color.color_red)).setBottomMargin(45).setAction("确认", getResources().getColor(R.color.red), v -> Logger.d("aaa", "aaaa")).show(true).getView().setPadding(0, 0, 0, 100);
    }

    /**
     * 设置图片沉浸式效果(真香)
     */
    public void setStatusBar() {
        // The flag lets the window paint the system bar backgrounds. QMUI then makes the status
        // bar translucent, and the navigation bar is set white where the API allows it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color;
        color = getResources().getColor(R.color.white);
        QMUIStatusBarHelper.translucent(this, color);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 填充内容
     */
    public void setBaseContentView(int id) {
        // Inflated with no parent, so the root's XML layout params are dropped; explicit
        // match-parent params are set before adding to the content frame.
        View view = LayoutInflater.from(this).inflate(id, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baseFlContent.addView(view);
    }


    /**
     * 基础Layout
     */
    private ImageView ivBack, ivLeft;

    private TextView tvTitle, tvRight, tvLeft;

    private ImageView ivRight;

    private FrameLayout baseFlContent;

    /**
     * 初始化头部
     */
    public void initBaseView() {
        // Looks up the content frame and every header view in the shared layout.
        baseFlContent = findViewById(R.id.base_fl_content);
        ivBack = findViewById(R.id.baseIvBack);

        ivRight = findViewById(R.id.baseIvRight);
        tvTitle = findViewById(R.id.baseTvTitle);
        tvRight = findViewById(R.id.baseTvRight);
        ivLeft = findViewById(R.id.baseIvLeft);
        tvLeft = findViewById(R.id.baseTvLeft);
    }

    /**
     * Getters make their view visible before returning it, so callers only need to attach
     * listeners or content.
     */
    public ImageView getIvBack() {
        ivBack.setVisibility(View.VISIBLE);
        return ivBack;
    }

    /**
     * Works with layouts that contain center_text, left_bar and left_img rather than the base
     * header ids. The title is set only if center_text exists, and the back bar is wired only when
     * left_img exists, in which case left_bar is also expected. Tapping left_bar finishes the
     * activity.
     */
    protected void setTitleWithBack(String title) {
        TextView textView = findViewById(R.id.center_text);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        }

        if (findViewById(R.id.left_img) != null) {
            findViewById(R.id.left_bar).setVisibility(View.VISIBLE);
            if (findViewById(R.id.left_text) != null)
                findViewById(R.id.left_text).setVisibility(View.GONE);
            findViewById(R.id.left_img).setVisibility(View.VISIBLE);
            findViewById(R.id.left_bar).setOnClickListener(v -> finish());
        }
    }

    /**
     * Expects both right_bar and right_text in the current layout.
     */
    void setRightText(String title) {
        findViewById(R.id.right_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.right_text)).setText(title);
    }

    public void setIvBack() {
        ivBack.setVisibility(View.VISIBLE);
        // Tapping back goes through ScreenManagerUtils.removeActivity, the same path as the
        // hardware back key.
        ivBack.setOnClickListener(v -> ScreenManagerUtils.getInstance().removeActivity(this));
    }

    public ImageView getIvLeft() {
        ivLeft.setVisibility(View.VISIBLE);
        return ivLeft;
    }

    public void getTvLeft() {
        tvLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the count as text next to the back icon; for example, 5 becomes "5".
     */
    public void setTvLeft(long count) {
        tvLeft.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvLeft.setText(count + "");
    }

    public void setIvLeft() {
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void setTvTitle(String data) {
        tvTitle.setVisibility(View.VISIBLE);
        // Null is turned into an empty title so setText never receives null.
        if (data == null) {
            data = "";
        }
        tvTitle.setText(data);
    }

    public ImageView getIvRight() {
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }

    /**
     * Shows the right icon and writes the given string, with null as empty, into the right text
     * view.
     */
    public void setIvRight(String url) {
        ivRight.setVisibility(View.VISIBLE);
        if (url == null) {
            url = "";
        }
        tvRight.setText(url);
    }

    public TextView getTvRight() {
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    public void setTvRight(String url) {
        // Null or empty hides the right text; otherwise getTvRight makes it visible and the text
        // is set.
        if (url == null || url.isEmpty()) {
            tvRight.setVisibility(View.GONE);
        } else {
            getTvRight().setText(url);
        }
    }

    public View getRightRemind() {
        return findViewById(R.id.baseVRemind);
    }

    /**
     * Replaces the header's right text reference with the caller's view, so later right-text
     * helpers act on that view.
     */
    public void setTvRight(TextView tvRight) {
        tvRight.setVisibility(View.VISIBLE);
        this.tvRight = tvRight;
    }
    public int getAppBarHeight() {
        // Status bar height plus the app bar's measured height. The app bar reports 0 before its
        // first layout pass, so call this after layout.
        int top = QMUIStatusBarHelper.getStatusbarHeight(this);
        int bottom = findViewById(R.id.appbar).getHeight();
        return top + bottom;
    }

    public void hideAppBar() {
        findViewById(R.id.appbar).setVisibility(View.GONE);
    }

    /**
     * Subclasses set up their views here; it is called after binding and before initData.
     */
    public abstract void initView();

    public void initData() {
    }

    /**
     * Layout that is added into the content frame, or used as the whole content when
     * getBaseLayout() is not positive.
     */
    public abstract int getLayoutId();

    /**
     * 获取登录用户
     *
     * @return
     */
    public UserInfoBean getDriverInfo() {
        // This and the accessors below read UserUtils.getUserInfo() on each call. With no user
        // they return an empty string, or 0 for getType.
        return UserUtils.getUserInfo();
    }

    //令牌
    public String getToken() {
        return UserUtils.getToken();
    }

    //司机uuid
    public String getUuid() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.getUuid();
        }
    }

    //司机id
    public String getUid() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            // Numeric ids are turned into text; for example, id 42 gives "42".
            return String.valueOf(userInfo.getId());
        }
    }

    //司机头像
    public String getHeadimg() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.getHeadimg();
        }
    }

    //司机名字
    public String getName() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.getName();
        }
    }

    //司机昵称  [有的话就昵称没有的话就空字符串]
    public String getNickName() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else if (StringUtils.isEmpty(userInfo.getNick_name())) {
            return "";
        } else {
            return userInfo.getNick_name();
        }
    }

    //司机手机号码
    public String getPhone() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.getPhone();
        }
    }

    //企业id
    public String getAid() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return String.valueOf(userInfo.getAid());
        }
    }

    /**
     * 用户类型，未登录时为0
     *
     * @return
     */
    public int getType() {
        UserInfoBean userInfo = UserUtils.getUserInfo();
        if (userInfo == null) {
            return 0;
        } else {
            return userInfo.getType();
        }
    }

    protected boolean isLogin() {
        // Logged in means the stored token is non-empty.
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down is consumed here and handled by ScreenManagerUtils. Returning true keeps
        // the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            ScreenManagerUtils.getInstance().removeActivity(this); //删除activity集合里面的内容
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 界面跳转
     *
     * @param tClass
     */
    public void goToActivity(Class tClass) {
        startActivity(new Intent(this, tClass).putExtra("aaa", 22));
    }

    public void goToActivityForResult(Class tClass, int requestCode) {
        startActivityForResult(new Intent(this, tClass), requestCode);
    }

    public void finishActivity() {
        ScreenManagerUtils.getInstance().removeActivity(this); //删除activity集合里面的内容
    }

    //防止系统自动横屏
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on resume as well as in onCreate.
        if (onlyPortrait()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
            }
        }
    }

    /**
     * Override to return false to allow rotation; it is checked in onCreate and onResume.
     */
    public boolean onlyPortrait() {
        return true;
    }

    /**
     * Glide is given the application context, so the load is tied to the app's lifetime rather
     * than this activity's. The placeholder shows until the image arrives.
     */
    public void displayImage(String url, ImageView image) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_gray_rubbish);
        Glide.with(getApplicationContext()).load(url).apply(requestOptions).into(image);
    }

    public void displayImage(File url, ImageView image) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_gray_rubbish);
        Glide.with(getApplicationContext()).load(url).apply(requestOptions).into(image);
    }

    public void displayImage(String url, int defaultImage, ImageView image) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(defaultImage);
        Glide.with(getApplicationContext()).load(url).apply(requestOptions).into(image);
    }

    public <T> void handleError(Response<T> response) {
        // A null response is ignored; otherwise the stack trace is printed and the case is logged.
        if (response == null) {
            return;
        }

        if (response.getException() != null) response.getException().printStackTrace();
        //请求错误
        if (response.code() == 404) {
            Log.d("JsonCallback", "404 当前链接不存在");
        }
        if (response.getException() != null) {
            if (response.getException() instanceof SocketTimeoutException) {
                Log.d("JsonCallback", "请求超时");
            } else if (response.getException() instanceof SocketException) {
                Log.d("JsonCallback", "服务器异常");
            } else if (response.getException() instanceof MyException) {
                // For MyException, the error bean's message is shown as a toast in both branches.
                if (((MyException) response.getException()).getErrorBean().code != 1) {
                    com.ralrarel.utils.ToastUtils.showToast(((MyException) response.getException()).getErrorBean().msg);
                } else {
                    com.ralrarel.utils.ToastUtils.showToast(((MyException) response.getException()).getErrorBean().msg);
                }
            }
        }
    }


    public void addDisposable(Disposable disposable) {
        // The container is created on first use.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // Clearing disposes every held subscription but keeps the container usable.
            mCompositeDisposable.clear();
        }
    }
    /**
     * 请求参数
     */
    public <T> void postData(String url, Map params, Callback<T> callback) {
        // The caller's params are copied into a BaseParamMap. In debug builds "aid" is set to
        // Constants.TEMP_AID, overriding any caller value. The request is a multipart POST to
        // Host_driver plus url, tagged with this activity so onDestroy can cancel it. Only this
        // helper null-checks params.
        BaseParamMap paramMap = new BaseParamMap();
        if (params != null) {
            paramMap.putAll(params);
        }
        if (Constants.Debug) {
            paramMap.put("aid", Constants.TEMP_AID);
        }
        PostRequest postRequest;
        postRequest = OkGo.<T>post(Constants.Host_driver + url).tag(this);

        postRequest.isMultipart(true);
        postRequest.getParams().put(paramMap);
        postRequest.execute(callback);
    }

    // 请求参数
    public <T> void postDataUser(String url, Map params, Callback<T> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        // Same flow as postData, but against Host_user, and params must be non-null here.
        paramMap.putAll(params);
        if (Constants.Debug) {
            paramMap.put("aid", Constants.TEMP_AID);
        }

        Gson gson = new Gson();
        String baseParamMap = gson.toJson(paramMap);

        PostRequest postRequest;
        postRequest = OkGo.<T>post(Constants.Host_user + url).tag(this);

        postRequest.isMultipart(true);
        postRequest.getParams().put(paramMap);

        postRequest.execute(callback);

    }

    /**
     * Uploads one file under the caller's key, using the file's own name, to the fixed single-file
     * path, together with the params and the debug aid.
     */
    public <T> void postDataWithFile(Map params, String key, File file, Callback<T> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putAll(params);
        if (Constants.Debug) {
            paramMap.put("aid", Constants.TEMP_AID);
        }

        PostRequest postRequest;
        postRequest = OkGo.<T>post(Constants.Host_driver + "/driver/uploadFile").tag(this);

        postRequest.isMultipart(true);
        postRequest.getParams().put(paramMap);
        postRequest.getParams().put(key, file, file.getName());

        postRequest.execute(callback);

    }

    /**
     * Sends all the files under the repeated key "file[]" to the multi-file upload path; no other
     * params are sent except the debug aid.
     */
    public <T> void postDataWithFile(List<File> files, Callback<T> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        if (Constants.Debug) {
            paramMap.put("aid", Constants.TEMP_AID);
        }
        PostRequest postRequest;
        postRequest = OkGo.<T>post(Constants.Host_driver + "/driver/uploadFiles").tag(this);
        postRequest.isMultipart(true);
        postRequest.getParams().put(paramMap);
        postRequest.addFileParams("file[]", files);
        postRequest.execute(callback);

    }

    /**
     * Posts to Constants.pushfile with the file under "file" and an empty BaseParamMap; no debug
     * aid is added here.
     */
    public <T> void postUploadFile(File file, Callback<T> callback) {
        PostRequest postRequest;
        postRequest = OkGo.<T>post(Constants.pushfile).tag(this);
        postRequest.isMultipart(true);

        BaseParamMap paramMap = new BaseParamMap();
        postRequest.getParams().put(paramMap);
        postRequest.getParams().put("file", file, file.getName());
        postRequest.execute(callback);
    }

    public <T> void getMapImage(String data, Callback<T> callback) throws UnsupportedEncodingException {
        GetRequest<T> getRequest;
        // Builds a static map request where data is both the centre location and the position of
        // marker A, at zoom 14 and 300*200. The final URL is logged before execution.
        getRequest = OkGo.<T>get("https://restapi.amap.com/v3/staticmap")
                .headers("Content-Type", "application/json; charset=utf-8")
                .params("location", data, true)
                .params("zoom", 14, true)
                .params("size", "300*200", true)
                .params("markers", "mid,,A:" + data, true)
                .params("key", Constants.gaode_webkey + "", true).tag(this);
        OkLogger.e("----：" + getRequest.getUrl());
        getRequest.execute(callback);
    }

    public void requestVoicePermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one result per permission, so each denied permission opens the failure
        // dialog separately; requestPerFailed keeps only the latest dialog.
        rxPermission.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                    } else {
                        requestPerFailed(getResources().getString(R.string.app_name) + "需要语音和文件存储权限，请到设置开启权限允许");
                    }
                });
    }

    public void requestLocationPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Asks for coarse and fine location plus external storage read and write, and shows the
        // same failure message as the other permission helpers.
        rxPermission.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                    } else {
                        requestPerFailed(getResources().getString(R.string.app_name) + "需要语音和文件存储权限，请到设置开启权限允许");
                    }
                });
    }

    public void requestPhotoPermissions() {
        RxPermissions rxPermission = new RxPermissions(this);
        // Asks for camera plus external storage read and write.
        rxPermission.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                    } else {
                        requestPerFailed(getResources().getString(R.string.app_name) + "需要语音和文件存储权限，请到设置开启权限允许");
                    }

                });
    }


    public boolean isPermission() {
        // Returns whatever hole holds when subscribe returns. It is true only if a granted result
        // was delivered before that point.
        AtomicBoolean hole = new AtomicBoolean(false);
        //6.0以后系统权限判断
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        hole.set(true);
                    } else {
                        hole.set(false);
                    }
                });
        return hole.get();

    }

    public void requestPerFailed(String message) {
        // Any dialog already shown is dismissed, so repeated denials never stack dialogs.
        if (iAlertBaseDialog != null) iAlertBaseDialog.dismiss();
        iAlertBaseDialog = new IAlertBaseDialog(this, IAlertBaseDialog.LayoutStyle.THEME_WHITE_TITLE_SINGLEBUTTON, Gravity.CENTER);
        iAlertBaseDialog.setMessage(message);
        iAlertBaseDialog.setPositiveMsg("确定");
        iAlertBaseDialog.show();
    }
    private IAlertBaseDialog iAlertBaseDialog = null;

    /**
     * A logout event finishes every activity still registered. No thread mode is given, so
     * EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(LoginOutEvent event) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, a touch the views did not consume hides the keyboard, and that
        // result replaces the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        // Cancels this activity's tagged OkGo requests, clears Rx subscriptions and unregisters
        // from EventBus, undoing the setup done in onCreate.
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        clearDisposable();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 强制关闭键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, using the not-always flag.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}

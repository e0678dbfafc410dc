/*
 * Base class for portrait-only activities that puts a subclass layout inside a shared content
 * frame and adds helpers for title bars, images, HTTP requests, permissions and disposables.
 * onCreate first looks for saved state. If it finds any, it clears it and starts the launcher
 * route as a fresh cleared task, then still builds the page. The request helpers send multipart or
 * GET requests tagged with the activity, most of them to the driver host with BaseParamMap's
 * shared fields. onDestroy cancels those tags, clears disposables and leaves EventBus, and while
 * registered each instance finishes when a LoginOutEvent is posted.
 */
package com.ralrarel.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrarel.R;
import com.ralrarel.utils.IAlertBaseDialog;
import com.ralrarel.utils.ToastUtils;
import com.ralrarel.view.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.event.LoginOutEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseOldActivity extends AppCompatActivity implements View.OnClickListener {


    public boolean blackTopbarFont = true;
    protected FrameLayout rootContent;
    public LoadingDialog loadingDialog;

    /**
     * Layout for the subclass content; 0 means no layout is added to the frame.
     */
    protected abstract int getLayoutId();


    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state exists when the activity is recreated, for example after process death. It
        // is cleared before super.onCreate so the framework restores nothing from it, and the app
        // is sent to the launcher route as a new cleared task.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
            LogUtils.e("应用被后台杀死，重新走流程！");
            ARouter.getInstance().build("/app/LauncherActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
            // The flag is set after navigation starts, and the rest of onCreate still runs on this
            // instance.
            BaseApplication.isValidActivity = false;
        }

        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        QMUIStatusBarHelper.translucent(this, getResources().getColor(R.color.white));//默认白色背景
        ARouter.getInstance().inject(this);
        setContentView(R.layout.lb_activity_base_content);
        FrameLayout content = findViewById(R.id.content);
        if (getLayoutId() != 0) {
            // Inflated without a parent, so the frame applies match-parent defaults and ignores
            // the layout's own root size attributes.
            View contentView = getLayoutInflater().inflate(getLayoutId(), null);
            content.addView(contentView);
        }
        // The subclass sets up its views after the content is attached but before EventBus
        // registration.
        initView(savedInstanceState);
        // EventBus throws if an object registers twice or has no @Subscribe method; the check
        // covers the first case and onEventMainThread covers the second.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Does nothing when there is no center_text. The concatenation turns a null title into the
     * text null.
     */
    protected void setTitle(String titleName) {
        if (findViewById(R.id.center_text) == null) return;
        TextView textView = (TextView) findViewById(R.id.center_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText("" + titleName);

    }

    /**
     * Only left_img is checked, so left_bar and left_text must exist whenever it does. Tapping
     * left_bar finishes the activity.
     */
    protected void setTitleWithBack(String titleName) {
        setTitle(titleName);//居中标题
        if (findViewById(R.id.left_img) == null) return;
        //左返回按钮
        findViewById(R.id.left_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.left_text).setVisibility(View.GONE);
        findViewById(R.id.left_img).setVisibility(View.VISIBLE);
        findViewById(R.id.left_bar).setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * mColor is a color resource id resolved through ContextCompat, not a color value. Unlike
     * setTitleWithBack, this method leaves left_bar's visibility unchanged.
     */
    protected void setTitleWithBacks(String titleName, int mColor) {
        setTitle(titleName);
        TextView textView = (TextView) findViewById(R.id.center_text);
        if (textView != null)
            textView.setTextColor(ContextCompat.getColor(this, mColor));
        if (findViewById(R.id.left_img) == null) return;
        //左返回按钮
        findViewById(R.id.left_text).setVisibility(View.GONE);
        findViewById(R.id.left_img).setVisibility(View.VISIBLE);
        findViewById(R.id.left_bar).setOnClickListener(v -> finish());
    }

    /**
     * Shows a text back label in place of the image. No view is checked before use, so left_bar,
     * left_img and left_text must all exist.
     */
    protected void setTitleWithBackText(String titleName, int mColor) {
        setTitle(titleName);//居中标题
        TextView textView = (TextView) findViewById(R.id.center_text);
        if (textView != null)
            textView.setTextColor(ContextCompat.getColor(this, mColor));
        //左返回按钮
        findViewById(R.id.left_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.left_img).setVisibility(View.GONE);
        findViewById(R.id.left_text).setVisibility(View.VISIBLE);
        TextView left_text = (TextView) findViewById(R.id.left_text);
        if (textView != null) {
            left_text.setText("返回");
            left_text.setTextColor(ContextCompat.getColor(this, mColor));
        }
        findViewById(R.id.left_bar).setOnClickListener(v -> finish());
    }

    /**
     * Glide is given the application context, so the load is not tied to this activity's
     * lifecycle.
     */
    public void displayImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_gray_rubbish);
        Glide.with(getApplicationContext()).load(url).apply(options).into(imageView);
    }

    public void displayImage(File filePath, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_gray_rubbish);
        Glide.with(getApplicationContext()).load(filePath).apply(options).into(imageView);
    }

    public void displayImage(String url, int errorimg, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(errorimg);
        Glide.with(getApplicationContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Ids that are not found are skipped, whereas BaseFragment's version throws.
     */
    public void addOnClickListeners(int... ids) {
        if (ids != null) {
            for (int id : ids) {
                View itemview = findViewById(id);
                if (itemview != null)
                    itemview.setOnClickListener(this);
            }
        }
    }

    /**
     * Assumes right_bar and right_text exist in the current layout.
     */
    public void setRightText(String title) {
        findViewById(R.id.right_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.right_text).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.right_text);
        textView.setText(title);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * After super, the method cancels tagged requests, disposes subscriptions and unregisters so
     * that no later event reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        clearDisposable();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Created on demand; unlike in BaseFragment it is cleared only in onDestroy.
     */
    public CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }


    /**
     * Same flow as in BaseFragment: shared fields come first, caller params override them, and the
     * debug aid overrides both. The logged copy omits token.
     */
    public <T> void postData(String url, HashMap params, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putAll(params);
        if (Constants.Debug)
            baseParamMap.put("aid", Constants.TEMP_AID);
        HashMap<String, String> logParams = new HashMap<>(baseParamMap);
        logParams.remove("token");
        OkLogger.e("postData 参数:" + new Gson().toJson(logParams));
        PostRequest request = OkGo.post(Constants.Host_driver + url).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        request.execute(callback);
    }

    /**
     * The file goes under the caller's part name with its own name as filename, so file must not
     * be null.
     */
    public <T> void postDataWithFile(String url, HashMap params, String key, File file, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putAll(params);
        if (Constants.Debug)
            baseParamMap.put("aid", Constants.TEMP_AID);
        PostRequest request = OkGo.post(Constants.Host_driver + url).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        request.getParams().put(key, file, file.getName());
        request.execute(callback);
    }

    /**
     * Sends the list to a fixed upload path with every file under the repeated part name file[].
     * Only shared fields and the debug aid are sent, with no caller params.
     */
    public <T> void postDataWithFile(List<File> apkFiles, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        if (Constants.Debug)
            baseParamMap.put("aid", Constants.TEMP_AID);
        PostRequest request = OkGo.post(Constants.Host_driver + "/driver/uploadFiles").tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        request.addFileParams("file[]", apkFiles);
        request.execute(callback);
    }


    /**
     * Holds only the latest dialog; each requestPerFailed call replaces the reference.
     */
    private IAlertBaseDialog iAlertBaseDialog = null;

    public void requestVoicePermissions() {
        RxPermissions rxPermissions = new RxPermissions(BaseOldActivity.this);
        // requestEach emits one result per permission, so two denied permissions open two dialogs
        // and granted ones do nothing.
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        //Permission granted
                    } else {
                        requestPerFailed(getResources().getString(R.string.app_name) + "需要语音和文件存储权限，请到设置开启权限允许");
                    }
                });
    }

    /**
     * Same per-permission handling, and the same failure message as the other two request methods.
     */
    public void requestLocationPermissions() {
        RxPermissions rxPermissions = new RxPermissions(BaseOldActivity.this);
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
                .subscribe(permission -> {
                    if (permission.granted) {
                        //Permission granted
                    } else {
                        requestPerFailed(getResources().getString(R.string.app_name) + "需要语音和文件存储权限，请到设置开启权限允许");
                    }
                });
    }


    public void requestPhotoPermissions() {
        RxPermissions rxPermissions = new RxPermissions(BaseOldActivity.this);
        rxPermissions.requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        //Permission granted
                    } else {
                        requestPerFailed(getResources().getString(R.string.app_name) + "需要语音和文件存储权限，请到设置开启权限允许");
                    }
                });
    }


    /**
     * Single-button dialog centered on screen with a fixed positive label.
     */
    public void requestPerFailed(String title) {
        iAlertBaseDialog = new IAlertBaseDialog(BaseOldActivity.this, IAlertBaseDialog.LayoutStyle.THEME_WHITE_TITLE_SINGLEBUTTON, Gravity.CENTER);
        iAlertBaseDialog.setMessage(title);
        iAlertBaseDialog.setPositiveMsg("确定");
        iAlertBaseDialog.show();
    }


    /**
     * Posted with no threadMode, so EventBus delivers on the posting thread. Each registered
     * BaseOldActivity finishes.
     */
    @Subscribe
    public void onEventMainThread(LoginOutEvent mLoginOutEvent) {
        finish();
    }


    /**
     * Posts to the pushfile endpoint with BaseYLYParamMap fields in place of the driver fields;
     * caller params override them, and the file goes under myfile.
     */
    public <T> void postPushYLYFile(HashMap params, File files, Callback<T> callback) {
        BaseYLYParamMap baseParamMap = new BaseYLYParamMap();
        baseParamMap.putAll(params);
        PostRequest request = OkGo.post(Constants.pushfile).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        request.getParams().put("myfile", files, files.getName());
        request.execute(callback);
    }

    /**
     * Sends only appid and accesskey with the file, with no timestamp or from field.
     */
    public <T> void postUploadYLYFile(File files, Callback<T> callback) {
        String appid = "" + Constants.yly_appid;
        String accesskey = "" + Constants.yly_accesskey;
        PostRequest request = OkGo.post(Constants.pushfile).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put("appid", appid);
        httpParams.put("accesskey", accesskey);
        request.getParams().put("myfile", files, files.getName());
        request.execute(callback);
    }


    /**
     * 获取静态小图
     */
    public <T> void getMapImage(String lonlat, Callback<T> callback) throws UnsupportedEncodingException {
        // GET to a static map service that uses lonlat for both location and marker at zoom 14
        // with a 300*200 image. For example, lonlat "120.1,30.2" gives markers
        // "mid,,A:120.1,30.2".
        GetRequest request = OkGo.<T>get("https://restapi.amap.com/v3/staticmap")
                .headers("Content-Type", "application/json; charset=utf-8")
                .params("location", lonlat)
                .params("zoom", 14)
                .params("size", "300*200")
                .params("markers", "mid,,A:" + lonlat)
                .params("key", "" + Constants.gaode_webkey)
                .tag(this);
        OkLogger.e("----：" + request.getUrl());
        request.execute(callback);
    }

    /**
     * Each file gets an indexed part name: key "img" with three files gives img[0], img[1] and
     * img[2]. When files is null or empty only the fields are sent, and no debug aid is added.
     */
    public <T> void postDataWithFiles(String url, HashMap params, String key, ArrayList<File> files, Callback<T> callback) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putAll(params);
        PostRequest request = OkGo.post(Constants.Host_driver + url).tag(this);
        request.isMultipart(true);
        HttpParams httpParams = request.getParams();
        httpParams.put(baseParamMap);
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                request.getParams().put(key + "[" + i + "]", files.get(i), files.get(i).getName());
            }
        }
        request.execute(callback);
    }

    public void showMessage(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }
}

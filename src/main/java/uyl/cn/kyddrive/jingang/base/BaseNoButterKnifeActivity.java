/*
 * Abstract base activity that builds every screen from a shared title-bar layout plus a layout
 * chosen by the subclass, then offers helpers for the title bar, navigation, image loading,
 * network calls, Rx disposables and runtime permissions. onCreate fixes the order of setup: base
 * layout, title views, the subclass layout from setCotentLayout placed into the content frame,
 * registration with ScreenManagerUtils, the subclass hooks initView and initData, bar styling, and
 * finally EventBus registration. Every network helper tags its request with the activity, and
 * onDestroy cancels those requests, clears collected disposables and unregisters from EventBus.
 * The back key, the back icon and finishActivity all close the screen through ScreenManagerUtils,
 * while a LoginOutEvent calls finish directly.
 */
package uyl.cn.kyddrive.jingang.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralrarel.base.BaseParamMap;
import com.ralrarel.exception.MyException;
import com.ralrarel.utils.IAlertBaseDialog;
import com.ralrarel.utils.ScreenManagerUtils;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.OkLogger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.event.LoginOutEvent;
import com.bririra.network.Utils.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uyl.cn.kyddrive.R;

/**
 * Activity基类
 */

public abstract class BaseNoButterKnifeActivity extends AppCompatActivity {
    private Dialog dialog;
    /**
     * Page counter for subclasses, starting at 1.
     */
    public int page = 1;
    public CompositeDisposable mCompositeDisposable;
    protected float mDensity;
    protected int mDensityDpi;
    protected int mWidth;
    protected int mHeight;
    protected int mAvatarSize;
    protected float mRatio;

    /**
     * Frame inside activity_base that receives the subclass layout; it is null until initBaseView
     * runs.
     */
    private FrameLayout baseFlContent;
    private ImageView ivBack, ivRight, ivLeft;
    private TextView tvTitle, tvRight, tvLeft;
    private IAlertBaseDialog iAlertBaseDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from requesting portrait is swallowed, so creation still reaches
        // super.onCreate.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);

        //设置基类布局
        setContentView(R.layout.activity_base);

        // Display metrics are read once here, and subclasses use the cached fields below instead
        // of querying the display again.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDensity = displayMetrics.density;
        mDensityDpi = displayMetrics.densityDpi;
        mWidth = displayMetrics.widthPixels;
        mHeight = displayMetrics.heightPixels;
        // Scale factor against a 720x1280 reference, taking the smaller axis so content fits both
        // ways; for example 1080x2340 gives min(1.5, 1.83) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        // 50 dp converted to pixels, for example 150 px at density 3.0.
        mAvatarSize = (int) (50 * mDensity);

        //设置title栏布局
        initBaseView();
        //设置内容布局
        setBaseContentView(setCotentLayout());
        // Registered here so that setIvBack, onKeyDown and finishActivity can later close this
        // screen through the same manager.
        ScreenManagerUtils.getInstance().addActivity(this);
        ScreenManagerUtils.setmCurrentActivity(this);
        //初始化View
        initView();
        //初始化数据
        initData();
        // Status and navigation bar styling is applied only after the subclass hooks have run.
        setStatusBar();
        // EventBus throws if the same subscriber registers twice, hence the check; registration
        // also needs the @Subscribe method declared further down.
        if (!EventBus.getDefault().isRegistered(this)) { // 订阅
            EventBus.getDefault().register(this);
        }
    }


    public void setStatusBar() {
        Window window = getWindow();
        // This flag lets the window paint the bar colours itself, which the navigation bar colour
        // set below relies on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        QMUIStatusBarHelper.translucent(this, getResources().getColor(R.color.white));

        //设置导航栏颜色为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, hence the version check.
            window.setNavigationBarColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 设置布局的方法
     */
    public void setBaseContentView(int resId) {
        // Inflating with a null parent drops the size attributes of the layout root, so full width
        // and height are set explicitly before the view is added to the frame.
        View view = LayoutInflater.from(this).inflate(resId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // initBaseView must have run first, otherwise baseFlContent is still null here.
        baseFlContent.addView(view);
    }

    /**
     * 初始化View(加载布局)
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化Title栏(加载布局)
     */
    public void initBaseView() {
        // These lookups search inside activity_base, so this must run after setContentView; each
        // title view keeps the state the layout gives it until a getter or setter below makes it
        // visible.
        baseFlContent = (FrameLayout) findViewById(R.id.base_fl_content);
        ivBack = (ImageView) findViewById(R.id.baseIvBack);
        ivRight = (ImageView) findViewById(R.id.baseIvRight);
        tvTitle = (TextView) findViewById(R.id.baseTvTitle);
        tvRight = (TextView) findViewById(R.id.baseTvRight);
        ivLeft = (ImageView) findViewById(R.id.baseIvLeft);
        tvLeft = (TextView) findViewById(R.id.baseTvLeft);
    }


    /**
     * 设置内容布局id
     */
    public abstract int setCotentLayout();

    /**
     * 返回ImageView对象
     */
    public ImageView getIvBack() {
        // The getters also make their view visible as a side effect, so calling one is enough to
        // show that icon.
        ivBack.setVisibility(View.VISIBLE);
        return ivBack;
    }

    /**
     * 后退功能实现
     */
    public void setIvBack() {
        ivBack.setVisibility(View.VISIBLE);
        // A click closes the screen through ScreenManagerUtils, the same route the back key takes.
        ivBack.setOnClickListener(view -> ScreenManagerUtils.getInstance().removeActivity(this));
    }


    /**
     * 返回左边ImageView对象
     */
    public ImageView getIvLeft() {
        ivLeft.setVisibility(View.VISIBLE);
        return ivLeft;
    }

    public void getTvLeft() {
        // Only reveals the left text view and returns nothing.
        tvLeft.setVisibility(View.VISIBLE);
    }

    public void setTvLeft(long time) {
        tvLeft.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // The number is shown as plain text, so 30 becomes "30", and the back icon is revealed as
        // well.
        tvLeft.setText(time + "");
    }

    public void setIvLeft() {
        ivLeft.setVisibility(View.VISIBLE);
    }


    /**
     * 标题功能实现
     */
    public void setTvTitle(String titleContent) {
        tvTitle.setVisibility(View.VISIBLE);
        // A null title becomes empty text instead of being passed to setText.
        if (titleContent == null) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(titleContent);
        }
    }

    /**
     * 返回ImageView对象
     */
    public ImageView getIvRight() {
        ivRight.setVisibility(View.VISIBLE);
        return ivRight;
    }

    /**
     * 显示右边文字
     */
    public void setIvRight(String content) {
        // Sets the right text view, not ivRight; a null value becomes empty text.
        tvRight.setVisibility(View.VISIBLE);
        if (content == null) {
            tvRight.setText("");
        } else {
            tvRight.setText(content);
        }
    }

    /**
     * 返回tvRight
     */
    public TextView getTvRight() {
        tvRight.setVisibility(View.VISIBLE);
        return tvRight;
    }

    /**
     * 重写onKeyDown退出方法，关闭activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is handled; returning true skips the default back handling, so
        // the screen closes only through ScreenManagerUtils.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ScreenManagerUtils.getInstance().removeActivity(this);//Activity堆栈中移除该activity
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 封装后的toast方法
     */
    public void showMessage(String content) {
         ToastUtils.showToast(content);

    }

    /**
     * activity跳转
     */
    public void goToActivity(Class tarActivity) {
        Intent intent = new Intent(BaseNoButterKnifeActivity.this, tarActivity);
        startActivity(intent);
    }

    /**
     * activity跳转(反回值模式)
     */
    public void goToActivityForResult(Class tarActivity, int requestCode) {
        Intent intent = new Intent(BaseNoButterKnifeActivity.this, tarActivity);
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 关闭Activity
     */
    public void finishActivity() {
        ScreenManagerUtils.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * glide加载图片
     */
    public void displayImage(String url, ImageView icon) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_gray_rubbish);
        // Uses the application context, so the load follows the app's lifecycle rather than this
        // activity's; the gray placeholder shows until the image arrives.
        Glide.with(this.getApplicationContext()).load(url).apply(options).into(icon);
    }
    public void displayImage(File url, ImageView icon) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_gray_rubbish);
        Glide.with(this.getApplicationContext()).load(url).apply(options).into(icon);
    }
    /**
     * glide加载图片
     */
    public void displayImage(String url, int defaultImageRes, ImageView icon) {
        RequestOptions options = new RequestOptions();
        // Works like the overloads above, except that the caller picks the placeholder drawable.
        options.placeholder(defaultImageRes);
        Glide.with(this.getApplicationContext()).load(url).apply(options).into(icon);
    }
    /**
     * 加载失败
     */
    public <T> void handleError(Response<T> input) {
        // Null responses are ignored; otherwise the stack trace is printed and the kind of
        // exception decides which log line or toast follows.
        if (input == null) return;
        if (input.getException() != null) {
            input.getException().printStackTrace();
        }
        if (input.code() == 404) {
            Logger.d("JsonCallback", "404 当前链接不存在");
        }

        input.getException();

        if (input.getException() instanceof SocketTimeoutException) {
            Logger.d("JsonCallback", "请求超时");
        } else if (input.getException() instanceof SocketException) {
            Logger.d("JsonCallback", "服务器异常");
        } else if (input.getException() instanceof MyException) {
            // In both branches the error bean's msg is shown as a toast.
            if (((MyException) input.getException()).getErrorBean().code != 1) {

                ToastUtils.showToast(((MyException) input.getException()).getErrorBean().msg);

            } else {

                ToastUtils.showToast(((MyException) input.getException()).getErrorBean().msg);

            }
        }
    }
    /**
     * 添加请求
     */
    public void addDisposable(Disposable disposable) {
        // The container is created on first use, which is why clearDisposable has to allow for
        // null.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        //将所有Disposable放入集中处理
        mCompositeDisposable.add(disposable);
    }

    /**
     * 清除请求
     */
    public void clearDisposable() {
        if (mCompositeDisposable != null) {
            // clear disposes every Disposable added so far but leaves the container usable for
            // later additions, unlike dispose.
            mCompositeDisposable.clear();
        }
    }


    /**
     * style的post请求示例
     */
    public <T> void postData(String canshuName, HashMap calenderSets, Callback<T> callback) {
        // The caller's map is copied into a fresh BaseParamMap; a null map just means no caller
        // parameters are sent.
        BaseParamMap myParamsSt = new BaseParamMap();
        if (calenderSets != null)
            myParamsSt.putAll(calenderSets);
        if (Constants.Debug) {
            myParamsSt.put("aid", Constants.TEMP_AID);

        }

        OkLogger.e("postData 参数:" + new Gson().toJson(myParamsSt));
        // The final URL is Host_driver followed directly by canshuName, so canshuName must carry
        // its own path; the tag lets onDestroy cancel the request.
        PostRequest poststPostRequest = OkGo.<T>post(Constants.Host_driver + canshuName)
                .tag(this);
        // The request is sent as multipart form data even when no file is attached.
        poststPostRequest.isMultipart(true);
        poststPostRequest.getParams().put(myParamsSt);
        poststPostRequest.execute(callback);
    }
    /**
     * style的post请求示例
     */
    public <T> void postDataWithFile(HashMap calenderSets, String fileName, File file, Callback<T> callback) {
        BaseParamMap myParamsSt = new BaseParamMap();
        // Unlike postData, calenderSets must not be null here, and file must be non-null because
        // its name is read below.
        myParamsSt.putAll(calenderSets);
        if (Constants.Debug) {
            myParamsSt.put("aid", Constants.TEMP_AID);

        }
        PostRequest poststPostRequest = OkGo.<T>post(Constants.Host_driver + "/driver/uploadFile")
                .tag(this);
        poststPostRequest.isMultipart(true);
        poststPostRequest.getParams().put(myParamsSt);
        // The file is sent under the caller's field name, with its own file name as the upload
        // name.
        poststPostRequest.getParams().put(fileName, file, file.getName());
        poststPostRequest.execute(callback);
    }
    /**
     * style的post请求示例
     */
    public <T> void postDataWithFile(List<File> files,Callback<T> callback) {
        BaseParamMap myParamsSt = new BaseParamMap();
        if (Constants.Debug) {
            myParamsSt.put("aid", Constants.TEMP_AID);

        }
        PostRequest poststPostRequest = OkGo.<T>post(Constants.Host_driver + "/driver/uploadFiles")
                .tag(this);
        poststPostRequest.isMultipart(true);
        poststPostRequest.getParams().put(myParamsSt);
        // Every file goes under the single field name "file[]", and only the debug aid is sent
        // alongside them.
        poststPostRequest.addFileParams("file[]",files);
        poststPostRequest.execute(callback);
    }
    /**
     * style的post请求示例
     * 传图片
     */
    public <T> void postUploadFile(File filepic, Callback<T> callback) {
        // Uses its own endpoint constant and sends no aid or other parameters, only the picture
        // under "file".
        PostRequest poststPostRequest = OkGo.<T>post(Constants.pushfile)
                .tag(this);
        poststPostRequest.isMultipart(true);
        poststPostRequest.getParams().put("file", filepic, filepic.getName());
        poststPostRequest.execute(callback);
    }

    /**
     * @param location 位置
     *                 获取该位置的静态地图图片
     */
    public <T> void getMapImage(String location, Callback<T> callback) throws UnsupportedEncodingException {

        // Asks the static-map web service for an image centred on location at zoom 14, with a
        // marker at the same point; location is passed through unchanged, so the caller must give
        // it in the form the service expects.
        GetRequest<T> request = OkGo.<T>get("https://restapi.amap.com/v3/staticmap")
                .headers("Content-Type", "application/json; charset=utf-8")
                .params("location", location)
                .params("zoom", 14)
                .params("size", "300*200")
                .params("markers", "mid,,A:" + location)
                .params("key", Constants.gaode_webkey + "");

        // Tagged like the POST helpers, so onDestroy cancels this request too.
        request.tag(BaseNoButterKnifeActivity.this);
        OkLogger.e("----：" + request.getUrl());
        request.execute(callback);
    }

    public void requestVoicePermissions() {
        RxPermissions rxPermissions = new RxPermissions(BaseNoButterKnifeActivity.this);
        // requestEach emits one Permission per requested permission, so the callback runs once for
        // each of them.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                        } else {
                            requestPerFailed(getResources().getString(R.string.app_name)+"需要语音和文件存储权限，请到设置开启权限允许");
                        }
                    }
                });
    }

    public void requestLocationPermissions() {
        RxPermissions rxPermissions = new RxPermissions(BaseNoButterKnifeActivity.this);
        // Each of the four permissions that is denied opens its own dialog through
        // requestPerFailed.
        rxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                        } else {
                            requestPerFailed(getResources().getString(R.string.app_name)+"需要语音和文件存储权限，请到设置开启权限允许");
                        }
                    }
                });
    }

    public void requestPhotoPermissions() {
        RxPermissions rxPermissions = new RxPermissions(BaseNoButterKnifeActivity.this);
        rxPermissions.requestEach(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                        } else {
                            requestPerFailed(getResources().getString(R.string.app_name)+"需要语音和文件存储权限，请到设置开启权限允许");
                        }
                    }
                });
    }

    public boolean isPermission() {
        AtomicBoolean ismPermission = new AtomicBoolean(false);
        RxPermissions rxPermissions = new RxPermissions(BaseNoButterKnifeActivity.this);
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            ismPermission.set(true);
                        } else {
                            ismPermission.set(false);
                        }
                    }
                });
        return ismPermission.get();
    }

    public void requestPerFailed(String msg) {
        // A new dialog is built on every call, and the field keeps only the latest one.
        iAlertBaseDialog = new IAlertBaseDialog(this, IAlertBaseDialog.LayoutStyle.THEME_WHITE_TITLE_SINGLEBUTTON, Gravity.CENTER);
        iAlertBaseDialog.setMessage(msg);
        iAlertBaseDialog.setPositiveMsg("确定");
        iAlertBaseDialog.show();
    }

    /**
     * No threadMode is given, so EventBus delivers the event on the thread that posted it; every
     * registered instance of this base finishes on logout.
     */
    @Subscribe
    public void onEventMainThread(LoginOutEvent event) {
        finish();
    }
    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, such as taps on blank
        // areas; when a view has focus, the keyboard is hidden and the result of the hide call is
        // returned instead of the default handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    0);
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every OkGo request tagged with this activity, and each network helper above sets
        // that tag.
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


    public void hideKeyboard(){
        InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method is inactive or no view has focus; HIDE_NOT_ALWAYS
        // leaves a keyboard that was forced open.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}

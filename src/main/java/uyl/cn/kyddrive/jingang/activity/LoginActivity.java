/*
 * Runs the login screen for two kinds of sign-in: phone number plus SMS code, and third-party
 * authorization through ShareSDK or AuthTask. A successful login stores a token through
 * UserUtils.login and then calls the inherited getDriverinfo. onClick reads and validates the
 * inputs, records the login category in loginClass, and starts the matching flow. ShareSDK results
 * come back through the listener methods, which relay them via UIHandler to handleMessage, and
 * that method calls postLoginLand. The AuthTask result goes to aliLoginLand. The fields phone,
 * code, loginClass, progressDialog, isRun and smTime are shared between the click handler and
 * these later callbacks.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.SpanUtils;
import com.ralrarel.utils.GsonUtils;
import com.ralrarel.utils.GuideRecordUtil;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.mob.tools.utils.UIHandler;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.order.OrderHelper;
import com.quavovo.update.UpdateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.BaseBean;
import uyl.cn.kyddrive.jingang.bean.AuthResult;
import uyl.cn.kyddrive.jingang.bean.LoginData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.WeiXinInfoData;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.StringCallbackDialog;
import uyl.cn.kyddrive.jingang.view.PhoneEditText;

/**
 * The activity is its own ShareSDK PlatformActionListener and also the Handler.Callback given to
 * UIHandler, so each authorization result the SDK reports ends up in handleMessage on this same
 * object.
 */
public class LoginActivity extends BaseLoginActivity implements PlatformActionListener, Handler.Callback {

    /**
     * Request code used when starting LoginThreeActivity; onActivityResult closes this screen only
     * when this request returns LoginThreeActivity.RESULT_THREEACTIVITY.
     */
    public static final int REQUST_THREEACTIVITY = 101;
    public static final int REQUST_STATUSEACTIVITY = 201;
    @BindView(R.id.ivLoginPhoneClear)
    ImageView ivPhoneClear;
    @BindView(R.id.tvLoginVerify)
    TextView tvVerify;
    @BindView(R.id.etLoginVerify)
    EditText etVerify;
    @BindView(R.id.etLoginPhone)
    PhoneEditText etPhone;
    @BindView(R.id.checkBtn)
    CheckBox checkBtn;

    /**
     * True while the 60-second countdown runs; time() checks it so a second successful code
     * request cannot start an overlapping timer, and onFinish sets it back to false.
     */
    boolean isRun = false;

    /**
     * Replaced on every showProgressDialog call, so hideProgressDialog reaches only the most
     * recently created dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Both values are re-read from the input fields at the start of every onClick and read later
     * by getSMS and login.
     */
    private String phone;
    private String code;
    private TextWatcher phone_watcher;

    /**
     * Every relayed authorization result carries this value in what; handleMessage branches only
     * on arg1.
     */
    private static final int MSG_ACTION_CCALLBACK = 0;

    CountdownThread countdownThread;

    /**
     * Set by the button pressed and read in handleMessage once authorization completes: "1" for
     * Wechat, "2" for QQ, "3" for SinaWeibo, "4" for Douyin.
     */
    private String loginClass;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        //检查是否有新版本
        UpdateUtils.checkUpdate(this, "login/getVersion", "1", false);

        // When the intent carries a serialized UserInfoBean under "driverInfo", it is stored in
        // the inherited driverInfo field and toAutActivity runs before the rest of the screen is
        // set up.
        if (getIntent().hasExtra("driverInfo")) {
            driverInfo = (UserInfoBean) getIntent().getSerializableExtra("driverInfo");
            toAutActivity();
        }


        setTvTitle("注册登录");
        // The watcher must be built before it can be attached on the next line; it only toggles
        // the clear icon.
        initWatcher();
        etPhone.addTextChangedListener(phone_watcher);
        etPhone.setHint("请输入手机号");
        //清空所有记录内容
        UserUtils.listenSetting = null;


        // Builds the consent line with two click spans, each opening /Web/WebActivity through
        // ARouter with its own title and URL; checkBtn must be checked before any login path is
        // allowed to proceed.
        SpanUtils sps = SpanUtils.with((TextView) findViewById(R.id.tv_agree));
        sps.append("我已阅读并同意 ")
                .append("服务协议")
                .setClickSpan(getResources().getColor(R.color.colorPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/Web/WebActivity")
                                .withString("title", "服务协议")
                                .withString("url", Constants.ServiceURL)
                                .navigation(LoginActivity.this);
                    }
                })
                .append("和")
                .append("隐私政策")
                .setForegroundColor(getResources().getColor(R.color.colorPrimary))
                .setClickSpan(getResources().getColor(R.color.colorPrimary), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/Web/WebActivity")
                                .withString("title", "隐私政策")
                                .withString("url", Constants.PolicyURL)
                                .navigation(LoginActivity.this);
                    }
                })
                .create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both resets run on every resume, not only the first time the screen is shown.
        OrderHelper.getInstance().beBackAndNoPermission();
        GuideRecordUtil.reset();
    }


    @OnClick({R.id.ivLoginPhoneClear, R.id.tvLoginVerify, R.id.butLogin, R.id.ivLoginAli,
            R.id.ivLoginQq, R.id.ivLoginWechat, R.id.ivLoginWeibo, R.id.ivLoginDouyin})
    public void onClick(View v) {
        // Internal spaces are removed before validation, so input such as "123 4567 8901" becomes
        // "12345678901" and passes the 11-character check.
        phone = etPhone.getText().toString().trim().replace(" ", "");
        code = etVerify.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ivLoginPhoneClear:
                //清空手机和验证码
                etPhone.setText("");
                etVerify.setText("");
                break;
            case R.id.tvLoginVerify:
                Logger.e("zzdd", "phone = " + phone);
                //获取短信验证码
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                // Only the length is checked; any 11-character value is accepted and sent.
                if (phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                // Focus moves to the code field and the soft keyboard opens straight away, before
                // the code request has answered.
                getSMS();
                etVerify.setFocusable(true);
                etVerify.setFocusableInTouchMode(true);
                etVerify.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etVerify, 0);
                break;
            case R.id.butLogin:
                //登录注册
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                    return;
                }
                // For phone login, consent is checked after the field checks; every third-party
                // button checks it first.
                if (!checkBtn.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }
                login();

                break;
            case R.id.ivLoginAli:
                //支付宝登录
                if (!checkBtn.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }
                getAliAuthInfo();
                break;
            case R.id.ivLoginQq:
                //QQ第三方登录
                if (!checkBtn.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }

                // loginClass must be set before authorizing, because handleMessage reads it only
                // when the asynchronous result arrives.
                loginClass = "2";
                Platform plat = ShareSDK.getPlatform(QQ.NAME);
                plat.setPlatformActionListener(this);
                //关闭SSO授权
                plat.SSOSetting(false);
                // The second argument selects only the progress message shown in authorize.
                authorize(plat, 1);
                break;
            case R.id.ivLoginWechat:
                //微信第三方登录
                if (!checkBtn.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }
                loginClass = "1";
                // Only the Wechat path is wrapped, so a Throwable from getPlatform or authorize
                // shows a toast here instead of propagating.
                try {
                    Platform wplat = ShareSDK.getPlatform(Wechat.NAME);
                    wplat.setPlatformActionListener(this);
                    //关闭SSO授权
                    wplat.SSOSetting(false);
                    authorize(wplat, 0);
                } catch (Throwable e) {
                    ToastUtils.showToast("发送异常, 请稍后重试");
                }
                break;
            case R.id.ivLoginWeibo:
                //微博第三方登录
                if (!checkBtn.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }

                loginClass = "3";
                Platform plat1 = ShareSDK.getPlatform(SinaWeibo.NAME);
                plat1.setPlatformActionListener(this);
                //关闭SSO授权
                plat1.SSOSetting(false);
                authorize(plat1, 2);
                break;
            case R.id.ivLoginDouyin:
                //抖音登陆
                if (!checkBtn.isChecked()) {
                    ToastUtils.showToast("请阅读并同意协议");
                    return;
                }
                loginClass = "4";
                Platform plat2 = ShareSDK.getPlatform(Douyin.NAME);
                plat2.setPlatformActionListener(this);
                //关闭SSO授权
                plat2.SSOSetting(false);
                // Douyin is the only platform here that registers this activity with ShareSDK
                // before authorizing.
                ShareSDK.setActivity(LoginActivity.this);
                authorize(plat2, 3);
                break;
        }
    }

    /**
     * Requests an auth-info string from Constants.AliPay_AuthInfo, passes it to AuthTask.authV2,
     * and on success sends the returned auth code to aliLoginLand with category "5".
     */
    private void getAliAuthInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", "");
        postData(Constants.AliPay_AuthInfo, map, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) return;
                // Only code 100 continues to the AuthTask step; any other reply shows the server
                // message.
                if (response.body().code == 100) {
                    // authV2 is a blocking call, so it runs on Schedulers.io(), and the result is
                    // observed on the main thread where toasts and the next request are issued.
                    Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                            AuthTask authTask = new AuthTask(LoginActivity.this);
                            Map<String, String> stringMap = authTask.authV2(response.body().data, true);
                            e.onNext(stringMap);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Map<String, String>>() {
                                @Override
                                public void accept(Map<String, String> mapString) throws Exception {
                                    AuthResult authResult = new AuthResult(mapString, true);
                                    // Both the result status and the result code must match; any
                                    // other combination shows a failure toast and sends no
                                    // request.
                                    if (TextUtils.equals(authResult.getResultStatus(), "9000") &&
                                            TextUtils.equals(authResult.getResultCode(), "200")) {
                                        aliLoginLand("", authResult.getAuthCode(), "5", "", "");
                                    } else {
                                        ToastUtils.showToast("授权失败");
                                    }
                                }
                            });
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 手机号监听刷新事件
     */
    private void initWatcher() {
        phone_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text shows the clear icon; INVISIBLE rather than GONE keeps its
                // layout space while hidden.
                if (s.toString().length() > 0) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * 授权登录
     *
     * @param plat
     */
    private void authorize(Platform plat, int type) {
        // Only the progress text depends on type; a value outside 0 to 3 shows no dialog but still
        // authorizes.
        switch (type) {
            case 0:
                showProgressDialog("正在打开微信，请稍后...");
                break;
            case 1:
                showProgressDialog("正在打开QQ，请稍后...");
                break;
            case 2:
                showProgressDialog("正在打开微博，请稍后...");
                break;
            case 3:
                showProgressDialog("正在打开抖音，请稍后...");
                break;
        }
        // A stored valid authorization is removed first, so showUser asks for a fresh
        // authorization instead of reusing the old one.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        // Results arrive through onComplete, onError or onCancel of the listener set before this
        // call.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
        Logger.e("zzdc", "授权成功");
        hideProgressDialog();
        // The platform is packed into a Message with arg1 = 1 and routed through UIHandler to
        // handleMessage, where views are updated and the login request is sent.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger.e("zzdc", "授权失败");
        hideProgressDialog();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 = 2 marks a failure, and the Throwable travels in obj for logging.
        msg.arg1 = 2;
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        hideProgressDialog();
        Logger.e("zzdc", "授权取消");
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // arg1 = 3 marks a cancel; handleMessage does not read obj for this case.
        msg.arg1 = 3;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The dialog is dismissed again here as well as in the listener methods, so it is closed
        // whichever path delivered the message.
        hideProgressDialog();
        switch (msg.arg1) {
            case 1:
                showMessage("授权登录成功");
                Platform plat = (Platform) msg.obj;
                // The openid is parsed from the platform database's exported JSON, while the user
                // id, name and icon come from direct getters; all of these, plus loginClass, go to
                // postLoginLand.
                WeiXinInfoData weiXinInfoData = GsonUtils.gsonIntance().gsonToBean(plat.getDb().exportData(), WeiXinInfoData.class);
                postLoginLand(weiXinInfoData.getOpenid(), plat.getDb().getUserId(), loginClass, plat.getDb().getUserName(), plat.getDb().getUserIcon());
                break;
            case 2:
                showMessage("授权登录失败，请重试");
                Throwable t = (Throwable) msg.obj;
                Logger.e("zzdd", "授权失败 = " + t);
                break;
            case 3:
                showMessage("取消授权登录");
                break;
        }

        // Returning false reports the message as not fully consumed by this callback.
        return false;
    }

    /**
     * 打开加载框
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // Each call builds a fresh cancelable dialog and stores it in progressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
        //设置宽度
        WindowManager.LayoutParams p = progressDialog.getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(d);
        p.width = (int) (d.widthPixels * 0.95);
        p.gravity = Gravity.CENTER;
        progressDialog.getWindow().setAttributes(p);
    }

    /**
     * 关闭加载框
     */
    public void hideProgressDialog() {
        // progressDialog is null until the first showProgressDialog, so this check lets the
        // callbacks and onDestroy call this at any time.
        if (progressDialog != null)
            progressDialog.dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and the timer cancelled, so no further onTick or onFinish runs
        // against this activity's views.
        hideProgressDialog();
        if (countdownThread != null) {
            countdownThread.cancel();
        }
    }

    long smTime = 0;

    /**
     * 获取手机验证码
     */
    private void getSMS() {
        long curTime = System.currentTimeMillis();
        // Presses within 800 ms of the last accepted one are dropped; e.g. taps at 1000, 1500 and
        // 1900 ms send two requests, because the 1500 tap leaves smTime at 1000 and 1900 - 1000 =
        // 900.
        if (curTime - smTime < 800) {
            return;
        }
        // smTime is updated before the request is sent, so a request that later fails still counts
        // toward the 800 ms window.
        smTime = curTime;
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        postData("/login/sendCode", map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onError(Response<ResponseBean> response) {
                super.onError(response);
                ToastUtils.showToast(response.message());
            }

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) return;
                // The countdown starts only on code 100, but the server's message is shown for
                // every reply with a body.
                if (response.body().code == 100) {
                    time();
                }
                showMessage(response.body().msg);
            }
        });
    }


    private void login() {
        hideKeyboard();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("merchanttype", "phone");

        postData("/login/doLogin", map, new StringCallbackDialog(this) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: first as BaseBean to read the code, then, only for
                // code 100, as LoginData to reach the token that UserUtils.login stores before
                // getDriverinfo runs.
                BaseBean baseBean = GsonUtils.gsonIntance().gsonToBean(response.body(), BaseBean.class);
                if (baseBean.getCode() == 100) {
                    LoginData loginData = GsonUtils.gsonIntance().gsonToBean(response.body(), LoginData.class);
                    UserUtils.login(loginData.getData().getToken());
                    getDriverinfo();
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * 接口调用登录注册
     *
     * @param openId   : openId
     * @param id       :用户id
     * @param logClass :登录类别 : 1 微信  2 QQ  3 新浪微博  4 抖音
     * @param name     :昵称
     * @param headImg  :头像
     */
    public void postLoginLand(String openId, String id, String logClass, String name, String headImg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        map.put("id", id);
        // type is always "1" here; the login category travels in class.
        map.put("type", "1");
        map.put("class", logClass);
        map.put("merchanttype", "phone");
        postData("login/Land", map, new StringCallbackDialog(this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = GsonUtils.gsonIntance().gsonToBean(response.body(), BaseBean.class);
                // Code 100 logs in directly; any other code opens LoginThreeActivity with the
                // platform id, category, name and avatar instead of showing an error, and its
                // result returns to onActivityResult.
                if (baseBean.getCode() == 100) {
                    LoginData loginData = GsonUtils.gsonIntance().gsonToBean(response.body(), LoginData.class);
                    UserUtils.login(loginData.getData().getToken());
                    getDriverinfo();
                    showMessage(baseBean.getMsg());
                } else {
                    Intent intent = new Intent(LoginActivity.this, LoginThreeActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("class", logClass);
                    intent.putExtra("name", name);
                    intent.putExtra("headimg", headImg);
                    startActivityForResult(intent, REQUST_THREEACTIVITY);
                }

            }

        });
    }

    /**
     * 接口调用登录注册
     *
     * @param openId   : openId
     * @param authCode :授权码
     * @param logClass :登录类别 ,  5 支付宝<br>
     * @param name     :昵称
     * @param headImg  :头像
     */
    public void aliLoginLand(String openId, String authCode, String logClass, String name, String headImg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openId);
        // The same auth code is sent under both id and code.
        map.put("id", authCode);
        map.put("code", authCode);
        map.put("type", "1");
        map.put("class", logClass);
        map.put("merchanttype", "phone");
        postData("login/aliAuth", map, new StringCallbackDialog(LoginActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = GsonUtils.gsonIntance().gsonToBean(response.body(), BaseBean.class);
                if (baseBean.getCode() == 100) {
                    LoginData loginData = GsonUtils.gsonIntance().gsonToBean(response.body(), LoginData.class);
                    if (loginData == null) return;
                    // With code 100, status 0 sends the server-supplied other id, name and avatar
                    // to LoginThreeActivity; any other status logs in with the returned token.
                    if (loginData.getData().getStatus() == 0) {
                        Intent intent = new Intent(LoginActivity.this, LoginThreeActivity.class);
                        intent.putExtra("id", loginData.getData().getOther_id());
                        intent.putExtra("class", logClass);
                        intent.putExtra("name", loginData.getData().getName());
                        intent.putExtra("headimg", loginData.getData().getHeadimg());
                        startActivityForResult(intent, REQUST_THREEACTIVITY);
                    } else {
                        UserUtils.login(loginData.getData().getToken());
                        getDriverinfo();
                        showMessage(baseBean.getMsg());
                    }
                } else {
                    // Unlike postLoginLand, a non-100 code here only shows the server message and
                    // does not open LoginThreeActivity.
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_THREEACTIVITY from LoginThreeActivity closes this screen; other results keep the
        // login page open.
        if (requestCode == REQUST_THREEACTIVITY && resultCode == LoginThreeActivity.RESULT_THREEACTIVITY) {
            finish();
        }

    }

    /**
     * 倒计时开始
     */
    public void time() {
        // The guard prevents a restart while the timer runs, so countdownThread is replaced only
        // after the previous timer has finished and cleared isRun.
        if (isRun) {
            return;
        }
        //创建定时器
        countdownThread = new CountdownThread(60 * 1000, 1000);
        //启动定时器
        countdownThread.start();
        isRun = true;
    }

    /**
     * 倒数计时
     */
    class CountdownThread extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
         */
        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 59 400 ms displays "59s"; the
            // gray background is reapplied on every tick.
            tvVerify.setText(millisUntilFinished/1000 + "s");
            tvVerify.setBackgroundResource(R.drawable.btn_rect_gray_bg);
        }

        @Override
        public void onFinish() {
            // Restores the green button and clears isRun so the next successful code request can
            // start a new countdown.
            tvVerify.setText("重新获取验证码");
            tvVerify.setBackgroundResource(R.drawable.btn_rect_green_bg);
            isRun = false;
        }
    }
}

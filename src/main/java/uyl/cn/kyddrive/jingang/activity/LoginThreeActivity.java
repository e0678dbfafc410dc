/*
 * Links a phone number to a third-party sign-in. The id, class, name and headimg extras come from
 * the intent, the user types a phone number and an SMS code, and the result is posted to a login
 * endpoint. One onClick serves the clear icon, the send-code text and the submit button, and it
 * re-reads and normalises both inputs on every click. A successful code request starts a 60-second
 * countdown, and the isRun flag shared by time() and onFinish stops a second countdown from
 * starting. A successful login passes the returned token to UserUtils.login and then calls
 * getDriverinfo.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.utils.GsonUtils;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.BaseBean;
import uyl.cn.kyddrive.jingang.bean.LoginData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.StringCallbackDialog;
import uyl.cn.kyddrive.jingang.view.PhoneEditText;

/**
 * 登录页面
 */
public class LoginThreeActivity extends BaseLoginActivity {

    @BindView(R.id.etLoginThreePhone)
    PhoneEditText etPhone;
    @BindView(R.id.ivLoginThreePhoneClear)
    ImageView ivPhoneClear;
    @BindView(R.id.tvLoginThreeVerify)
    TextView tvVerify;
    @BindView(R.id.etLoginThreeVerify)
    EditText etVerify;

    /**
     * id, clazz, name and headimg are read once in initView. phone and code are overwritten on
     * every click.
     */
    private String id, clazz, phone, code, name, headimg;

    private TextWatcher phone_watcher;
    CountdownThread countdownThread;

    /**
     * Starts a 60,000 ms countdown with 1,000 ms ticks unless one is already running. isRun is set
     * here and cleared only in onFinish.
     */
    public void time() {
        if (isRun) return;
        countdownThread = new CountdownThread(60000, 1000);
        countdownThread.start();
        isRun = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_three;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("第三方注册登录");

        // getStringExtra returns null for an absent extra. Such nulls go unchanged into the login
        // request map.
        id = getIntent().getStringExtra("id");
        clazz = getIntent().getStringExtra("class");
        name = getIntent().getStringExtra("name");
        headimg = getIntent().getStringExtra("headimg");

        // initWatcher creates the watcher, so it must run before addTextChangedListener registers
        // it.
        initWatcher();
        etPhone.addTextChangedListener(phone_watcher);

        etPhone.setHint("请输入手机号");


    }

    @OnClick({R.id.tvLoginThreeVerify, R.id.butLoginThree, R.id.ivLoginThreePhoneClear})
    public void onClick(View v) {
        // Spaces are removed before validation. For example, "123 4567 8901" becomes
        // "12345678901", which passes the 11-character check.
        phone = etPhone.getText().toString().trim().replace(" ", "");
        code = etVerify.getText().toString().trim();
        // Each button validates differently: clear checks nothing, send-code checks only the
        // phone, and submit checks both phone and code.
        switch (v.getId()) {
            case R.id.ivLoginThreePhoneClear:

                etPhone.setText("");
                etVerify.setText("");
                break;
            case R.id.tvLoginThreeVerify:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                getSMS();
                break;
            case R.id.butLoginThree:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                    return;
                } else if (phone.length() != 11) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                    return;
                }
                postLogigThirdLand(phone, code, id, clazz, name, headimg);
                break;
        }
    }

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
                // The clear icon shows whenever the field has text. INVISIBLE keeps the icon's
                // layout space, whereas GONE would not.
                if (s.toString().length() > 0) {
                    ivPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    ivPhoneClear.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * Sends the current phone value. The countdown starts only when the server returns code 100,
     * but the server's msg is shown for any non-null body, success or not.
     */
    private void getSMS() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        postData("/login/sendCode", params, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    time();
                }
                showMessage(response.body().msg);
            }

        });
    }

    /**
     * Sends type as the fixed value "1". A clazz of "5" selects login/aliLogin, and any other
     * value, including null, selects login/ThirdLand.
     */
    public void postLogigThirdLand(String phone, String code, String id, String clazz, String name, String headimg) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("id", id);
        map.put("type", "1");
        map.put("class", clazz);
        map.put("name", name);
        map.put("headimg", headimg);
        String api ="";

        if("5".equals(clazz)){
            api = "login/aliLogin";
        }else{
            api = "login/ThirdLand";
        }
        postData(api, map, new StringCallbackDialog(this) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: first as BaseBean to read code and msg, then, only
                // when code is 100, as LoginData to reach the token.
                BaseBean bean = GsonUtils.gsonIntance().gsonToBean(response.body(), BaseBean.class);

                if (bean.getCode() == 100) {
                    LoginData data = GsonUtils.gsonIntance().gsonToBean(response.body(), LoginData.class);
                    // The token is handed to UserUtils.login before getDriverinfo is called.
                    UserUtils.login(data.getData().getToken());
                    getDriverinfo();
                }
                ToastUtils.showToast(bean.getMsg());

            }
        });

    }


    @Override
    public void initData() {

    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching tvVerify after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        super.onDestroy();
    }

    /**
     * True from time() until the countdown's onFinish, and it guards against overlapping timers.
     */
    boolean isRun = false;

    /**
     * A CountDownTimer rather than a Thread. Its callbacks are posted through a Handler on the
     * looper of the thread that created it.
     */
    class CountdownThread extends CountDownTimer {

        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down. For example, 59,400 ms left shows "59s". The
            // gray background is set again on every tick.
            tvVerify.setText((millisUntilFinished / 1000) + "s");
            tvVerify.setBackgroundResource(R.drawable.btn_rect_gray_bg);

        }

        @Override
        public void onFinish() {
            // Restores the green button and clears isRun, so time() can start a new countdown
            // after the next successful code request.
            tvVerify.setText("重新获取验证码");
            tvVerify.setBackgroundResource(R.drawable.btn_rect_green_bg);
            isRun = false;
        }

    }

    public static final int RESULT_THREEACTIVITY = 102;


}

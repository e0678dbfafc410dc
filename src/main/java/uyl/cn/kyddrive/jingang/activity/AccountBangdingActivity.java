/*
 * Keeps the WeChat binding label in step with the driver info and, when the account is unbound,
 * runs ShareSDK WeChat authorization on tap. This activity is its own PlatformActionListener.
 * onComplete sends the authorized user id to driver/bindWechat. A code of 100 then triggers
 * getDriverinfo, which stores the fresh UserInfoBean and calls setUI again.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.widget.TextView;

import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.observer.SilentObserver;
import com.lzy.okgo.model.Response;
import com.ralrarel.base.BaseActivity;
import com.rxjava.rxlife.RxLife;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import rxhttp.wrapper.param.RxHttp;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

/**
 * 账号绑定：收益提现到账的微信账户，未绑定时经微信授权绑定
 */
public class AccountBangdingActivity extends BaseActivity implements PlatformActionListener {

    private TextView tvWechat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_bangding;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("账号绑定");
        tvWechat = findViewById(R.id.tvBangdingWechat);
        findViewById(R.id.linBangdingWechat).setOnClickListener(v -> {
            // Uses the same flag as setUI, so an already bound account never starts authorization.
            if (getDriverInfo().isBingdingWechat()) {
                showMessage("已绑定微信");
                return;
            }
            //微信授权
            Platform wplat = ShareSDK.getPlatform(Wechat.NAME);
            wplat.setPlatformActionListener(this);
            wplat.SSOSetting(false);
            // showUser(null) starts authorization; the outcome arrives only through onComplete,
            // onError or onCancel below.
            wplat.showUser(null);
        });
    }

    @Override
    public void initData() {
        setUI();
    }

    private void setUI() {
        tvWechat.setText(getDriverInfo().isBingdingWechat() ? "已绑定" : "去绑定");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // ShareSDK may call back off the main thread, so the request runs through runOnUiThread;
        // the user id stored in the platform database is sent as openid.
        runOnUiThread(() -> bindWechat(platform.getDb().getUserId()));
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        runOnUiThread(() -> showMessage("微信授权失败，请重试"));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        runOnUiThread(() -> showMessage("取消授权"));
    }

    private void bindWechat(String openid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openid);
        postData("driver/bindWechat", map, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // A null body ends here with no message shown.
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    // Only code 100 reloads driver info; the server's msg is shown for any other
                    // code too.
                    getDriverinfo();
                }
                showMessage(response.body().msg);
            }
        });
    }

    private void getDriverinfo() {
        // RxLife.asOnMain delivers onNext on the main thread and stops with this activity, so
        // setUI can update the view directly.
        RxHttp.postForm("/driver/getDriverInfo")
                .asResponse(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        UserUtils.setUser(userInfoBean);
                        setUI();
                    }
                });
    }
}

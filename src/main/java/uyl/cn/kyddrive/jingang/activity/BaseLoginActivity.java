/*
 * Shared tail of the login screens. Once a login has succeeded, getDriverinfo fetches the driver
 * record and stores it in UserUtils and in driverInfo. It then sends the driver either to the
 * verification screen or to MainActivity. Both routes end in close, which returns
 * RESULT_THREEACTIVITY to the caller and finishes this screen.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;

import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.observer.DialogObserver;
import com.ralrarel.base.BaseActivity;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;

/**
 * 登录页的基类：登录成功（token 已保存）后取司机信息，未认证（status 0）或认证被拒（3）的去认证，其余进首页。
 */
public abstract class BaseLoginActivity extends BaseActivity {

    /**
     * Set only by getDriverinfo. If toAutActivity is called before that request returns, it falls
     * back to type 1.
     */
    protected UserInfoBean driverInfo;

    /**
     * 获取司机信息并跳转
     */
    public void getDriverinfo() {
        RxHttp.postForm("/driver/getDriverInfo")
                .asResponse(UserInfoBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new DialogObserver<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        UserUtils.setUser(bean);
                        driverInfo = bean;
                        // Status 0 or 3 goes to verification; any other value, for example 1 or 2,
                        // opens the home screen.
                        if (bean.getStatus() == 0 || bean.getStatus() == 3) {
                            toAutActivity();
                        } else {
                            startActivity(new Intent(BaseLoginActivity.this, MainActivity.class));
                            App.getInstance().startEMClient(null);
                            close();
                        }
                    }
                });
    }

    /**
     * 去认证，类型取司机信息里的认证类型（没有时为司机认证）
     */
    public void toAutActivity() {
        // Example: a type of 2 is passed on as 2; a missing record or a type of 0 or below becomes
        // 1.
        int type = driverInfo != null && driverInfo.getType() > 0 ? driverInfo.getType() : 1;
        startActivity(new Intent(this, AutingActivity.class).putExtra("type", type).putExtra("fromLogin", 1));
        close();
    }

    /**
     * 第三方绑定页返回 RESULT_THREEACTIVITY，登录页随之关闭
     */
    private void close() {
        setResult(LoginThreeActivity.RESULT_THREEACTIVITY);
        finish();
    }
}

/*
 * Hosts the home screen. initView runs the app-level sign-in and the module-switch request. Each
 * onResume passes the driver's business state to the MainFragment at flMain, refreshes its driver
 * info and tells OrderHelper the home screen is active. It also fetches the listen-order setting,
 * but only while UserUtils.listenSetting is null.
 */
package uyl.cn.kyddrive.jingang.activity;

import com.bririra.commondata.bean.TingDanSetNewBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.OrderHelper;
import com.ralrarel.base.BaseActivity;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.fragment.MainFragment;
import uyl.cn.kyddrive.utils.FaceUtil;

/**
 * 首页：上面是工作台（MainFragment），下面是发现入口（FindFragment），两者由布局 activity_main 放入。
 * 进入时恢复订单提示音、取模块开关和人脸识别时间；在前台时处理排队的新订单，并取听单设置。
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        setTvTitle(getString(R.string.app_name));
        App.getInstance().signIn();
        // FaceUtil.updateTime is passed as a callback, so requestModuleSwitch decides when it
        // runs, not this method.
        App.getInstance().requestModuleSwitch(false, () -> FaceUtil.updateTime(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 出车状态交给工作台（载客/空车按钮由它隐藏），并刷新司机信息
        MainFragment main = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.flMain);
        main.setBusiness(UserUtils.getUserData().getBusiness());
        main.updateDriverInfo22();
        // Runs on every resume, not only the first, so OrderHelper is told each time the home
        // screen comes back to the front.
        OrderHelper.getInstance().OnMainActivityActivated();
        // 听单设置为空时（登录后、接单设置保存后）重新获取，新订单按它过滤 95128 单
        if (UserUtils.listenSetting == null) {
            // If this request fails, onNext never runs and listenSetting stays null, so the next
            // onResume asks again.
            RxHttp.postForm("driver/getListenOrderSetting").asResponse(TingDanSetNewBean.class)
                    .subscribe(new SilentObserver<TingDanSetNewBean>() {
                        @Override
                        public void onNext(TingDanSetNewBean setting) {
                            UserUtils.listenSetting = setting;
                        }
                    });
        }
    }
}

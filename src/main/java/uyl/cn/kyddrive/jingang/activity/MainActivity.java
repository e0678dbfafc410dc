package uyl.cn.kyddrive.jingang.activity;

import com.bririra.commondata.utils.UserUtils;
import com.bririra.order.OrderHelper;
import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.fragment.MainFragment;
import uyl.cn.kyddrive.utils.FaceUtil;

/**
 * 首页：上面是工作台（MainFragment），下面是发现入口（FindFragment），两者由布局 activity_main 放入。
 * 进入时恢复订单提示音、取模块开关和人脸识别时间；在前台时处理排队的新订单。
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
        App.getInstance().requestModuleSwitch(false, () -> FaceUtil.updateTime(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 出车与载客状态交给工作台，载客/空车按钮随之显示
        MainFragment main = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.flMain);
        main.setBusiness(UserUtils.getUserData().getBusiness());
        main.updateDriverInfo22();
        OrderHelper.getInstance().OnMainActivityActivated();
    }
}

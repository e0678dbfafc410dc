/*
 * initView reads the intent extras once, then showStatus picks the text and the button action from
 * the stored user status. onDriverStatus re-runs showStatus on the main thread and replaces the
 * button's listener each time.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bririra.commondata.bean.DriverInfoData;
import com.bririra.commondata.utils.UserUtils;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;

/**
 * 认证状态：提交认证资料后显示审核中；审核通过（推送的审核消息）后显示已通过；未通过可重新认证。
 * isLogin 为 1 时（从登录来）“进入首页”打开首页，否则关闭本页。
 */
public class AutStatusActivity extends BaseActivity {

    private boolean isLogin;
    /**
     * Starts at 1 and changes only when the driver extra carries a positive type; it is forwarded
     * to AutingActivity when the driver resubmits.
     */
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aut_status;
    }

    @Override
    public void initView() {
        isLogin = getIntent().getIntExtra("isLogin", 0) == 1;
        DriverInfoData driver = (DriverInfoData) getIntent().getSerializableExtra("driver");
        if (driver != null && driver.getData() != null && driver.getData().getType() > 0) {
            type = driver.getData().getType();
        }
        setIvBack();
        setTvTitle("认证状态");
        showStatus();
    }

    private void showStatus() {
        // Without stored user data the status counts as 1 and shows the under-review text; 2 shows
        // the passed text, and only 3 offers resubmission.
        int status = UserUtils.getUserData() == null ? 1 : UserUtils.getUserData().getStatus();
        TextView tvStatus = findViewById(R.id.tvAutStatus);
        TextView butStatus = findViewById(R.id.butAutStatus);
        if (status == 3) {
            tvStatus.setText("认证未通过，请重新提交资料");
            butStatus.setText("重新认证");
            butStatus.setOnClickListener(v -> {
                // isLogin is forwarded as fromLogin, 1 or 0, and this page finishes so the form
                // replaces it.
                startActivity(new Intent(this, AutingActivity.class).putExtra("type", type).putExtra("fromLogin", isLogin ? 1 : 0));
                finish();
            });
        } else {
            tvStatus.setText(status == 2 ? "认证已通过" : "资料已提交，正在审核中，请耐心等待");
            butStatus.setText("进入首页");
            butStatus.setOnClickListener(v -> goMain());
        }
    }

    private void goMain() {
        if (!isLogin) {
            finish();
            return;
        }
        // On failure nothing happens; the page stays open and the button can be tapped again.
        App.getInstance().startEMClient(success -> {
            if (success) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the current task, this one
                // included, so Back from MainActivity does not return here.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        });
    }

    /**
     * 审核通过的推送（App 处理后发出 DRIVER_STATUS）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverStatus(MessageEvent event) {
        if (event.getType() == MessageEvent.TYPE.DRIVER_STATUS) {
            showStatus();
        }
    }
}

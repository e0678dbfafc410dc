/*
 * Entry activity that holds back app startup until the user accepts the service agreement and
 * privacy policy, then initializes SDKs and opens SplashActivity. onCreate either finishes at once
 * or calls showService. showService shows the consent dialog only while the "showService" key is
 * absent from SpUtils, and otherwise calls launcher directly. Accepting stores that key, so later
 * launches skip the dialog. Declining closes every activity through ScreenManagerUtils.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.ralrarel.base.BaseApplication;
import com.ralrarel.utils.AppUtils;
import com.ralrarel.utils.ScreenManagerUtils;
import com.mob.MobSDK;
import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.umeng.UmHelper;

import java.util.Arrays;
import java.util.List;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.activity.SplashActivity;
import uyl.cn.kyddrive.service.GetLocationService;
import uyl.cn.kyddrive.utils.AgreementManager;
import uyl.cn.kyddrive.utils.SpannableDialog;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the early-return check, so the flag is set even when this activity finishes
        // immediately.
        BaseApplication.isValidActivity = true;

        // 已有任务被带到前台时，直接关闭本页
        boolean isNewShouji = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        // When a running task is brought back to the front, this instance closes without showing
        // the dialog or opening another splash screen.
        if (isNewShouji) {
            finish();
            return;
        }
        showService();
    }

    /**
     * Runs only after consent, either just given or stored earlier, so the AMap privacy calls,
     * safeInit and the Mob grant all happen after agreement. The location service starts only for
     * a logged-in user.
     */
    public void launcher() {
        UmHelper.INSTANCE.initUmeng(App.getContext());
        if (UserUtils.isLogin()) {
            App.getInstance().startAndBindService(GetLocationService.class);
        }
        startActivity(new Intent(this, SplashActivity.class));
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        //safeInit
        App.getInstance().safeInit();
        //MobSDK
        MobSDK.submitPolicyGrantResult(true);
        // Finishing removes this activity from the back stack, so Back from the splash screen does
        // not return here.
        finish();
    }


    private void showService() {
        // Only the key's presence is checked; the stored value is never read.
        if (!SpUtils.getInstance().contains("showService")) {
            String appName = AppUtils.getAppName(this);
            List<String> spanList = Arrays.asList("《服务协议》", "《隐私政策》");
            // The four placeholders are the app name twice, then the two bracketed titles. These
            // same titles are passed to setMessage as the clickable spans.
            String format = String.format("感谢您下载%s！\n" +
                            "我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的产品前，请您务必审慎阅读、充分理解%s%s、%s各条款，我们会按照上述政策收集、存储、保护和使用您的个人信息。\n" +
                            "基于您的明示授权，我们会在必要范围内获取您的地理位置(为您提供个性化服务体验)、设备信息(以保障账户安全)、 相机(为了使用拍照功能)等权限或信息，您有权拒绝授权。更多详情敬请参阅上述条款。\n" +
                            "如您同意，请点击“同意”开始接受我们的服务。",
                    appName, appName, spanList.get(0), spanList.get(1));
            new SpannableDialog(this)
                    .setTitle("服务协议和隐私政策")
                    .setMessage(format, spanList)
                    .setPositive("同意")
                    .setNegative("暂不使用")
                    .setMessageClickListener(new SpannableDialog.OnSpanClickListener() {
                        @Override
                        public void onClick(String text) {
                            // Any tapped text other than the first title opens the privacy policy
                            // page.
                            if (TextUtils.equals(text, spanList.get(0)))
                                ARouter.getInstance().build("/Web/WebActivity").withString("title", "服务协议").withString("url", Constants.ServiceURL).navigation(LauncherActivity.this);
                            else
                                ARouter.getInstance().build("/Web/WebActivity").withString("title", "隐私政策").withString("url", Constants.PolicyURL).navigation(LauncherActivity.this);
                        }
                    })
                    .setPositiveOnClickListener((dialog, which) -> {
                        // The key is written before launcher runs, so the next launch goes to the
                        // else branch.
                        SpUtils.getInstance().put("showService", "1");
                        launcher();
                        AgreementManager.init(true);
                    })
                    .setNegativeOnClickListener((dialog, which) -> {
                        // Nothing is stored on decline, so the dialog appears again on the next
                        // launch.
                        ScreenManagerUtils.getInstance().finishAllActivityAndClose();
                    }).show();
        } else {
            launcher();
        }


    }
}

package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.AppUtils;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.quavovo.update.UpdateUtils;

import java.util.Calendar;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.activity.FeedbackActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.linUpdate)
    LinearLayout linUpdate;
    @BindView(R.id.update_textalert)
    TextView updateTextAlert;
    @BindView(R.id.tvAbout0)
    TextView tvAbout0;
    @BindView(R.id.tvAbout1)
    TextView tvAbout1;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_long_chart)
    TextView tvLogOff;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;

    private IAlertDialog dowloadPanelDialog = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("关于我们");
        tvVersion.setText(""+ AppUtils.getVersionName(AboutActivity.this));

        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is passed again alongside the
        // underline to keep text smoothing.
        tvAbout0.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        tvAbout1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        tvLogOff.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线

        // The year is read from the device clock when the view is built, so the line follows the
        // current year instead of a fixed value.
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);//获取年份
        tvCopyright.setText("Copyright © "+year+" www.company.example Inc. All Rights Reserved.");
    }

    @Override
    public void initData() {
        // The startup check passes false; a tap on update_toupdate_layout repeats it with true.
        // Either way the callback sets the indicators.
        getversion(false);//检查升级

    }

    /**
     * One handler for all nine listed ids; each case opens a web page, a screen, or the update
     * check.
     */
    @OnClick({R.id.menu_aboutus_product_layout, R.id.aboutus_layout, R.id.feedback_layout,
            R.id.update_toupdate_layout, R.id.service_layout,R.id.tvAbout0,R.id.tvAbout1,R.id.tv_app_icp,R.id.tv_long_chart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutus_layout:
                //关于我们
                setIntentWeb("关于我们", 7);
                break;
            case R.id.menu_aboutus_product_layout:
                //产品简介
                setIntentWeb("产品简介", 6);
                break;
            case R.id.feedback_layout:
                //意见反馈
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.update_toupdate_layout:
                //检查升级
                getversion(true);
                break;
            // Unlike the other web links, the aid here comes from UserUtils.getUserData(); with
            // aid 25 the url is Constants.WebUrl followed by "id=0&table=12&aid=25".
            case R.id.service_layout:
                //服务说明
                ARouter.getInstance().build("/Web/WebActivity")
                        .withString("title", "服务费说明")
                        .withString("url",  Constants.WebUrl + "id="+ 0 + "&table=" + 12 + "&aid=" + UserUtils.getUserData().getAid())
                        .navigation(this);
                break;
            case R.id.tvAbout0://服务协议
                ARouter.getInstance().build("/Web/WebActivity")
                        .withString("title", "服务协议")
                        .withString("url", Constants.ServiceURL + "&aid=" + getDriverInfo().getAid())
                        .navigation(this);
                break;
            // The privacy page uses Constants.PolicyURL as is, with no aid appended.
            case R.id.tvAbout1://隐私政策
                ARouter.getInstance().build("/Web/WebActivity")
                        .withString("title", "隐私政策")
                        .withString("url", Constants.PolicyURL)
                        .navigation(this);
                break;
            case R.id.tv_app_icp://备案
                // Hands the filing lookup page to whichever app handles ACTION_VIEW for web URLs,
                // leaving this app.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery"));
                startActivity(intent);
                break;
            // The field tvLogOff is bound to this id; the tap only navigates to the log-off route.
            case R.id.tv_long_chart:
                //注销
                ARouter.getInstance().build("/app/LogOffActivity").navigation(this);
                break;
            default:
                break;
        }
    }

    /**
     * @param which 1:客户反馈, 2:常见问题, 3:平台协议, 4:软件介绍, 5:消息通知, 6:品牌介绍, 7:关于我们, 8:抢单规则, 9:安全协议, 10:工作时间, 11:接单规则, 12:服务费
     */
    private void setIntentWeb(String title, int which) {
        // URL_WithParam takes which and 0 as its two format arguments; for which 7 the template is
        // filled with 7 and 0, then "&aid=" plus the aid is appended.
        ARouter.getInstance().build("/Web/WebActivity")
                .withString("title", title)
                .withString("url", String.format(Constants.URL_WithParam, which, 0) + "&aid=" + getDriverInfo().getAid())
                .navigation(this);
    }

    private void getversion(boolean fault) {
        // The single flag fills both boolean arguments of checkUpdate, next to the
        // "login/getVersion" path and "1"; the lambda runs with the outcome.
        UpdateUtils.checkUpdate(this, "login/getVersion", "1", fault, fault, hasUpdate -> {
            // With an update, the update row and its "点击更新" hint show and tvNew hides; otherwise
            // the reverse, so only one of the two states is visible.
            if (hasUpdate) {
                updateTextAlert.setText("点击更新");
                updateTextAlert.setVisibility(View.VISIBLE);
                linUpdate.setVisibility(View.VISIBLE);
                tvNew.setVisibility(View.GONE);
            } else {
                updateTextAlert.setVisibility(View.GONE);
                linUpdate.setVisibility(View.GONE);
                tvNew.setVisibility(View.VISIBLE);
            }
        });
    }

}

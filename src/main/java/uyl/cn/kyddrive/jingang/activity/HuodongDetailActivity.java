/*
 * Shows the detail of one activity fetched by id, with its coupon terms and an embedded web page,
 * and lets the user claim the coupon. initView reads the id from the "id" intent extra. initData
 * posts it to the detail endpoint, and a reply with code 100 goes to setUI, which fills the text
 * views, rebuilds the WebView and records the receive flag. A tap on the receive button posts a
 * claim only while that flag is 0, and a successful claim fetches the detail again so the button
 * is refreshed from the server. The back key steps back through the WebView history before it
 * finishes the screen.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.bririra.network.Utils.Logger;

import java.util.HashMap;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.bean.HuodongDetailData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.utils.DateUtil;

public class HuodongDetailActivity extends BaseActivity {
    @BindView(R.id.tvHuodongTitle)
    TextView tvTitle;
    @BindView(R.id.tvHuodongCreate_time)
    TextView tvCreateTime;
    @BindView(R.id.tvHuodongLooks)
    TextView tvLooks;
    @BindView(R.id.progressBarLoading)
    ProgressBar progressBarLoading;
    @BindView(R.id.web_frame)
    FrameLayout webFrame;
    @BindView(R.id.tvHuodongMinus_money)
    TextView tvMinus_money;
    @BindView(R.id.tvHuodongTypes)
    TextView tvTypes;
    @BindView(R.id.tvHuodongAd_name)
    TextView tvAdName;
    @BindView(R.id.tvHuodongTime)
    TextView tvTime;
    @BindView(R.id.tvHuodongReceive)
    TextView tvReceive;
    @BindView(R.id.linHuodongYhq)
    LinearLayout linYhq;
    /**
     * Activity id from the intent. It is sent as "id" in the detail query and as "activity_id" in
     * the claim, and is null if the extra is missing.
     */
    private String id;
    /**
     * Receive flag copied from the last detail reply in setUI. While it is 0, which is also its
     * value before any reply arrives, a tap posts a claim. When it is 1, the coupon shows its
     * grey, claimed look.
     */
    private int receive;
    @Override
    public void initView() {
        setIvBack();
        setTvTitle("活动详情");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        postActivityDetail();
    }

    @OnClick({R.id.tvHuodongReceive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHuodongReceive:
                // Any value other than 0, including the 1 set by setUI, makes the tap do nothing.
                if(receive == 0){
                    getDiscount(id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodong_detail;
    }

    /**
     * Posts the id with type "2" through postDataUser. A null body, or any code other than 100,
     * leaves the screen unchanged.
     */
    public void postActivityDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", "2");
        postDataUser("/order/activity_details", map, new DialogCallback<ResponseBean<HuodongDetailData>>(HuodongDetailActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<HuodongDetailData>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    setUI(response.body().data);
                }
            }
        });
    }

    /**
     * Claims the coupon. On code 100 the detail is fetched again, so receive and the button text
     * come from the server rather than being set here. The server message is shown for every
     * non-null reply, whatever its code.
     */
    private void getDiscount(String activity_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id", activity_id);
        postData("/driver/get_discount", params, new DialogCallback<ResponseBean>(HuodongDetailActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    postActivityDetail();
                }
                showMessage(response.body().msg);
            }
        });
    }

    public void setUI(HuodongDetailData model) {
        tvTitle.setText(model.getTitle());
        // The pattern puts three spaces between the date and the time.
        tvCreateTime.setText(DateUtil.getDateToString(model.getCreate_time(), "yyyy-MM-dd   HH:mm"));
        tvLooks.setText("浏览" + model.getLooks() + "次");
        setWebView(model.getUrl());
        // When isyuan is 1, the view shows the numeric minus_money with the 元 prefix before types.
        // Any other value shows the discount string with the 折 prefix instead.
        if(model.getIsyuan() == 1){
            tvMinus_money.setText(String.valueOf(model.getMinus_money()));
            tvTypes.setText("元"+model.getTypes());
        }else{
            tvMinus_money.setText(model.getDiscount());
            tvTypes.setText("折"+model.getTypes());
        }
        tvAdName.setText(model.getAd_name());
        // Validity range built from two dates joined by 至, e.g. start and end formatted as
        // yyyy-MM-dd.
        tvTime.setText(DateUtil.getDateToString(model.getStart_time(), "yyyy-MM-dd") +"至"+ DateUtil.getDateToString(model.getEnd_time(), "yyyy-MM-dd"));
        receive = model.getReceive();
        // Only 1 counts as claimed. Any other value shows the claimable button, but onClick posts
        // a claim only for 0.
        if(receive == 1){
            linYhq.setBackgroundResource(R.drawable.yhq_grey);
            tvReceive.setText("已领取");
        }else{
            linYhq.setBackgroundResource(R.drawable.yhq);
            tvReceive.setText("立即领取");
        }
    }

    /**
     * Current WebView inside webFrame. It is replaced on every setWebView call, and onKeyDown uses
     * it for the history check.
     */
    private WebView webView;

    public void setWebView(String url) {
        Logger.e("zzdd","url = " + url);
        // Every detail fetch reaches this point, including the one after a claim. The old view is
        // therefore taken out of the frame and destroyed before a new one is added; otherwise the
        // WebViews would pile up in the frame.
        if (webView != null) {
            webFrame.removeView(webView);
            webView.destroy();
        }
        webView = new WebView(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 设置是否允许webview使用JS脚本，webview默认是禁止，需要调回来
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
     // setMixedContentMode only exists from API 21, so older devices skip it.
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在安卓 5.0 以上，WebView http 和 https 混用的问题
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Links open inside this WebView instead of being handed to another app. Returning true
        // tells the WebView that the URL has been handled.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClientProgress());
        webFrame.addView(webView);
        webView.loadUrl(url);
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //设置在webView点击打开的新链接在当前界面显示,而不跳转到新的浏览器中
                view.loadUrl(url);
                view.setWebChromeClient(new WebChromeClientProgress());
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back in the web history when it can and consumes the event. Otherwise
        // the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {     //  表示按返回键时的操作
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();   //  后退
                    return true;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        // Other keys, and a back press that finished the activity, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    // 加载进度条
    private class WebChromeClientProgress extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // The null check covers progress events that arrive after the bar is unbound. At 100
            // the bar is hidden, and nothing in this class shows it again, so later loads show no
            // bar.
            if (progressBarLoading != null) {
                progressBarLoading.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBarLoading.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}

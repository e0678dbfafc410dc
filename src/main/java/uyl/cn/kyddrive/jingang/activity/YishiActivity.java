package uyl.cn.kyddrive.jingang.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.blankj.utilcode.util.StringUtils;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.WebViewClient;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.utils.PathUpdateUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.view.NetWorkLoadingView;

import uyl.cn.kyddrive.R;

public class YishiActivity extends BaseActivity implements View.OnClickListener {
    TextView hotBtn;
    TextView timeBtn;

    private ViewSkeletonScreen skeletonScreen;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yizhi;
    }

    /**
     * Static and built from the application context, so it outlives each activity instance;
     * preload and initView create it only while it is still null.
     */
    static AgentWebView agentWebView = null;

    private BasePopupView loading;

    @Override
    public void initView() {
        try {
            // A positive "aaa" extra closes the screen after 5000 ms; any failure while scheduling
            // this is printed and ignored.
            if (getIntent().getIntExtra("aaa", 0) > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishActivity();
                    }
                }, 5000);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Covers the root view with a shimmering skeleton until updateSegment or onPageFinished
        // hides it.
        skeletonScreen = Skeleton.bind((View) findViewById(R.id.root_view))
                .load(R.layout.layout_img_skeleton)
                .duration(1)
                .shimmer(true)
                .color(R.color.bottom_solder_color)
                .show();
        loading = new XPopup.Builder(this).hasShadowBg(false).asCustom(new NetWorkLoadingView(this)).show();
        hotBtn = findViewById(R.id.tv_hot);
        timeBtn = findViewById(R.id.tv_time);
        hotBtn.setOnClickListener(this);
        timeBtn.setOnClickListener(this);
        // Uses the same settings as preload: DOM storage and JavaScript on, network images
        // allowed, and from API 21 on, mixed HTTP and HTTPS content always allowed.
        if (agentWebView == null) {
            agentWebView = new AgentWebView(getApplicationContext());
            WebSettings webSettings = agentWebView.getSettings();
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);

            if (android.os.Build.VERSION.SDK_INT >= 21){
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }
        // A new client is set on each initView so that its callbacks reach this instance's
        // skeleton and popup, not those of an earlier instance.
        agentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().contains("app://open")) {
                    String lat = request.getUrl().getQueryParameter("lat");
                    String lng = request.getUrl().getQueryParameter("lng");
                    String title = request.getUrl().getQueryParameter("name");
                    if (!StringUtils.isEmpty(lat)) {
                        navigation(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), title);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                skeletonScreen.hide();
                loading.dismiss();
            }
        });
        // A view can have only one parent, so the shared web view is removed from an earlier
        // instance's container before it is added here.
        if (agentWebView.getParent() != null){
            ((FrameLayout) agentWebView.getParent()).removeView(agentWebView);
        }
        FrameLayout webViewContainer = findViewById(R.id.web_view_container);
        webViewContainer.addView(agentWebView);
        // After addView, the container has given the view FrameLayout.LayoutParams; -1 is
        // MATCH_PARENT, so the view fills the container in both directions.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) agentWebView.getLayoutParams();
        params.width = -1;
        params.height = -1;
        agentWebView.setLayoutParams(params);
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // Selects the hot tab on each opening and, when a location is known, loads its page again
        // even if preload has already loaded one.
        updateSegment(0);
    }

    @Override
    public void initData() {

    }

    /**
     * Segment 0 selects the hot tab and loads the web app's root route; any other value selects
     * the timetable tab and loads the timeTable route. The selected button gets a white background
     * and green text, and the other button gets the reverse.
     */
    void updateSegment(int segment) {
        // With no location fix, neither the buttons nor the page are updated, and the skeleton
        // and loading popup are hidden.
        if (PathUpdateUtil.getInstance().getLocation() == null) {
            skeletonScreen.hide();
            loading.dismiss();
            return;
        }
        // Appended to both URLs after the did value taken from the user id; with latitude 30.5,
        // longitude 114.3 and city code 420100 it reads &lat=30.5&lng=114.3&aid=420100.
        String queryStr ="&lat=" + PathUpdateUtil.getInstance().getLocation().getLatitude() +
                "&lng=" + PathUpdateUtil.getInstance().getLocation().getLongitude() +
                "&aid=" + UserUtils.getCityCode();
        if (segment == 0) {
            hotBtn.setBackgroundResource(R.color.white);
            hotBtn.setTextColor(getResources().getColor(R.color.green));
            timeBtn.setBackgroundResource(R.color.green);
            timeBtn.setTextColor(getResources().getColor(R.color.white));
            if (agentWebView == null) return;
            agentWebView.loadUrl(Constants.Host_driver + "web/yizhi/#/?did="+ UserUtils.getUserData().getId() + queryStr);
        }
        else{
            hotBtn.setBackgroundResource(R.color.green);
            hotBtn.setTextColor(getResources().getColor(R.color.white));
            timeBtn.setBackgroundResource(R.color.white);
            timeBtn.setTextColor(getResources().getColor(R.color.green));
            agentWebView.loadUrl(Constants.Host_driver + "web/yizhi/#/timeTable/?did="+ UserUtils.getUserData().getId() + queryStr);
        }
    }

    /**
     * Creates and configures the shared web view ahead of time and loads the page with a pre query
     * and only the user id, without location. It does nothing once the view exists, and any
     * throwable is printed and swallowed.
     */
    public static void preload(Context context) {
        try {
            if (agentWebView == null) {
                agentWebView = new AgentWebView(context.getApplicationContext());
                WebSettings webSettings = agentWebView.getSettings();
                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBlockNetworkImage(false);
                if (android.os.Build.VERSION.SDK_INT >= 21){
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                agentWebView.loadUrl(Constants.Host_driver + "web/yizhi/?pre#/?did="+ UserUtils.getUserData().getId());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two tab buttons are ignored.
        switch (v.getId()) {
            case R.id.tv_hot:
                updateSegment(0);
                break;
            case R.id.tv_time:
                updateSegment(1);
                break;
        }
    }

    /**
     * Opens the AMap route page for driving to latLng under the name title, with no start point or
     * waypoints given; the Poi id is empty.
     */
    void navigation(LatLng latLng, String title) {
        Poi end = new Poi(title, latLng, "");
        AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.ROUTE);

        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            // On arrival the route page is closed 2 seconds later through a runnable posted on
            // hotBtn; any error while posting is printed.
            @Override
            public void onArriveDestination(boolean b) {
                try {
                    hotBtn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AmapNaviPage.getInstance().exitRouteActivity();
                        }
                    }, 2000);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }

            @Override
            public void onStartNavi(int i) {

            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {

            }

            @Override
            public void onStrategyChanged(int i) {

            }

            // Returning null for the custom views leaves these areas to the default navigation UI.
            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }
        });
    }
}

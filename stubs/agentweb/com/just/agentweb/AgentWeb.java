// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): puts an Android WebView with a progress bar
// and an error view into the given parent; page calls go through the middleware client to the
// page client; a main-frame error shows the error layout, whose button reloads. Its loader, JS,
// settings and life-cycle parts are this object itself. Only the members the app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView webView;
    private final AbsAgentWebSettings settings;

    private AgentWeb(Builder b) {
        Activity activity = b.activity;
        webView = new AgentWebView(activity);
        settings = b.settings != null ? b.settings : AbsAgentWebSettings.getInstance();
        settings.bindAgentWebView(webView);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The horizontal bar is indeterminate and only hidden when a page finishes, unlike
        // AgentWeb, whose indicator follows the page's load progress.
        ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progress.setIndeterminate(true);
        frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(b.indicatorHeight, 1)));
        final View errorView = b.errorLayout == 0 ? null : LayoutInflater.from(activity).inflate(b.errorLayout, frame, false);
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
            View retry = errorView.findViewById(b.errorClickId);
            (retry != null ? retry : errorView).setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
        }
        MiddlewareWebClientBase agentClient = new MiddlewareWebClientBase() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (errorView != null && request.isForMainFrame()) errorView.setVisibility(View.VISIBLE);
                super.onReceivedError(view, request, error);
            }
        };
        if (b.middleware != null) {
            agentClient.setNext(b.middleware);
            b.middleware.setNext(b.webViewClient);
        } else {
            agentClient.setNext(b.webViewClient);
        }
        webView.setWebViewClient(agentClient);
        if (b.webChromeClient != null) webView.setWebChromeClient(b.webChromeClient);
        b.parent.addView(frame, b.index, b.layoutParams);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb get() {
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public AgentWeb getUrlLoader() {
        return this;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadData(String data, String mimeType, String encoding) {
        webView.loadData(data, mimeType, encoding);
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    /** Calls the page's JavaScript function of that name with no arguments. */
    public void quickCallJs(String method) {
        webView.evaluateJavascript(method + "()", null);
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public void addJavaObject(String name, Object object) {
        webView.addJavascriptInterface(object, name);
    }

    public AbsAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private int index;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorHeight, errorLayout, errorClickId;
        private MiddlewareWebClientBase middleware;
        private AbsAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The progress bar's colour is left to the theme; its height is kept. */
        public Builder useDefaultIndicator(int color, int height) {
            indicatorHeight = height;
            return this;
        }

        public Builder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            this.middleware = middleware;
            return this;
        }

        public Builder setMainFrameErrorView(int layoutResId, int clickViewId) {
            errorLayout = layoutResId;
            errorClickId = clickViewId;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /**
         * The security type is ignored in this stub, unlike AgentWeb, where it sets how injected
         * JavaScript objects are checked.
         */
        public Builder setSecurityType(SecurityType securityType) {
            return this;
        }

        /**
         * Ignored in this stub; AgentWeb uses it to decide how links that open other apps are
         * handled.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}

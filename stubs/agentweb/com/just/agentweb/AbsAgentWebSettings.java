// Stand-in for AgentWeb (com.just.agentweb.AbsAgentWebSettings): sets up the WebView's settings
// (JavaScript, DOM storage, wide viewport) and gives access to them.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class AbsAgentWebSettings {
    private WebSettings webSettings;

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings();
    }

    void bindAgentWebView(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }
}

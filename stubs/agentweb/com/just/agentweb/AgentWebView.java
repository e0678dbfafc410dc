// Stand-in for AgentWeb (com.just.agentweb.AgentWebView): the WebView AgentWeb creates; Android's
// WebView as it is.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    public AgentWebView(Context context) {
        super(context);
    }
}

/*
 * Routes each link tap from the WebView according to the URL's scheme.
 */
package com.bririra.web

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.just.agentweb.WebViewClient

/**
 * 允许点击链接时的 WebViewClient：网页链接在本页打开，其他协议(电话、短信、应用)交给系统处理
 */
class Webclient(val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request or URL returns false, which leaves the WebView to handle it.
        val uri = request?.url ?: return false
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        try {
            // If no app handles the scheme, startActivity throws; the error is only printed, and
            // returning true still keeps the WebView from loading the link.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
}

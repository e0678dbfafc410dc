/*
 * WebView client that stops all in-page navigation. After each page finishes it injects a style
 * rule that switches off pointer events on links and several other elements, so taps on them do
 * nothing.
 */
package com.bririra.web

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView

import com.just.agentweb.WebViewClient

class NoLinkWebClick(val context : Context) : WebViewClient() {
    /**
     * Returning true marks every request as handled, so the WebView never follows a link to a new
     * URL.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs at page finish, so the document head already exists when the style element is
        // appended.
        injectCss(view)
    }

    private fun injectCss(view : WebView?) {
        //注入样式，禁用页面中链接等元素的点击
        view?.run {
            // The script's result is ignored. The rule applies pointer-events none with !important
            // to a, span, section and mp-common-profile elements and to every :after
            // pseudo-element.
            evaluateJavascript("javascript:(function () {\n" +
                    "\tvar head = document.head || document.getElementsByTagName('head')[0];\n" +
                    "\tvar style = document.createElement('style');\n" +
                    "\tstyle.type = 'text/css';\n" +
                    "\tstyle.innerHTML = \"" +
                    "a, mp-common-profile, section , span { pointer-events: none !important;} * :after{pointer-events: none !important;}"+
                    "\"\n" +
                    "\thead.appendChild(style);\n" +
                    "})()") {
            }
        }


    }
}

/*
 * Chrome client that passes each received page title to the callback before default handling.
 */
package com.bririra.web

import android.webkit.WebView

class WebChromeClient (var receivedTitle:(String)-> Unit):com.just.agentweb.WebChromeClient(){

    override fun onReceivedTitle(view: WebView?, title: String) {
        receivedTitle.invoke(title)
        super.onReceivedTitle(view, title)
    }

}

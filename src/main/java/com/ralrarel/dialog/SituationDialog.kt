/*
 * A full-screen popup that shows a title, a message and a confirm button that dismisses it. The
 * secondary constructor stores the title and text, and init reads those fields to fill the views.
 * The message is shown twice. It appears as text in a link-aware text view, where a tapped phone
 * number opens the dialer. It is also wrapped in a small HTML page with justified text and loaded
 * into a WebView.
 */
package com.ralrarel.dialog

import android.content.Context
import android.webkit.WebView
import android.widget.TextView
import com.blankj.utilcode.util.PhoneUtils
import com.ralrarel.R
import com.lxj.xpopup.impl.FullScreenPopupView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView

class SituationDialog(context: Context) : FullScreenPopupView(context) {
    /**
     * Default title, kept when only the one-argument constructor is used.
     */
    private var titleString = "温馨提示"
    private var contentString: String = ""


    constructor(
        context: Context,
        title: String,
        text: String
    ) : this(context) {
        contentString = text
        titleString = title
    }

    override fun init() {
        super.init()
        findViewById<QMUILinkTextView>(R.id.tv_content).apply {
            text = contentString
            setOnLinkClickListener(object : QMUILinkTextView.OnLinkClickListener {
                override fun onTelLinkClick(phoneNumber: String?) {
                    // A null number does nothing; otherwise the dialer opens with it filled in.
                    phoneNumber?.let { PhoneUtils.dial(it) }
                }

                override fun onMailLinkClick(mailaddress: String?) {

                }

                override fun onWebUrlLinkClick(url: String?) {

                }

            })
        }


        findViewById<TextView>(R.id.tv_title).text = titleString
        findViewById<TextView>(R.id.btn_confirm).onClick {
            dismiss()
        }
        // contentString is inserted as-is, so any HTML tags in it are rendered; the viewport tag
        // fixes scale at device width and disables zoom.
        val data = """
            <!DOCTYPE html>
            <html>
            	<head>
            		<meta charset="utf-8">
            		<meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no" />
            	</head>
            	<body>
            		<div style="text-align: justify;">$contentString</div>
            	</body>
            </html>
        """.trimIndent()
        findViewById<WebView>(R.id.web_content).apply {
            loadData(data, "text/html", "utf-8")
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_situation
}

/*
 * Full-screen alert showing which driver grabbed an order and where, built from two strings passed
 * to the constructor.
 */
package uyl.cn.kyddrive.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import uyl.cn.kyddrive.R

class OrderToast(context: Context) : FullScreenPopupView(context) {
    var name: String = ""
    var message: String = ""
    override fun init() {
        super.init()
        // Read in init, so the values given to the secondary constructor are shown, each after a
        // fixed label.
        findViewById<TextView>(R.id.tv_name).text = "抢单司机：$name"
        findViewById<TextView>(R.id.tv_message).text = "抢单位置：$message"
    }
    constructor(context: Context,name: String,message: String): this(context){
       this.name = name
        this.message = message
    }

    override fun getImplLayoutId(): Int {
        return R.layout.toast_order_alert_view
    }
}

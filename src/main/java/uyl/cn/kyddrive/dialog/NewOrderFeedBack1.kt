/*
 * Shows a full-screen dialog after an order is created. Its cancel and confirm buttons both hand
 * the tapped view to clickCallback, and the dialog itself does nothing else with them.
 */
package uyl.cn.kyddrive.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import uyl.cn.kyddrive.R

// 创建订单完成
@SuppressLint("ViewConstructor")
class NewOrderFeedBack1 : FullScreenPopupView {
    var clickCallback: View.OnClickListener? = null


    public lateinit var pid: String
    lateinit var orderId: String
    lateinit var cid: String

    override fun init() {
        super.init()
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { clickCallback?.onClick(it) }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { clickCallback?.onClick(it) }

    }

    constructor(context: Context) : super(context) {

    }

    /**
     * Fills the order, pid and cid fields; with the one-argument constructor they stay unset, and
     * reading them throws.
     */
    constructor(context: Context, order_id: String, pid: String, cid: String) : this(context) {
        this.orderId = order_id
        this.pid = pid
        this.cid = cid
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_order_feedback
    }

}

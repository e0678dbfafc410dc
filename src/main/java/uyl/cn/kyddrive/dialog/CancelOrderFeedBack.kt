/*
 * Shows a full-screen dialog for cancelling an order, with cancel and confirm buttons and an area
 * picker. Both buttons forward the tapped view to clickCallback, so the caller can tell them apart
 * by id. When init runs, it loads a region list for cid into a hidden list. Tapping btn_choose
 * shows the list, and picking an item stores its id in aid, shows its name and hides the list
 * again.
 */
package uyl.cn.kyddrive.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.impl.FullScreenPopupView
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.Constants
import com.bririra.find.bean.RegionResultBean
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.SilentObserver
import rxhttp.wrapper.param.RxHttp
import uyl.cn.kyddrive.R

@SuppressLint("ViewConstructor")
class CancelOrderFeedBack : FullScreenPopupView {
    /**
     * Shared by both buttons; while it is null, taps on them do nothing.
     */
    var clickCallback: View.OnClickListener? = null


    public lateinit var pid: String
    lateinit var orderId: String
    lateinit var cid: String

    /**
     * Stays null until the user picks an area; after that it holds the picked item's id as text.
     */
    var aid: String? = null

    @SuppressLint("SetTextI18n")
    override fun init() {
        super.init()
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { clickCallback?.onClick(it) }
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener { clickCallback?.onClick(it) }
        // This only expands the list; it collapses only when an item is picked.
        findViewById<LinearLayout>(R.id.btn_choose).setOnClickListener {
            recyclerView.visibility = View.VISIBLE
            dirImageView.setImageResource(R.drawable.ic_up)
        }
        // The views are looked up after the click listeners that use them are set, which works
        // because those listeners read them only on a tap, after init has finished.
        dirImageView = findViewById(R.id.dir_imageView)
        adapter = NewOrderFeedBackAdapter()
        recyclerView = findViewById(R.id.rv_choose_area)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.visibility = View.GONE
        adapter.bindToRecyclerView(recyclerView)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                aid = adapter.getItem(position)?.id.toString()
                tvAddress.text = adapter.getItem(position)?.name ?: ""
                tvAddress.setTextColor(Color.parseColor("#88bf00"))
                dirImageView.setImageResource(R.drawable.ic_down)
                recyclerView.visibility = View.GONE
            }
        tvAddress = findViewById(R.id.tv_address)
        requestArea()
    }

    private fun requestArea() {
        // Sends type "a" with cid as the id, so cid must be set before init runs; only the
        // four-argument constructor sets it.
        RxHttp.postForm(Constants.User_GetRegion).add("type", "a").add("id", cid)
            .asResponseList(RegionResultBean::class.java)
            .lifeOnMain(context as LifecycleOwner)
            .subscribe(object : SilentObserver<List<RegionResultBean>>() {
                override fun onNext(bean: List<RegionResultBean>) {
                    // Replaces any earlier list contents; the list stays hidden until btn_choose
                    // is tapped.
                    adapter.setNewData(bean)
                }

                // Errors get only the default SilentObserver handling, so the list stays empty.
                override fun onError(apiException: ApiException) {
                    super.onError(apiException)
                }
            })
    }


    lateinit var adapter: NewOrderFeedBackAdapter
    lateinit var dirImageView: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var tvAddress: TextView

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, order_id: String, pid: String, cid: String) : this(context) {
        this.orderId = order_id
        this.pid = pid
        this.cid = cid
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cancel_order_feedback
    }

}

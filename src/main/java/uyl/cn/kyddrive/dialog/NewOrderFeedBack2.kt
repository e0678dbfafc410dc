/*
 * Full-screen popup that lets the user pick an area from a server-fetched list and hands the
 * cancel and confirm taps to the caller. init wires the buttons, builds the hidden list, then
 * requests the areas for cid, and the reply fills the adapter. Picking a row stores its id in aid,
 * shows its name in the address text and collapses the list again. Use the four-argument
 * constructor, because cid is read as soon as init runs.
 */
package uyl.cn.kyddrive.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.Constants
import com.bririra.find.bean.RegionResultBean
import com.bririra.network.exception.ApiException
import com.bririra.network.observer.SilentObserver
import rxhttp.wrapper.param.RxHttp
import uyl.cn.kyddrive.R

class NewOrderFeedBack2(context: Context) : FullScreenPopupView(context) {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: NewOrderFeedBackAdapter
    /**
     * Shared by both cancel and confirm, so the caller tells them apart by the clicked view's id.
     */
    var clickCallback: OnClickListener? = null

    lateinit var orderId: String
    lateinit var pid: String
    lateinit var cid: String
    /**
     * Null until a row is picked, then it holds the chosen region's id as text.
     */
    var aid: String? = null

    constructor(context: Context,order_id: String,pid: String,cid: String) : this(context){
        this.orderId = order_id
        this.pid = pid
        this.cid = cid
    }

    override fun init() {
        super.init()

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            clickCallback?.onClick(it)
        }

        findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            clickCallback?.onClick(it)
        }

        // Expands the list. dirImageView is assigned below, before any tap can run this.
        findViewById<LinearLayout>(R.id.btn_choose).setOnClickListener {
            recyclerView.visibility = VISIBLE
            dirImageView.setImageResource(R.drawable.ic_up)
        }

        dirImageView = findViewById<ImageView>(R.id.dir_imageView)

        adapter = NewOrderFeedBackAdapter()
        recyclerView = findViewById<RecyclerView>(R.id.rv_choose_area)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Starts collapsed so the area list only appears after the choose button is tapped.
        recyclerView.visibility = View.GONE
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            aid = adapter.getItem(position)?.id.toString()
            tvAddress.text = adapter.getItem(position)?.name?:""
            tvAddress.setTextColor(Color.parseColor("#88bf00"))
            dirImageView.setImageResource(R.drawable.ic_down)
            recyclerView.visibility = View.GONE
        }

        tvAddress = findViewById<TextView>(R.id.tv_address)

        requestArea()
    }

    lateinit var dirImageView : ImageView

    lateinit var tvAddress : TextView


    /**
     * Posts type a with the city id. lifeOnMain delivers the list on the main thread and ties the
     * request to the context, which must be a LifecycleOwner or the cast throws.
     */
    private fun requestArea() {
        RxHttp.postForm(Constants.User_GetRegion)
            .add("type", "a")
            .add("id", cid)
            .asResponseList(RegionResultBean::class.java)
            .lifeOnMain(context as LifecycleOwner)
            .subscribe(object : SilentObserver<List<RegionResultBean>>(){
                override fun onNext(t: List<RegionResultBean>) {
                    adapter.setNewData(t)
                }

                override fun onError(throwable: ApiException) {
                    super.onError(throwable)
                }
            })
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_order_feedback2
    }
}

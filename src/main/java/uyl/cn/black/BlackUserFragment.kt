/*
 * Shows a paged list of blacklisted passengers fetched from BLACK_LIST_USER, with pull-to-refresh
 * and load-more both routed through requestData. Each row's delete button asks for confirmation,
 * then deleteRequest posts the entry id to BLACK_Cancel_USER and removes the row on success.
 * Tapping a row posts an OpenOrderBean event instead. The page and loadGeneration fields are
 * shared state: a refresh resets page to 1, and each accepted response advances it.
 */
package uyl.cn.black

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.norletec.novice_learning.base.BaseBindingFragment
import com.norletec.novice_learning.base.BaseBindingHolder
import com.norletec.novice_learning.base.BaseQuickBindingAdapter
import com.ralrarel.dialog.IAlertDialog
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bririra.commondata.Constants.BLACK_Cancel_USER
import com.bririra.commondata.Constants.BLACK_LIST_USER
import com.bririra.commondata.bean.event.OpenOrderBean

import org.greenrobot.eventbus.EventBus

import rxhttp.wrapper.param.RxHttp

import uyl.cn.black.bean.BlackUserBean
import uyl.cn.black.databinding.FragmentBlackUserBinding
import uyl.cn.black.databinding.ItemCellBlackUserBinding

class BlackUserFragment : BaseBindingFragment<FragmentBlackUserBinding>() {
    lateinit var adapter: Adapter
    /**
     * Next page to request: reset to 1 on refresh and incremented after each accepted response, so
     * load-more asks for the following page.
     */
    var page = 1
    /**
     * Sent as "limit", the page size.
     */
    private val pageNum = 10
    // Bumped on every reload from page 1; responses from an earlier load are discarded.
    private var loadGeneration = 0

    override fun initView() {
        adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(binding.recyclerView)
        adapter.setHeaderView(LayoutInflater.from(context).inflate(R.layout.item_header_black,null).apply {
            findViewById<TextView>(R.id.tv_black_tip).text = "拉黑有效期为12个月，拉黑后不再收到对应乘客订单。"
        })
        adapter.setEmptyView(
            LayoutInflater.from(context).inflate(R.layout.empty_black, null).apply {
                findViewById<TextView>(R.id.tv_empty_title).text = "黑名单内暂无乘客"
                findViewById<TextView>(R.id.tv_empty_detail).text = "乘客被加入黑名单后的12个月内\n平台将不会为您推送该乘客订单"
            }
        )
        // The adapter's own load-more is switched off, so paging is driven only by refreshLayout's
        // listener.
        adapter.enableLoadMoreEndClick(false)
        adapter.setEnableLoadMore(false)

        // Child clicks come from btn_del, which convert registers. Confirming passes the row's id
        // and adapter position to deleteRequest.
        adapter.setOnItemChildClickListener { _, _, position ->
            IAlertDialog.showDialog(context,"提 示","确认将此乘客移出黑名单？","确认","取消",{
                    dialog,_->
                dialog.dismiss()

                deleteRequest(adapter.getItem(position)!!.id.toString(),position)
            }, { dialog,_ -> dialog.dismiss()}

            )
        }

        // Publishes the row's order_id and channel over EventBus for whichever subscriber opens
        // that order.
        adapter.setOnItemClickListener { _, _, position ->
            EventBus.getDefault().post(OpenOrderBean(adapter.getItem(position)!!.order_id,adapter.getItem(position)!!.channel))
        }


        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                requestData()
            }

        })
        // Initial load, with page still at 1.
        requestData()

    }


    /**
     * For example, a refresh moves loadGeneration from 3 to 4, so a slower page-2 reply captured
     * under 3 returns early and cannot append to the new list.
     */
    fun requestData(hud: Boolean = false) {
        if (page == 1) loadGeneration++
        val generation = loadGeneration
        RxHttp.postForm(BLACK_LIST_USER).add("page", page).add("limit", pageNum)
            .asResponseList(BlackUserBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                if (generation != loadGeneration) return@subscribe
                // Page 1 replaces the whole list, and later pages append to it.
                if (page == 1) {
                    adapter.setNewData(it)
                } else {
                    adapter.addData(it)
                }
                // Fewer than 10 items is taken as the last page. For example, 7 items stops
                // load-more, while exactly 10 leaves it open even if the next page turns out
                // empty.
                if (it.size < 10) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                page++
            }, {
                // On failure page is left unchanged and load-more is marked finished. A refresh
                // starts again from page 1.
                if (generation != loadGeneration) return@subscribe
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            })
    }

    class Adapter : BaseQuickBindingAdapter<BlackUserBean, ItemCellBlackUserBinding>(R.layout.item_cell_black_user) {
        override fun convert(
            holder: BaseBindingHolder<ItemCellBlackUserBinding>,
            item: BlackUserBean
        ) {
            holder.addOnClickListener(R.id.btn_del)
            holder.binding.tvName.text = item.name
            holder.binding.tvPlac.text = item.place_address
            // A blank or null destination hides its whole row, so recycled holders must set
            // visibility in both branches.
            if (item.target_address.isNullOrBlank()) {
                holder.binding.linTarget.visibility = View.GONE
            } else {
                holder.binding.linTarget.visibility = View.VISIBLE
                holder.binding.tvTarget.text = item.target_address
            }
            // Channels 1 and 3 share one label, and 2 and 4 share another. Any other value gets
            // the third label, so channel 3 with order_id 88 shows "就近叫单-88".
            val channelStr = when (item.channel) {
                1, 3 -> "就近叫单"
                2, 4 -> "电召叫单"
                else -> "预约叫单"
            }
            holder.binding.tvOrder.text = "${channelStr}-${item.order_id}"
            holder.binding.tvTime.text = "拉黑时间：" + item.create_time


        }
    }

    /**
     * The s parameter is the entry id as text. The index parameter is the adapter position given
     * by the click listener and is used for removal.
     */
    private fun deleteRequest(s:String,index:Int){
        // The toast and row removal happen only after the request succeeds.
        RxHttp.postForm(BLACK_Cancel_USER).add("id",s).asResponse(Any::class.java).lifeOnMain(this).subscribe({
            ToastUtils.showShort("移除成功")
            adapter.remove(index)
        }, {
            // The row stays in the list when removal fails.
            ToastUtils.showShort("移除失败")
        })
    }
}

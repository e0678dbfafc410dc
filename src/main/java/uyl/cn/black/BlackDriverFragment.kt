/*
 * Shows the paged list of blacklisted drivers. requestData posts page and limit to the blacklist
 * endpoint. A response for page 1 replaces the adapter data, later pages are appended, and then
 * page moves forward. Pull-to-refresh and a BlackEvent both reset page to 1 before reloading,
 * while load-more keeps the current page. Each row shows up to three report images. Tapping one
 * opens a full-screen viewer at that image, and swiping in the viewer is mapped back to the row's
 * thumbnails.
 */
package uyl.cn.black

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.norletec.novice_learning.base.BaseBindingFragment
import com.norletec.novice_learning.base.BaseBindingHolder
import com.norletec.novice_learning.base.BaseQuickBindingAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.rxjava.rxlife.lifeOnMain
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bririra.commondata.Constants
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.wrapper.param.RxHttp
import uyl.cn.black.bean.BlackDriverBean
import uyl.cn.black.bean.BlackEvent
import uyl.cn.black.databinding.FragmentBlackDriverBinding
import uyl.cn.black.databinding.ItemCellBlackDriverBinding
import java.text.SimpleDateFormat
import java.util.Date

class BlackDriverFragment : BaseBindingFragment<FragmentBlackDriverBinding>() {
    /**
     * Assigned in initView, and requestData uses it in its handlers, so no load may start before
     * initView has run.
     */
    lateinit var adapter: Adapter
    /**
     * The 1-based page to request next. It moves forward only after a successful response, and a
     * refresh or BlackEvent sets it back to 1.
     */
    var page = 1
    /**
     * Rows asked for per request. The success handler tests against the literal 10, which matches
     * this value.
     */
    private val pageNum = 10
    // Bumped on every reload from page 1; responses from an earlier load are discarded.
    private var loadGeneration = 0

    override fun initView() {
        adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(binding.recyclerView)
        val headerView = LayoutInflater.from(context).inflate(R.layout.item_header_black, null)
        headerView.findViewById<TextView>(R.id.tv_black_tip).text = "仅支持拉黑在平台注册的司机，举报拉黑成功即生效。  "
        val emptyView = LayoutInflater.from(context).inflate(R.layout.empty_black, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_title).text = "黑名单内暂无司机"
        emptyView.findViewById<TextView>(R.id.tv_empty_detail).text = "仅支持拉黑在平台注册的司机"
        adapter.setHeaderView(headerView)
        adapter.setEmptyView(emptyView)
        adapter.enableLoadMoreEndClick(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@BlackDriverFragment.requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes requestData start a new load generation, so any load-more
                // still in flight is ignored when it returns.
                page = 1
                this@BlackDriverFragment.requestData()
            }

        })
        // Load-more does not fire while the list is shorter than the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // The first load runs with page 1, so loadGeneration becomes 1.
        requestData()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BlackDriverBean
            var index: Int
            // Turns the tapped thumbnail into the viewer's start index; for example, img_feed_2
            // opens the viewer at image 1. Any other id falls back to 0.
            index = if (view.id == R.id.img_feed_1) {
                0
            } else {
                if (view.id == R.id.img_feed_2) {
                    1
                } else {
                    if (view.id == R.id.img_feed_3) {
                        2
                    } else {
                        0
                    }
                }
            }
            // The parent of the tapped thumbnail holds all three thumbnails of the row, so the
            // viewer callback can find the sibling that matches the image now shown.
            val group = view.parent as? ViewGroup
            XPopup.Builder(context).asImageViewer(
                view as ImageView,
                index,
                item.reportImages(),
                { popupView, position ->
                    when (position) {
                        // The not-null assertion throws if the tapped view's parent is not a
                        // ViewGroup.
                        0 -> popupView.updateSrcView(group!!.findViewById(R.id.img_feed_1))
                        1 -> popupView.updateSrcView(group!!.findViewById(R.id.img_feed_2))
                        2 -> popupView.updateSrcView(group!!.findViewById(R.id.img_feed_3))
                    }
                },
                SmartGlideImageLoader()
            ).show()
        }
    }

    fun requestData(hud: Boolean = false) {
        // Only page-1 loads start a new generation, so load-more responses from the current
        // generation are still accepted.
        if (page == 1) loadGeneration++
        val generation = loadGeneration
        RxHttp.postForm(Constants.BLACK_LIST_Driver)
            .add("page", page)
            .add("limit", pageNum)
            .asResponseList(BlackDriverBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // For example, a load-more starts under generation 1 and a refresh then raises it
                // to 2. The late page arrives with 1, which is not 2, so it is dropped instead of
                // being appended to the fresh list.
                if (generation != loadGeneration) return@subscribe
                // page is read when the response arrives. Because only a success or a reset
                // changes it, it still equals the page that was requested.
                if (page == 1) {
                    adapter.setNewData(it)
                } else {
                    adapter.addData(it)
                }
                // Fewer than 10 rows means this was the last page: 7 rows show the no-more-data
                // footer, while exactly 10 rows allow another load-more.
                if (it.size < 10) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                // For example, a successful page 1 makes the next load-more request page 2.
                page++
            }, {
                // On failure both indicators stop and load-more is disabled, and page is left
                // unchanged.
                if (generation != loadGeneration) return@subscribe
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            })
    }

    class Adapter : BaseQuickBindingAdapter<BlackDriverBean, ItemCellBlackDriverBinding>(R.layout.item_cell_black_driver) {
        override fun convert(helper: BaseBindingHolder<ItemCellBlackDriverBinding>, item: BlackDriverBean) {
            // Registers the three thumbnails so that the item-child click listener set in initView
            // receives their taps.
            helper.addOnClickListener(R.id.img_feed_1, R.id.img_feed_2, R.id.img_feed_3)
            val format = SimpleDateFormat("yyyy年MM月dd日HH:mm:ss")
            helper.binding.tvName.text = "拉黑车牌号：${item.car_number}"
            helper.binding.tvPlac.text = "拉黑原因：${item.report_reason}"
            // report_time holds seconds as text. It is converted to Int and multiplied by 1000L to
            // get milliseconds, so "90" becomes Date(90000).
            helper.binding.tvTime.text = "拉黑时间：${format.format(Date(item.report_time.toInt() * 1000L))}"
            val array = item.reportImages()
            // Walks the three fixed thumbnail slots and fills them from reportImages in order.
            for (index in 0..2) {
                if (index < array.count()) {
                    val s = array[index]
                    if (index == 0) {
                        helper.binding.imgFeed1.visibility = View.VISIBLE
                        // Crops the image to the slot with 4dp rounded corners and shows the
                        // default image if loading fails.
                        Glide.with(mContext).load(s)
                            .fitCenter()
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                            .apply(RequestOptions().error(R.mipmap.default_img_shop))
                            .into(helper.binding.imgFeed1)
                    } else if (index == 1) {
                        helper.binding.imgFeed2.visibility = View.VISIBLE
                        Glide.with(mContext).load(s)
                            .fitCenter()
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                            .apply(RequestOptions().error(R.mipmap.default_img_shop))
                            .into(helper.binding.imgFeed2)
                    } else if (index == 2) {
                        helper.binding.imgFeed3.visibility = View.VISIBLE
                        Glide.with(mContext).load(s)
                            .fitCenter()
                            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(4f)))
                            .apply(RequestOptions().error(R.mipmap.default_img_shop))
                            .into(helper.binding.imgFeed3)
                    }
                } else {
                    if (index == 0) {
                        // Row holders are reused, so slots left over from an earlier item must be
                        // hidden. INVISIBLE keeps the slot's space, so the thumbnails stay
                        // aligned.
                        helper.binding.imgFeed1.visibility = View.INVISIBLE
                    } else if (index == 1) {
                        helper.binding.imgFeed2.visibility = View.INVISIBLE
                    } else if (index == 2) {
                        helper.binding.imgFeed3.visibility = View.INVISIBLE
                    }
                }
            }
        }

    }

    /**
     * Delivered on the main thread, so it can reset paging and reload, which also starts a new
     * load generation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun blackSuccess(event: BlackEvent) {
        page = 1
        requestData()
    }

    /**
     * Opts this fragment into EventBus delivery, which blackSuccess depends on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}

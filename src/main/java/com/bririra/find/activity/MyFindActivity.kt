/*
 * Lists the current user's own posts in a two-column staggered grid, loaded by the adapter from
 * "county_circle/circleList" with fixed parameters. A long press marks one item's showDelte and
 * records selectPos. dispatchTouchEvent then closes that overlay on the next touch unless it lands
 * on iv_del. Tapping iv_del asks for confirmation and calls deleteCircle, and the deleteLive
 * observer removes the reported row and clears selectPos. A LikeEvent flips an item's like state
 * locally, and a XianquanRefrshEvent reloads the list.
 */
package com.bririra.find.activity

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.bririra.commondata.utils.UserUtils
import com.bririra.find.R
import com.bririra.find.adapter.FindListAdapter
import com.bririra.find.bean.LikeEvent
import com.bririra.find.bean.XianquanRefrshEvent
import com.bririra.find.utils.jumpFindDetails
import com.bririra.find.view.FindLineDecoration
import com.bririra.find.viewmodel.FindDetails2Viewmodel
import com.bririra.network.livedata.StateObserve
import com.ralrarel.base.YLAcitvity
import org.greenrobot.eventbus.Subscribe

@Route(path = "/find/MyFindActivity")
class MyFindActivity : YLAcitvity<FindDetails2Viewmodel>() {
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val refreshLayout get() = findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)

    /**
     * Built at field initialisation, but it only draws rows after bindToRecyclerView in initRv.
     */
    var adapter = FindListAdapter(R.layout.f_item_find_list)

    // Position of the item showing its delete overlay, -1 if none
    var selectPos = -1

    override fun getLayoutId() = R.layout.f_activity_my_find

    override fun initView() {
        setTitleWithBack("我的线圈")
        getRightIMG()?.setImageResource(R.mipmap.xq_ic_camera)
        getRightIMG()?.setOnClickListener {
            jumActvity("/find/XianQuanPublishActivity")
        }
        initRv()
        // The skeleton is set and shown before getData issues the first request.
        adapter.setSkeletonLayout(R.layout.skele_item_find_list)
        adapter.showSkeleton()
        getData()
        refreshLayout.setOnRefreshListener {
            adapter.refresh(refreshLayout)
        }
        viewModel.deleteLive.observe(this, object : StateObserve<Int>() {
            override fun onSuccess(data: Int) {
                // Cleared before the removal, so dispatchTouchEvent never calls
                // getItem(selectPos)!! on a row that no longer exists.
                selectPos = -1
                adapter.remove(data)
            }
        })
    }

    /**
     * Checks for right_img, then makes the view visible as a side effect. It returns null when the
     * layout lacks that view.
     */
    protected fun getRightIMG(): ImageView? {
        var viewById = findViewById<View>(R.id.right_img)
        if (viewById != null) {
            val view = findViewById<ImageView>(com.ralrarel.R.id.right_img)
            view.setVisibility(View.VISIBLE)
            return view
        }
        return null
    }

    fun getData() {
        var param = mutableMapOf<String, Any>()
        // Fixed query of type 2 and category_id 1, plus the user type from UserUtils. addNew
        // reuses the same request.
        param.put("type", 2)
        param.put("user", UserUtils.getUserType())
        param.put("category_id", 1)
        adapter.postData("county_circle/circleList", param)
    }

    fun initRv() {
        recyclerView.addItemDecoration(FindLineDecoration())
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from shifting items between
        // spans on its own.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        (recyclerView.layoutManager as StaggeredGridLayoutManager).setGapStrategy(
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        )
        // With no item animator, the notifyItemChanged calls that toggle overlays redraw the row
        // directly.
        recyclerView.itemAnimator = null
        // Private checkForGaps() is invoked on every scroll to keep the staggered grid aligned
        val checkForGaps = StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps")
        checkForGaps.isAccessible = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the call's effect on the layout is used; the returned Boolean is discarded.
                checkForGaps.invoke(recyclerView.layoutManager) as Boolean
            }
        })
        adapter.bindToRecyclerView(recyclerView)
        // Returning true consumes the long press, so the item click does not also fire. While an
        // overlay is open, dispatchTouchEvent consumes the next ACTION_DOWN outside iv_del, so a
        // second overlay cannot be started from that touch.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val model = this@MyFindActivity.adapter.getItem(position)!!
            model.showDelte = true
            adapter.notifyItemChanged(position)
            selectPos = position
            true
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            var item = this@MyFindActivity.adapter.getItem(position)!!
            // Opens the details screen with the item and its list position.
            jumpFindDetails(
                item,
                1,
                position
            )
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_del -> {
                    deletePosition(position)
                }
                R.id.layoutDelete -> {
                    val model = this@MyFindActivity.adapter.getItem(position)!!
                    model.showDelte = false
                    adapter.notifyItemChanged(position)
                }
                R.id.ivIsZAN -> {
                    var item = this@MyFindActivity.adapter.getItem(position)
                    if (item != null) {
                        viewModel.circleLike(item.id.toString(), position, -1, 1)
                    }
                }
            }
        }
    }

    fun deletePosition(position: Int) {
        XPopup.Builder(this)
            .asConfirm("提示", "确定删除该条线圈吗?") {
                // The id is read when the user confirms, and the position is passed along with it.
                // The deleteLive observer removes the row at the Int it receives.
                viewModel.deleteCircle(adapter.getItem(position)?.id.toString(), position)
            }
            .show()
    }

    @Subscribe
    fun onAreaChange(event: LikeEvent) {
        // Only events with mine == 1 apply. A u_is_like of 0 becomes 1 with like_num +1 (5 becomes
        // 6); any other value becomes 0 with like_num -1.
        if (event.mine == 1) {
            var item = adapter.getItem(event.postion)
            if (item != null) {
                if (item.u_is_like == 0) {
                    item.u_is_like = 1
                    item.like_num++
                } else {
                    item.u_is_like = 0
                    item.like_num--
                }
            }
            // Runs even when no item exists at postion.
            adapter.notifyItemChanged(event.postion)
        }
    }

    @Subscribe
    fun addNew(event: XianquanRefrshEvent) {
        // Reloads the whole list with the same parameters.
        getData()
    }


    /**
     * While an overlay is open, an ACTION_DOWN inside iv_del passes through so the delete click
     * works. Any other ACTION_DOWN closes the overlay, clears selectPos and returns true, so no
     * view receives that touch. Other actions always pass through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (selectPos >= 0) {
            if (ev?.action == MotionEvent.ACTION_DOWN) {
                var view = adapter.getViewByPosition(selectPos, R.id.iv_del)
                if (view != null) {
                    var rectF = calcViewScreenLocation(view)
                    // rawX and rawY are screen coordinates, matching the getLocationOnScreen
                    // bounds.
                    if (rectF.contains(ev.rawX, ev.rawY)) {
                        return super.dispatchTouchEvent(ev)
                    }
                }
                adapter.getItem(selectPos)!!.showDelte = false
                adapter.notifyItemChanged(selectPos)
                selectPos = -1
                return true
            } else {
                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * For example, a 40x40 view at screen (100, 300) gives RectF(100, 300, 140, 340).
     */
    fun calcViewScreenLocation(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(
            location[0].toFloat(),
            location[1].toFloat(),
            (location[0] + view.width).toFloat(),
            (location[1] + view.height).toFloat()
        )
    }
}

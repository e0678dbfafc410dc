/*
 * Shows a two-column staggered list of feed items that the adapter loads from
 * "county_circle/circleList", with type, category_id and the user type as parameters. initView
 * reads the arguments, sets up the list and click handlers, shows skeleton rows, loads the data
 * and registers for EventBus. onDestroyView unregisters it. Item clicks open the details page,
 * child clicks send a like through the view model, and long presses open a feedback popup. Bus
 * events reload the list or flip an item's like state in place, and deleteLive removes the row at
 * the position it emits.
 */
package com.bririra.find.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ralrarel.base.LazyFragment
import com.lxj.xpopup.XPopup
import com.bririra.commondata.bean.AreaChangeEvent
import com.bririra.commondata.utils.UserUtils
import com.bririra.find.R
import com.bririra.find.adapter.FindListAdapter
import com.bririra.find.bean.FindListItemBean
import com.bririra.find.bean.LikeEvent
import com.bririra.find.bean.XianquanRefrshEvent
import com.bririra.find.dialog.LongTipDailog
import com.bririra.find.utils.jumpFindDetails
import com.bririra.find.view.FindLineDecoration
import com.bririra.find.viewmodel.FindDetails2Viewmodel
import com.bririra.network.livedata.StateObserve
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FindFragment: LazyFragment<FindDetails2Viewmodel>() {
    private val recyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val smartRefresh get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefresh)

    @Autowired
    @JvmField
    var category_id = 1

    @Autowired
    @JvmField
    var type = 1

    var adapter = FindListAdapter(R.layout.f_item_find_list)

    override fun getLayoutId(): Int {
        return R.layout.f_fragment_find_list
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These reads replace any value injected into the fields. The !! throws when the fragment
        // has no arguments bundle.
        type = arguments?.getInt("type")!!
        category_id = arguments?.getInt("category_id")!!
        initRv()
        smartRefresh.setOnRefreshListener{
            adapter.refresh(smartRefresh)
        }
        // The skeleton layout is set and shown before getData so that placeholder rows fill the
        // list while the request runs.
        adapter?.setSkeletonLayout(R.layout.skele_item_find_list)
        adapter.showSkeleton()
        getData()
        EventBus.getDefault().register(this)
        // deleteLive emits the adapter position of an item to drop, and that row is removed.
        viewModel.deleteLive.observe(viewLifecycleOwner,object : StateObserve<Int>(){
            override fun onSuccess(data: Int) {
                adapter.remove(data)
            }
        })


    }
    @SuppressLint("NewApi")
    fun initRv(){
        // Automatic gap handling is off. Span assignments are reset whenever the scroll state
        // changes, and the private checkForGaps is called reflectively on every onScrolled so the
        // layout repairs column gaps itself.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(FindLineDecoration())
        // With no item animator, notifyItemChanged from the like toggles redraws rows without
        // change animations.
        recyclerView?.itemAnimator = null
        manager.invalidateSpanAssignments()
        val method = StaggeredGridLayoutManager::class.java
            .getDeclaredMethod("checkForGaps") //找到那个方法
        method.isAccessible = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                manager.invalidateSpanAssignments()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //通过反射去调用这个方法
                method.invoke(recyclerView.layoutManager) as Boolean
            }
        })
        adapter.apply {
            bindToRecyclerView(recyclerView)
            // The item's R.id.image view is the anchor used to place the popup. Returning true
            // consumes the long press.
            setOnItemLongClickListener { adapter, view, position ->
                val findView = view.findViewById<View>(R.id.image)
                showTipDialog(findView,getItem(position),position)
                true
            }
            setOnItemClickListener { adapter, view, position ->
                jumpFindDetails(getItem(position), listPosition = position)
            }
            setOnItemChildClickListener { adapter, view, position ->
               val item = getItem(position)
                if (item!=null){
                    viewModel?.circleLike(item.id.toString(),position,item.category_id,0)
                }
            }
        }

    }
    /**
     * The keys in this map become the request parameters, so it has to be rebuilt after type or
     * category_id change.
     */
    fun getData(){
        val mutableMapOf = mutableMapOf<String, Any>()
        mutableMapOf["type"] = type
        mutableMapOf["category_id"] = category_id
        mutableMapOf["user"] = UserUtils.getUserType()

        adapter.postData("county_circle/circleList",mutableMapOf)
    }

    @Subscribe
    fun addNew(event: XianquanRefrshEvent){
        getData()
    }
    /**
     * Uses the anchor's centre in window coordinates to pick the screen half. With x past the
     * middle, the popup moves to the right edge and flips its side. Example at 3 px/dp on a 1080
     * px wide screen: offsetX = 1080 - 90 - 600 = 390. In the lower half, the popup sits above the
     * point: y=1500 gives 1500 - 516 + 24 = 1008. Otherwise it starts 8 dp above the centre and
     * opens downward.
     */
    private fun showTipDialog(view: View,item: FindListItemBean?,pos:Int) {
        //获取屏幕宽高
        var isTop =false
        var isRight = true
        var point = IntArray(2)
        try{
            // If the location lookup throws a NullPointerException, no popup is shown.
            view!!.getLocationInWindow(point)
        }  catch (e: NullPointerException) {
            return
        }

        val x = point[0] + view!!.width / 2 //按钮坐标
        val y = point[1] + view!!.height / 2
        val widthPixel = ScreenUtils.getAppScreenWidth() //屏幕宽度
        val heightPixel = ScreenUtils.getAppScreenHeight() //屏幕高度
        var offsetX = SizeUtils.dp2px(30f) //x偏移量
        val popWidth = SizeUtils.dp2px(200f) //弹窗宽度
        val popHeight = SizeUtils.dp2px(172f) //弹窗高度
        var offsetY = 0

        //判断放在左/右 上/下
        if (x > widthPixel / 2) {
            offsetX = widthPixel - offsetX - popWidth
            isRight = false
        }
        if (y > heightPixel / 2) {
            offsetY = y - popHeight + SizeUtils.dp2px(8f)
        } else {
            offsetY = y - SizeUtils.dp2px(8f)
            isTop = true
        }

        val addPopup = LongTipDailog(requireContext(),isTop,isRight).apply {
            // The feedback choice is sent with the item id and its position.
            setOnBtClickListener {type ->
                viewModel.circleFeedback((item?.id).toString(),type.toString(),pos)
            }
        }
        XPopup.Builder(context)
            .offsetX(offsetX)
            .offsetY(offsetY)
            .asCustom(addPopup)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the register call in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
    }
    @Subscribe
    fun onAreaChange(event: AreaChangeEvent){
        // Only area changes with type 1 reload the list.
        if (event.type ==1){
            getData()
        }
    }
    @Subscribe
    fun onAreaChange(event: LikeEvent){
        // When the event's category matches this fragment, the item at the event's position is
        // toggled directly. Otherwise every item whose id matches is toggled. A like state of 0
        // becomes 1 and adds one, for example 5 becomes 6. Any other value becomes 0 and subtracts
        // one.
        if (event.catageType ==category_id ){
            adapter.getItem(event.postion)?.apply {
                if (u_is_like==0){
                    u_is_like =1
                    like_num +=1
                }else{
                    u_is_like =0
                    like_num -=1
                }
            }
            adapter.notifyItemChanged(event.postion)
        }else{
          adapter.data.forEachIndexed { index, findListItemBean ->
              if (findListItemBean.id.toString()==event.id){
                  findListItemBean?.apply {
                      if (u_is_like==0){
                          u_is_like =1
                          like_num +=1
                      }else{
                          u_is_like =0
                          like_num -=1
                      }
                  }
                  adapter.notifyItemChanged(index)
              }
          }
        }

    }
}

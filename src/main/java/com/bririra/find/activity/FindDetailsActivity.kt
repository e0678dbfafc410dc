/*
 * Shows one post's details. A skeleton covers the page while the view model loads the post by id_2
 * and category_id. When the load succeeds, the header, comment list, media banner and bottom bar
 * are filled and the click handlers are attached. The bottom bar sends comment and like actions to
 * the view model and sends share actions to ShareUtils. A confirmed delete posts a refresh event
 * and closes the screen. Reply events received through EventBus scroll the page so the target
 * comment ends just above the bottom bar. initView reads the injected fields, so injection must
 * happen before it runs.
 */
package com.bririra.find.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.gyf.immersionbar.ImmersionBar
import com.ralrarel.base.BaseApplication
import com.ralrarel.base.YLAcitvity
import com.ralrarel.utils.setUserRound
import com.ralrarel.utils.ShareUtils
import com.ralrarel.view.nestfulllistview.NestFullListView
import com.lxj.xpopup.XPopup
import com.bririra.find.R
import com.bririra.find.adapter.CommontAdapter
import com.bririra.find.bean.CircleDetailsBean
import com.bririra.find.bean.ReplyEvent
import com.bririra.find.bean.ResourceBean
import com.bririra.find.bean.XianquanRefrshEvent
import com.bririra.find.view.FindBottomShare
import com.bririra.find.view.videobanner.adapter.MediaVideoBannerAdapter
import com.bririra.find.view.videobanner.manager.BannerVideoManager
import com.bririra.find.viewmodel.FindDetails2Viewmodel
import com.bririra.network.livedata.StateObserve
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FindDetailsActivity : YLAcitvity<FindDetails2Viewmodel>() {
    private val ll_find_detail_root get() = findViewById<View>(R.id.ll_find_detail_root)
    private val top_view get() = findViewById<View>(R.id.top_view)
    private val find_left_bar get() = findViewById<View>(R.id.find_left_bar)
    private val find_back_img get() = findViewById<View>(R.id.find_back_img)
    private val ivDelete get() = findViewById<View>(R.id.ivDelete)
    private val nestedScrollView get() = findViewById<androidx.core.widget.NestedScrollView>(R.id.nestedScrollView)
    private val banner get() = findViewById<com.youth.banner.Banner<ResourceBean, MediaVideoBannerAdapter>>(R.id.banner)
    private val tvNumber get() = findViewById<android.widget.TextView>(R.id.tvNumber)
    private val ivUser get() = findViewById<android.widget.ImageView>(R.id.ivUser)
    private val tvName get() = findViewById<android.widget.TextView>(R.id.tvName)
    private val userAd get() = findViewById<android.widget.TextView>(R.id.userAd)
    private val tvTime get() = findViewById<android.widget.TextView>(R.id.tvTime)
    private val tvContent get() = findViewById<android.widget.TextView>(R.id.tvContent)
    private val layoutComment get() = findViewById<View>(R.id.layoutComment)
    private val tvCommentNums get() = findViewById<android.widget.TextView>(R.id.tvCommentNums)
    private val recyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
    private val findBootom get() = findViewById<FindBottomShare>(R.id.findBootom)

    /**
     * Filled from the "id" extra. It identifies the post in the details request, comments, likes
     * and deletion.
     */
    @JvmField
    var id_2 = "0"

    /**
     * Kept as a string, but onLike calls toInt on it, so it must hold a decimal integer.
     */
    @JvmField
    var category_id = "1"

    /**
     * Any value above 0 shows the delete button. It is also passed unchanged to circleLike.
     */
    @JvmField
    var mine = 0

    /**
     * Passed unchanged to circleLike. It stays -1 unless the launch intent supplies
     * "likePosition".
     */
    @JvmField
    var likePosition = -1;

    /**
     * A one-shot flag. It is cleared on the first successful load so later reloads do not scroll
     * again.
     */
    @JvmField
    var needScrollToComment = false;

    /**
     * Holds the last loaded details. share does nothing while this is null.
     */
    var mData: CircleDetailsBean? = null;

    lateinit var adapter: CommontAdapter

    lateinit var mBannerVideoManager: BannerVideoManager

    lateinit var skeletonScreen: ViewSkeletonScreen

    override fun getLayoutId(): Int = R.layout.f_activity_find_details
    override fun initView() {
        showDialog = false
        // Must be created before initRv, which attaches it to the RecyclerView.
        adapter = CommontAdapter(viewModel)
        initRv()

        if (mine > 0) {//自己的显示删除
            ivDelete.visibility = View.VISIBLE
        } else {
            ivDelete.visibility = View.GONE
        }

        // The skeleton overlays the root layout until the first successful details result hides
        // it.
        skeletonScreen =
                Skeleton.bind(ll_find_detail_root).load(R.layout.skele_find_detail_layout).shimmer(false)
                        .show()

        viewModel.circleLive.observe(this, object : StateObserve<CircleDetailsBean>() {
            override fun onSuccess(data: CircleDetailsBean) {
                skeletonScreen.hide()

                mData = data
                setData(data)

                if (needScrollToComment) {
                    needScrollToComment = false
                    // Waits 500 ms so the views just filled by setData are laid out before
                    // layoutComment.top is read as the scroll distance.
                    lifecycleScope.launch {
                        delay(500)
                        nestedScrollView
                                .smoothScrollBy(0, layoutComment.top)
                    }
                }

                // These listeners are attached only after data arrives, so back and delete do
                // nothing before the first success. Each later success replaces them.
                find_back_img.setOnClickListener {
                    finish()
                }

                ClickUtils.applyGlobalDebouncing(ivDelete) {
                    deletePosition(0)
                }

                ClickUtils.applyGlobalDebouncing(find_left_bar) {
                    onBackPressed()
                }

            }
        });
        // After a successful delete, a XianquanRefrshEvent is posted for other subscribers and the
        // screen closes.
        viewModel.deleteLive.observe(this, object : StateObserve<Int>() {
            override fun onSuccess(data: Int) {
                EventBus.getDefault().post(XianquanRefrshEvent());
                finish()
            }

        })

        // Called after both observers are registered, so the result reaches them.
        getData()

        findBootom.setOnEventInterface(object : FindBottomShare.OnEventInterface {
            override fun onCommont(string: String) {
                // Posts a top-level comment on this post. The fixed "0" and "" arguments are
                // passed unchanged to setComment.
                viewModel.setComment(id_2, string, "0", "0", "0", "", 1)
            }

            override fun onLike() {
                viewModel.circleLike(id_2, likePosition, category_id.toInt(), mine)
            }

            override fun onShare(type: Int) {
                share(type)
            }

        })

    }

    /**
     * A type of 1 shares to WeChat; any other value goes to sharepyq. Both use the post name, the
     * short share URL and the cover image.
     */
    fun share(type: Int) {
        mData?.apply {
            if (type == 1) {
                ShareUtils.shareWechat(
                        name,
                        share_url?.tinyurl,
                        "可蚁点，点亮生活！",
                        cover_image?.url, null
                )
            } else {
                ShareUtils.sharepyq(
                    name,
                    share_url?.tinyurl,
                    "可蚁点，点亮生活！",
                    cover_image?.url, null
                )
            }
        }
    }

    override fun setStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()
    }

    fun getData() {
        viewModel.getCircleDetails(id_2, category_id)
    }

    /**
     * Reveals the views hidden by initRv, then binds each part of the details.
     */
    fun setData(data: CircleDetailsBean) {
        nestedScrollView.visibility = View.VISIBLE
        top_view.visibility = View.VISIBLE;

        ivUser.setUserRound(url = data.user_info.headUrl)
        tvName.text = data.user_info.name
        userAd.text = data.area_name
        tvContent.text = data.name
        tvContent.visibility = if (TextUtils.isEmpty(data.name)) View.GONE else View.VISIBLE;
        tvCommentNums.text = "共 ${data.comment_count} 条评论"
        tvTime.text =
            TimeUtils.millis2String(data.caretetime * 1000, "yyyy-MM-dd HH:mm")
        // Replaces the adapter's comments with this result's list.
        adapter.setNewData(data.comment_list)


        initBanner(data)

        findBootom.setData(data)
    }

    fun deletePosition(position: Int) {
        XPopup.Builder(this).asConfirm("提示", "确定删除该条线圈吗?") {
            viewModel.deleteCircle(id_2, position);
        }.show()


    }

    /**
     * Hides the content until setData shows it. Nested scrolling is turned off so the
     * NestedScrollView scrolls the list together with the page.
     */
    fun initRv() {
        nestedScrollView.visibility = View.INVISIBLE
        top_view.visibility = View.INVISIBLE
        recyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = this@FindDetailsActivity.adapter
        }
    }

    /**
     * Called only while this object is registered with the default EventBus. The target row is
     * looked up in viewModel.mDetails, not in mData.
     */
    @Subscribe
    fun onReplyEvent(replyEvent: ReplyEvent) {

        val screenHeight = ScreenUtils.getAppScreenHeight()
        val bottomHeight = findBootom.height
        // hight is the lowest on-screen y above the bottom bar. For example, with a 2000 px screen
        // and a 150 px bar it is 1850.
        val hight = screenHeight - bottomHeight
        // The 200 ms delay runs the lookup after the current layout pass so the on-screen
        // positions are current.
        nestedScrollView?.postDelayed({

            val mLayoutManager: LinearLayoutManager =
                    recyclerView?.layoutManager as LinearLayoutManager
            viewModel.mDetails?.comment_list?.forEachIndexed { index, commentListBean ->
                if (replyEvent.type == 1 && commentListBean == replyEvent.bean) {

                    val item: View? = mLayoutManager.findViewByPosition(index)

                    val location = IntArray(2)
                    item?.getLocationOnScreen(location)
                    // A y of 0 means the row was not found by the layout manager or sits at the
                    // very top. Only this item is skipped.
                    if (location[1] == 0)
                        return@forEachIndexed;

                    //滚动长度
                    val i = location[1] + item!!.height - hight

                    LogUtils.e("view坐标==" + location[1])
                    LogUtils.e("view滚动坐标==" + i)

                    nestedScrollView?.smoothScrollBy(0, i)
                }

                // Type 2 targets a nested reply. k is its child index inside the row's
                // NestFullListView.
                if (replyEvent.type == 2 && commentListBean != null) {
                    commentListBean!!.comment_list?.forEachIndexed { k, commentListBeanX ->
                        if (commentListBeanX == replyEvent.bean) {
                            val item: View? = mLayoutManager.findViewByPosition(index)

                            val nest = item?.findViewById<NestFullListView>(R.id.nestFull)
                            val childAt = nest?.getChildAt(k)
                            val location = IntArray(2)
                            childAt?.getLocationOnScreen(location)
                            if (location[1] == 0)
                                return@forEachIndexed;
                            //滚动长度
                            val i = location[1] + childAt!!.height - hight

                            LogUtils.e("view坐标==" + location[1])
                            // Unlike type 1, this branch only scrolls when the reply's bottom is
                            // below hight.
                            if (i > 0) {
                                LogUtils.e("view滚动坐标==" + i)

                                nestedScrollView?.smoothScrollBy(0, i)
                            }

                        }
                    }
                }
            }
        }, 200)
    }


    /**
     * Items with file_type 1 become type-1 entries with their direct URL. All other items become
     * type-2 entries that use the proxy URL and carry a thumbnail.
     */
    fun initBanner(data: CircleDetailsBean) {
        val resourceList = ArrayList<ResourceBean>()
        data.images?.forEach {
            if (it.file_type == 1) {
                resourceList.add(ResourceBean(1, it.url, ""))
            } else {
                val proxyServer = BaseApplication.getProxy(this)
                val mProxyUrl = proxyServer.getProxyUrl(it.url)

                resourceList.add(ResourceBean(2, mProxyUrl, it.thumbnail_url))
            }

        }

        val layoutParams = banner.layoutParams
        // Integer math: with a screen width of 1080 px, 1080*453/375 gives 1304, and 15 dp in
        // pixels is added to that.
        layoutParams.height = ScreenUtils.getScreenWidth()*453/375+SizeUtils.dp2px(15f)
        banner.layoutParams = layoutParams


        // The counter starts at the first item. With no images it reads "1/0".
        tvNumber.text = "1/${resourceList.size}"

        val adapter =
                MediaVideoBannerAdapter(this,  resourceList)
        banner.isAutoLoop(false)
        banner.setAdapter(adapter)
                    .setIndicator(CircleIndicator(this))
                    .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                    .setIndicatorMargins(IndicatorConfig.Margins(0, 10, 0, 0))
        banner.indicatorConfig.setAttachToBanner(false)
                    .selectedColor = Color.parseColor("#89b929")
        banner.indicatorConfig.normalColor = Color.parseColor("#eeeeee")


        // The manager is assigned only here, after data arrives. onPause therefore checks it
        // first, because the screen can pause before any load succeeds.
        mBannerVideoManager = BannerVideoManager(this, banner, tvNumber, adapter, resourceList)
        mBannerVideoManager.videoPlayLoadWait = 500
    }

    override fun onPause() {
        super.onPause()
        // Skipped when no details have loaded yet, since mBannerVideoManager is still
        // uninitialized.
        if (this::mBannerVideoManager.isInitialized) {
            mBannerVideoManager.onPause()
        }
    }
}

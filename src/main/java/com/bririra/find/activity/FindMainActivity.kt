/*
 * Shows a four-tab discovery screen in which each tab is a fragment resolved through ARouter at
 * "/find/FindFragment" and given its tab index as category_id. The CommonTabLayout and the
 * ViewPager drive each other through their listeners, and the starting tab comes from the injected
 * pos. Each resume asks the view model for a count, and the stateLiveData observer shows the
 * remind dot only when that count is positive. EventBus subscribers update the area text and show
 * or hide the add button.
 */
package com.bririra.find.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.ralrarel.adapter.BaseFmtAdapter
import com.ralrarel.base.YLAcitvity
import com.ralrarel.event.NoServiceEvent
import com.bririra.commondata.bean.AreaChangeEvent
import com.bririra.commondata.bean.TabEntity
import com.bririra.commondata.utils.UserUtils
import com.bririra.find.R
import com.bririra.find.viewmodel.FindDetails2Viewmodel
import com.bririra.network.livedata.StateObserve
import org.greenrobot.eventbus.Subscribe

@Route(path = "/find/FindMainActivity")
class FindMainActivity : YLAcitvity<FindDetails2Viewmodel>() {
    /**
     * Each getter calls findViewById on every access, so these are valid only once the layout is
     * set.
     */
    private val tablayout get() = findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.tablayout)
    private val viewpager get() = findViewById<ViewPager>(R.id.viewpager)
    private val ivRemind_xianquan get() = findViewById<View>(R.id.ivRemind_xianquan)
    private val ivAdd get() = findViewById<View>(R.id.ivAdd)
    private val layoutMine get() = findViewById<View>(R.id.layoutMine)
    @JvmField
    @Autowired
    var pos: Int = 0

    /**
     * titles, selets and normals are read by the same index in initViewPager, so all three must
     * keep the same length.
     */
    var titles = listOf<String>("全部", "线圈", "头条", "景点")
    var tabs = arrayListOf<CustomTabEntity>()
    var selets = listOf(
        R.mipmap.find_ic_greenall,
        R.mipmap.find_ic_greenxq,
        R.mipmap.list_ic_news,
        R.mipmap.list_ic_scenicspot
    )
    var normals = listOf(
        R.mipmap.find_ic_graynall,
        R.mipmap.find_ic_grayxq,
        R.mipmap.find_ic_graynews, R.mipmap.find_ic_grayscenicspot
    )

    override fun getLayoutId() = R.layout.f_activity_find_main

    override fun initView() {
        showDialog = false
        setTitleWithBack("发现")
        // Prefers circle_aname and falls back to aname when it is null or empty. With no user
        // data, both are null.
        findViewById<TextView>(R.id.right_text).text =
            if (UserUtils.getUserData()?.circle_aname.isNullOrEmpty()) UserUtils.getUserData()?.aname
            else UserUtils.getUserData()?.circle_aname

        // Must run before tablayout.currentTab = pos, because setTabData inside it is what gives
        // the tab layout its tabs.
        initViewPager()
        tablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewpager.currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        tablayout.currentTab = pos
        viewpager.currentItem = pos
        viewModel.stateLiveData.observe(this, object : StateObserve<Int>() {
            override fun onSuccess(data: Int) {
                // A count of 0 or below hides the dot. For example, 3 shows it.
                if (data <= 0) {
                    ivRemind_xianquan.visibility = View.GONE
                } else {
                    ivRemind_xianquan.visibility = View.VISIBLE
                }
            }
        })
        // Puts the arrow at the right of the area text, tinted white so it ignores its own
        // colours.
        findViewById<TextView>(R.id.right_text).setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            tintDrawable(R.mipmap.home_ic_arrow, ColorStateList.valueOf(Color.WHITE)),
            null
        )
        // One debounced handler serves three views. when() matches the clicked view against the
        // same views found again by id.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(ivAdd, layoutMine, findViewById<TextView>(R.id.right_text))
        ) {
            when (it) {
                ivAdd -> {
                    jumActvity("/find/XianQuanPublishActivity")
                }
                layoutMine -> {
                    jumActvity("/find/MyFindActivity")
                }
                findViewById<TextView>(R.id.right_text) -> {
                    // Opens the city picker with fromType 1. onAreaChange applies only events
                    // whose type is 1.
                    ARouter.getInstance().build("/app/ChangeCityActivity")
                        .withInt("fromType", 1)
                        .navigation()
                }
            }
        }
    }

    fun initViewPager() {
        var list = mutableListOf<Fragment>()
        // Index i links tab i, its icon pair and its fragment. For example, the third title gets
        // selets[2], normals[2] and category_id 2.
        titles.forEachIndexed { index, s ->
            tabs.add(TabEntity(s, selets[index], normals[index]))
            var fragment = ARouter.getInstance()
                .build("/find/FindFragment")
                .withInt("type", 1)
                .withInt(
                    "category_id",
                    index
                ).navigation()
            // The route must resolve to a Fragment; any other result makes this cast throw.
            list.add(fragment as Fragment)
        }
        list.forEach {
            Log.e("TAG", it.javaClass.simpleName)
        }
        tablayout.setTabData(tabs)
        var adapter = BaseFmtAdapter(supportFragmentManager, list, null)
        viewpager.adapter = adapter
        // A limit of 4 covers all the other three pages from any position, so none of the four
        // fragments is torn down while swiping.
        viewpager.offscreenPageLimit = 4
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Mirrors onTabSelect, so a swipe also moves the tab indicator.
            override fun onPageSelected(position: Int) {
                tablayout.currentTab = position
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the remind dot is refetched whenever the screen returns to the
        // front.
        requestUnreadXianquan()
    }

    @Subscribe
    fun onAreaChange(event: AreaChangeEvent) {
        // AreaChangeEvents of any other type leave the text unchanged.
        if (event.type == 1) {
            findViewById<TextView>(R.id.right_text).text = event.getaName()
        }
    }

    // Fetches the unread count that drives the remind dot
    private fun requestUnreadXianquan() {
        viewModel.getMineFindNum()
    }

    // Returns the drawable tinted with the given colors
    private fun tintDrawable(srcId: Int, colors: ColorStateList): Drawable {
        // DrawableCompat.wrap gives a drawable whose tint list applies on older API levels as
        // well.
        val drawable =
            DrawableCompat.wrap(resources.getDrawable(srcId))
        DrawableCompat.setTintList(drawable, colors)
        return drawable
    }

    @Subscribe
    fun hiddenAddBtn(event: NoServiceEvent) {
        // false uses GONE, so the button also gives up its layout space.
        if (event.show) {
            ivAdd.visibility = View.VISIBLE
        } else {
            ivAdd.visibility = View.GONE
        }
    }
}

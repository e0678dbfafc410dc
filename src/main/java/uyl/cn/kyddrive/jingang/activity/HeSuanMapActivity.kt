/*
 * Shows an AMap map with one fixed marker, drawn one second after setup, whose custom info window
 * has a button that opens AMap's driving route page. The header's right bar routes through ARouter
 * to a city-choosing screen, and its text gets a white-tinted arrow. initView wires the header,
 * then setupMap configures the map before getPoints schedules drawPoints, which reads aMap. The
 * info window view is inflated on first request and then reused for every marker. The activity's
 * create, resume, pause and destroy callbacks are forwarded to the MapView.
 */
package uyl.cn.kyddrive.jingang.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation
import com.ralrarel.base.BaseActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CancelAdapt
import me.jessyan.autosize.utils.AutoSizeUtils

import uyl.cn.kyddrive.R

//核酸地图
class HeSuanMapActivity : BaseActivity() , CancelAdapt {
    /**
     * Both are assigned in setupMap; every lifecycle forward and map call below reads them, so
     * they must be set before any of those run.
     */
    lateinit var mapView: MapView
    lateinit var aMap: AMap

    /**
     * Built lazily by the adapter's first getInfoWindow call, then the same view is returned for
     * each marker.
     */
    private  var infoWindow: View? = null  //气泡

    override fun onlyPortrait(): Boolean {
       return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hesaun_map
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.left_bar).setOnClickListener { finishActivity() }

        findViewById<LinearLayout>(R.id.right_bar).setOnClickListener{
            // Opens the chooser by route path with fromType set to 1.
            ARouter.getInstance().build("/app/ChooseHesaunCityActivity").withInt("fromType",1).navigation()
        }
        // Only the right-hand compound drawable is set; the other three sides are cleared with
        // null.
        findViewById<TextView>(R.id.right_text).setCompoundDrawablesWithIntrinsicBounds(null,null,tintDrawable(R.mipmap.home_ic_arrow,ColorStateList.valueOf(Color.WHITE)),null)


        // This must come before getPoints, because drawPoints draws through aMap, which setupMap
        // assigns.
        setupMap()
        getPoints()

    }

    override fun onDestroy() {
        // The map is destroyed before the activity's own teardown, mirroring onPause, while
        // onResume resumes the map after super.
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mapView is lateinit, so this line works only if setupMap has already assigned it by this
        // point.
        mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    private fun getPoints(){
        // lifecycleScope cancels the coroutine if the activity is destroyed during the 1000 ms
        // delay, and drawPoints then runs on the main thread.
        lifecycleScope.launch {
            delay(1000)
            drawPoints()
        }
    }

    private fun setupMap(){
        mapView = findViewById(R.id.mapView)
        aMap = mapView.map

        val uiSettings = aMap.uiSettings
        // Zoom buttons, rotate and tilt gestures, the location button and the location dot are
        // turned off, and other gestures keep the SDK defaults.
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isRotateGesturesEnabled = false
        uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.isMyLocationEnabled = false //显示我的位置小蓝点
        aMap.setOnMapLoadedListener {

        }
        //气泡
        aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View? {
                // Inflation happens only once; after that the same infoWindow instance is
                // returned.
                if (infoWindow == null) {
                    setupInfoWindows()
                }
                return infoWindow
            }
            override fun getInfoContents(marker: Marker?): View? {
              return null
            }
        })

        aMap.setOnInfoWindowClickListener {

        }
    }

    //添加监控点
    fun drawPoints(){
        // Clearing first removes earlier markers, so a repeated call leaves one marker rather than
        // stacking copies.
        aMap.clear()
        // The options carry no position, and the fixed coordinate is set on the returned Marker;
        // zIndex 2 draws it above markers with lower z.
        aMap!!.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.news_ic_omplaint))
                .zIndex(2f)
        ).position = LatLng(36.261777, 120.210862)
    }

    //添加气泡
    private fun setupInfoWindows() {
        // Inflated without a parent, and the click listener is bound once here because the view is
        // reused.
        infoWindow = LayoutInflater.from(this).inflate(R.layout.map_item_hesuan, null)
        infoWindow!!.findViewById<TextView>(R.id.btn_nav).setOnClickListener {
            gotoNav()
        }
    }


    //自动更新视角
    private fun autoUpdateCamera(){
        val arr = arrayOf ( 1, 2, 3, 4, 5)
        var bounds:LatLngBounds? = null
        for (i in 0 until  arr.size){
            if (arr[i] == 2){

            }
            bounds = bounds!!.including(LatLng(37.0, 120.0))
        }

        // Camera padding is 20 dp converted to pixels for this screen.
        bounds?.let {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, AutoSizeUtils.dp2px(this,20f)))
        }
    }

    //去导航
    private fun gotoNav(){
        // The destination is a fixed coordinate with an empty POI id.
        val poi =  Poi("目的地", LatLng(36.0,120.0), "")
        // Start and waypoints are passed as null and only the end is given, in driving mode,
        // opening on the route-planning page.
        val amapNaviParams = AmapNaviParams(null,null, poi, AmapNaviType.DRIVER,AmapPageType.ROUTE)
        val amapNaviPage: AmapNaviPage = AmapNaviPage.getInstance()

        amapNaviPage.showRouteActivity(applicationContext, amapNaviParams, object : INaviInfoCallback{
            override fun onArriveDestination(p0: Boolean) {
                try {
                    // Posting on mapView runs the exit on the UI thread 2000 ms after arrival, and
                    // the catch logs anything thrown while scheduling it.
                    mapView.postDelayed(Runnable {
                        AmapNaviPage.getInstance().exitRouteActivity()//退出导航页
                    },2000)

                }catch (e:Throwable){
                    e.printStackTrace()
                }

            }

            override fun onStartNavi(p0: Int) {

            }

            override fun onCalculateRouteSuccess(ints: IntArray) {

            }

            override fun onCalculateRouteFailure(p0: Int) {

            }

            override fun onReCalculateRoute(p0: Int) {

            }

            override fun onArrivedWayPoint(p0: Int) {

            }

            override fun onStrategyChanged(p0: Int) {

            }

            override fun onNaviDirectionChanged(p0: Int) {

            }

            // Returning null from these three view hooks leaves the navigation page's own views in
            // place.
            override fun getCustomMiddleView(): View? {
                return null
            }

            override fun getCustomNaviBottomView(): View? {
                return null
            }

            override fun getCustomNaviView(): View? {
                return null
            }

            override fun onInitNaviFailure() {

            }

            override fun onGetNavigationText(s: String) {

            }

            override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {

            }

            override fun onStopSpeaking() {

            }

            override fun onBroadcastModeChanged(p0: Int) {
            }

            override fun onDayAndNightModeChanged(p0: Int) {
            }

            override fun onExitPage(p0: Int) {

            }

            override fun onScaleAutoChanged(p0: Boolean) {
            }

            override fun onMapTypeChanged(p0: Int) {
            }
        })


    }

    private fun tintDrawable(srcId:Int, colors: ColorStateList): Drawable {
        var drawable = resources.getDrawable(srcId,null)
        // The wrapped drawable gets the tint list, and that wrapper, not the original, is what the
        // caller receives.
        var wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTintList(wrappedDrawable,colors)
        return wrappedDrawable
    }
}

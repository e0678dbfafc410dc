/*
 * Hosts an AMap map view and an AMap location client for subclassing activities, and forwards the
 * activity lifecycle to both. initView restores the map view state, requests location permission,
 * configures the map and then builds the location client, so a subclass must set mapView before
 * initView runs. Location fixes arrive in onLocationChanged, which stores a non-empty address and
 * hands the fix to onLocatioFinish. It then stops the client after the first success unless
 * alwaysLocation is true. Camera moves are offered as an animated two-step flight or an instant
 * jump.
 */
package uyl.cn.kyddrive.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.ralrarel.base.BaseOldActivity
import com.ralrarel.utils.ToastUtils
import com.lzy.okgo.utils.OkLogger
import uyl.cn.kyddrive.R

abstract class BaseMapActivity : BaseOldActivity(), AMapLocationListener {
    //定位相关
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * When false, the client is stopped after the first successful fix, even though the option
     * asks for continuous updates; when true, fixes keep arriving at each interval until
     * stopLocation is called.
     */
    var alwaysLocation: Boolean = false //定位是一次还是一直 默认一次
    lateinit var mCameraUpdate: CameraUpdate
    private lateinit var mUiSettings: UiSettings //定义一个UiSettings对象
    protected var myLocationStyle: MyLocationStyle? = null

    var aMap: AMap? = null

    /**
     * Holds the last non-empty reverse-geocoded address; it stays the empty string until a
     * successful fix carries one, and a later fix without an address does not clear it.
     */
    private var myLocationAddress: String = ""

    private val STROKE_COLOR = Color.argb(180, 3, 145, 255)
    private val FILL_COLOR = Color.argb(10, 0, 0, 180)

    var mapView: MapView? = null

    fun getMyLocationAddress(): String {
        return myLocationAddress
    }

    fun setMyLocationAddress(myLocationAddress: String) {
        this.myLocationAddress = myLocationAddress
    }

    override fun initView(savedInstanceState: Bundle?) {
        // MapView needs its onCreate before its map is read in initMap; if mapView is still null,
        // the safe calls skip this and initMap fails on the forced uiSettings read.
        mapView?.onCreate(savedInstanceState)
        addOnClickListeners(R.id.main_location_button)
        //申请权限
        requestLocationPermissions()
        initMap()
    }

    private fun initMap() {
        // The map and UiSettings are fetched only once, so a second call reuses them; mUiSettings
        // is lateinit and is set only in this branch.
        if (aMap == null) {
            aMap = mapView?.map
            mUiSettings = aMap?.uiSettings!!
        }
        //默认缩放10级
        mCameraUpdate = CameraUpdateFactory.zoomTo(10f)
        setupLocationStyle()

        aMap!!.uiSettings.isMyLocationButtonEnabled = false
        aMap!!.isMyLocationEnabled = true

        /*不显示放大缩小按钮*/
        mUiSettings.isZoomControlsEnabled = false

        /*禁用旋转和倾斜手势*/
        mUiSettings.isRotateGesturesEnabled = false
        mUiSettings.isTiltGesturesEnabled = false
        // onMapLoadFinish is an empty hook that subclasses override to act once the map has
        // loaded.
        aMap!!.setOnMapLoadedListener { onMapLoadFinish() }

        // The client is built last, after the map is configured; startLocation must not be called
        // before this point because it forces locationClient non-null.
        initLocation()
    }

    /**
     * Zooms out one level over 500 ms, then, once that finishes, flies to postion at zoomloat over
     * 1000 ms; from zoom 15 the map goes to 14 before the final move. If the first animation is
     * cancelled, onCancel does nothing and the second step never runs.
     */
    fun cameraLookAtPosion(postion: LatLng, zoomloat: Float) {
        mCameraUpdate = CameraUpdateFactory.zoomTo(aMap!!.cameraPosition.zoom - 1)
        aMap!!.animateCamera(mCameraUpdate, 500, object : AMap.CancelableCallback {
            @Override
            override fun onFinish() {
                mCameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(postion, zoomloat, 0f, 0f))
                aMap!!.animateCamera(mCameraUpdate, 1000, null)
            }

            override fun onCancel() {
            }

        })
    }

    /**
     * Jumps straight to the target with no animation, zero tilt and zero bearing.
     */
    fun cameraFastLookAtPosion(postion: LatLng, zoomloat: Float) {
        mCameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(postion, zoomloat, 0f, 0f))
        aMap!!.moveCamera(mCameraUpdate)
    }

    private fun setupLocationStyle() {
        // 自定义系统定位蓝点
        myLocationStyle = MyLocationStyle()
        // 自定义定位蓝点图标
        myLocationStyle!!.myLocationIcon(
                BitmapDescriptorFactory.
                        fromResource(R.drawable.navi_map_gps_locked))
        // 自定义精度范围的圆形边框颜色
        myLocationStyle!!.strokeColor(STROKE_COLOR)
        //设置定位间隔
        myLocationStyle?.interval(2000)
        // 设置圆形的填充颜色
        myLocationStyle!!.radiusFillColor(FILL_COLOR)
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap!!.setMyLocationStyle(myLocationStyle!!.myLocationType(5))
        aMap!!.setMyLocationStyle(myLocationStyle)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.main_location_button -> {
                // Stopping first and then starting makes the button restart the client, so the
                // next fix is a fresh request even while a continuous session is running.
                stopLocation()
                startLocation()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        // The client is stopped before onDestroy releases it; both use safe calls, so nothing
        // happens if initLocation never ran.
        locationClient?.stopLocation()
        locationClient?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // MapView has to receive the activity's resume, pause, destroy and save-state calls to
        // manage its own rendering and state.
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    private fun initLocation() {
        //初始化client
        locationClient = AMapLocationClient(applicationContext)
        locationOption = getDefaultOption()
        //设置定位参数
        locationClient!!.setLocationOption(locationOption)
        // 设置定位监听
        locationClient!!.setLocationListener(this)
    }

    fun startLocation() {
        // The option is applied again on every start, so any change made to locationOption after
        // initLocation takes effect here.
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.startLocation()
    }

    override
    fun onLocationChanged(location: AMapLocation?) {
        if (location != null) {
            var sb: StringBuffer = StringBuffer()
            // An error code of zero marks a successful fix; any other value shows a toast with
            // errorInfo and only logs the details, without calling onLocatioFinish.
            if (location.errorCode == 0) {
                sb.append("定位成功" + "\n")
                sb.append("定位类型: " + location.locationType + "\n")
                sb.append("经    度    : " + location.longitude + "\n")
                sb.append("纬    度    : " + location.latitude + "\n")
                sb.append("精    度    : " + location.accuracy + "米" + "\n")
                sb.append("速    度    : " + location.speed + "米/秒" + "\n")
                sb.append("角    度    : " + location.bearing + "\n")
                OkLogger.e(sb.toString())
                OkLogger.e("--------定位地址：" + location.address);
                if (!TextUtils.isEmpty(location.address)) {
                    myLocationAddress = location.address;
                }
                onLocatioFinish(location)
                // The default option is continuous at a 3000 ms interval, so this stop is what
                // turns the session into a single fix.
                if (!alwaysLocation) {
                    stopLocation()
                }
            } else {
                ToastUtils.showToast("定位失败，请检查手机网络状况." + location.errorInfo)
                //定位失败
                sb.append("定位失败" + "\n")
                sb.append("错误码:" + location.errorCode + "\n")
                sb.append("错误信息:" + location.errorInfo + "\n")
                sb.append("错误描述:" + location.locationDetail + "\n")
                OkLogger.e(sb.toString())
            }
        } else {
            ToastUtils.showToast("定位失败，请检查手机网络状况.")
        }
    }

    fun stopLocation() {
        locationClient?.stopLocation()
    }

    /**
     * 默认的定位参数
     */
    private fun getDefaultOption(): AMapLocationClientOption {
        var mOption: AMapLocationClientOption = AMapLocationClientOption()
        mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.isGpsFirst = false//可选，设置是否gps优先，只在高精度模式下有效
        mOption.httpTimeOut = 30000//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.interval = 3000//可选，设置定位间隔
        // Reverse geocoding must stay on, since myLocationAddress is filled only from
        // location.address.
        mOption.isNeedAddress = true//可选，设置是否返回逆地理地址信息
        mOption.isOnceLocation = false//可选，设置是否单次定位
        mOption.isOnceLocationLatest = false//可选，设置是否等待wifi刷新。如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static, so the protocol applies to every location client in the process,
        // not just mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS)//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.isSensorEnable = false//可选，设置是否使用传感器
        mOption.isWifiScan = true//可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.isLocationCacheEnable = true//可选，设置是否使用缓存定位
        mOption.geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT//可选，设置逆地理信息的语言
        mOption.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Transport//可选，设置定位场景
        return mOption
    }

    fun getMap(): AMap? {
        return aMap
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    open fun onLocatioFinish(location: AMapLocation) {}

    open fun onMapLoadFinish() {}


}

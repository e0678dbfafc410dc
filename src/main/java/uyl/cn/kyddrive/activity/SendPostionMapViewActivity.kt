/*
 * Lets the user send their current position. The map zooms in, follows the device's location, and
 * reverse-geocodes each location change asynchronously; each result fills the address label and a
 * shorter title. initView sets up the map first. onMapLoadFinish then creates the GeocodeSearch
 * and registers the listeners before starting location, so geocode calls need that callback to
 * have run. Tapping the right bar hands coordinates, title and address back as the activity
 * result.
 */
package uyl.cn.kyddrive.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.ralrarel.utils.ToastUtils
import com.bririra.network.Utils.Logger

import uyl.cn.kyddrive.R

class SendPostionMapViewActivity : BaseMapActivity(), AMap.OnCameraChangeListener,
    GeocodeSearch.OnGeocodeSearchListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_sendpostion_map
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // mapView is set before super.initView. The lines after it force-unwrap aMap and
        // myLocationStyle, so both must be non-null once the base call returns.
        mapView = findViewById(R.id.choose_point_mapview)
        super.initView(savedInstanceState)
        setTitleWithBackText("发送位置", R.color.white)
        setRightText("确定")
        addOnClickListeners(R.id.right_bar)
        aMap!!.myLocationStyle = myLocationStyle!!.myLocationType(4)
        mCameraUpdate = CameraUpdateFactory.zoomTo(18f)
        aMap!!.moveCamera(mCameraUpdate)
        // Falls back to empty text when aMap is null.
        val mapContentApprovalNumber = aMap?.mapContentApprovalNumber ?: ""
        findViewById<TextView>(R.id.map_info).text = mapContentApprovalNumber
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.right_bar -> submitToBack()
        }
    }

    /**
     * 点击确定返回所选位置
     */
    private fun submitToBack() {
        // While the address label still reads the locating text, no geocode result has been shown,
        // so the tap only toasts and the screen stays open.
        if (TextUtils.equals(findViewById<TextView>(R.id.point_address).text.toString(), "定位中...")) {
            ToastUtils.showToast("定位中...")
            return
        }
        var intent = Intent()
        // The coordinates come from the map's current location fix, not the camera centre. Title
        // and detail come from the last accepted reverse-geocode.
        intent.putExtra("lat", aMap?.myLocation?.latitude.toString() + "")
        intent.putExtra("lon", aMap?.myLocation?.longitude.toString() + "")
        intent.putExtra("title", addressTitle)
        intent.putExtra("detail", findViewById<TextView>(R.id.point_address).text.toString())
        setResult(RESULT_OK, intent)
        finish()
    }

    var centerMaker: Marker? = null

    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
        // Keeps centerMaker, when one is set, on the camera target while the map moves.
        centerMaker?.position = cameraPosition?.target
    }

    /**
     * 逆地理编码查询
     */
    private var geocoderSearch: GeocodeSearch? = null
    override fun onMapLoadFinish() {
        super.onMapLoadFinish()
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch!!.setOnGeocodeSearchListener(this)
        aMap!!.setOnCameraChangeListener(this)
        // Every location fix is reverse-geocoded with radius 100, and the answer arrives in
        // onRegeocodeSearched.
        aMap?.setOnMyLocationChangeListener { location ->
            getFromLocationAsynMy(
                LatLonPoint(
                    location.latitude, location.longitude
                ), 100f
            )
        }
        startLocation()
    }


    override fun onLocatioFinish(location: AMapLocation) {
        super.onLocatioFinish(location)
        cameraLookAtPosion(LatLng(location.latitude, location.longitude), 18f)
    }


    /**
     * Needs geocoderSearch from onMapLoadFinish; if this is called earlier, the !! throws.
     */
    fun getFromLocationAsynMy(postion: LatLonPoint, radius: Float) {
        // 近距离反查坐标，第一个参数坐标位置，第二个参数范围，逆编码回来的位置
        val query = RegeocodeQuery(postion, radius, GeocodeSearch.AMAP)
        // 异步查询
        geocoderSearch!!.getFromLocationAsyn(query)
    }

    private var addressTitle = ""

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        // Only code 1000 counts as success; any other code shows a not-found toast and leaves
        // label and title unchanged. A result equal to one fixed address string is also dropped
        // without changes.
        if (rCode == 1000) {
            Logger.e("zzdd", result!!.regeocodeAddress.formatAddress)
            if (TextUtils.equals(result.regeocodeAddress.formatAddress, "北京市西城区什刹海街道景山公园"))
                return
            findViewById<TextView>(R.id.point_address).text = result.regeocodeAddress.formatAddress
            val district = result.regeocodeAddress.district
            if (district.isNotEmpty())
                // The title is the text after the last occurrence of the district. For "Acity
                // Bdistrict Croad 5" with district "Bdistrict" it becomes " Croad 5". A district
                // absent from the address leaves the whole address.
                addressTitle = result.regeocodeAddress.formatAddress.split(district).last()
            else
                addressTitle = result.regeocodeAddress.formatAddress

        } else {
            ToastUtils.showToast("对不起，没有搜索到相关数据！")
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
    }

}

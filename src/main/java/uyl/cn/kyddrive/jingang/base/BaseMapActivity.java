/*
 * Gives subclasses an AMap view and a location client, forwarding each activity lifecycle call to
 * the MapView. Once super.onCreate lets the subclass assign mapView, initMap sets up gestures and
 * the location dot, and initLocation builds the client. The client runs only after startLocation
 * is called. The first successful fix updates address, calls onLocatioFinish and stops the client;
 * failures show a toast and leave it running.
 */
package uyl.cn.kyddrive.jingang.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.ralrarel.base.BaseActivity;

/**
 * 带地图和定位的页面基类(ButterKnife 版)：子类在 initView 里把布局中的 MapView 赋给 mapView，
 * onCreate 结束时初始化地图和定位；定位成功一次后停止，回调 onLocatioFinish。
 */
public abstract class BaseMapActivity extends BaseActivity implements AMapLocationListener {

    protected MapView mapView;
    protected AMap aMap;
    protected AMapLocationClient locationClient;
    /**
     * 最近一次定位到的地址
     */
    protected String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is checked only after super.onCreate, so it must be assigned during that call.
        // If it is null, aMap stays null and cameraLookAtPosion throws.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            initMap();
        }
    }

    private void initMap() {
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));
        myLocationStyle.radiusFillColor(Color.argb(10, 0, 0, 180));
        myLocationStyle.interval(2000);
        // This mode keeps locating and rotates the dot with the heading, but it does not recentre
        // the camera.
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER));
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(10f));
        aMap.setOnMapLoadedListener(this::onMapLoadFinish);
        initLocation();
    }

    private void initLocation() {
        try {
            // If construction throws, locationClient stays null and startLocation, stopLocation
            // and onDestroy all skip it.
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(3000);
        option.setNeedAddress(true);
        // The client runs in continuous mode at 3000 ms. The single fix comes from stopLocation in
        // onLocationChanged, so failed fixes retry every 3 s until one succeeds.
        option.setOnceLocation(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 镜头移到某点
     */
    public void cameraLookAtPosion(LatLng position, float zoom) {
        // The camera uses tilt and bearing 0 and animates over 1000 ms with no callback.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, zoom, 0, 0)), 1000, null);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            showMessage("定位失败，请检查手机网络状况.");
            return;
        }
        if (location.getErrorCode() == 0) {
            // An empty address keeps the previous value, so address stays "" until some fix
            // carries one.
            if (!TextUtils.isEmpty(location.getAddress())) {
                address = location.getAddress();
            }
            // This runs before stopLocation, so a startLocation call made inside onLocatioFinish
            // is stopped right after.
            onLocatioFinish(location);
            //定位一次
            stopLocation();
        } else {
            showMessage("定位失败，请检查手机网络状况." + location.getErrorInfo());
        }
    }

    public void onMapLoadFinish() {
    }

    public void onLocatioFinish(AMapLocation location) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // The client is stopped, destroyed, then nulled, so later start or stop calls do
            // nothing.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}

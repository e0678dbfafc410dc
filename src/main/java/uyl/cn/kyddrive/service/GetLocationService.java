/*
 * Keeps AMap locating with high accuracy and addresses every 2 seconds while the service exists.
 * Each successful fix is saved through UserUtils (coordinates and area code), then handed to
 * PathUpdateUtil, then to App.updateLocation. The client is built and started in onCreate and
 * stopped and released in onDestroy. If construction throws, the service still runs but never gets
 * a fix.
 */
package uyl.cn.kyddrive.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.ralrarel.utils.PathUpdateUtil;

import uyl.cn.kyddrive.App;

/**
 * 后台定位：登录后由启动页绑定，持续定位，每次定位交给 App.updateLocation（保存位置并上传服务器）
 * 和 PathUpdateUtil（订单轨迹、一指页面），经纬度存到本地供计算距离用，区域码存为请求的 ad_code。
 */
public class GetLocationService extends Service implements AMapLocationListener {

    /** 定位间隔（毫秒） */
    private static final long INTERVAL = 2000;

    private AMapLocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            Logger.e("GetLocationService", "定位初始化失败 " + e.getMessage());
            // locationClient stays null here, so onDestroy skips the release steps.
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(INTERVAL);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        // Options and listener are set before startLocation, so the first fix already uses them.
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no methods: binding only ties the service's life to the binder, and
        // callers get nothing to call.
        return new Binder();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // 定位失败（errorCode 非 0）的结果不用
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        // Latitude is passed first and longitude second.
        UserUtils.saveLng(location.getLatitude(), location.getLongitude());
        UserUtils.saveCityCode(location.getAdCode());
        PathUpdateUtil.getInstance().setLocation(location);
        App.getInstance().updateLocation(location);
    }

    @Override
    public void onDestroy() {
        // Stop, unregister, then destroy, and null the field so a second onDestroy does nothing.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }
}

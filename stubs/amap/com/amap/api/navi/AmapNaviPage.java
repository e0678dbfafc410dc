// Stand-in for AMap's com.amap.api.navi.AmapNaviPage (navi-3dmap), the built-in route and navigation screens, whose
// renderer and guidance are native code for Android devices: it shows no screen; it plans the straight route from the
// start (or the position setting, DeviceLocation) to the end and drives it at 60 km/h on the main looper, telling the
// callback the route, the start, each second's location, and the arrival; exitRouteActivity ends it (onExitPage).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DeviceLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private INaviInfoCallback callback;
    private Drive drive;
    private Poi shownEnd;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        if (drive != null) drive.stop();
        this.callback = callback;
        shownEnd = params.end;
        if (params.end == null) {
            handler.post(() -> callback.onCalculateRouteFailure(AMapNavi.ERROR_POINT));
            return;
        }
        LatLng from = params.start != null ? params.start.getCoordinate() : new LatLng(DeviceLocation.lat(), DeviceLocation.lng());
        LatLng to = params.end.getCoordinate();
        handler.post(() -> {
            if (this.callback != callback) return;
            callback.onCalculateRouteSuccess(new int[]{12});
            callback.onStartNavi(NaviType.GPS);
            callback.onGetNavigationText(Drive.describe(from, to));
            drive = new Drive(from, to, 60, new Drive.Events() {
                @Override
                public void onStep(NaviInfo info, AMapNaviLocation location) {
                    callback.onLocationChange(location);
                }

                @Override
                public void onArrive() {
                    callback.onGetNavigationText("到达目的地");
                    callback.onArriveDestination(false);
                }
            });
        });
    }

    /** The destination of the route page while it is shown, else null. */
    public Poi getShownEnd() {
        return shownEnd;
    }

    public void exitRouteActivity() {
        if (drive != null) drive.stop();
        drive = null;
        shownEnd = null;
        INaviInfoCallback ended = callback;
        callback = null;
        if (ended != null) ended.onExitPage(0);
    }
}

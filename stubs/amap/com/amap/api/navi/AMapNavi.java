// Stand-in for AMap's com.amap.api.navi.AMapNavi (navi-3dmap), whose route planning and guidance are native code for
// Android devices: a route is the straight line from start to end; navigation drives it at the emulator speed
// (default 60 km/h) on the main looper, telling the listeners the start, each second's NaviInfo and location, and the
// arrival, with the spoken texts ("准备出发…", "到达目的地"); playTTS texts come back through onGetNavigationText too.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPoi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    /** The error code reported when a route lacks its start or end. */
    static final int ERROR_POINT = 3;

    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private int emulatorSpeed = 60;
    private LatLng from, to;
    private Drive drive;

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) instance.stopNavi();
        instance = null;
    }

    /** The listener is told that navigation is ready, on the main looper. */
    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(listener::onInitNaviSuccess);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean callBackText) {
    }

    public void setEmulatorNaviSpeed(int kmPerHour) {
        emulatorSpeed = kmPerHour;
    }

    public void startSpeak() {
    }

    public void stopSpeak() {
    }

    public boolean playTTS(String text, boolean forcePlay) {
        handler.post(() -> {
            for (AMapNaviListener l : listeners) l.onGetNavigationText(text);
        });
        return true;
    }

    /** The strategy code the app itself passes to calculateDriveRoute (10). */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway,
                               boolean multipleRoute) {
        return 10;
    }

    public boolean calculateDriveRoute(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy) {
        boolean ok = start != null && end != null;
        from = ok ? start.getCoordinate() : null;
        to = ok ? end.getCoordinate() : null;
        handler.post(() -> {
            for (AMapNaviListener l : listeners) {
                if (ok) {
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                    l.onCalculateRouteSuccess(new int[]{12});
                } else {
                    l.onCalculateRouteFailure(new AMapCalcRouteResult());
                    l.onCalculateRouteFailure(ERROR_POINT);
                }
            }
        });
        return ok;
    }

    public boolean startNavi(int type) {
        if (from == null) return false;
        stopNavi();
        for (AMapNaviListener l : listeners) l.onStartNavi(type);
        for (AMapNaviListener l : listeners) l.onGetNavigationText(Drive.describe(from, to));
        drive = new Drive(from, to, emulatorSpeed, new Drive.Events() {
            @Override
            public void onStep(NaviInfo info, AMapNaviLocation location) {
                for (AMapNaviListener l : listeners) {
                    l.onLocationChange(location);
                    l.onNaviInfoUpdate(info);
                }
            }

            @Override
            public void onArrive() {
                for (AMapNaviListener l : listeners) {
                    l.onGetNavigationText("到达目的地");
                    l.onArriveDestination();
                    if (type == NaviType.EMULATOR) l.onEndEmulatorNavi();
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        if (drive != null) drive.stop();
        drive = null;
    }
}

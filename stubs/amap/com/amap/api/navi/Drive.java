// Stand-in helper of the AMap navigation stand-ins (stubs/amap), no counterpart in AMap: a drive along the straight
// line from start to end at a set speed, one step per second of the main looper's time, ending on arrival.
package com.amap.api.navi;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

final class Drive implements Runnable {
    interface Events {
        void onStep(NaviInfo info, AMapNaviLocation location);

        void onArrive();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LatLng from, to;
    private final float metres;
    private final double speed;
    private final Events events;
    private int seconds;
    private boolean running = true;

    Drive(LatLng from, LatLng to, int kmPerHour, Events events) {
        this.from = from;
        this.to = to;
        this.metres = AMapUtils.calculateLineDistance(from, to);
        this.speed = Math.max(1, kmPerHour) / 3.6;
        this.events = events;
        handler.post(this);
    }

    static String describe(LatLng from, LatLng to) {
        return String.format("准备出发，全程%.1f公里", AMapUtils.calculateLineDistance(from, to) / 1000);
    }

    void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) return;
        double done = Math.min(1, metres == 0 ? 1 : speed * seconds / metres);
        int left = (int) Math.round(metres * (1 - done));
        LatLng at = new LatLng(from.latitude + (to.latitude - from.latitude) * done,
                from.longitude + (to.longitude - from.longitude) * done);
        events.onStep(new NaviInfo(left, (int) Math.ceil(left / speed)), new AMapNaviLocation(at));
        if (left == 0) {
            running = false;
            events.onArrive();
            return;
        }
        seconds++;
        handler.postDelayed(this, 1000);
    }
}

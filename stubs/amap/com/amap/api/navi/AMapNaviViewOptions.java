// Stand-in for AMap's com.amap.api.navi.AMapNaviViewOptions (navi-3dmap): the navigation view's settings, kept.
package com.amap.api.navi;

import android.graphics.Bitmap;

public class AMapNaviViewOptions {
    private boolean layoutVisible = true, trafficBarEnabled, autoLockCar, afterRouteAutoGray;
    private long lockMapDelayed;
    private Bitmap carBitmap, startPointBitmap, endPointBitmap;

    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public void setLayoutVisible(boolean value) {
        layoutVisible = value;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }

    public void setTrafficBarEnabled(boolean value) {
        trafficBarEnabled = value;
    }

    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public void setAutoLockCar(boolean value) {
        autoLockCar = value;
    }

    public boolean isAfterRouteAutoGray() {
        return afterRouteAutoGray;
    }

    public void setAfterRouteAutoGray(boolean value) {
        afterRouteAutoGray = value;
    }

    public void setLockMapDelayed(long ms) {
        lockMapDelayed = ms;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }
}

// Stand-in for AMap's com.amap.api.maps.model.MyLocationStyle (navi-3dmap): how the own location is shown and how
// often the map stand-in takes it again.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 5;

    private BitmapDescriptor icon;
    private int strokeColor, radiusFillColor, type = 4;
    private long interval = 1000;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}

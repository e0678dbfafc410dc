// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (navi-3dmap): a marker or location icon; the map
// stand-in draws nothing, so it only names its source.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor(" + source + ")";
    }
}

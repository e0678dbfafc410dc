// Stand-in for AMap's com.amap.api.navi.model.AMapNaviLocation (navi-3dmap): the car's position during navigation.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class AMapNaviLocation {
    private final LatLng coord;

    public AMapNaviLocation(LatLng coord) {
        this.coord = coord;
    }
}

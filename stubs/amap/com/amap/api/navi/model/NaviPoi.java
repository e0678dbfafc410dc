// Stand-in for AMap's com.amap.api.navi.model.NaviPoi (navi-3dmap): a start or end point of a route.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;

public class NaviPoi {
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public NaviPoi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}

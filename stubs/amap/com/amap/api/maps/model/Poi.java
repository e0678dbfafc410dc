// Stand-in for AMap's com.amap.api.maps.model.Poi (navi-3dmap): a named place.
package com.amap.api.maps.model;

public class Poi {
    /**
     * No getName or getPoiId here, unlike AMap.
     */
    private final String name;
    private final LatLng coordinate;
    private final String poiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}

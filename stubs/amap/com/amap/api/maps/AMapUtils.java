// Stand-in for AMap's com.amap.api.maps.AMapUtils (navi-3dmap): straight-line distance on the earth's surface.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    /** Metres between two points (great-circle distance on a sphere of the earth's mean radius). */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
        double dp = p2 - p1, dl = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (float) (2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}

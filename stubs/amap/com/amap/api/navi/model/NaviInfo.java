// Stand-in for AMap's com.amap.api.navi.model.NaviInfo (navi-3dmap): what is left of the route being driven.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;

    /** Metres and seconds left; the stand-in's route is one step, with a traffic light every 800 m. */
    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public int getCurStepRetainDistance() {
        return pathRetainDistance;
    }

    public int getCurStepRetainTime() {
        return pathRetainTime;
    }

    public int getRouteRemainLightCount() {
        return pathRetainDistance / 800;
    }
}

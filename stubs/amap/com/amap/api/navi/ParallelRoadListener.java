// Stand-in for AMap's com.amap.api.navi.ParallelRoadListener (navi-3dmap).
package com.amap.api.navi;

import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;

public interface ParallelRoadListener {
    void notifyParallelRoad(AMapNaviParallelRoadStatus status);
}

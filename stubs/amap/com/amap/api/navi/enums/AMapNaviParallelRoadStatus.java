// Stand-in for AMap's com.amap.api.navi.enums.AMapNaviParallelRoadStatus (navi-3dmap): a type the app's listener names; the stand-in never reports one.
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
}

// Stand-in for AMap's com.amap.api.navi.AmapNaviType (navi-3dmap).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}

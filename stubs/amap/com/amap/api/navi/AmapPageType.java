// Stand-in for AMap's com.amap.api.navi.AmapPageType (navi-3dmap).
package com.amap.api.navi;

public enum AmapPageType {
    ROUTE
}

// Stand-in for AMap's com.amap.api.navi.model.AMapServiceAreaInfo (navi-3dmap): a type the app's listeners name; no data is read from it.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}

// Stand-in for AMap's com.amap.api.maps.AMapException (navi-3dmap).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}

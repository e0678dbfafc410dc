// Stand-in for AMap's com.amap.api.services.core.AMapException (search).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}

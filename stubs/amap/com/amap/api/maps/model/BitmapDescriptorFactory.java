// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptorFactory (navi-3dmap).
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {

    /**
     * Keeps the id; no bitmap is decoded.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}

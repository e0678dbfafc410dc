// Stand-in for AMap's com.amap.api.maps.CameraUpdate (navi-3dmap): a change of the camera, applied by the AMap stand-in.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition current, View view);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, View view) {
        return change.apply(current, view);
    }
}

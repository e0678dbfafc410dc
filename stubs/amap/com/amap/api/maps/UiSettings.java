// Stand-in for AMap's com.amap.api.maps.UiSettings (navi-3dmap): keeps the map's control and gesture settings.
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled, zoomControlsEnabled = true, rotateGesturesEnabled = true,
            tiltGesturesEnabled = true;
    private int logoBottomMargin;

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean value) {
        myLocationButtonEnabled = value;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean value) {
        zoomControlsEnabled = value;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean value) {
        rotateGesturesEnabled = value;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean value) {
        tiltGesturesEnabled = value;
    }

    /**
     * Only stored: no logo is drawn here, unlike AMap, where this moves the logo.
     */
    public void setLogoBottomMargin(int value) {
        logoBottomMargin = value;
    }
}

// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions (navi-3dmap): what a new marker holds.
package com.amap.api.maps.model;

/**
 * Only the position is read back; AMap's MarkerOptions also returns the icon, anchor, z-index and
 * other settings.
 */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable, flat;
    private int period = 20;
    private float zIndex, anchorU = 0.5f, anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}

// Stand-in for AMap's com.amap.api.maps.model.Marker (navi-3dmap): a marker the map stand-in keeps.
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private Object object;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}

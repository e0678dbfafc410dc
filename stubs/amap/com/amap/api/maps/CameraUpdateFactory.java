// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (navi-3dmap): the camera changes the app asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, view) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((c, view) -> position);
    }

    /** Centres the bounds and zooms so that they fit the view less the padding (the zoom stays if the view has no size). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, view) -> {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            float zoom = c.zoom;
            double w = view.getWidth() - 2 * padding, h = view.getHeight() - 2 * padding;
            double dx = Projection.worldX(ne.longitude) - Projection.worldX(sw.longitude);
            double dy = Projection.worldY(sw.latitude) - Projection.worldY(ne.latitude);
            if (w > 0 && h > 0 && (dx > 0 || dy > 0)) {
                zoom = (float) Math.min(20, Math.log(Math.min(dx > 0 ? w / dx : 1e9, dy > 0 ? h / dy : 1e9)) / Math.log(2));
            }
            return new CameraPosition(centre, zoom, c.tilt, c.bearing);
        });
    }
}

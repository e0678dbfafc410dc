// Stand-in for AMap's com.amap.api.maps.Projection (navi-3dmap): screen points and coordinates of the map view under
// its camera, in Web Mercator with 256-pixel tiles and the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final View view;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.view = view;
    }

    /** World x (0..256) at zoom 0. */
    static double worldX(double lng) {
        return (lng + 180) / 360 * 256;
    }

    /** World y (0..256) at zoom 0. */
    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    private double scale() {
        return Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng position) {
        double x = (worldX(position.longitude) - worldX(camera.target.longitude)) * scale() + view.getWidth() / 2.0;
        double y = (worldY(position.latitude) - worldY(camera.target.latitude)) * scale() + view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude) + (point.x - view.getWidth() / 2.0) / scale();
        double y = worldY(camera.target.latitude) + (point.y - view.getHeight() / 2.0) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / 256))));
        return new LatLng(lat, x / 256 * 360 - 180);
    }
}

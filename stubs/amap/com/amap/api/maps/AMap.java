// Stand-in for AMap's com.amap.api.maps.AMap (navi-3dmap), the map controller, whose engine is native code for Android
// devices: it draws nothing but keeps the markers, the camera (moves and animations end on the main looper, with the
// camera listener told), UI settings and the own location, which it takes from the position setting (DeviceLocation)
// while it is enabled, once and then every style interval while the map is resumed.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.DeviceLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(DeviceLocation.lat(), DeviceLocation.lng()), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled, resumed;
    private Location myLocation;
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener myLocationListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (!myLocationEnabled) return;
            myLocation = DeviceLocation.now();
            if (myLocationListener != null) myLocationListener.onMyLocationChange(myLocation);
            if (resumed) handler.postDelayed(this, Math.max(1000, myLocationStyle.getInterval()));
        }
    };

    AMap(View view) {
        this.view = view;
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        handler.removeCallbacks(locate);
        if (resumed && myLocationEnabled) handler.post(locate);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        handler.removeCallbacks(locate);
        if (enabled) handler.post(locate);
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) myLocationStyle = style;
    }

    /** The last own location, null until the first fix. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /**
     * Posts onMapLoaded at once on every call, though nothing loads, unlike AMap, which calls it
     * when the map has finished loading.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        if (listener != null) handler.post(listener::onMapLoaded);
    }

    public String getMapContentApprovalNumber() {
        return "";
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * Jumps to the end after durationMs in one step, unlike AMap, which animates through
     * intermediate frames; onCancel is never called here.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        handler.postDelayed(() -> {
            moveCamera(update);
            if (callback != null) callback.onFinish();
        }, durationMs);
    }

    public Projection getProjection() {
        return new Projection(camera, view);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Gives every added marker, on screen or not, unlike AMap, which returns only those in the
        // visible area.
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void clear(boolean keepMyLocation) {
        markers.clear();
    }

    /**
     * This adapter and the two click listeners below are only stored; with no touch handling here,
     * none of them is ever called.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}

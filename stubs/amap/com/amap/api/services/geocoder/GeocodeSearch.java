// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch (search), which asks AMap's web service: a reverse
// geocode is answered on the main looper, with code 1000, by the address, city and district of the position setting
// (DeviceLocation), with one place (POI) at the queried point named by that address.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.DeviceLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeAddress address = new RegeocodeAddress(DeviceLocation.get("address"), DeviceLocation.get("district"));
        address.setCity(DeviceLocation.get("city"));
        PoiItem poi = new PoiItem("", query.getPoint(), DeviceLocation.get("address"), DeviceLocation.get("district"));
        poi.setCityName(DeviceLocation.get("city"));
        address.getPois().add(poi);
        RegeocodeResult result = new RegeocodeResult(query, address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, 1000);
        });
    }
}

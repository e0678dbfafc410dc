// Stand-in for AMap's com.amap.api.maps.LocationSource (navi-3dmap): only the listener type the app names.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

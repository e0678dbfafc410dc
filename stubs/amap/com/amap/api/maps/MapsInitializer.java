// Stand-in for AMap's com.amap.api.maps.MapsInitializer (navi-3dmap): the privacy consent the map SDK asks for; the
// stand-in map needs none and keeps nothing.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}

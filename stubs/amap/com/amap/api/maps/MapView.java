// Stand-in for AMap's com.amap.api.maps.MapView (navi-3dmap), whose map engine is native code for Android devices:
// a view that draws no map; its AMap keeps markers, camera and the own-location state.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onDestroy() {
        map.setResumed(false);
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}

// Stand-in for AMap's com.amap.api.navi.AMapNaviView (navi-3dmap), the navigation map whose renderer is native code
// for Android devices: a view that draws nothing but keeps its options, traffic line and show mode.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private boolean trafficLine = true;
    private int showMode = 1;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
    }

    /** The listener is told that the view has loaded, on the main looper. */
    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onNaviViewLoaded);
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int mode) {
        showMode = mode;
        if (listener != null) listener.onNaviViewShowMode(mode);
    }
}

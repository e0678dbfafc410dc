/*
 * Shows one location on an AMap MapView. The lat and lng string extras are parsed and, if valid,
 * marked on the map and centred at zoom 16. Each lifecycle step is forwarded to the MapView so the
 * map follows the activity.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.R;

/**
 * 查看位置：在地图上标出传入的 lat、lng
 */
@Route(path = "/app/PosActivity")
public class PosActivity extends BaseActivity {

    private MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initView, so this line needs super.onCreate to have run
        // initView. The map also has to receive onCreate before showPosition draws on it.
        mapView.onCreate(savedInstanceState);
        showPosition();
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("位置");
        mapView = findViewById(R.id.mapView);
    }

    private void showPosition() {
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        // Missing or empty coordinates only show a message; the map stays at its default view.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            showMessage("暂无位置信息");
            return;
        }
        try {
            // Text that is not a number, such as "abc", throws here and is handled by the catch
            // below.
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            AMap aMap = mapView.getMap();
            aMap.addMarker(new MarkerOptions().position(latLng));
            // Zoom 16, tilt 0 and bearing 0; moveCamera jumps to the spot with no animation.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16f, 0, 0)));
        } catch (NumberFormatException e) {
            showMessage("位置信息有误");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before the base class runs its own destroy steps.
        mapView.onDestroy();
        super.onDestroy();
    }
}

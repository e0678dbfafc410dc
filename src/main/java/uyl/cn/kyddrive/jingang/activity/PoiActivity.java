/*
 * Lets the user pick a nearby place. initData reverse-geocodes the current or last saved
 * coordinates through the AMap search SDK. onRegeocodeSearched fills the list with the points of
 * interest found, and tapping one returns its coordinates, title and city to the caller, then
 * finishes.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bririra.commondata.utils.UserUtils;
import com.ralrarel.base.BaseActivity;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.adapter.PoiAdapter;

/**
 * 选择店铺位置：列出当前位置附近的地点，选中后带 lat、lng、address、cityName 返回（resultCode 9）
 */
public class PoiActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private PoiAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("选择位置");
        RecyclerView recyclerView = findViewById(R.id.rvPoi);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PoiAdapter(0);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PoiItem item = mAdapter.getItem(position);
            Intent data = new Intent();
            // Coordinates go back as strings, for example 30.5 becomes "30.5", so the receiver has
            // to parse them.
            data.putExtra("lat", item.getLatLonPoint().getLatitude() + "");
            data.putExtra("lng", item.getLatLonPoint().getLongitude() + "");
            // The place title, not a full street address, is what goes back under the address key.
            data.putExtra("address", item.getTitle());
            data.putExtra("cityName", item.getCityName());
            setResult(9, data);
            finish();
        });
    }

    @Override
    public void initData() {
        // 有定位用定位，没有用上次保存的经纬度
        double lat = App.myLocation != null ? App.myLatitude : UserUtils.getLat();
        double lng = App.myLocation != null ? App.myLongitude : UserUtils.getLng();
        try {
            GeocodeSearch search = new GeocodeSearch(this);
            search.setOnGeocodeSearchListener(this);
            // Searches within 500 metres using AMap coordinates; the answer arrives later in
            // onRegeocodeSearched, not here.
            search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), 500, GeocodeSearch.AMAP));
        } catch (AMapException e) {
            showMessage("获取位置失败");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the AMap success code. Any other code, or a missing result or address, shows the
        // message and leaves the list as it was.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            showMessage("获取位置失败");
            return;
        }
        mAdapter.setNewData(result.getRegeocodeAddress().getPois());
    }

    /**
     * No forward geocoding is started in this class, so there is nothing to handle here.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

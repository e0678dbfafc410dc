/*
 * Lets a driver choose a province, city and district and submit them. The screen starts from the
 * stored driver info. Each row opens RegionActivity with a type letter and a parent id and copies
 * back the chosen name and id. Choosing a province fills in that province's first city and then
 * the city's first district through chained region requests; choosing a city fills in its first
 * district. The confirm button needs all three ids, posts them and, on code 100, returns result 7
 * and finishes.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.RegionResultBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class HomeChooseActivity extends BaseActivity {
    @BindView(R.id.tvHomeArea0)
    TextView tvArea0;
    @BindView(R.id.tvHomeArea1)
    TextView tvArea1;
    @BindView(R.id.tvHomeArea2)
    TextView tvArea2;

    /**
     * pid, cid and aid are the ids that get submitted; the name fields are only used for display.
     */
    private String proName, cityName, counyName, type, pid, cid, aid;

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("选择城市");
    }

    @Override
    public void initData() {
        setUI();
    }

    /**
     * Any failure while reading the driver info is caught and logged, which leaves the ids unset,
     * so confirming is blocked until the user picks again.
     */
    public void setUI() {
        try {
            tvArea0.setText(getDriverInfo().getProvince());
            tvArea1.setText(getDriverInfo().getCity());
            tvArea2.setText(getDriverInfo().getArea());
            pid = String.valueOf(getDriverInfo().getPid());
            cid = String.valueOf(getDriverInfo().getCid());
            aid = String.valueOf(getDriverInfo().getAid());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @OnClick({R.id.linHomeArea0, R.id.linHomeArea1, R.id.linHomeArea2, R.id.butHome})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.butHome:
                // The checks run province, city, district in that order, so only the first missing
                // level is reported.
                if (TextUtils.isEmpty(pid)) {
                    showMessage("请选择省");
                    return;
                }
                if (TextUtils.isEmpty(cid)) {
                    showMessage("请选择市");
                    return;
                }
                if (TextUtils.isEmpty(aid)) {
                    showMessage("请选择县区");
                    return;
                }
                postConfirmArea();
                break;
            case R.id.linHomeArea0:
                type = "p";
                // The province list has no parent, so an empty id is sent; request codes 2, 3 and
                // 4 are matched in onActivityResult.
                startActivityForResult(new Intent(this, RegionActivity.class).putExtra("type", type).putExtra("id", ""), 2);
                break;
            case R.id.linHomeArea1:
                // A city can only be picked after a province, because the province id is the
                // parent passed to RegionActivity.
                if (TextUtils.isEmpty(pid)) {
                    showMessage("请选择省");
                    return;
                }
                type = "c";
                startActivityForResult(new Intent(this, RegionActivity.class).putExtra("type", type).putExtra("id", pid), 3);
                break;
            case R.id.linHomeArea2:
                if (TextUtils.isEmpty(cid)) {
                    showMessage("请选择市");
                    return;
                }
                type = "a";
                startActivityForResult(new Intent(this, RegionActivity.class).putExtra("type", type).putExtra("id", cid), 4);
                break;
        }
    }

    private void postConfirmArea() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("cid", cid);
        params.put("aid", aid);
        postData("/driver/confirmArea", params, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                // On code 100 the result is set and the activity finishes; the server message is
                // shown in every case, including after the finish call.
                if (response.body().code == 100) {
                    setResult(7, new Intent());
                    finish();
                }
                showMessage(response.body().msg);
            }
        });
    }

    /**
     * Takes the first city in the response as the new selection and then fetches that city's
     * districts, so the district always belongs to the city. A non-100 code or an empty list
     * leaves the previous city and district in place.
     */
    public void getRegionCity(String type, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        postData("/site/getRegion", params, new DialogCallback<ResponseBean<List<RegionResultBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<RegionResultBean>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100 && response.body().data.size() > 0) {
                    tvArea1.setText(response.body().data.get(0).getName());
                    cid = String.valueOf(response.body().data.get(0).getId());
                    getRegionCouny("a", cid);
                }
            }
        });
    }

    /**
     * Selects the first district of the given city; a non-100 code or an empty list keeps the
     * previous district.
     */
    public void getRegionCouny(String type, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        postData("/site/getRegion", params, new DialogCallback<ResponseBean<List<RegionResultBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<RegionResultBean>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100 && response.body().data.size() > 0) {
                    aid = String.valueOf(response.body().data.get(0).getId());
                    tvArea2.setText(response.body().data.get(0).getName());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data counts as a pick; any other result, such as leaving the
        // list with back, changes nothing.
        if (resultCode == 1 && data != null) {
            switch (requestCode) {
                case 2:
                    pid = data.getStringExtra("id");
                    proName = data.getStringExtra("name");
                    tvArea0.setText(proName);
                    // A new province sets off the city-then-district cascade, overwriting any city
                    // and district chosen earlier.
                    getRegionCity("c", pid);
                    break;
                case 3:
                    cid = data.getStringExtra("id");
                    cityName = data.getStringExtra("name");
                    tvArea1.setText(cityName);
                    getRegionCouny("a", cid);
                    break;
                case 4:
                    aid = data.getStringExtra("id");
                    counyName = data.getStringExtra("name");
                    tvArea2.setText(counyName);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_choose;
    }
}

/*
 * Shows a driver's rating summary. initView sets up the header and an EvaAdapter, and initData
 * posts to "driver/driverEvaluation". A successful response with code 100 is handed to setUI,
 * which fills the header views and passes the tab list and rating count to the adapter. Non-100
 * codes and null bodies leave the screen as first laid out.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.adapter.EvaAdapter;
import uyl.cn.kyddrive.jingang.bean.EvaData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class EvaActivity extends BaseActivity {

    @BindView(R.id.qivEva)
    QMUIRadiusImageView qivEva;
    @BindView(R.id.tvEvaCar_num)
    TextView tvCarNum;
    @BindView(R.id.tvEvaName)
    TextView tvName;
    @BindView(R.id.tvEvaXing)
    TextView tvXing;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvEvaNum)
    TextView tvNum;
    @BindView(R.id.rvEva)
    RecyclerView recyclerView;

    private EvaAdapter mAdapter;

    private List<EvaData.TabsBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_eva;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("服务评价");
        // getType() values 1 and 4 show the car number, and 3 and 5 hide it; any other value keeps
        // the visibility set by the layout.
        switch (getType()) {
            case 1:
            case 4:
                tvCarNum.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 5:
                tvCarNum.setVisibility(View.GONE);
                break;
        }
        setAdapter();
    }

    @Override
    public void initData() {
        getDriverEva();
    }


    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EvaAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }


    /**
     * dataList is refilled in place and then given to the adapter, with the rating count set
     * separately through setNum.
     */
    public void setUI(EvaData evaData) {
        dataList.clear();
        dataList.addAll(evaData.getTabs());
        mAdapter.setDataList(dataList);
        mAdapter.setNum(evaData.getNum());
        // Falls back to the default head drawable when the image fails to load.
        Glide.with(this).load(evaData.getHeadimg()).apply(new RequestOptions().error(R.drawable.ic_default_head)).into(qivEva);
        tvCarNum.setText(evaData.getCar_num());
        tvName.setText(evaData.getName());
        // The star score is shown both as text and on the rating bar, which takes a float.
        tvXing.setText(String.valueOf(evaData.getStar()));
        ratingBar.setRating((float) evaData.getStar());
        // getNum() is turned into a string before formatting, so %s receives the count, for
        // example 12.
        tvNum.setText(String.format("共%s人评分", evaData.getNum() + ""));
    }


    private void getDriverEva() {
        postData("driver/driverEvaluation", new HashMap<>(), new DialogCallback<ResponseBean<EvaData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<EvaData>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    setUI(response.body().data);
                }
            }
        });

    }
}

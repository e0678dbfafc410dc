/*
 * Shows a ranking screen: a list of ranked entries fetched from "driver/getRankList", plus a
 * header that shows the current user's own figures. The value from getType() drives four things:
 * the request parameter, the adapter's display mode and which fields setUI writes into the header.
 * initView builds the adapter, the header and the footer first, and initData then sends the first
 * request. Pull-to-refresh and the no-network reload button both call postRankList again. Each
 * successful response replaces the list contents and refills the header.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.util.NetUtils;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bririra.network.Utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.adapter.RankAdapter;
import uyl.cn.kyddrive.jingang.bean.RankData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class RankActivity extends BaseActivity {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView lRecyclerView;
    @BindView(R.id.emptyView) //空页面
    View mEmptyView;
    @BindView(R.id.no_network_view)//NoNetWork页面
            View noNetWorkView;
    private QMUIRadiusImageView qiv;
    private TextView tvRank;
    private TextView tvOrder;
    private TextView tvToday_distance;
    private TextView tvToday_time;
    private TextView tvType, text_driver_name;
    private RankAdapter mAdapter;
    /**
     * One list instance is kept for the whole lifetime of the screen and handed to the adapter;
     * each successful response clears and refills it rather than creating a new list.
     */
    private List<RankData.RankListBean> dataList = new ArrayList<>();
    private View headView;
    private View footView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_nrecyclerview;
    }

    /**
     * setAdapter must run here, before initData starts the request, because postRankList and setUI
     * write into the adapter and header views that it creates.
     */
    @Override
    public void initView() {
        setIvBack();
        setTvTitle("今日排名");
        setAdapter();
    }

    @Override
    public void initData() {
        postRankList(getType());
    }

    /**
     * Chooses the adapter's empty view once, from the network state at setup time. Later requests
     * do not switch it between the no-network and empty layouts.
     */
    public void setAdapter() {
        mAdapter = new RankAdapter(getType());
        mAdapter.bindToRecyclerView(lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        /*判断网络是否可用*/
        if (NetUtils.hasNetwork(this) == false) {
            Logger.e("EMConnectionListener", "当前网络不可用，请检查网络设置");
            //给加载错误页面设置点击事件
            noNetWorkView.findViewById(R.id.btn_no_network_reload).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.hasNetwork(RankActivity.this) == false) {
                        Toast.makeText(RankActivity.this, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                    } else {
                        postRankList(getType());
                    }
                }
            });
            mAdapter.setEmptyView(R.layout.layout_no_network);
        } else {
            mAdapter.setEmptyView(R.layout.layout_empty_flash);
        }

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                postRankList(getType());
            }
        });
        // Load-more is turned off because each request returns the whole ranking in one response;
        // only pull-to-refresh reloads it.
        smartRefresh.setEnableLoadMore(false);
        // The header must be added before any response arrives, since setUI writes into the
        // TextViews that setHeadView caches.
        setHeadView();
        setFootView();
    }


    public void setHeadView() {
        // Inflating with a null parent keeps the header detached until the adapter adds it; the
        // view lookups that follow cache its child views in fields for setUI.
        headView = LayoutInflater.from(this).inflate(R.layout.head_rank, null);
        mAdapter.addHeaderView(headView);
        qiv = headView.findViewById(R.id.qivHuodongdetail);
        tvRank = headView.findViewById(R.id.tvHuodongDetailRank);
        tvOrder = headView.findViewById(R.id.tvHuodongDetailOrder);
        tvType = headView.findViewById(R.id.tvRankType);
        tvToday_time = headView.findViewById(R.id.tvHuodongdetailToday_time);
        tvToday_distance = headView.findViewById(R.id.tvHuodongdetailToday_distance);
        text_driver_name = headView.findViewById(R.id.text_driver_name);
    }

    public void setFootView() {
        footView = LayoutInflater.from(this).inflate(R.layout.foot_rank, null);
        // A view inflated with a null parent gets no layout params from its root, so match_parent
        // width is set here explicitly to make the footer span the list.
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addFooterView(footView);
    }

    /**
     * Posts the type as a string parameter; for example, type 6 sends {"type":"6"}. On code 100 it
     * stops the refresh spinner, copies rank_list into dataList, passes the list and self_info to
     * the adapter, and then fills the header when self_info is present. Any other code stops the
     * spinner and leaves the list and header as they were.
     */
    public void postRankList(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        postData("driver/getRankList", map, new DialogCallback<ResponseBean<RankData>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<RankData>> response) {
                if (response.body().code == 100) {
                    // When the activity is already destroyed, the callback returns before touching
                    // any view, so the refresh spinner is not finished in that case.
                    if (isDestroyed()) {
                        return;
                    }
                    //返回数据解析
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishRefresh();
                    return;
                }

                if (response.body() == null || response.body().data == null) {
                    return;
                }
                RankData.SelfInfoBean self_info = response.body().data.getSelf_info();
                if (response.body().code == 100) {
                    // Clearing before addAll makes a refresh replace the previous ranking instead
                    // of appending to it.
                    dataList.clear();
                    dataList.addAll(response.body().data.getRank_list());
                    mAdapter.setRankDataList(dataList, self_info);
                }
                // The adapter has already received self_info (possibly null) above; only the
                // header update is skipped when it is missing.
                if (response.body().data == null || self_info == null) {
                    return;
                }
                setUI(self_info);

            }
        });
    }

    /**
     * Fills the header from the user's own ranking data. The avatar and name come from
     * getHeadimg() and getName() rather than from the response.
     */
    public void setUI(RankData.SelfInfoBean data) {
        // Glide refuses to start a load for a destroyed activity, so this guard must stay ahead of
        // Glide.with(this).
        if (isDestroyed()) {
            return;
        }
        /**加载图片*/
        RequestOptions options = new RequestOptions().error(R.drawable.icon_talk_head_defalut);
        Glide.with(this).load(getHeadimg()).apply(options).into(qiv);
        tvRank.setText(String.valueOf(data.getRank()));
        text_driver_name.setText(getName());
        // Types 1 and 4 fill the same fields, and so do 3 and 5. Type 6 uses num as the order
        // count, shows the monthly count and also relabels tvType. Any other type leaves all three
        // of those TextViews as they were inflated.
        switch (getType()) {
            case 1:
                tvOrder.setText(String.valueOf(data.getToday_common_total()));
                tvToday_time.setText("今日在线时长    " + data.getToday_time());
                tvToday_distance.setText("今日公里数    " + data.getToday_total_distance() + "km");
                break;
            case 3:
                tvOrder.setText(String.valueOf(data.getToday_common_total()));
                tvToday_time.setText("今日核销数量    " + data.getNum());
                tvToday_distance.setText("今日收益数    " + data.getToday_money() + "元");
                break;
            case 4:
                tvOrder.setText(String.valueOf(data.getToday_common_total()));
                tvToday_time.setText("今日在线时长    " + data.getToday_time());
                tvToday_distance.setText("今日公里数    " + data.getToday_total_distance() + "km");
                break;
            case 5:
                tvOrder.setText(String.valueOf(data.getToday_common_total()));
                tvToday_time.setText("今日核销数量    " + data.getNum());
                tvToday_distance.setText("今日收益数    " + data.getToday_money() + "元");
                break;
            case 6://6=今日核销
                tvOrder.setText(String.valueOf(data.getNum()));
                tvToday_time.setText("今日在线时长    " + data.getToday_time());
                tvToday_distance.setText("本月核销数量    " + data.getMonth_num() + "个");
                tvType.setText("今日核销");
                break;
        }
    }
}

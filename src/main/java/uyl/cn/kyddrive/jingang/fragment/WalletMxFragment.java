/*
 * Lists wallet earning entries inside the hosting WalletActivity. When it becomes visible it
 * points the activity's right title button at cash-out, fills today's and total amounts from
 * driver info and, after 100 ms, requests driver/getEarningItem with type "1"; pull-to-refresh and
 * the empty view's reload button send the same request. A successful response replaces dataList,
 * and the one empty view holds both a no-data and an error layout that showEmpty and showError
 * switch between.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bririra.order.utils.OrderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.CashOutActivity;
import uyl.cn.kyddrive.jingang.activity.WalletActivity;
import uyl.cn.kyddrive.jingang.adapter.WalletMxAdapter;
import uyl.cn.kyddrive.jingang.base.BaseLazyFragment;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.WalletMxData;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class WalletMxFragment extends BaseLazyFragment {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView lRecyclerView;
    @BindView(R.id.tvWalletTodayPrice)
    TextView tvTodayPrice;
    @BindView(R.id.tvWalletPrice)
    TextView tvPrice;
    private WalletMxAdapter mAdapter;
    private List<WalletMxData> dataList = new ArrayList<>();
    private WalletActivity activity;
    /**
     * Inflated once in setAdapter and kept, so the same view with its reload listener can be set
     * on the adapter again.
     */
    private View emptyView;

    /**
     * Kept to reach the activity's right title button and its navigation helper.
     */
    public WalletMxFragment(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_wallet_mx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if (isVisibleToUser) {
            activity.getTvRight().setText("收益提现");
            activity.getTvRight().setOnClickListener(v -> activity.goToActivity(CashOutActivity.class));
            // Today's amount is written only when non-empty, leaving the earlier text otherwise;
            // the total is always written.
            String day_price = getDriverInfo().getDay_price();
            if (!StringUtils.isEmpty(day_price))
                tvTodayPrice.setText(day_price);
            tvPrice.setText(getDriverInfo().getMoney());
            // The request runs 100 ms later on the Handler of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postEarningItem("1");
                }
            }, 100);
        }
    }

    public void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WalletMxAdapter(R.layout.item_wallet);
        // Attaches the adapter to the list, which setEmptyView and later calls rely on.
        mAdapter.bindToRecyclerView(lRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's data rather than dataList and passes channel 0
                // to the chat screen.
                OrderUtils.jumpTochat(getActivity(), mAdapter.getData().get(position).getOrder_id(), 0);
            }
        });
        // Load-more is off because one request returns the whole list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                postEarningItem("1");
            }
        });
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        view.findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarningItem("1");
            }
        });
        mAdapter.setEmptyView(view);
        emptyView = view;
        setHeadView();
    }

    /**
     * Writes both amounts unconditionally, unlike the visible-change path, which skips an empty
     * day price.
     */
    public void setHeadView() {
        tvTodayPrice.setText(getDriverInfo().getDay_price());
        tvPrice.setText(getDriverInfo().getMoney());
    }

    public void postEarningItem(String type) {
        HashMap param = new HashMap<>();
        param.put("type", type);
        postData("driver/getEarningItem", param, new DialogCallback<ResponseBean<ArrayList<WalletMxData>>>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<WalletMxData>>> response) {
                // The spinner is stopped first so it ends on every success path, including a null
                // body.
                smartRefresh.finishRefresh();
                if (null == response.body()) {
                    // The wired empty view is put back, so its reload button keeps working.
                    mAdapter.setEmptyView(emptyView);
                    return;
                }
                // Code 100 replaces the rows, e.g. a reply with 0 entries clears dataList and the
                // empty view shows; any other code keeps the rows already shown.
                if (response.body().code == 100) {
                    dataList.clear();
                    dataList.addAll(response.body().data);
                    if (dataList.size() == 0) {
                        mAdapter.setEmptyView(emptyView);
                    }
                    mAdapter.setNewData(dataList);
                } else {
                    mAdapter.setEmptyView(emptyView);
                }
                // Reached for code 100 and other codes alike, switching the empty view back to its
                // no-data layout.
                showEmpty();
            }

            @Override
            public void onError(Response<ResponseBean<ArrayList<WalletMxData>>> response) {
                super.onError(response);
                // Switches the empty view to its error layout; rows already on screen stay.
                showError();
            }
        });
    }

    /**
     * Expects the adapter's empty view to contain error_view and layout_no_data, as the inflated
     * layout_empty does.
     */
    void showEmpty() {
        mAdapter.getEmptyView().findViewById(R.id.error_view).setVisibility(View.GONE);
        mAdapter.getEmptyView().findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
    }

    void showError() {
        mAdapter.getEmptyView().findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        mAdapter.getEmptyView().findViewById(R.id.layout_no_data).setVisibility(View.GONE);
    }
}

/*
 * Shows the driver's coupons inside the hosting WalletActivity. Becoming visible points the
 * activity's right title button at the coupon management screen and requests /driver/myBonus, and
 * pull-to-refresh repeats that request. Tapping a child view of a row flips that coupon's show
 * flag and redraws the list, while tapping the row opens the activity detail screen with the
 * coupon's discount id.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.activity.CouponManageActivity;
import uyl.cn.kyddrive.jingang.activity.HuodongDetailActivity;
import uyl.cn.kyddrive.jingang.activity.WalletActivity;
import uyl.cn.kyddrive.jingang.adapter.CouponAdapter;
import uyl.cn.kyddrive.jingang.base.BaseLazyFragment;
import uyl.cn.kyddrive.jingang.bean.CouponData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class WalletYhqFragment extends BaseLazyFragment {
    private CouponAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView lRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Kept to reach the activity's right title button and its navigation helper.
     */
    private WalletActivity activity;
    private List<CouponData> dataList = new ArrayList<>();

    public WalletYhqFragment(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_nrecyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAdapter();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if (isVisibleToUser) {
            activity.getTvRight().setText("管理");
            activity.getTvRight().setOnClickListener(v -> activity.goToActivity(CouponManageActivity.class));
            getMyCoupon();
        }
    }

    private void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CouponAdapter(R.layout.item_coupon);
        mAdapter.bindToRecyclerView(lRecyclerView);
        // Inflating the empty view by layout id uses the RecyclerView bound on the line above, so
        // bindToRecyclerView must come first.
        mAdapter.setEmptyView(R.layout.layout_empty_flash);
        smartRefresh.setOnRefreshListener(refreshLayout ->
                getMyCoupon()
        );
        smartRefresh.setEnableLoadMore(false);
        // Any child view click flips the tapped coupon's show flag, then setNewData with the same
        // list redraws every row.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataList.get(position).isShow()) {
                    dataList.get(position).setShow(false);
                } else {
                    dataList.get(position).setShow(true);
                }
                mAdapter.setNewData(dataList);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The discount id is passed as a String extra named "id".
                startActivity(new Intent(getActivity(), HuodongDetailActivity.class).putExtra("id", String.valueOf(mAdapter.getData().get(position).getDiscount_id())));
            }
        });
    }

    public void getMyCoupon() {
        HashMap map = new HashMap();
        // Posts with an empty parameter map; the dialog callback is tied to the base activity.
        postData("/driver/myBonus", map, new DialogCallback<ResponseBean<ArrayList<CouponData>>>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<ArrayList<CouponData>>> response) {
                smartRefresh.finishRefresh();
                // A null body returns after the spinner has already stopped, leaving the rows as
                // they were.
                if (null == response.body()) return;
                // Only code 100 replaces dataList; other codes keep the coupons already shown.
                if (response.body().code == 100) {
                    dataList.clear();
                    dataList.addAll(response.body().data);
                    mAdapter.setNewData(dataList);
                }
            }

            @Override
            public void onError(Response<ResponseBean<ArrayList<CouponData>>> response) {
                super.onError(response);
                // A failed request stops the refresh spinner and leaves the current rows in place.
                smartRefresh.finishRefresh();
            }
        });
    }


}

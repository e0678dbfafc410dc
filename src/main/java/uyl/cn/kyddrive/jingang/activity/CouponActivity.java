/*
 * Lists the driver's coupons, reloading them on every resume and on pull-down. A header button
 * opens the coupon management screen, and returning from it reloads the list through onResume.
 * Tapping a coupon's child view toggles its show flag and redraws the list. Tapping the row opens
 * the detail screen with the coupon's discount id. Load-more is disabled because the whole list
 * arrives in one request.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.adapter.CouponAdapter;
import uyl.cn.kyddrive.jingang.bean.CouponData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class CouponActivity extends BaseActivity {

	@BindView(R.id.smartRefresh)
	SmartRefreshLayout smartRefresh;

	@BindView(R.id.recyclerView)
    RecyclerView lRecyclerView;
	@BindView(R.id.emptyView)
	View mEmptyView;
	@BindView(R.id.tvEmpty)
	TextView tvEmpty;

	private CouponAdapter mAdapter;
	/**
	 * Holds the latest coupons. It is cleared and refilled on each successful fetch and passed to
	 * the adapter as its data.
	 */
	private List<CouponData> dataList = new ArrayList<>();

	@Override
	public void initView() {
		setIvBack();
		setTvTitle("优惠券");
		getTvRight().setText("管理");
		getTvRight().setOnClickListener(view -> {

			goToActivity(CouponManageActivity.class);
		});

		setAdapter();
	}

	@Override
	public void initData() {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Fetching here rather than in the empty initData picks up changes made in the management
		// screen.
		getMyCoupon();
	}

	private void setAdapter(){
		lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new CouponAdapter(R.layout.item_coupon);
		mAdapter.bindToRecyclerView(lRecyclerView);
		mAdapter.setEmptyView(R.layout.layout_empty_flash);
		smartRefresh.setOnRefreshListener(refreshLayout -> {
			getMyCoupon();
		});
		smartRefresh.setEnableLoadMore(false);
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Flips this coupon's show flag, then resets the data so the row redraws in its
				// new state.
				if (dataList.get(position).isShow()) {
					dataList.get(position).setShow(false);
				} else {
					dataList.get(position).setShow(true);
				}
				mAdapter.setNewData(dataList);
			}
		});
		mAdapter.setOnItemClickListener((adapter, view, position) -> {

			Intent intent = new Intent(this, HuodongDetailActivity.class);
			// discount_id is converted to a string and sent under the key "id".
			intent.putExtra("id", String.valueOf(mAdapter.getData().get(position).getDiscount_id()));
			startActivity(intent);

		});


	}

	private void getMyCoupon() {
		HashMap<String, String> map = new HashMap<>();
		map.put("","");
		postData("/driver/myBonus", map, new DialogCallback<ResponseBean<ArrayList<CouponData>>>(this) {
			@Override
			public void onSuccess(Response<ResponseBean<ArrayList<CouponData>>> response) {
				// The refresh indicator is stopped before any check, so it ends even when the body
				// is null or the code is not 100.
				smartRefresh.finishRefresh();
				if (response.body() == null) {
					return;
				}
				// Only code 100 counts as success; any other code leaves the previous list on
				// screen.
				if (response.body().code == 100 ) {
					dataList.clear();
					dataList.addAll(response.body().data);
					mAdapter.setNewData(dataList);
				}

			}

			@Override
			public void onError(Response<ResponseBean<ArrayList<CouponData>>> response) {
				super.onError(response);
				smartRefresh.finishRefresh();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_nrecyclerview;
	}
}

/*
 * Lets the driver select coupons and delete them in one request. The list comes from the same
 * coupon endpoint as the coupon screen and is held in dataList. Row taps toggle one coupon's check
 * flag, and the check box sets all of them at once. The delete button gathers the checked coupons
 * into dataList1, joins their ids with commas into discount_id and asks for confirmation. On
 * success it fetches the list again.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririra.network.Utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.jingang.adapter.CouponManageAdapter;
import uyl.cn.kyddrive.jingang.bean.CouponData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

public class CouponManageActivity extends BaseActivity {

	@BindView(R.id.smartRefresh)
	SmartRefreshLayout smartRefresh;

	@BindView(R.id.recyclerView)
	RecyclerView lRecyclerView;
	@BindView(R.id.tvEmpty)
	TextView tvEmpty;
	@BindView(R.id.cbCoupon)
	CheckBox checkBox;

	private CouponManageAdapter mAdapter;
	/**
	 * Coupons as fetched. Each entry's check flag records whether the user has selected it.
	 */
	private List<CouponData> dataList = new ArrayList<>();
	/**
	 * Scratch list of the coupons that were checked when delete was pressed.
	 */
	private List<CouponData> dataList1 = new ArrayList<>();
	/**
	 * Comma-joined ids of the checked coupons. It is reset to empty before each build, at the
	 * start of each fetch and when a delete is sent.
	 */
	private String discount_id;

	@Override
	public void initView() {
		setIvBack();
		setTvTitle("优惠券管理");
		// Checking or unchecking the box sets every loaded coupon to the same state, overriding
		// earlier single taps.
		checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				for (int i = 0; i < dataList.size(); i++) {
					dataList.get(i).setCheck(true);
				}
				mAdapter.setNewData(dataList);
			} else {
				for (int i = 0; i < dataList.size(); i++) {
					dataList.get(i).setCheck(false);
				}
				mAdapter.setNewData(dataList);
			}
		});
		setAdapter();
	}

	@Override
	public void initData() {
		getMyCoupon();
	}

	@OnClick({R.id.tvDelete})
	public void onClick() {
		dataList1.clear();
		discount_id = "";
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).isCheck()) {
				dataList1.add(dataList.get(i));
			}
		}

		// Example: checked ids 4, 7 and 9 give "4" at i=0, then "4,7", then "4,7,9". A single
		// checked id 4 gives "4".
		for (int i = 0; i < dataList1.size(); i++) {
			if (dataList1.size() == 1) {
				discount_id = dataList1.get(i).getId() + "";
			} else {
				if (i == 0) {
					discount_id = dataList1.get(0).getId() + "";
				} else {
					discount_id = discount_id + "," + dataList1.get(i).getId();
				}
			}

		}
		// If nothing is checked, discount_id stays empty and the user is prompted instead of a
		// request being sent.
		if (TextUtils.isEmpty(discount_id)) {
			showMessage("请选择您要删除的优惠券");
			return;
		}
		Logger.e("zzdd", "id = " + discount_id);
		IAlertDialog.showDialog(this, "提示", "确定删除？", "确定", "取消", (dialog, which) -> {
			// The lambda reads the field when the user confirms, so it uses the ids built above.
			delMybonus(discount_id);

		});
	}

	private void setAdapter() {
		lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new CouponManageAdapter(R.layout.item_coupon_manage);
		mAdapter.bindToRecyclerView(lRecyclerView);
		mAdapter.setEmptyView(R.layout.layout_empty_flash);
		smartRefresh.setEnableLoadMore(false);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Tapping a row flips only that coupon; the check box is not updated to match.
				if (dataList.get(position).isCheck()) {
					dataList.get(position).setCheck(false);
				} else {
					dataList.get(position).setCheck(true);
				}
				mAdapter.setNewData(dataList);
			}
		});
	}

	private void getMyCoupon() {
		discount_id = "";
		dataList1.clear();
		HashMap<String, String> map = new HashMap<>();
		map.put("", "");
		postData("/driver/myBonus", map, new DialogCallback<ResponseBean<ArrayList<CouponData>>>(this) {
			@Override
			public void onSuccess(Response<ResponseBean<ArrayList<CouponData>>> response) {
				smartRefresh.finishRefresh();
				if (response.body() == null) {
					return;
				}
				// Only code 100 replaces the list; other codes keep the old entries on screen.
				if (response.body().code == 100) {
					dataList.clear();
					dataList.addAll(response.body().data);
					mAdapter.setNewData(dataList);
				}

			}
		});
	}

	private void delMybonus(String discount_id) {
		// The field is cleared while the parameter still carries the ids to delete.
		this.discount_id = "";
		HashMap<String, String> map = new HashMap<>();
		map.put("discount_id", discount_id);
		postData("/driver/del_myBonus", map, new DialogCallback<ResponseBean>(this) {
			@Override
			public void onSuccess(Response<ResponseBean> response) {
				if (response.body() == null) {
					return;
				}
				// On success the list is fetched again so the deleted coupons disappear. The
				// server's message is shown whatever the code.
				if (response.body().code == 100) {
					dataList1.clear();
					getMyCoupon();
				}
				showMessage(response.body().msg);

			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_coupon_manage;
	}
}

/*
 * Lists drivers awaiting review in pages of ten and lets the reviewer approve or refuse each one,
 * either inline or through ExamineDriverDetailActivity. mDataList is shared by the adapter and the
 * section decoration, so every change goes through it and is followed by an adapter notification.
 * pageNumber drives paging: pull-to-refresh resets it to 1, and handleResult advances it only
 * after a full page, which also decides whether load-more stays enabled. A review made on the
 * detail screen comes back through onActivityResult with the row index and type; an inline review
 * updates the bean directly.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bririra.commondata.Constants;
import com.bririra.network.Utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.IntercomPendingReviewDriverBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * @类名 ExamineDriverListActivity
 * @描述 待审核司机列表
 */
public class ExamineDriverListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Backing list shared by the adapter and SectionItemDecoration; it is changed in place and
     * never replaced, so both keep seeing the same data.
     */
    private List<IntercomPendingReviewDriverBean> mDataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it moves forward only after a page of 10 arrives.
     */
    private int pageNumber = 1;
    private DriverListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_driverlist;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("待审核司机");
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes handleResult clear the old rows before adding the new
                // ones.
                pageNumber = 1;
                getExamineDrivers();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current pageNumber, which handleResult has already moved
                // past the last full page.
                getExamineDrivers();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new DriverListAdapter(mDataList);
        // The adapter shows this view while mDataList is empty.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_flash, null);
        mAdapter.setEmptyView(empty);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new SectionItemDecoration(this, mDataList), 0);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            IntercomPendingReviewDriverBean bean = mDataList.get(position);
            // Only pending rows (type 0) open the detail screen; taps on reviewed or expired rows
            // do nothing.
            if (bean.getType() == 0) { //表示待审核
                Intent intent = new Intent(this, ExamineDriverDetailActivity.class);
                // The position travels to the detail screen and back in its result, so only this
                // row needs refreshing.
                intent.putExtra("index", position);
                intent.putExtra("driver_id", bean.getId());
                intent.putExtra("channel_id", bean.getChannel_id());
                startActivityForResult(intent, OPENDETAILS);
            }
        });
        // Child clicks fire only for views registered through addOnClickListener in convert, and
        // that happens only for pending rows.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tvAgree: //同意
                    reviewDriver(mDataList.get(position), 1);
                    break;
                case R.id.tvRefuse:  //拒绝
                    reviewDriver(mDataList.get(position), 2);
                    break;
            }
        });
    }

    @Override
    public void initData() {
        getExamineDrivers();
    }

    /**
     * Request code used to recognise the detail screen's result.
     */
    private static final int OPENDETAILS = 0x1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult", "requestCode:" + requestCode + "\nresultCode:" + resultCode);
        // Both codes must match; 100 is the result code the detail screen sets after a successful
        // review, so leaving it without a review changes nothing.
        if (requestCode == OPENDETAILS && resultCode == 100) {
            Logger.d("onActivityResult", "requestCode:" + requestCode + "\nresultCode:" + resultCode);
            int index = data.getIntExtra("index", -1);
            int type = data.getIntExtra("type", -1);
            // A valid index and type update just that row; otherwise the whole list reloads from
            // page 1. For example, index 3 with 10 rows updates row 3, while index 12 with 10 rows
            // triggers a reload.
            if (index >= 0 && index < mDataList.size() && type >= 0) {
                mDataList.get(index).setType(type);
                mAdapter.notifyItemChanged(index);
            } else {
                pageNumber = 1;
                getExamineDrivers();
            }
        }
    }

    /**
     * 获取待审核司机列表
     */
    private void getExamineDrivers() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageNumber);
        // This page size of 10 must match the 10 that handleResult uses to decide whether more
        // pages exist.
        params.put("pagesize", "" + 10);
        postData(Constants.Intercom_DriverListD, params, new DialogCallback<ResponseBean<List<IntercomPendingReviewDriverBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<IntercomPendingReviewDriverBean>>> response) {
                // Both indicators stop before any early return, so they never keep spinning on a
                // null body or an error code.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    List<IntercomPendingReviewDriverBean> data = response.body().data;
                    handleResult(data);
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<IntercomPendingReviewDriverBean>>> response) {
                super.onError(response);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * 处理获取待审核列表的结果
     *
     * @param datas
     */
    private void handleResult(List<IntercomPendingReviewDriverBean> datas) {
        // On the first page the old rows are cleared and load-more is turned back on, until the
        // size check below decides otherwise.
        if (pageNumber == 1) {
            refresh.setEnableLoadMore(true);
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null list turns load-more off; on page 1 it leaves the cleared list empty.
        if (datas == null) {
            refresh.setEnableLoadMore(false);
            return;
        } else if (datas.size() < 10) {
            refresh.setEnableLoadMore(false);
        } else {
            // A full page of 10 moves pageNumber on, ready for the next load-more.
            pageNumber += 1;
            refresh.setEnableLoadMore(true);
        }
        mDataList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 审核司机请求
     *
     * @param driverBean
     * @param type       1通过 2拒绝
     */
    private void reviewDriver(IntercomPendingReviewDriverBean driverBean, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driver_id", "" + driverBean.getId());
        params.put("type", "" + type);
        postData(Constants.Intercom_ReviewDriver, params, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    // The bean is updated in place, then its position is looked up when the reply
                    // arrives rather than reusing the clicked position.
                    driverBean.setType(type);
                    mAdapter.notifyItemChanged(mDataList.indexOf(driverBean));
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * Binds each driver to item_examine_driverlist and, by the bean's type, shows either the
     * action buttons or a status label.
     */
    private static class DriverListAdapter extends BaseQuickAdapter<IntercomPendingReviewDriverBean, BaseViewHolder> {
        public DriverListAdapter(List<IntercomPendingReviewDriverBean> data) {
            super(R.layout.item_examine_driverlist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IntercomPendingReviewDriverBean item) {
            QMUIRadiusImageView qivImage = helper.getView(R.id.qivImage);
            // Falls back to the default image when the head image fails to load.
            Glide.with(mContext).load(item.getHeadimg()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivImage);
            helper.setText(R.id.tvName, item.getDriver_name() + " - " + item.getCar_number());
            helper.setText(R.id.tvChannel, "申请频道：" + item.getName());
            helper.setText(R.id.tvReason, item.getReason());
            helper.setText(R.id.tvReason, item.getReason());
            // In this adapter library, setGone's boolean means visible: pending rows show refuse
            // and agree and hide the status label.
            if (item.getType() == 0) {
                helper.setGone(R.id.tvRefuse, true);
                helper.setGone(R.id.tvAgree, true);
                helper.setGone(R.id.tvStatus, false);
                // Registering the buttons as child-click views sends their taps to the listener
                // set in initView.
                helper.addOnClickListener(R.id.tvRefuse);
                helper.addOnClickListener(R.id.tvAgree);
            } else {
                helper.setGone(R.id.tvRefuse, false);
                helper.setGone(R.id.tvAgree, false);
                helper.setGone(R.id.tvStatus, true);
                TextView tvStatus = helper.getView(R.id.tvStatus);
                // Types 1, 2 and 3 show passed, refused and expired; any other value shows an
                // error label.
                switch (item.getType()) {
                    case 1:  //同意
                        tvStatus.setText("已通过");
                        break;
                    case 2:  //拒绝
                        tvStatus.setText("已拒绝");
                        break;
                    case 3:  //过期
                        tvStatus.setText("已过期");
                        break;
                    default:
                        tvStatus.setText("数据出错");
                        break;
                }
            }
        }
    }
}

/*
 * Shows a study summary (today's count, total count and consecutive days) above a pull-to-refresh
 * list of courses. initView wires up the refresh layout, the list and the empty view. onResume and
 * every pull call getData, which posts to the course-mine endpoint and, on code 100, fills the
 * three counters and replaces the list contents. The adapter shares mDataList with the fragment,
 * so new rows appear by clearing and refilling that list and then calling notifyDataSetChanged.
 * showEmpty and showError switch the empty view between its no-data and error states.
 */
package uyl.cn.kyddrive.jingang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bririra.commondata.Constants;
import com.bririra.network.Utils.Logger;

import java.util.ArrayList;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.CourseMineBean;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;

//我的
public class CourseMineFragment extends BaseFragment {

    @BindView(R.id.tvTodayTime)
    TextView tvTodayTime;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvSeries)
    TextView tvSeries;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Created in initView; showEmpty and showError read its empty view, so they need initView to
     * have run first.
     */
    private CourseListAdapter mAdapter;
    /**
     * The same list instance the adapter renders; getData changes it in place rather than
     * replacing it, so the adapter's reference stays valid.
     */
    List<CourseMineBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        Logger.i("BaseFragment","CourseMineFragment_initView");
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // getData sends no page parameter, so only pull-to-refresh is enabled.
        mRefresh.setEnableLoadMore(false);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CourseListAdapter(mDataList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped course's id as the "id" extra; position indexes mDataList directly
            // because the adapter renders that same list and no header is added here.
            startActivity(new Intent(mActivity, CourseDetailActivity.class).putExtra("id", mDataList.get(position).getCourse_id()));
        });
        // The empty view holds both a no-data layout and an error view; showEmpty and showError
        // choose which child is visible.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_mine;
    }

    @Override
    public void initData() {
        Logger.i("BaseFragment","CourseMineFragment_initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("BaseFragment","CourseMineFragment---onResume---");
        // Reloads on every resume, so coming back from CourseDetailActivity refreshes the counters
        // and progress.
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.i("BaseFragment","CourseMineFragment---onHiddenChanged---"+hidden);
    }

    private void getData() {
        String url = Constants.Course_Mine;
        // mActivity must be a BaseActivity or this cast throws; the callback is built against that
        // activity.
        postData(url, null, new DialogCallback<ResponseBean<CourseMineBean>>((BaseActivity) mActivity) {
            @Override
            public void onSuccess(Response<ResponseBean<CourseMineBean>> response) {
                // Both refresh states are closed before any check, so the spinner stops even when
                // the body is null.
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                // A null response or body returns here and skips showEmpty, so the empty view
                // keeps its previous state.
                if (null == response || null == response.body()) return;
                // Only code 100 updates the screen; other codes leave the old counters and rows in
                // place but still reach showEmpty.
                if (response.body().code == 100) {
                    // String concatenation turns the number into text, for example a today count
                    // of 3 shows "3".
                    tvTodayTime.setText(""+response.body().data.getToday_num());
                    tvTotalTime.setText(""+response.body().data.getAll_num());
                    // %d needs getStudys to return an integral type; a value of 5 gives "~ 连续学习5天
                    // ~".
                    tvSeries.setText(String.format("~ 连续学习%d天 ~",response.body().data.getStudys()));

                    mDataList.clear();
                    mDataList.addAll(response.body().data.getData());
                    mAdapter.notifyDataSetChanged();
                }
                showEmpty();
            }
            @Override
            public void onError(Response<ResponseBean<CourseMineBean>> response) {
                // Only finishRefresh is called because load-more is disabled in initView; the list
                // keeps its previous rows while the empty view switches to its error state.
                super.onError(response);
                mRefresh.finishRefresh();
                showError();
            }
        });
    }

    /**
     * Each method sets both children because the two states are mutually exclusive; both rely on
     * the empty view attached in initView.
     */
    void showEmpty(){
        mAdapter.getEmptyView().findViewById(R.id.error_view).setVisibility(View.GONE);
        mAdapter.getEmptyView().findViewById(R.id.layout_no_data).setVisibility(View.VISIBLE);
    }
    void showError(){
        mAdapter.getEmptyView().findViewById(R.id.error_view).setVisibility(View.VISIBLE);
        mAdapter.getEmptyView().findViewById(R.id.layout_no_data).setVisibility(View.GONE);
    }

    private class CourseListAdapter extends BaseQuickAdapter<CourseMineBean.DataBean, BaseViewHolder> {
        public CourseListAdapter(List<CourseMineBean.DataBean> datas) {
            super(R.layout.item_course_mine, datas);
        }
        @Override
        protected void convert(BaseViewHolder helper, CourseMineBean.DataBean item) {
            QMUIRadiusImageView qIv = helper.getView(R.id.qivImage);
            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().error(R.mipmap.default_img_shop)).into(qIv);
            helper.setText(R.id.tvTitle, item.getName());
            helper.setText(R.id.tvProgress, "已学" + item.getProgress());
            helper.setText(R.id.tvNumber, item.getBrowse()+"次浏览");
        }
    }
}

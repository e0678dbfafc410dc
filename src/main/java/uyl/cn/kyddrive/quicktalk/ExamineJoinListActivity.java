/*
 * Lists channel join requests awaiting review in pages of ten, each with its status.
 * Pull-to-refresh resets pageNumber to 1, and load-more requests the current page. handleResult
 * advances the page only after a full page, labels each entry with its creation date as its
 * section, and appends it to mDataList. The same list feeds both the adapter and
 * SectionItemDecoration, so section labels are set before the rows are added and the adapter is
 * notified.
 */
package uyl.cn.kyddrive.quicktalk;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelExamineJoinBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.utils.DateUtil;
import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * @类名 ExamineJoinListActivity
 * @描述 待审核频道列表
 */
public class ExamineJoinListActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Shared with SectionItemDecoration and the adapter, and changed only in place.
     */
    public List<ChannelExamineJoinBean> mDataList = new ArrayList<>();
    private int pageNumber = 1;
    private ChannelListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_join_list;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("待审核频道");
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //下拉刷新
                // Resetting to page 1 makes handleResult replace the rows instead of appending.
                pageNumber = 1;
                getChannelList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) { //上拉加载
                // Uses pageNumber as handleResult left it after the last full page.
                getChannelList();
            }
        });
        mAdapter = new ChannelListAdapter(mDataList);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        // The decoration is given the same mDataList whose section strings handleResult fills in.
        recycler.addItemDecoration(new SectionItemDecoration(this, mDataList), 0);
    }

    @Override
    public void initData() {
        getChannelList();
    }

    /**
     * 待审核频道列表
     */
    private void getChannelList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + pageNumber);
        // Must stay equal to the 10 checked in handleResult.
        params.put("pagesize", "" + 10);
        postData(Constants.Intercom_ReviewChannel, params, new DialogCallback<ResponseBean<List<ChannelExamineJoinBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<ChannelExamineJoinBean>>> response) {
                // Both indicators stop before the body checks, so they do not keep spinning on a
                // null body or an error code.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    List<ChannelExamineJoinBean> data = response.body().data;
                    handleResult(data);
                } else {
                    ToastUtils.showToast(response.body().msg);
                }

            }

            @Override
            public void onError(Response<ResponseBean<List<ChannelExamineJoinBean>>> response) {
                super.onError(response);
                // Stops both indicators on a failed request, so the user can pull again.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * 处理获取到的待审核频道列表返回结果
     *
     * @param datas
     */
    private void handleResult(List<ChannelExamineJoinBean> datas) {
        // Page 1 replaces the list; later pages append to it.
        if (pageNumber == 1) {
            mDataList.clear();
        }
        // A full page of 10 means another page may exist, so pageNumber advances; fewer rows, or
        // null, marks the last page. For example, page 1 returns 10 and pageNumber becomes 2; page
        // 2 returns 4, load-more turns off and pageNumber stays 2.
        if (datas != null && datas.size() >= 10) {
            pageNumber += 1;
            refresh.setEnableLoadMore(true);
        } else {
            refresh.setEnableLoadMore(false);
        }
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Each entry gets a "yyyy-MM-dd" section string from its create_time, so entries
                // created on the same day share a label.
                datas.get(i).setSection(DateUtil.getDateToString(datas.get(i).getCreate_time(), "yyyy-MM-dd"));
            }
            mDataList.addAll(datas);
        }
        // The adapter is notified even when datas is null, so a cleared first page is redrawn
        // empty.
        mAdapter.notifyDataSetChanged();
    }

    public static class ChannelListAdapter extends BaseQuickAdapter<ChannelExamineJoinBean, BaseViewHolder> {

        public ChannelListAdapter(List<ChannelExamineJoinBean> data) {
            super(R.layout.item_examine_join_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelExamineJoinBean item) {
            QMUIRadiusImageView qivImage = helper.getView(R.id.qivImage);
            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivImage);
            helper.setText(R.id.tvName, item.getName());
            // %d needs an integer value, e.g. 8 is shown as "（频道号:8）".
            helper.setText(R.id.tvNumber, String.format("（频道号:%d）", item.getP_number()));
            helper.setText(R.id.tvIntroduction, item.getReason());
            // Types 0 to 3 show pending, passed, refused and expired.
            switch (item.getType()) {
                case 0:
                    helper.setText(R.id.tvStatus, "待审核");
                    break;
                case 1:
                    helper.setText(R.id.tvStatus, "已通过");
                    break;
                case 2:
                    helper.setText(R.id.tvStatus, "已拒绝");
                    break;
                case 3:
                    helper.setText(R.id.tvStatus, "已过期");
                    break;
            }
        }
    }
}

/*
 * Searches channels by name or channel number in pages of 10 and lets the user open a channel's
 * detail screen from each row's join button. A search starts from the keyboard's search action or
 * a pull-down, both of which reset to page 1, while load-more asks for the next page.
 * searchChannel sends the request and handleResult merges the reply, sharing pageNumber and the
 * submitted term between them. On start the screen only fetches the pending-review flag for the
 * red dot beside the "待审核" link; the link is hidden once a search is sent.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import java.util.Map;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelSearchListBean;
import uyl.cn.kyddrive.bean.RedDotBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallbackNoBindContext;
import uyl.cn.kyddrive.view.DividerItemDecoration;

public class SearchChannelJoinActivity extends BaseActivity {

    @BindView(R.id.rlExamine)
    RelativeLayout rlExamine;
    @BindView(R.id.tvExamine)
    TextView tvExamine;
    @BindView(R.id.vRemind)
    View vRemind;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private ChannelListAdapter mAdapter;
    /**
     * The adapter holds this same instance, so rows change only through clear and addAll.
     */
    public List<ChannelSearchListBean> mDataList = new ArrayList<>();
    /**
     * The page the next request asks for; it only advances in handleResult after a full page
     * arrives.
     */
    private int pageNumber = 1;
    /**
     * The last submitted term. Only the search key updates it, so refresh and load-more reuse it
     * even if the box text has changed since.
     */
    private String searchChannel = "";

    @Override
    public void initView() {
        hideAppBar();
        tvExamine.getPaint().setUnderlineText(true);
        etSearch.setHint("频道名称/频道号");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchChannel = etSearch.getText().toString();
                pageNumber = 1;
                searchChannel();
            }
            // Returning false leaves the editor action to the default handling as well.
            return false;
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNumber = 1;
                searchChannel();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNumber is not changed here because handleResult already advanced it after
                // the previous full page.
                searchChannel();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ChannelListAdapter(mDataList);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(this));
        // Only tvJoin is registered for child clicks in convert, so this handler fires only for
        // the join button.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvJoin) {
                Intent intent = new Intent(this, ChannelDetailActivity.class);
                intent.putExtra("channel_id", mDataList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // No search runs on start; the list stays empty until the user submits a term.
        getRedDotStatus();
    }

    /**
     * 待审核提示显隐
     */
    private void updateRedDot(boolean remind) {
        vRemind.setVisibility(remind ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 获取待审核提示
     */
    private void getRedDotStatus() {
        // Uses a callback without a progress dialog, so this background check does not block the
        // screen.
        postData(Constants.Intercom_PendingRedRdot, null, new JsonCallbackNoBindContext<ResponseBean<RedDotBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<RedDotBean>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    updateRedDot(response.body().data.getType() == 1);
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 搜索频道
     */
    public void searchChannel() {
        // For an empty term both indicators are stopped, so a pull-down or load-more does not
        // hang.
        hideKeyboard();
        if (TextUtils.isEmpty(searchChannel)) {
            showMessage("搜索内容不能为空");
            refresh.finishRefresh();
            refresh.finishLoadMore();
            return;
        }
        // The review link is hidden for the rest of this screen's life once a non-empty search is
        // sent; nothing here shows it again.
        rlExamine.setVisibility(View.GONE);
        Map params = new HashMap();
        params.put("name", searchChannel);
        params.put("page", pageNumber + "");
        // Must match the 10 in handleResult, which treats a shorter page as the last one.
        params.put("pagesize", "10");
        postData(Constants.Intercom_Search, params, new DialogCallback<ResponseBean<List<ChannelSearchListBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<ChannelSearchListBean>>> response) {
                // On a non-100 code the current list is left as it is.
                if (response.body().code == 100) {
                    handleResult(response.body().data);
                }
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // The server's msg is shown whatever the code, on success as well.
                showMessage(response.body().msg);
            }

            @Override
            public void onError(Response<ResponseBean<List<ChannelSearchListBean>>> response) {
                super.onError(response);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * 搜索结果处理
     */
    private void handleResult(List<ChannelSearchListBean> result) {
        // Page 1 means a new search or refresh, so old rows are cleared and load-more is
        // re-enabled before the new results are merged.
        if (pageNumber == 1) {
            refresh.setEnableLoadMore(true);
            mDataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null result ends paging; on page 1 the list stays empty.
        if (result == null) {
            refresh.setEnableLoadMore(false);
            return;
        }
        // Example with 25 matches: page 1 returns 10 and pageNumber becomes 2; page 2 returns 10
        // and it becomes 3; page 3 returns 5, so load-more is disabled and pageNumber stays 3.
        if (result.size() < 10) {
            refresh.setEnableLoadMore(false);
        } else {
            pageNumber++;
            refresh.setEnableLoadMore(true);
        }
        mDataList.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_search;
    }

    @OnClick({R.id.ivBack, R.id.rlExamine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://关闭
                finishActivity();
                break;
            case R.id.rlExamine://待审核
                // The dot is cleared locally on opening the review list; only a later
                // getRedDotStatus call can show it again.
                goToActivity(ExamineJoinListActivity.class);
                updateRedDot(false);
                break;
        }
    }


    /**
     * Binds each search result to item_channel_search_join and registers the join button for child
     * clicks.
     */
    public static class ChannelListAdapter extends BaseQuickAdapter<ChannelSearchListBean, BaseViewHolder> {

        public ChannelListAdapter(@Nullable List<ChannelSearchListBean> data) {
            super(R.layout.item_channel_search_join, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelSearchListBean item) {
            QMUIRadiusImageView ivBg = (QMUIRadiusImageView) helper.getView(R.id.qivImage);
            //加载图片
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions().error(R.drawable.order_img_default))
                    .into(ivBg);

            helper.setText(R.id.tvName, item.getName());
            // Shows the channel number in full-width brackets after its name.
            helper.setText(R.id.tvNumber, String.format("（频道号:%s）", item.getNumber()));
            helper.setText(R.id.tvIntroduction, item.getContent());

            // Without this registration, taps on tvJoin would never reach the activity's child
            // click listener.
            helper.addOnClickListener(R.id.tvJoin);
        }
    }
}

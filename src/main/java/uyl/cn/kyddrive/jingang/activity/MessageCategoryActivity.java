/*
 * Shows one category of the user's messages as a paged list and marks messages read when tapped.
 * The category code and the screen title come from the "type" and "title" intent extras. initView
 * wires the list, tap handling and pull-to-refresh, then requests page 1. getMessage_List posts
 * each page request and passes a successful result to handleResult. handleResult appends each
 * server group's messages to mDataList and records where each group starts in mTimeList, so the
 * adapter shows a time only on a group's first row.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.order.utils.OrderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.MessageCategoryBean;
import uyl.cn.kyddrive.bean.MessageCategoryListBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;

public class MessageCategoryActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Category code from the intent. It is compared against "1" to "5" to choose the read endpoint
     * and the tap target, and is sent as the "type" parameter of every page request.
     */
    private String mType;
    private String mTitle;
    /**
     * Indexes in mDataList where each server group begins. For groups of 3 and 2 messages on page
     * 1 it holds [0, 3], so only rows 0 and 3 show their time.
     */
    private List<Integer> mTimeList = new ArrayList<>();
    private List<MessageCategoryBean> mDataList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a full page
     * arrives.
     */
    private int pageNumber = 1;
    private MessageListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_category;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mType = getIntent().getStringExtra("type");
        mTitle = getIntent().getStringExtra("title");
        setIvBack();
        setTvTitle(mTitle);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MessageListAdapter(R.layout.item_message_category, mDataList);
        mRecycler.setAdapter(mAdapter);
        //标为已读
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only unread rows change. The row is marked read locally first so its dot hides at
            // once. Category "1" then reports the read through readSystemNotification with the
            // message's own type; every other category uses readCustomNotification.
            if ("1".equals(mType)) {
                if (!"1".equals(mDataList.get(position).getIs_read())) {
                    mDataList.get(position).setIs_read("1");
                    mAdapter.notifyItemChanged(position);
                    readSystemNotification(mDataList.get(position).getId(), mDataList.get(position).getType());
                    App.getInstance().freshRedDot();
                }
            } else {
                if (!"1".equals(mDataList.get(position).getIs_read())) {
                    mDataList.get(position).setIs_read("1");
                    mAdapter.notifyItemChanged(position);
                    readCustomNotification(mDataList.get(position).getId());
                    App.getInstance().freshRedDot();
                }
            }
            // Navigation runs on every tap, read or not. In category "1" the message type picks
            // the target: "1" opens AboutActivity and "7" the find-details route. "8" and "9" open
            // the article route with category_id "2" and "3". "11" opens a web page built from
            // Host_driver with type=11, and any other type opens its link_url or, when that is
            // empty, a host page by id.
            if (mType.equals("1")) {
                if ("1".equals(mDataList.get(position).getType())) {
                    startActivity(new Intent(MessageCategoryActivity.this, AboutActivity.class));
                } else if ("7".equals(mDataList.get(position).getType())) {
                    ARouter.getInstance().build("/find/FindDetailsActivity")
                            .withString("id", mDataList.get(position).circle_id)
                            .withString("category_id", "1").navigation();
                } else if ("8".equals(mDataList.get(position).getType())) {
                    ARouter.getInstance().build("/find/ArticalActivity")
                            .withString("id", mDataList.get(position).circle_id)
                            .withString("category_id", "2").navigation();
                } else if ("9".equals(mDataList.get(position).getType())) {
                    ARouter.getInstance().build("/find/ArticalActivity")
                            .withString("id", mDataList.get(position).circle_id)
                            .withString("category_id", "3").navigation();
                } else if ("11".equals(mDataList.get(position).getType())) {
                    String url = Constants.Host_driver + "login/information?type=11&id=" + mDataList.get(position).getId();
                    ARouter.getInstance().build("/Web/WebActivity").withString("title", "详情")
                            .withString("url", url).navigation(this);
                } else {
                    if (!TextUtils.isEmpty(mDataList.get(position).getLink_url())) {
                        ARouter.getInstance().build("/Web/WebActivity").withString("title", "详情")
                                .withString("url", mDataList.get(position).getLink_url()).navigation(this);
                    } else {
                        String url = Constants.Host_driver + "login/information?id=" + mDataList.get(position).getId();
                        ARouter.getInstance().build("/Web/WebActivity").withString("title", "详情")
                                .withString("url", url).navigation(this);
                    }
                }
            } else if (mType.equals("2")) {
                // Categories "2" and "3" both open the wallet.
                startActivity(new Intent(MessageCategoryActivity.this, WalletActivity.class));
            } else if (mType.equals("3")) {
                startActivity(new Intent(MessageCategoryActivity.this, WalletActivity.class));
            } else if (mType.equals("4")) {
                // Category "4" opens a chat using the message's extend_id.
                OrderUtils.jumpTochat(this, mDataList.get(position).getExtend_id(), 0);
            } else if (mType.equals("5")) {
                // Category "5" shows the message's title, time and brief on a detail screen; any
                // other code only marks the row read.
                startActivity(new Intent(MessageCategoryActivity.this, MsgDetailActivity.class)
                        .putExtra("title", mDataList.get(position).getTitle())
                        .putExtra("time", mDataList.get(position).getCreate_time1())
                        .putExtra("content", mDataList.get(position).getBrief()));
            }
        });
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more requests pageNumber as already advanced by the last full page.
                getMessage_List();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes handleResult clear both lists before adding the fresh
                // page.
                pageNumber = 1;
                getMessage_List();
            }
        });
        getMessage_List();
    }

    /**
     * Requests one page for mType. Every answer finishes the spinners.
     */
    private void getMessage_List() {
        HashMap paramsHashMap = new HashMap();
        paramsHashMap.put("type", mType);
        paramsHashMap.put("page", pageNumber + "");
        // Page size is fixed at 10, the same threshold handleResult uses to decide whether more
        // pages exist.
        paramsHashMap.put("pagesize", "10");
        paramsHashMap.put("token", UserUtils.getToken());
        postData("iteration/getMyMessageList", paramsHashMap, new DialogCallback<ResponseBean<List<MessageCategoryListBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<List<MessageCategoryListBean>>> response) {
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                // Only code 100 with data reaches handleResult; any other code leaves the list as
                // it was.
                if (response.body().code == 100) {
                    if (response.body().data == null) {
                        return;
                    }
                    handleResult(response.body().data);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<MessageCategoryListBean>>> response) {
                super.onError(response);
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Reports a category "1" message as read. The answer is ignored, and nothing here reverts the
     * local read flag set before the call.
     */
    private void readSystemNotification(String id, String type) {
        HashMap paramsHashMap = new HashMap();
        paramsHashMap.put("message_id", id);
        paramsHashMap.put("token", UserUtils.getToken());
        paramsHashMap.put("type", type);
        postData("iteration/updMessageRead", paramsHashMap, new JsonCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
            }
        });
    }

    /**
     * Reports a message from any other category as read, and refreshes the red dot again once the
     * server answers.
     */
    private void readCustomNotification(String id) {
        HashMap paramsHashMap = new HashMap();
        paramsHashMap.put("message_id", id);
        paramsHashMap.put("token", UserUtils.getToken());
        postData("iteration/updReadMessage", paramsHashMap, new JsonCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                App.getInstance().freshRedDot();
            }
        });
    }

    /**
     * Appends one server page. Example: page 1 returns 10 groups, so the lists are cleared,
     * pageNumber becomes 2 and load more stays on. If page 2 then returns 4 groups, load more is
     * switched off and pageNumber stays 2. The size test counts groups, not messages.
     */
    private void handleResult(List<MessageCategoryListBean> allListBeans) {
        if (pageNumber == 1) {
            mTimeList.clear();
            mDataList.clear();
        }
        if (allListBeans == null) {
            mRefresh.setEnableLoadMore(false);
            return;
        }
        if (allListBeans.size() < 10) {
            mRefresh.setEnableLoadMore(false);
        } else {
            pageNumber++;
            mRefresh.setEnableLoadMore(true);
        }
        for (int j = 0; j < allListBeans.size(); j++) {
            // Records the index the group's first message will take, before its messages are
            // added.
            mTimeList.add(mDataList.size());
            mDataList.addAll(allListBeans.get(j).getList());
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Binds title and brief for each message, shows the time only on a group's first row, and
     * shows the remind icon until the message is read.
     */
    private class MessageListAdapter extends BaseQuickAdapter<MessageCategoryBean, BaseViewHolder> {

        public MessageListAdapter(int layoutResId, List<MessageCategoryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageCategoryBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_brief, item.getBrief());
            TextView tvTime = ((TextView) helper.getView(R.id.tv_time));

            // indexOf finds the item's row through equals, and mTimeList then tells whether that
            // row starts a group.
            if (mTimeList.contains(mDataList.indexOf(item))) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(item.getCreate_time1());

            } else {
                helper.getView(R.id.tv_time).setVisibility(View.GONE);
            }
            if ("1".equals(item.getIs_read())) {
                ((ImageView) helper.getView(R.id.ivRemind)).setVisibility(View.GONE);
            } else {
                ((ImageView) helper.getView(R.id.ivRemind)).setVisibility(View.VISIBLE);
            }

        }
    }
}

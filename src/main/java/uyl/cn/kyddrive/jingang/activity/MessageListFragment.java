/*
 * Shows one category of the user's messages as a paged, pull-to-refresh list and opens a tapped
 * message on its matching screen. initView sets up the adapter, placeholder rows, item clicks and
 * refresh listener, then calls getMessage_List. getMessage_List posts the category, page and token
 * and passes the returned page to handleResult, which fills mDataList, the list the adapter draws
 * from directly. A tap marks the item read both locally and through one of two read endpoints;
 * each endpoint's callback then asks App to refresh its red dot. mType is read in initView and
 * again on every click, so it has to be assigned before the view is built.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.lzy.okgo.model.Response;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.utils.OrderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.MessageCategoryBean;
import uyl.cn.kyddrive.event.MessageReadEvent;
import uyl.cn.kyddrive.jingang.base.BaseLazyFragment;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;

public class MessageListFragment extends BaseLazyFragment {

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private MessageListAdapter mAdapter;
    /**
     * Holds the start offset in mDataList of each loaded page: handleResult records
     * mDataList.size() before appending, so three full pages give 0, 10 and 20. It is cleared
     * together with mDataList when page 1 reloads.
     */
    private List<Integer> mTimeList = new ArrayList<>();
    /**
     * The adapter receives this list in its constructor, so changes here appear after a notify
     * call, and the click handler indexes into it by adapter position.
     */
    private List<MessageCategoryBean> mDataList = new ArrayList<>();
    /**
     * The next page to request, counting from 1. Pull-to-refresh resets it to 1, and handleResult
     * advances it only after a full page of 10 arrives.
     */
    private int pageNumber = 1;
    /**
     * Sent as the request's type and copied into the adapter; both the click routing and the row
     * icon branch on it.
     */
    public String mType;
    /**
     * Placeholder rows that stay up until the first response or error hides them.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This guard stops a repeated initView from registering twice; onDestroyView does the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The setup below runs once per fragment instance; a later initView finds the adapter
        // already built and stops after the EventBus check.
        if (mAdapter != null) {
            return;
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new MessageListAdapter();
        // The value is copied only here, so changing mType later does not change the icons the
        // adapter picks.
        mAdapter.type = mType;
        mRecycler.setAdapter(mAdapter);
        // The empty view is shown whenever mDataList holds no items after a load.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_message, null, false);
        mAdapter.setEmptyView(emptyView);

        // Shows placeholder rows from item_message_category_sk in place of mAdapter until hide()
        // is called in either result callback of getMessage_List.
        skeletonScreen = Skeleton.bind(mRecycler)
                .color(R.color.skeleton_second)
                .adapter(mAdapter)
                .load(R.layout.item_message_category_sk)
                .show();


        // Each tap first handles the read state and then navigates by mType. Types 1 and 9 call
        // the system read endpoint with the item's type; every other type calls the custom one.
        // The flag is set and the row redrawn before the request is sent, so the unread marker
        // disappears at once whatever the server answers.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if ("1".equals(mType) || "9".equals(mType)) {//系统，即时通讯消息
                //已读状态
                if (!"1".equals(mDataList.get(position).getIs_read())) {
                    mDataList.get(position).setIs_read("1");
                    mAdapter.notifyItemChanged(position);
                    this.readSystemNotification(mDataList.get(position).getId(), mDataList.get(position).getType());
                }
            } else {
                //已读状态
                if (!"1".equals(mDataList.get(position).getIs_read())) {
                    mDataList.get(position).setIs_read("1");
                    mAdapter.notifyItemChanged(position);
                    this.readCustomNotification(mDataList.get(position).getId());
                }
            }
            //消息分类:1：平台通知；2：费用变动；3：优惠券；4：我的订单；5：订单投诉；
            if (mType.equals("1")) {
                // child_type picks the screen, and link_url is passed as the id. a5 and a6 open
                // ArticalActivity with category_id 2; a7 to a9 open FindDetailsActivity with
                // category_id 1. Of these, only a8 leaves out needScrollToComment.
                String articalActivity = mDataList.get(position).getChild_type();
                if ("a6".equals(articalActivity)) {
                    ARouter.getInstance()
                            .build("/find/ArticalActivity")
                            .withString("id", mDataList.get(position).getLink_url())
                            .withString("category_id", "2")
                            .withBoolean("needScrollToComment", true)
                            .navigation();
                } else if ("a5".equals(articalActivity)) {
                    ARouter.getInstance()
                            .build("/find/ArticalActivity")
                            .withString("id", mDataList.get(position).getLink_url())
                            .withString("category_id", "2")
                            .withBoolean("needScrollToComment", true)
                            .navigation();
                } else if ("a7".equals(articalActivity)) {
                    ARouter.getInstance()
                            .build("/find/FindDetailsActivity")
                            .withString("id", mDataList.get(position).getLink_url())
                            .withBoolean("needScrollToComment", true)
                            .withString("category_id", "1")
                            .navigation();
                } else if ("a8".equals(articalActivity)) {
                    ARouter.getInstance()
                            .build("/find/FindDetailsActivity")
                            .withString("id", mDataList.get(position).getLink_url())
                            .withString("category_id", "1")
                            .navigation();
                } else if ("a9".equals(articalActivity)) {
                    ARouter.getInstance()
                            .build("/find/FindDetailsActivity")
                            .withString("id", mDataList.get(position).getLink_url())
                            .withString("category_id", "1")
                            .withBoolean("needScrollToComment", true)
                            .navigation();
                } else {
                    // Other platform notices open a web page. With no link_url the URL is built
                    // from the host and the message id, so id 42 gives Host_driver +
                    // "login/information?id=42". Only the link_url case passes noLink.
                    if (!TextUtils.isEmpty(mDataList.get(position).getLink_url())) {
                        ARouter.getInstance()
                                .build("/Web/WebActivity")
                                .withString("title", "详情")
                                .withBoolean("noLink", true)
                                .withString("url", mDataList.get(position).getLink_url())
                                .navigation(getContext());
                    } else {
                        String url = Constants.Host_driver + "login/information?id=" + mDataList.get(position).getId();
                        ARouter.getInstance()
                                .build("/Web/WebActivity")
                                .withString("title", "详情")
                                .withString("url", url)
                                .navigation(getContext());
                    }
                }
            } else if (mType.equals("2")) {
                // Types 2 and 3 both open the wallet and pass nothing from the message.
                startActivity(new Intent(getContext(), WalletActivity.class));
            } else if (mType.equals("3")) {
                startActivity(new Intent(getContext(), WalletActivity.class));
            } else if (mType.equals("4")) {
                // extend_id is used as the chat key when present; order_id is the fallback when it
                // is empty.
                if (!StringUtils.isEmpty(mDataList.get(position).getExtend_id())) {
                    OrderUtils.jumpTochat(getContext(), mDataList.get(position).getExtend_id(), 0);
                } else {
                    OrderUtils.jumpTochat(getContext(), mDataList.get(position).getOrder_id(), 0);
                }

            } else if (mType.equals("5")) {
                // A complaint with no title gets the same fallback title that the adapter shows in
                // the row.
                String title = "";
                if (StringUtils.isEmpty(mDataList.get(position).getTitle())) {
                    title = "订单投诉";
                } else {
                    title = mDataList.get(position).getTitle();
                }
                // The detail screen receives create_time1 as ready-made display text and brief as
                // HTML content.
                startActivity(new Intent(getContext(), MsgDetailActivity.class).putExtra("title", title)
                        .putExtra("time", mDataList.get(position).getCreate_time1())
                        .putExtra("content", mDataList.get(position).getBrief()));
            } else if (mType.equals("9")) {
                // Uses the same web routing as the fallback branch of type 1.
                if (!TextUtils.isEmpty(mDataList.get(position).getLink_url())) {
                    ARouter.getInstance()
                            .build("/Web/WebActivity")
                            .withString("title", "详情")
                            .withBoolean("noLink", true)
                            .withString("url", mDataList.get(position).getLink_url())
                            .navigation(getContext());
                } else {
                    String url = Constants.Host_driver + "login/information?id=" + mDataList.get(position).getId();
                    ARouter.getInstance()
                            .build("/Web/WebActivity")
                            .withString("title", "详情")
                            .withString("url", url)
                            .navigation(getContext());
                }
            }
        });
        // Load-more keeps pageNumber where handleResult left it. Refresh resets it to 1 so that
        // handleResult clears the old rows first.
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMessage_List();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                getMessage_List();
            }
        });
        // Loads page 1 straight away, because pageNumber starts at 1.
        getMessage_List();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView; needRefresh stops receiving events once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_category;
    }

    @Override
    public void initData() {

    }

    /**
     * Requests the current pageNumber with a fixed page size of 10, which handleResult uses to
     * decide whether more pages exist. RxLife.asOnMain delivers results on the main thread and
     * ties the subscription to this fragment's lifecycle.
     */
    private void getMessage_List() {
        Map<String, String> map = new HashMap<>();
        map.put("type", mType);
        map.put("page", pageNumber + "");
        map.put("pagesize", "10");
        map.put("token", UserUtils.getToken());
        RxHttp.postForm("iteration/getMyMessageList")
                .addAll(map)
                .asResponseList(MessageCategoryBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<List<MessageCategoryBean>>() {
                    @Override
                    public void onNext(List<MessageCategoryBean> messageListResult) {
                        // Both indicators are finished on every result, so this works whether the
                        // call came from refresh, load-more or the first load.
                        skeletonScreen.hide();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        handleResult(messageListResult);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On error the skeleton and both refresh indicators are finished before
                        // the base observer handles it.
                        skeletonScreen.hide();
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        super.onError(e);
                    }
                });
    }

    /**
     * Any MessageReadEvent reloads from page 1 through autoRefresh, which ends up in onRefresh.
     * The adapter check drops events that arrive before initView has built the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needRefresh(MessageReadEvent event) {
        if (mAdapter != null) {
            mRefresh.autoRefresh();
        }

    }


    /**
     * 系统通知消息，读取
     */
    private void readSystemNotification(String message_id, String type) {
        // The red dot is refreshed on success and on error alike, so the badge is re-read from App
        // whatever the outcome.
        Map<String, String> params = new HashMap<>();
        params.put("message_id", message_id);
        params.put("token", UserUtils.getToken());
        params.put("type", type);
        postData("iteration/updMessageRead", params, new JsonCallback<ResponseBean>(getContext()) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                App.getInstance().freshRedDot();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                App.getInstance().freshRedDot();
            }
        });
    }


    /**
     * 自定义消息，读取
     */
    private void readCustomNotification(String message_id) {
        // Unlike the system variant, this endpoint gets no type parameter.
        Map<String, String> params = new HashMap<>();
        params.put("message_id", message_id);
        params.put("token", UserUtils.getToken());
        postData("iteration/updReadMessage", params, new JsonCallback<ResponseBean>(getContext()) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                App.getInstance().freshRedDot();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                App.getInstance().freshRedDot();
            }
        });
    }

    /**
     * Example: a refresh returning 10 items clears both lists, moves pageNumber to 2 and keeps
     * load-more on. A following 4-item page is appended at offset 10 and turns load-more off.
     */
    private void handleResult(List<MessageCategoryBean> messageListResult) {
        if (pageNumber == 1) {
            mTimeList.clear();
            mDataList.clear();
        }

        // A null page turns load-more off; if it was page 1, the lists were already cleared and
        // the empty view shows.
        if (messageListResult == null) {
            mRefresh.setEnableLoadMore(false);
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (messageListResult.size() < 10) {
            mRefresh.setEnableLoadMore(false);
        } else {
            pageNumber++;
            mRefresh.setEnableLoadMore(true);
        }
        mTimeList.add(mDataList.size());
        mDataList.addAll(messageListResult);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Because the list is shared with the fragment, handleResult only needs to call a notify
     * method.
     */
    private class MessageListAdapter extends BaseQuickAdapter<MessageCategoryBean, BaseViewHolder> {

        /**
         * Defaults to the category 1 icon until initView copies mType in.
         */
        String type = "1";

        public MessageListAdapter() {
            super(R.layout.item_message_category, mDataList);
        }

        /**
         * The divider is hidden only on the last row: with 10 rows, position 9 is at least size -
         * 1 and hides it.
         */
        @Override
        protected void convert(BaseViewHolder helper, MessageCategoryBean item) {
            // 通过 getLayoutPosition 来检测是否是最后一项
            if (helper.getLayoutPosition() >= getData().size() - 1) {
                //已经是最后一个item
                helper.getView(R.id.bottom_line).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_brief, item.getBrief());
            // create_time is in seconds, so it is scaled to milliseconds for Date. Messages newer
            // than local midnight show HH:mm; older ones show yyyy/MM/dd.
            Date date = new Date(item.getCreate_time() * 1000L);
            TextView tvTime = helper.getView(R.id.tv_time);
            if (item.getCreate_time() > getZeroTime()) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                tvTime.setText(format.format(date));
            } else {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                tvTime.setText(format.format(date));
            }
            // The unread marker follows is_read, which the click handler sets to 1 before it
            // notifies the row.
            if ("1".equals(item.getIs_read())) {
                ((ImageView) helper.getView(R.id.ivRemind)).setVisibility(View.GONE);
            } else {
                ((ImageView) helper.getView(R.id.ivRemind)).setVisibility(View.VISIBLE);
            }
            // The icon depends on the fragment's category, not the item. Unlisted categories, 9
            // included, get the money icon.
            if ("1".equals(type)) {
                helper.setImageResource(R.id.ivItemMsg, R.drawable.news_ic_system);
            } else if ("2".equals(type)) {
                helper.setImageResource(R.id.ivItemMsg, R.drawable.news_ic_money);
            }else if ("3".equals(type)) {
                helper.setImageResource(R.id.ivItemMsg, R.drawable.news_ic_coupon);
            } else if ("4".equals(type)) {
                helper.setImageResource(R.id.ivItemMsg, R.drawable.news_ic_unpaid);
            } else if ("5".equals(type)) {
                helper.setImageResource(R.id.ivItemMsg, R.drawable.news_ic_omplaint);
                if (StringUtils.isEmpty(item.getTitle())) {
                    helper.setText(R.id.tv_title, "订单投诉");
                }
            } else {
                helper.setImageResource(R.id.ivItemMsg, R.drawable.news_ic_money);
            }

        }


        /**
         * 获取当天0点的时间戳
         */
        private long getZeroTime() {
            //获取当前时间
            Calendar cal = Calendar.getInstance();
            // Gives today's local midnight in seconds, to compare with create_time. Milliseconds
            // are not reset, but the integer division by 1000 drops them, so 00:00:00.750 becomes
            // the midnight second.
            cal.setTime(new Date());

            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            Date date = cal.getTime();
            return (date.getTime() / 1000);
        }
    }
}

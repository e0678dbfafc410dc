/*
 * Shows one paged list of orders, fetched from the URL and order type given to the constructor,
 * and plays an item's voice clip when its voice area is tapped. Becoming visible, pull-to-refresh
 * and the error view's reload button all reset page to 1, so postOrderList replaces dataList;
 * load-more raises page and appends. One shared MediaManager player plays one clip at a time, and
 * palayingVoice holds the position whose isPlaying flag is set. EventBus handlers auto-refresh on
 * finished or canceled orders when the type matches, and a silence event resets the player.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.event.OrderCancelEvent;
import com.bririra.order.event.OrderDoneEvent;
import com.bririra.order.utils.OrderUtils;
import com.bririra.ylmm.videopreload.MediaManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.OrderListResultBean;
import uyl.cn.kyddrive.event.SilenceEvent;
import uyl.cn.kyddrive.jingang.adapter.OrderAdapter;
import uyl.cn.kyddrive.jingang.base.BaseLazyFragment;

public class OrderTotalListFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView lRecyclerView;
    @BindView(R.id.emptyView)
    View mEmptyView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.no_network_view)
    RelativeLayout errorView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    private OrderAdapter mAdapter;
    private String type;
    private String url;
    /**
     * Backing list handed to the adapter; click and voice handlers index into it by adapter
     * position, so it must hold the same rows as the last setNewData call.
     */
    private List<OrderListResultBean> dataList = new ArrayList<>();
    /**
     * Placeholder rows shown over the list until the first response or error hides them.
     */
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * type is parsed with Integer.parseInt in setAdapter, so a non-numeric value throws there; it
     * is also sent as the request's type field and compared with "1", "3" and "4" by the event
     * handlers.
     */
    public OrderTotalListFragment(String url, String type) {
        this.type = type;
        this.url = url;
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
        tvEmpty.setText("没单没数据，赶紧接单去~");
        setAdapter();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads from page 1, so the response replaces the list instead of appending to it.
            page = 1;
            postOrderList(url, type, page, 10);
        }
    }

    /**
     * Touches the bound views, so it can only run after view binding, which is why initView calls
     * it.
     */
    public void setAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderAdapter(R.layout.item_wallet_mx, Integer.parseInt(type));
        lRecyclerView.setAdapter(mAdapter);

        // Shown at once; both onNext and onError in postOrderList hide it.
        skeletonScreen = Skeleton.bind(lRecyclerView)
                .color(R.color.skeleton_second)
                .adapter(mAdapter)
                .load(R.layout.item_wallet_mx_sk)
                .show();

        // The empty view is detached from its layout parent first, since Android throws if a view
        // that already has a parent is added to another ViewGroup.
        mEmptyView.setVisibility(View.VISIBLE);
        ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        mAdapter.setEmptyView(mEmptyView);
        // Opens the chat for the tapped order using its order_id and channel.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                OrderUtils.jumpTochat(getContext(), dataList.get(position).getOrder_id(), dataList.get(position).getChannel())
        );
        mAdapter.setOnItemChildViewClickListener(new OrderAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the voice container toggle playback; the row's isPlaying flag picks
                // stop or play.
                if (view.getId() == R.id.voice_container) {
                    if (dataList.get(position).isPlaying()) {
                        stopPlayVoice(position);
                    } else {
                        playVoice(position);
                    }
                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                postOrderList(url, type, page, 10);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The field is raised before the request, e.g. after page 1 a load-more asks for
                // page 2 and onNext appends its rows.
                page += 1;
                postOrderList(url, type, page, 10);
            }
        });
        // Reload from the error view starts over at page 1, like a pull-to-refresh.
        errorView.findViewById(R.id.btn_no_network_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                postOrderList(url, type, page, 10);
            }
        });
    }

    public void postOrderList(String url, String type, int page, int pageSize) {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", getToken());
        param.put("type", type);
        param.put("page", String.valueOf(page));
        param.put("pagesize", String.valueOf(pageSize));
        // Posts type, page and pagesize as form fields and parses a list of orders; RxLife
        // delivers results on the main thread and ties the subscription to this fragment's
        // lifecycle.
        RxHttp.postForm(url)
                .add("type", type)
                .add("page", String.valueOf(page))
                .add("pagesize", String.valueOf(pageSize))
                .asResponseList(OrderListResultBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new SilentObserver<List<OrderListResultBean>>() {
                    @Override
                    public void onNext(List<OrderListResultBean> list) {
                        // A response switches back from the error view to the list and removes the
                        // placeholders.
                        skeletonScreen.hide();
                        showEmpty();
                        // The page argument decides: 1 ends the refresh and drops old rows, any
                        // other page ends load-more and appends.
                        if (page == 1) {
                            smartRefresh.finishRefresh();
                            dataList.clear();
                        } else smartRefresh.finishLoadMore();
                        dataList.addAll(list);
                        mAdapter.setNewData(dataList);
                        // A short page marks the end, e.g. 23 orders come as 10, 10 and 3, and the
                        // 3 disables further load-more; the check uses 10, the page size every
                        // caller passes.
                        if (list.size() < 10) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Ends both refresh states, disables load-more and swaps the list for the
                        // error view.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMoreWithNoMoreData();
                        showErrorView();
                        skeletonScreen.hide();
                    }
                });
    }

    /**
     * Position of the row marked as playing; -1 until the first clip starts.
     */
    int palayingVoice = -1;

    /**
     * Always resets the shared player, even for a position past the end; only then clears that
     * row's flag and redraws it.
     */
    public void stopPlayVoice(int position) {
        MediaManager.reset();
        if (position > dataList.size() - 1)
            return;
        OrderListResultBean data = dataList.get(position);
        if (null != data && data.isPlaying()) {
            data.setPlaying(false);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Does nothing for a position past the end or a row with no proxy URL.
     */
    public void playVoice(int position) {
        if (position > dataList.size() - 1)
            return;
        OrderListResultBean data = dataList.get(position);
        if (StringUtils.isEmpty(data.getProxyUrl()))
            return;
        // Start offset in milliseconds handed to MediaManager.playSound.
        int startOffset = 0;
        if (data.getSource() == 2) {
            //没有截取音频时从录音第11.5秒开始播放
            if (StringUtils.isEmpty(data.getJiequ_audio())) {
                startOffset = 11500;
            }
        }
        // Clears the previous item's playing flag and redraws it before the new clip starts, since
        // its reset stops the shared player.
        if (palayingVoice >= 0) {
            stopPlayVoice(palayingVoice);
        }
        // On completion the row in palayingVoice is stopped; that is this row, since palayingVoice
        // is set right after the call.
        MediaManager.playSound(data.getProxyUrl(), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice(palayingVoice);
            }
        }, startOffset);
        // The new row is recorded and redrawn as playing only after playback has been requested.
        palayingVoice = position;
        data.setPlaying(true);
        mAdapter.notifyItemChanged(palayingVoice);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSilence(SilenceEvent event) {
        // Only the shared player is reset; row flags and drawn rows are left as they are.
        MediaManager.reset();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shouldRefresh(OrderDoneEvent event) {
        // Finished orders refresh the visible list only for types "3" and "1".
        if (isVisible()) {
            if (Objects.equals(type, "3") || Objects.equals(type, "1")) {
                smartRefresh.autoRefresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderCanceled(OrderCancelEvent event) {
        // Canceled orders refresh the visible list only for types "4" and "1".
        if (isVisible()) {
            if (Objects.equals(type, "4") || Objects.equals(type, "1")) {
                smartRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the current clip when the fragment pauses; any Throwable is printed and swallowed
        // so the pause still completes.
        try {
            stopPlayVoice(palayingVoice);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the refresh layout with the list and hides the error view; zero rows are handled by
     * the adapter's own empty view.
     */
    void showEmpty() {
        smartRefresh.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    void showErrorView() {
        smartRefresh.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}

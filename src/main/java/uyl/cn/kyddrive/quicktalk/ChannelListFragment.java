/*
 * Shows the user's channels in a pull-to-refresh list split into a public section and a private
 * section, and opens a channel room when a row is tapped. initData and every pull-to-refresh post
 * the same list request, and a reply with code 100 rebuilds mDataList in place before the adapter
 * is notified. mDataList is one list object shared by the adapter and the section decoration, so
 * both draw from the same rows. EventBus channel events either reload the list from the server or
 * only redraw the mute state, which the adapter and the top banner read from TRTCManager.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.event.MessageEvent;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bririra.commondata.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelItemBean;
import uyl.cn.kyddrive.bean.ChannelListBean;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.quicktalk.listener.NoDoubleItemClickListener;
import uyl.cn.kyddrive.view.DividerItemDecoration;
import uyl.cn.kyddrive.view.SectionItemDecoration;

/**
 * 频道列表
 */
public class ChannelListFragment extends BaseFragment {
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The adapter and SectionItemDecoration both hold this same list object; this fragment only
     * clears and refills it, so both always see the current rows.
     */
    public List<ChannelItemBean> mDataList = new ArrayList<>();
    private ChannelListAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refresh.setEnableLoadMore(false);
        refresh.setEnableRefresh(true);
        // Pull-to-refresh reruns the same request as the first load; load-more is switched off
        // above.
        refresh.setOnRefreshListener(refreshLayout -> getChannelList());
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new ChannelListAdapter(mDataList);
        recycler.setAdapter(mAdapter);
        // Index 0 puts the section decoration first in the decoration list, ahead of the divider
        // added next.
        recycler.addItemDecoration(new SectionItemDecoration(getContext(), mDataList), 0);
        recycler.addItemDecoration(new DividerItemDecoration(getContext()));
        mAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(getActivity(), ChannelRoomActivity.class);
                // Position i indexes mDataList directly, which is the adapter's data, so the
                // tapped row and the extras match.
                intent.putExtra("channel_id", mDataList.get(i).getId());
                // p_number arrives as a string; Integer.parseInt throws NumberFormatException if
                // it is not a plain integer, and the room receives it as an int.
                intent.putExtra("p_number", Integer.parseInt(mDataList.get(i).getP_number()));
                startActivity(intent);
            }
        });
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_transparent, null);
        TextView tvEmpty = mEmptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText("当前暂无频道");
        mAdapter.setEmptyView(mEmptyView);
        // The banner state is set once here from TRTCManager; later changes arrive through
        // CHANNEL_SET_MUTE events.
        updateMuteState();
    }

    @Override
    public void initData() {
        getChannelList();
    }

    private void getChannelList() {
        postData(Constants.Intercom_Lists, null, new DialogCallback<ResponseBean<ChannelListBean>>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelListBean>> response) {
                // The spinner is stopped before the body is checked, so it also stops on a null
                // body or a code other than 100.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                // Only code 100 replaces the rows; any other code keeps the previous list on
                // screen. For example, one public channel and two private ones give three rows:
                // the first labelled 公有频道 and the next two labelled 私有频道.
                if (response.body().code == 100) {
                    mDataList.clear();
                    // The section label is written onto each item before it is added, so the list
                    // carries its own grouping. The public channel is a single item, while the
                    // private channels are a list.
                    if (null != response.body().data.getPublicX()) {
                        response.body().data.getPublicX().setSection("公有频道");
                        mDataList.add(response.body().data.getPublicX());
                    }
                    if (null != response.body().data.getPrivateX()) {
                        for (int i = 0; i < response.body().data.getPrivateX().size(); i++) {
                            response.body().data.getPrivateX().get(i).setSection("私有频道");
                        }
                        mDataList.addAll(response.body().data.getPrivateX());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<ResponseBean<ChannelListBean>> response) {
                super.onError(response);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * This also notifies the adapter, because convert picks the gray or green gif from
     * TRTCManager's mute state.
     */
    private void updateMuteState() {
        rlTop.setVisibility(TRTCManager.getInstance().isAllMute() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread because it touches views. Create, join, pin, listen and exit reload
     * from the server, mute only redraws locally, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case CHANNEL_CREATE:
            case CHANNEL_JOIN:
            case CHANNEL_SET_TOP:
            case CHANNEL_SET_LISTEN:
            case CHANNEL_EXIT:
                getChannelList();
                break;
            case CHANNEL_SET_MUTE:
                updateMuteState();
                break;
        }
    }

    /**
     * Binds one ChannelItemBean per row. The joined channel, pinned state and tips flag are each
     * decided per item in convert.
     */
    public static class ChannelListAdapter extends BaseQuickAdapter<ChannelItemBean, BaseViewHolder> {
        public ChannelListAdapter(List<ChannelItemBean> data) {
            super(R.layout.item_channel_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelItemBean item) {
            QMUIRadiusImageView qivImage = helper.getView(R.id.qivImage);
            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivImage);
            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvTime, item.getLast_time());
            helper.setText(R.id.tvIntroduction, String.format("频道成员：%d", item.getC_number()));
            helper.setText(R.id.tvOnline, String.format("当前在线：%d", item.getZ_number()));

            // tvTips shows only when zt equals 1.
            helper.setVisible(R.id.tvTips, item.getZt() == 1);

            // Marks the row whose p_number equals TRTCManager's current channel number. The gif is
            // gray when the real mute state is on and green otherwise, and every other row hides
            // it. parseInt throws on a non-numeric p_number.
            if (TRTCManager.getInstance().getChannelNumber() == Integer.parseInt(item.getP_number())) {
                helper.setGone(R.id.ivChannelGif, true);
                helper.setImageResource(R.id.ivChannelGif, TRTCManager.getInstance().getRealMuteState() ? R.drawable.gif_channel_item_gray : R.drawable.gif_channel_item_green);
            } else {
                helper.setGone(R.id.ivChannelGif, false);
            }

            // Both branches set a colour because row views are recycled; without the else, a
            // pinned row's tint would carry over to unpinned rows.
            if (item.getTop() == 1) {
                helper.setBackgroundColor(R.id.clBackground, 0x1089B929);
            } else {
                helper.setBackgroundColor(R.id.clBackground, Color.WHITE);
            }
        }
    }
}

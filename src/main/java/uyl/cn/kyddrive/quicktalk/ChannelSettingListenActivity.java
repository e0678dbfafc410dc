/*
 * Screen listing the channels the user can listen to, public first, and switching listening when
 * one is tapped. initData loads the list into mDataList, which the adapter shares, and a tap posts
 * the chosen channel to the listening-setting endpoint. On success it passes the channel to
 * TRTCManager.setListenerRoom, or -1 for the user's own channel. It then redraws the rows and
 * posts a CHANNEL_SET_LISTEN event.
 */
package uyl.cn.kyddrive.quicktalk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririra.commondata.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelItemBean;
import uyl.cn.kyddrive.bean.ChannelListBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.quicktalk.listener.NoDoubleItemClickListener;
import uyl.cn.kyddrive.view.DividerItemDecoration;

/**
 * 收听设置：在已加入的频道中选择收听的频道
 */
public class ChannelSettingListenActivity extends BaseActivity {

    private RecyclerView recycler;
    /**
     * The same list instance the adapter holds, so edits here show after notifyDataSetChanged.
     */
    private final List<ChannelItemBean> mDataList = new ArrayList<>();
    private ListenAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_setting_listen;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("收听设置");
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new ListenAdapter(mDataList);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(this));
        mAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                setListenChannel(mDataList.get(position));
            }
        });
    }

    @Override
    public void initData() {
        getChannelList();
    }

    private void getChannelList() {
        postData(Constants.Intercom_Lists, null, new DialogCallback<ResponseBean<ChannelListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelListBean>> response) {
                if (response.body() == null) return;
                // Code 100 marks success; any other code only shows the returned message and keeps
                // the current list.
                if (response.body().code == 100) {
                    // The list is rebuilt from scratch: the public channel, if any, then all
                    // private channels.
                    mDataList.clear();
                    if (response.body().data.getPublicX() != null) {
                        mDataList.add(response.body().data.getPublicX());
                    }
                    if (response.body().data.getPrivateX() != null) {
                        mDataList.addAll(response.body().data.getPrivateX());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 收听选中的频道，成功后切换通话通道
     */
    private void setListenChannel(ChannelItemBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel_id", item.getId() + "");
        // Sends the fixed value "1" for zt along with the channel id.
        map.put("zt", "1");
        postData(Constants.Intercom_ListeningSetting, map, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) return;
                // The message is shown whatever the code, and the rest runs only on success.
                ToastUtils.showToast(response.body().msg);
                if (response.body().code == 100) {
                    // 与频道详情的代听相同；选回自己的频道即结束代听
                    int number = Integer.parseInt(item.getP_number());
                    boolean own = number == TRTCManager.getInstance().getChannelNumber();
                    TRTCManager.getInstance().setListenerRoom(own ? -1 : item.getId(), own ? -1 : number);
                    // Redrawing rebinds every row, so convert re-reads the current number and
                    // updates each row's tip.
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_SET_LISTEN));
                }
            }
        });
    }

    private static class ListenAdapter extends BaseQuickAdapter<ChannelItemBean, BaseViewHolder> {
        ListenAdapter(List<ChannelItemBean> data) {
            super(R.layout.item_channel_setting_listen, data);
        }

        /**
         * Binds the channel name and passes whether the row's p_number equals TRTCManager's
         * current number as setGone's flag for the tip; like the click handler, it parses p_number
         * as an int.
         */
        @Override
        protected void convert(BaseViewHolder helper, ChannelItemBean item) {
            helper.setText(R.id.tvName, item.getName());
            // 收听中：当前通话通道
            helper.setGone(R.id.tvTips, TRTCManager.getInstance().getCurrentNumber() == Integer.parseInt(item.getP_number()));
        }
    }
}

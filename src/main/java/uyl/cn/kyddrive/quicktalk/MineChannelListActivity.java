/*
 * Lists the channels the user belongs to, loaded from Intercom_MyChannel on start, on pull-down
 * and whenever EventBus delivers a channel-related event. The same reply decides whether a red dot
 * shows on the title bar's "待审核" button, which opens the pending-review list and clears the dot.
 * Tapping a row opens the channel room. When the list is empty, an inflated placeholder is shown,
 * and its create area first asks the server whether creation is allowed. mDataList is shared by
 * the adapter and the click handler, so it is only changed in place.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.ToastUtils;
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
import uyl.cn.kyddrive.bean.ChannelMineListBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.quicktalk.listener.NoDoubleItemClickListener;
import uyl.cn.kyddrive.view.DividerItemDecoration;

public class MineChannelListActivity extends BaseActivity {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * These views live in the empty-list layout inflated in initView, not in the activity layout,
     * so they are looked up by hand.
     */
    View listEmpty;
    RelativeLayout rlCreate;
    TextView tvCreate;
    View vRemind;

    private ChannelListAdapter mAdapter;
    /**
     * This is the same instance the adapter holds; replacing the reference instead of mutating it
     * would leave the adapter showing stale rows.
     */
    public List<ChannelItemBean> mDataList = new ArrayList<>();

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("我的频道");
        TextView tvRight = getTvRight();
        tvRight.setText("待审核");
        getRightRemind();
        tvRight.setOnClickListener(v -> {
            goToActivity(ExamineDriverListActivity.class);
            // The dot is cleared locally on the click. The next reply from getMineChannels may set
            // it again.
            updateRedDot(false);
        });

        // There is no paging here; every refresh reloads the whole list.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> getMineChannels());

        // Inflated without a parent because the adapter attaches it as its empty view, shown
        // whenever mDataList has no items.
        listEmpty = LayoutInflater.from(this).inflate(R.layout.layout_empty_channel_mine, null);
        rlCreate = (RelativeLayout) listEmpty.findViewById(R.id.rlCreate);
        tvCreate = (TextView) listEmpty.findViewById(R.id.tvCreate);
        vRemind = listEmpty.findViewById(R.id.vRemind);

        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ChannelListAdapter(mDataList);
        mAdapter.setEmptyView(listEmpty);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(this));
        mAdapter.setOnItemClickListener(new NoDoubleItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineChannelListActivity.this, ChannelRoomActivity.class);
                intent.putExtra("channel_id", mDataList.get(position).getId());
                // p_number is a string on the bean and is parsed here; a non-numeric value throws
                // NumberFormatException on tap.
                intent.putExtra("p_number", Integer.parseInt(mDataList.get(position).getP_number()));
                startActivity(intent);
            }
        });
        rlCreate.setOnClickListener(v -> checkCreateChannel());
    }

    @Override
    public void initData() {
        getMineChannels();
    }

    private void getMineChannels() {
        postData(Constants.Intercom_MyChannel, null, new DialogCallback<ResponseBean<ChannelMineListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelMineListBean>> response) {
                // The spinner is stopped before the code is checked, so it stops on both success
                // and server-side failure.
                refresh.finishRefresh();
                // Code 100 is treated as success. Any other code only shows the server's msg and
                // leaves the current list untouched.
                if (response.body().code == 100) {
                    // A red type of 1 shows the dot; any other value hides it.
                    updateRedDot(response.body().data.getRed().getType() == 1);
                    // Clear then addAll replaces the contents while keeping the list instance the
                    // adapter shares.
                    mDataList.clear();
                    mDataList.addAll(response.body().data.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<ChannelMineListBean>> response) {
                super.onError(response);
                // Without this, a failed request would leave the pull-down indicator spinning.
                refresh.finishRefresh();
            }
        });
    }

    /**
     * 校验
     */
    private void checkCreateChannel() {
        // The server decides whether the user may create a channel: code 100 opens
        // CreateChannelActivity, and any other code shows its msg.
        postData(Constants.Intercom_isCreate, null, new DialogCallback<SimpleResponse>(this) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                // A missing body is ignored silently, with no toast.
                if (response.body() == null) return;
                if (response.body().code == 100) {//可创建
                    goToActivity(CreateChannelActivity.class);
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 待审核提示显隐
     */
    private void updateRedDot(boolean remind) {
        // INVISIBLE keeps the dot's layout space, so the title bar does not shift when it toggles.
        getRightRemind().setVisibility(remind ? View.VISIBLE : View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Each of the five channel events below triggers a full reload; all other event types are
        // ignored.
        if (event != null) {
            switch (event.getType()) {
                case CHANNEL_SET_TOP:
                case CHANNEL_SET_LISTEN:
                case CHANNEL_CREATE:
                case CHANNEL_EXIT:
                case CHANNEL_SET_MUTE:
                    getMineChannels();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_mine_list;
    }

    /**
     * Binds each ChannelItemBean to item_channel_list: image, name, last time, member and online
     * counts, a disabled tip, an in-call gif and a top-pinned tint.
     */
    public static class ChannelListAdapter extends BaseQuickAdapter<ChannelItemBean, BaseViewHolder> {

        public ChannelListAdapter(@Nullable List<ChannelItemBean> data) {
            super(R.layout.item_channel_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelItemBean item) {
            QMUIRadiusImageView ivBg = (QMUIRadiusImageView) helper.getView(R.id.qivImage);
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions().error(R.drawable.order_img_default))
                    .into(ivBg);//加载图片

            //名称
            helper.setText(R.id.tvName, item.getName());
            //时间
            helper.setText(R.id.tvTime, item.getLast_time());
            //频道成员
            helper.setText(R.id.tvIntroduction, String.format("频道成员：%d", item.getC_number()));
            //当前在线
            helper.setText(R.id.tvOnline, String.format("当前在线：%d", item.getZ_number()));

            //禁用
            boolean fordBiden = item.getZt() == 1;
            // zt == 1 shows the disabled tip; any other value hides it.
            helper.setVisible(R.id.tvTips, fordBiden);

            //频道呼入gif
            if (TRTCManager.getInstance().getChannelNumber() == Integer.parseInt(item.getP_number())) {//频道通话中
                // BaseViewHolder.setGone(id, true) makes the view visible and false makes it GONE.
                // The gif shows only on the row whose parsed p_number equals the channel number
                // TRTCManager reports.
                helper.setGone(R.id.ivChannelGif, true);
                // The gray gif is used when getRealMuteState is true, the green one otherwise.
                helper.setImageResource(R.id.ivChannelGif, TRTCManager.getInstance().getRealMuteState() ? R.drawable.gif_channel_item_gray : R.drawable.gif_channel_item_green);
            } else {//其他频道
                helper.setGone(R.id.ivChannelGif, false);
            }

            //置顶
            if (item.getTop() == 1) {
                // ARGB int with alpha 0x10, so top rows get a faint tint over the row.
                helper.setBackgroundColor(R.id.clBackground, 0x1089B929);
            } else {
                // Both branches must set a colour because holders are recycled and would otherwise
                // keep a previous row's tint. As an ARGB int, 0xFFFFFF has zero alpha, so this
                // background is fully transparent.
                helper.setBackgroundColor(R.id.clBackground, 0xFFFFFF);
            }
        }
    }
}

/*
 * Shows the members of one channel in a pull-to-refresh list grouped by initial letter, and lets
 * the channel owner remove members. initView reads the channel id and owner flag from the intent
 * and wires up the list, the edit toggle and the side index bar. initData then fetches the first
 * page, and handleResult rebuilds mDataList, which the adapter and the section decoration both
 * read. In edit mode a delete link appears on every row except the owner's. Confirming a delete
 * posts a request, and on success the row is dropped and the removal is broadcast on EventBus.
 */
package uyl.cn.kyddrive.quicktalk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelMemberBean;
import uyl.cn.kyddrive.bean.ChannelMemberListBean;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.view.DividerItemDecoration;
import uyl.cn.kyddrive.view.SectionItemDecoration;
import uyl.cn.kyddrive.view.SideIndexBar;

/**
 * 查看频道成员
 */
public class ChannelMemberListActivity extends BaseActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.indexBar)
    SideIndexBar indexBar;
    /**
     * Channel whose members are listed; stays -1 when the intent carries no channel_id extra.
     */
    private int channel_id;
    private boolean channel_lord;//是否群主
    /**
     * Binds ChannelMemberBean rows and holds the edit flag and owner uid that decide whether a
     * row's delete link is shown.
     */
    public static class MemberListAdapter extends BaseQuickAdapter<ChannelMemberBean, BaseViewHolder>{
        private boolean mEdit = false;
        private int mLordUID = 0;
        public MemberListAdapter( List<ChannelMemberBean> data, boolean edit) {
            super(R.layout.item_channel_memberlist,data);
            mEdit = edit;
        }

        /**
         * Always stores uid, but rebinds every row only when the edit flag actually changes, so
         * repeated calls with the same flag do no redraw.
         */
        public void setEdit(boolean edit,int uid){
            mLordUID = uid;
            if (mEdit != edit){
                mEdit = edit;
                notifyDataSetChanged();
            }
        }
        /**
         * Scrolls so the first row whose section equals the tapped index letter sits at the top
         * (offset 0). Rows are kept grouped by section, so the first match is the start of the
         * group. Does nothing for an empty list, an empty tag or a letter with no members.
         */
        public void scrollToSection(LinearLayoutManager mLinearLayoutManager, String section) {
            if (mData == null || mData.isEmpty()) return;
            if (TextUtils.isEmpty(section)) return;
            for (int i = 0, size = mData.size(); i < size; i++) {
                if (TextUtils.equals(section, mData.get(i).getSection())){
                    Logger.e("scrollToSection",""+i);
                    if (mLinearLayoutManager != null) mLinearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelMemberBean item) {
            QMUIRadiusImageView qivImage = helper.getView(R.id.qivImage);
            // Falls back to the default image when the avatar cannot be loaded.
            Glide.with(mContext).load(item.getImage()).apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivImage);
            helper.setText(R.id.tvName,item.getDriver_name()+" - "+item.getCar_number());
            // A zt of 1 marks the member online; any other value shows offline.
            if (item.getZt() == 1){
                helper.setText(R.id.tvTips,"在线");
                helper.setBackgroundRes(R.id.tvTips,R.drawable.shape_green_panel_radius8);
            }else{
                helper.setText(R.id.tvTips,"离线");
                helper.setBackgroundRes(R.id.tvTips,R.drawable.shape_gray_panel_radius8);
            }
            // The delete link shows only in edit mode and never on the row whose uid equals
            // mLordUID, so the owner's own row cannot be deleted.
            if (mEdit && mLordUID != item.getUid()){
                helper.setVisible(R.id.tvStatus,true);
            }else{
                helper.setVisible(R.id.tvStatus,false);
            }
            // Registers the delete link as a child view so that its taps reach the activity's
            // setOnItemChildClickListener.
            helper.addOnClickListener(R.id.tvStatus);
        }
    }
    /**
     * Shared backing list: the adapter and SectionItemDecoration are both built on this same
     * instance, so it is changed in place and never reassigned.
     */
    public List<ChannelMemberBean> mDataList = new ArrayList<>();
    private MemberListAdapter mAdapter;
    private UserInfoBean driverInfo;
    @Override
    public void initView() {
        setIvBack();
        setTvTitle("频道成员");
        // The two extras default to -1 and false when absent, and false hides the edit button.
        channel_id = getIntent().getIntExtra("channel_id",-1);
        channel_lord = getIntent().getBooleanExtra("channel_lord",false);
        driverInfo = UserUtils.getUserData();
        TextView tvRight = getTvRight();
        if (channel_lord){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("编辑");
            // Toggles edit mode and swaps the label. The side index bar is hidden while editing,
            // so letter jumps are unavailable during deletion.
            tvRight.setOnClickListener(v->{
                isEdit = !isEdit;
                tvRight.setText(isEdit ? "完成":"编辑");
                if (mAdapter != null)mAdapter.setEdit(isEdit,driverInfo.getId());
                indexBar.setVisibility(isEdit ? View.GONE:View.VISIBLE);
            });
        }else{
            tvRight.setVisibility(View.GONE);
        }
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, which makes handleResult clear the
                // list before refilling it.
                pageNumber = 1;
                getMemberList();
            }
        });
        LinearLayoutManager mManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mAdapter = new MemberListAdapter(mDataList,isEdit);
        recycler.setLayoutManager(mManager);
        recycler.setAdapter(mAdapter);
        SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(ChannelMemberListActivity.this,mDataList);
        // Inserted at index 0, ahead of the divider added next, so the section headers are the
        // first decoration in the list.
        recycler.addItemDecoration(sectionItemDecoration,0);
        recycler.addItemDecoration(new DividerItemDecoration(this));


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tvStatus){
                IAlertDialog iAlertDialog = new IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
                iAlertDialog.setTitle("提示");
                iAlertDialog.setMsg("确认删除该成员？");
                iAlertDialog.setPositiveMsg("确认");
                iAlertDialog.setNegativeMsg("取消");
                iAlertDialog.setPositiveOnClickListener((dialog, which) -> {
                    // position is the row index at tap time. It picks the member id sent to the
                    // server and, after a successful delete, the row that is removed.
                    delMember(mDataList.get(position).getId(),()->{
                        mDataList.remove(position);
                        mAdapter.notifyDataSetChanged();
                    });
                });
                iAlertDialog.show();
            }
        });
        indexBar.setOnIndexChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
            @Override
            public void onIndexChanged(String tag, int position) {
                mAdapter.scrollToSection(mManager,tag);
            }
        });
    }
    private int pageNumber = 1;
    public boolean isEdit = false;
    @Override
    public void initData() {
        getMemberList();
    }

    /**
     * Requests page pageNumber with 10 members per page. finishRefresh runs on both success and
     * error, so the pull-to-refresh indicator always stops.
     */
    private void getMemberList() {
        Map<String, String> params = new HashMap<>();
        params.put("channel_id",channel_id+"");
        params.put("page",pageNumber+"");
        params.put("pagesize","10");
        postData(Constants.Intercom_ChannelUser, params, new DialogCallback<ResponseBean<ChannelMemberListBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelMemberListBean>> response) {
                refresh.finishRefresh();
                if (response.body() == null) return;
                // Only code 100 counts as success; any other code shows the server message and
                // leaves the list as it was.
                if (response.body().code == 100){
                    handleResult(response.body().data);
                }else{
                    ToastUtils.showToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<ChannelMemberListBean>> response) {
                super.onError(response);
                refresh.finishRefresh();
            }
        });
    }

    /**
     * On page 1 the list is cleared and the owner, if present, goes first under the 群主 section,
     * outside the sort. Each member gets a section from the first letter of the upper-cased pinyin
     * of their name; for example 张三 gives ZHANGSAN and section Z.
     */
    private void handleResult(ChannelMemberListBean data) {
        List<ChannelMemberBean> memberData = data.getMember();
        if (pageNumber == 1){
            mDataList.clear();
            if (data.getLord() != null){
                data.getLord().setSection("群主");
                mDataList.add(data.getLord());
            }
        }
        if (memberData != null){
            List<ChannelMemberBean> newMemberData = new ArrayList<>();
            for (int i =0;i< memberData.size(); i++){
                StringBuilder pinyin = new StringBuilder();
                String memberName = memberData.get(i).getDriver_name();
                for (int j = 0;j<memberName.length();j++){
                    pinyin.append(Pinyin.toPinyin(memberName.charAt(j)).toUpperCase());
                }
                // An empty name, or a first character outside A to Z such as a digit, falls into
                // the # section.
                char firstL = pinyin.length() > 0 ? pinyin.charAt(0) : '#';
                if (firstL < 'A' || firstL > 'Z')
                    firstL = '#';
                Logger.e("pinyin:",pinyin.toString()+"       "+firstL);
                memberData.get(i).setSection(""+firstL);
                newMemberData.add(memberData.get(i));
            }
            // Orders members by section letter with # last. Equal sections compare as 0, and
            // Collections.sort is stable, so members under one letter keep the server's order.
            Collections.sort(newMemberData, new Comparator<ChannelMemberBean>() {
                @Override
                public int compare(ChannelMemberBean o1, ChannelMemberBean o2) {
                    if (o1.getSection().equals(o2.getSection())){
                        return 0;
                    } else if (o1.getSection().equals("#")) {
                        return 1;
                    } else if (o2.getSection().equals("#")) {
                        return -1;
                    }else{
                        if (o1.getSection().charAt(0) > o2.getSection().charAt(0)){
                            return 1;
                        }else {
                            return -1;
                        }
                    }
                }
            });
            mDataList.addAll(newMemberData);
        }
        // Full rebind, because both the owner row and the member rows may have changed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除成员
     * @param summerId 成员ID
     * @param action 删除成功回调
     */
    private void delMember(int summerId,IAction action) {
        // Sends the member's id as driver_id, together with this channel's id.
        Map<String, String> params = new HashMap<>();
        params.put("channel_id",channel_id+"");
        params.put("driver_id",summerId+"");
        postData(Constants.Intercom_DriverDel, params, new DialogCallback<ResponseBean>(this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) return;
                // On code 100 the callback removes the row first. A toast then confirms, and a
                // CHANNEL_MEMBER_REMOVE event carrying the channel id lets any subscribers react.
                if (response.body().code == 100){
                    if (action != null)action.callback();
                    ToastUtils.showToast("删除成功");
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_MEMBER_REMOVE,Integer.valueOf(channel_id)));
                }else{
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields to views in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_member_list;
    }
}

/*
 * Lets the user search drivers by keyword and invite one into the talk channel whose id comes in
 * the "channel_id" intent extra. The search action on the keyboard and the pull-down and load-more
 * gestures all call searchContent. It posts channel_id, name, page and a page size of 10, and
 * handleResult merges the returned page into mDataList, the list the adapter draws. Tapping a
 * row's join view calls inviteDriver with that row's position. On code 100 it posts a
 * CHANNEL_MEMBER_INVITE event carrying channel_id over EventBus. Set pageNumber and searchContent
 * before calling searchContent, because it reads both.
 */
package uyl.cn.kyddrive.quicktalk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bririra.commondata.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelMemberBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.view.DividerItemDecoration;

/**
 * 搜索司机加入通话通道
 */
public class SearchDriverInviteActivity extends BaseActivity {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Channel the drivers are invited into, sent in both requests. It is -1 when the intent
     * carries no "channel_id" extra.
     */
    private int channel_id;
    /**
     * Backing list given to the adapter. It is changed in place and then notifyDataSetChanged is
     * called, so it must stay the same instance.
     */
    public List<ChannelMemberBean> mDataList = new ArrayList<>();
    private DriverListAdapter mAdapter;
    /**
     * Page to request next, starting at 1. handleResult advances it only after a full page, and a
     * new search or a pull-down refresh resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Last submitted keyword. Refresh and load-more reuse it, so text typed in the box has no
     * effect until the search action fires again.
     */
    private String searchContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_search_invite_driver;
    }

    @Override
    public void initView() {
        channel_id = getIntent().getIntExtra("channel_id",-1);
        etSearch.setHint("姓名/车牌号");
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search key starts a query. Returning false leaves the key event to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchContent = etSearch.getText().toString();
                // A new keyword restarts paging, so handleResult clears the old results instead of
                // appending to them.
                pageNumber = 1;
                searchContent();
            }
            return false;
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                searchContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps pageNumber, which handleResult has already moved past the last
                // full page.
                searchContent();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mAdapter = new DriverListAdapter(mDataList);
        // The adapter shows this view whenever mDataList is empty, including before the first
        // search.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty,null);
        ((TextView)emptyView.findViewById(R.id.tvEmpty)).setText("暂无搜索结果");
        mAdapter.setEmptyView(emptyView);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(new DividerItemDecoration(this));
        // Only the join view reaches this listener, because convert registers R.id.tvJoin as the
        // child click target. The position indexes mDataList.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.tvJoin){
                inviteDriver(position);
            }
        });
    }

    public void searchContent(){
        hideKeyboard();
        // Both refresh indicators are finished here too, otherwise a pull-down or load-more with
        // an empty keyword would keep spinning.
        if(TextUtils.isEmpty(searchContent)){
            showMessage("搜索内容不能为空");
            refresh.finishRefresh();
            refresh.finishLoadMore();
            return;
        }

        Map<String,String> parms = new HashMap<>();
        parms.put("channel_id",""+channel_id);
        parms.put("name",searchContent);
        parms.put("page",""+pageNumber);
        // The page size of 10 must match the ">= 10" check in handleResult that decides whether
        // more pages may exist.
        parms.put("pagesize",""+10);

        postData(Constants.Intercom_DriverList, parms, new DialogCallback<ResponseBean<List<ChannelMemberBean>>>(this) {

            @Override
            public void onSuccess(Response<ResponseBean<List<ChannelMemberBean>>> response) {
                // The indicators stop before the body is checked, so they also end on a null body
                // or a non-success code.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                // Code 100 is this endpoint's success code. Any other code shows the server's
                // message as a toast.
                if (response.body().code == 100) {
                    handleResult(response.body().data);
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<List<ChannelMemberBean>>> response) {
                super.onError(response);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    private void handleResult(List<ChannelMemberBean> result){
        // Page 1 replaces the list and later pages append. pageNumber is read here before it is
        // advanced below.
        if(pageNumber == 1){
            mDataList.clear();
        }
        // For example, a first search returning 10 rows moves pageNumber to 2 and enables
        // load-more, while 7 rows disables load-more and keeps pageNumber at 1. A null result
        // counts as the last page.
        if(result != null && result.size() >= 10){
            pageNumber++;
            refresh.setEnableLoadMore(true);
        }else{
            refresh.setEnableLoadMore(false);
        }
        if(result != null){
            mDataList.addAll(result);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 邀请司机加入群组
     */
    private void inviteDriver(int position){
        Map<String, String> parms = new HashMap<>();
        parms.put("channel_id",""+channel_id);
        // The position is looked up in the current mDataList, so the list must not change between
        // the tap and this call.
        parms.put("driver_id",""+mDataList.get(position).getId());

        postData(Constants.Intercom_AddUser, parms, new DialogCallback<SimpleResponse>(this) {

            @Override
            public void onSuccess(Response<SimpleResponse> response) {

                if (response.body().code == 100) {
                    ToastUtils.showToast("添加成功");
                    // Other subscribers receive the channel id and can react. This screen's own
                    // list stays unchanged.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_MEMBER_INVITE, channel_id));
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The back view closes the screen.
     */
    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finishActivity();
        }
    }

    /**
     * Draws each ChannelMemberBean as a row with an avatar, a "name - car number" label, a tips
     * label and a join view.
     */
    public static class DriverListAdapter extends BaseQuickAdapter<ChannelMemberBean, BaseViewHolder> {

        public DriverListAdapter(List<ChannelMemberBean> data) {
            super(R.layout.item_channel_search_driver, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelMemberBean item) {
            QMUIRadiusImageView imageView = helper.getView(R.id.qivImage);
            // Glide loads the avatar and falls back to order_img_default when the load fails.
            Glide.with(mContext).load(item.getImage())
                    .apply(new RequestOptions().error(R.drawable.order_img_default)).into(imageView);
            helper.setText(R.id.tvName,item.getDriver_name() + " - " + item.getCar_number());
            // The tips label is visible only when getZt() returns 1.
            helper.setVisible(R.id.tvTips,item.getZt() == 1);
            // Registers the join view so clicks on it reach the activity's item child listener.
            helper.addOnClickListener(R.id.tvJoin);
        }
    }
}

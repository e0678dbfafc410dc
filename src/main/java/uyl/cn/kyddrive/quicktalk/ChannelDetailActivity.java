/*
 * Shows one intercom channel's details, fetched from the server by the channel_id intent extra,
 * and lets the user join, exit, open the member list, invite, view the QR code and toggle the
 * listen and top settings. initView sets up the avatar strip and the switch listeners, and
 * initData reads the id and calls getChannelDetail. A successful fetch stores channelDetail and
 * passes it to channelDataHandler, which fills the views and chooses which rows show from
 * getTop(). The listen and top switches post a setting; on a server error they roll the switch
 * back to the cached isListen or isTop flag. Join and exit post EventBus MessageEvents carrying
 * the channel number, and onChannelEvent reacts to those and to member events by refetching or
 * finishing.
 */
package uyl.cn.kyddrive.quicktalk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelDetailBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.utils.AntiShake;
import uyl.cn.kyddrive.view.DividerItemDecoration;

public class ChannelDetailActivity extends BaseActivity {

    /**
     * Server id of the channel, read in initData with -1 when the extra is absent, and sent as a
     * string in every request.
     */
    private int channel_id;
    /**
     * Current user, compared with the channel's uid to decide owner-only behaviour such as the
     * invite row and the channel_lord extra.
     */
    private UserInfoBean driverInfo;

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.rlMember)
    RelativeLayout rlMember;
    @BindView(R.id.tvMember)
    TextView tvMember;
    @BindView(R.id.llMember)
    LinearLayout llMember;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.rlQRCode)
    RelativeLayout rlQRCode;
    @BindView(R.id.rlListen)
    RelativeLayout rlListen;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.switchListen)
    Switch switchListen;
    @BindView(R.id.switchTop)
    Switch switchTop;
    @BindView(R.id.btnJoin)
    Button btnJoin;
    @BindView(R.id.btnExit)
    Button btnExit;
    @BindView(R.id.btnStatus)
    Button btnStatus;

    /**
     * Backing list shared with mAdapter, holding at most six avatar URLs; channelDataHandler
     * clears and refills it.
     */
    private List<String> memberList = new ArrayList<>();
    private MemberAdapter mAdapter;
    /**
     * Last listen and top states loaded from detail or confirmed by the server; the switch
     * listeners compare against them, and failed requests restore the switches to them.
     */
    private boolean isListen = false;
    private boolean isTop = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_detail;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("频道资料");

        driverInfo = UserUtils.getUserData();

        // Horizontal strip with scrolling disabled; taps on it reach onRvTouch, which forwards a
        // lift to the member row.
        rvMember.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
        mAdapter = new MemberAdapter(memberList);
        rvMember.setAdapter(mAdapter);
        rvMember.addItemDecoration(new DividerItemDecoration(this));

        switchListen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls in channelDataHandler and in the error paths also fire this
                // listener; the inequality check makes them send nothing when the switch already
                // matches isListen.
                if (isListen != isChecked) {
                    setChannelListen(isChecked);
                }
            }
        });

        switchTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard as the listen switch, against isTop, so only a real user toggle posts
                // a request.
                if (isTop != isChecked) {
                    setChannelTop(isChecked);
                }
            }
        });
    }

    @Override
    public void initData() {
        channel_id = getIntent().getIntExtra("channel_id", -1);
        driverInfo = UserUtils.getUserData();

        getChannelDetail();
    }

    @OnClick({R.id.rlMember, R.id.rlInvite, R.id.rlQRCode, R.id.btnJoin, R.id.btnExit})
    public void onClick(View view) {
        // When AntiShake.check reports true for this id the click is dropped, so rapid repeat taps
        // do nothing.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.rlMember:
                openMemberList();
                break;
            case R.id.rlInvite:
                // Invite only opens once detail has loaded and top is not 0; channelDataHandler
                // also hides the row unless the current user is the owner.
                if (channelDetail != null && channelDetail.getTop() != 0) {
                    Intent intent =
                            new Intent(ChannelDetailActivity.this, SearchDriverInviteActivity.class);
                    intent.putExtra("channel_id", channel_id);
                    startActivity(intent);
                }
                break;
            case R.id.rlQRCode:
                Intent intent =
                        new Intent(ChannelDetailActivity.this, ChannelQRCodeActivity.class);
                intent.putExtra("channel_id", channel_id);
                startActivity(intent);
                break;
            case R.id.btnJoin:
                joinChannel(channel_id);
                break;
            case R.id.btnExit:
                exitChannel(channel_id);
                break;
        }
    }

    @OnTouch(R.id.rvMember)
    public boolean onRvTouch(View v, MotionEvent event) {
        // Returns false so the RecyclerView still receives the event; on ACTION_UP it clicks
        // rlMember, so tapping the avatars acts like tapping the member row and goes through
        // onClick's AntiShake check.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rlMember.performClick();
        }
        return false;
    }

    /**
     * Last detail returned by getChannelDetail; null until the first successful response, which
     * the checks in onClick and openMemberList rely on.
     */
    ChannelDetailBean channelDetail;

    /**
     * Picks the layout from getTop(): 0 or 3 hide every member row and show btnJoin for 0 or
     * btnStatus for 3; any other value shows the member rows and seeds both switches.
     */
    private void channelDataHandler(ChannelDetailBean data) {
        Glide.with(this)
                .load(data.getImage())
                .apply(new RequestOptions().placeholder(R.mipmap.default_img_shop))
                .into(ivHead);
        tvName.setText(data.getName());
        tvNumber.setText("频道号：" + data.getP_number());
        tvAddress.setText(data.getAddress());
        tvIntroduction.setText(data.getContent());
        SimpleDateFormat createTime = new SimpleDateFormat("yyyy-MM-dd");
        // create_time is in seconds; multiplying by 1000L makes the product a long, so 1600000000
        // becomes 1600000000000 ms without int overflow.
        tvCreateTime.setText(createTime.format(new Date(data.getCreate_time() * 1000L)));

        memberList.clear();
        if (data.getImages() != null) {
            // Only the first six avatars are shown; with 10 images Math.min gives 6, and with 4 it
            // gives 4.
            for (int i = 0; i < Math.min(data.getImages().size(), 6); i++) {
                memberList.add(data.getImages().get(i).getHeadimg());
            }
        }
        mAdapter.notifyDataSetChanged();

        if (data.getTop() == 0 || data.getTop() == 3) {
            llMember.setVisibility(View.GONE);
            rlQRCode.setVisibility(View.GONE);
            rlInvite.setVisibility(View.GONE);
            rlListen.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            btnExit.setVisibility(View.GONE);

            btnJoin.setVisibility(data.getTop() == 0 ? View.VISIBLE : View.GONE);
            btnStatus.setVisibility(data.getTop() == 3 ? View.VISIBLE : View.GONE);

            // Without the member rows only the total c_number is shown.
            tvMember.setText(Html.fromHtml(String.format("频道成员（%s）", data.getC_number())));
        } else {
            llMember.setVisibility(View.VISIBLE);
            rlQRCode.setVisibility(View.VISIBLE);
            if (driverInfo.getId() == data.getUid()) {
                rlInvite.setVisibility(View.VISIBLE);
            } else {
                rlInvite.setVisibility(View.GONE);
            }
            rlListen.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.VISIBLE);

            // Shows z_number in green over c_number, for example 3/20; Html.fromHtml is what
            // renders the font tag.
            tvMember.setText(Html.fromHtml(String.format("频道成员（<font color=#89b929>%s</font>/%s）",
                    data.getZ_number(),
                    data.getC_number())));

            // The flags are set before setChecked, so the listeners see equal values and post
            // nothing.
            isListen = data.getZt() == 1;
            // Only top 1 turns the switch on; a value such as 2 still shows the member rows, with
            // the switch off.
            isTop = data.getTop() == 1;
            switchListen.setChecked(isListen);
            switchTop.setChecked(isTop);

            btnJoin.setVisibility(View.GONE);
            btnStatus.setVisibility(View.GONE);

            // A p_number below 1000000 hides the QR code and exit button, overriding the VISIBLE
            // set above; for example 999999 hides them and 1000000 shows them.
            if (data.getP_number() < 1000000) {
                rlQRCode.setVisibility(View.GONE);
                btnExit.setVisibility(View.GONE);
            } else {
                rlQRCode.setVisibility(View.VISIBLE);
                btnExit.setVisibility(View.VISIBLE);
            }
        }
    }

    //获取频道信息
    private void getChannelDetail() {
        // Posts channel_id and treats code 100 as success. A null body is ignored, and any other
        // code shows the server msg.
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channel_id + "");
        postData(Constants.Intercom_ChannelInformation, map, new DialogCallback<ResponseBean<ChannelDetailBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelDetailBean>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    channelDetail = response.body().data;
                    channelDataHandler(response.body().data);
                } else {
                    showMessage(response.body().msg);
                }
            }
        });
    }

    private void openMemberList() {
        // Does nothing before detail loads or when top is 0; channel_lord tells the list whether
        // the current user owns the channel.
        if (channelDetail != null && channelDetail.getTop() != 0) {
            Intent intent = new Intent(ChannelDetailActivity.this, ChannelMemberListActivity.class);
            intent.putExtra("channel_id", channel_id);
            intent.putExtra("channel_lord", driverInfo.getId() == channelDetail.getUid());
            startActivity(intent);
        }
    }

    //设置代听
    private void setChannelListen(final boolean listen) {
        // zt is "1" to enable and "2" to disable; enabling reads channelDetail, so it needs a
        // loaded detail.
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channel_id + "");
        map.put("zt", listen ? "1" : "2");
        //代听
        int pId = -1;
        int pNumber = -1;
        // When disabling, -1 and -1 are passed on to setListenerRoom.
        if (listen) {
            pId = channelDetail.getId();
            pNumber = channelDetail.getP_number();
        }
        final int finalPId = pId;
        final int finalPNumber = pNumber;
        postData(Constants.Intercom_ListeningSetting, map, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    isListen = listen;
                    // The listener room changes only after the server confirms the setting.
                    TRTCManager.getInstance().setListenerRoom(finalPId, finalPNumber);
                } else {
                    ToastUtils.showToast(response.body().msg);
                    // Restores the switch; the value then equals isListen, so the listener does
                    // not post again.
                    switchListen.setChecked(isListen);
                }
            }
        });
    }

    //群置顶
    private void setChannelTop(final boolean top) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channel_id + "");
        // top is sent as "1" to pin and "2" to unpin.
        map.put("top", top ? "1" : "2");
        postData(Constants.Intercom_ListeningSetting, map, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    isTop = top;
                    // Other subscribers learn of the change through CHANNEL_SET_TOP, which carries
                    // no payload.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.CHANNEL_SET_TOP));
                } else {
                    ToastUtils.showToast(response.body().msg);
                    switchTop.setChecked(isTop);
                }
            }
        });
    }

    //退出频道
    private void exitChannel(final int channelId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", channelId + "");
        postData(Constants.Intercom_LeaveChannel, map, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    ToastUtils.showToast(response.body().msg);
                    // The payload is the channel number; onChannelEvent compares it with
                    // channelDetail.getP_number() and finishes this screen when they match.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.CHANNEL_EXIT, channelDetail.getP_number()));
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    //加入频道
    private void joinChannel(final int channelId) {
        // Shows a dialog asking for a reason before applying to join.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.dialog_channel_join, null);
        dialog.setContentView(view);
        dialog.show();

        final EditText etReason = view.findViewById(R.id.etReason);

        TextView tv_tips_dialog_confirm = view.findViewById(R.id.tv_tips_dialog_confirm);
        tv_tips_dialog_confirm.setOnClickListener(v -> {
                // An empty reason shows the field's hint as a toast and leaves the dialog open.
                if (TextUtils.isEmpty(etReason.getText().toString())) {
                    ToastUtils.showToast(etReason.getHint().toString());
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel_id", channelId + "");
                map.put("reason", etReason.getText().toString());
                postData(Constants.Intercom_ChannelApplication, map, new DialogCallback<ResponseBean<String>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        if (response.body() == null) return;
                        if (response.body().code == 100) {
                            ToastUtils.showToast(response.body().msg);
                            // CHANNEL_JOIN carries p_number, so a matching onChannelEvent
                            // refetches detail, and then ExamineWaitingActivity opens.
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.CHANNEL_JOIN, channelDetail.getP_number()));
                            startActivity(new Intent(ChannelDetailActivity.this, ExamineWaitingActivity.class)
                                    .putExtra("title", "加入频道")
                                    .putExtra("tips", "已提交给群主审核，请耐心等待哦~")
                            );
                        } else {
                            ToastUtils.showToast(response.body().msg);
                        }
                    }
                });
                // The dialog closes as soon as the request is sent, before any response arrives.
                dialog.dismiss();
            }
        );

        TextView tv_tips_dialog_cancel = view.findViewById(R.id.tv_tips_dialog_cancel);
        tv_tips_dialog_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 成员列表
     */
    public static class MemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Shares the caller's list; the activity changes memberList and then calls
         * notifyDataSetChanged.
         */
        public MemberAdapter(List<String> data) {
            super(R.layout.item_channel_member_headlist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each item is an avatar URL loaded into qivHead, with a default head placeholder
            // while it loads.
            Glide.with(mContext)
                    .load(item)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default_head))
                    .into((ImageView) helper.getView(R.id.qivHead));
        }
    }

    /**
     * eventbus
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelEvent(MessageEvent messageEvent) {
        // Payloads are parsed with Integer.parseInt on their toString; join and exit match against
        // p_number, while member invite and remove match against the channel id.
        if (messageEvent != null) {
            Logger.i("MessageEvent", "MainFragment");
            switch (messageEvent.getType()) {
                case CHANNEL_EXIT:
                    // The exit of this channel closes the screen.
                    if (channelDetail.getP_number() == Integer.parseInt(messageEvent.getMessage().toString())) {
                        finish();
                    }
                    break;
                case CHANNEL_JOIN:
                    if (channelDetail.getP_number() == Integer.parseInt(messageEvent.getMessage().toString())) {
                        getChannelDetail();
                    }
                    break;
                case CHANNEL_MEMBER_INVITE:
                // Invite falls through to remove, so both refetch detail when the id matches.
                case CHANNEL_MEMBER_REMOVE:
                    if (channelDetail.getId() == Integer.parseInt(messageEvent.getMessage().toString())) {
                        getChannelDetail();
                    }
                    break;
            }
        }
    }
}

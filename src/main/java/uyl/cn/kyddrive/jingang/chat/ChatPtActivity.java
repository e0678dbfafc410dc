/*
 * Runs the chat screen for one pickup-and-delivery order, using ChatPtPresenter for all server
 * calls and the ChatPtView callbacks below for their results. initView creates the presenter and
 * adapter, then initData asks for the order; sucessOrderInfo stores the order fields, shows or
 * hides the driver card and controls, and requests the message history that sucessPush loads into
 * the list. Voice, video, photo and location messages are uploaded first where needed, wrapped as
 * typed JSON and sent through pushAndInsert with the numeric id. List item clicks drive voice
 * playback, previews, price replies and WeChat or Alipay payment, and most successful actions end
 * by reloading the order.
 */
package uyl.cn.kyddrive.jingang.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import chat.bean.PostionBean;
import chat.bean.TalkHistoryBean;
import chat.bean.TalkPostionBean;
import chat.bean.TalkVoiceBean;
import chat.bean.VoiceBean;
import chat.event.SingleTalkNewMessageEvent;
import com.bririra.ylmm.videopreload.MediaManager;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.GlideEngine;
import com.ralrarel.utils.GsonUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bririra.network.Utils.Logger;
import com.bririra.order.bean.OrderDetailData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.activity.SendPostionMapViewActivity;
import uyl.cn.kyddrive.jingang.Interface.IRecordVoice;
import uyl.cn.kyddrive.jingang.activity.ImgBigActivity;
import uyl.cn.kyddrive.jingang.activity.PosActivity;
import uyl.cn.kyddrive.jingang.bean.PayFinishData;
import uyl.cn.kyddrive.jingang.bean.PayResult;
import uyl.cn.kyddrive.jingang.bean.PayWechatData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.YLYUploadFileData;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.p.ChatPtPresenter;
import uyl.cn.kyddrive.jingang.v.ChatPtView;
import uyl.cn.kyddrive.jingang.view.RecordVoiceButton;

/**
 * describe：闪电对话  取送
 */
public class ChatPtActivity extends BaseActivity implements ChatPtView, IRecordVoice, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Views bound by ButterKnife; qivHead, tvName and tvCar fill the driver card inside linDriver,
     * which is only shown once the order status reaches 3.
     */
    @BindView(R.id.qivChatPt)
    QMUIRadiusImageView qivHead;
    @BindView(R.id.tvChatPtName)
    TextView tvName;
    @BindView(R.id.tvChatPtCar)
    TextView tvCar;
    @BindView(R.id.rvChatPt)
    RecyclerView rvChatPt;
    /**
     * The voice button reports each finished recording back through this activity's
     * onFinishedRecord, because initView registers the activity as its IRecordVoice.
     */
    @BindView(R.id.btnAudio)
    RecordVoiceButton btnAudio;
    @BindView(R.id.linChatPtBottom)
    LinearLayout linBottom;
    @BindView(R.id.viewItemChat)
    View viewLine;
    @BindView(R.id.ivChatPtAdd)
    ImageView ivAdd;
    /**
     * Attachment panel opened by ivAdd; isAdd tracks whether it is showing, and any scroll state
     * change hides it again.
     */
    @BindView(R.id.linChatPtAdd)
    LinearLayout linAdd;
    @BindView(R.id.linChatPtDriver)
    LinearLayout linDriver;
    /**
     * Keeps the last Alipay order string so onRequestPermissionsResult can start payment once the
     * phone-state permission is granted.
     */
    private String alipay_info;
    /**
     * The order's numeric id as a string, set in sucessOrderInfo; it keys the message pushes and
     * the star rating, while order_id is the string order number used for order calls.
     */
    public String id;
    public String order_id;
    /**
     * Place coordinates from the order, passed as-is to PosActivity from the driver-location
     * button.
     */
    public String lat;
    public String lng;
    /**
     * Image URLs returned by postUploadFile for request codes 0, 1 and 2; they are sent with every
     * edit made through the update form.
     */
    public String goods_img1;
    public String goods_img2;
    public String goods_img3;

    private ChatPtAdapter mAdapter;
    public OrderDetailData orderData;
    /**
     * Order status: it comes from the intent (default 1) until the server value replaces it in
     * sucessOrderInfo, and setUI reads it.
     */
    private int status;
    /**
     * Read only by setUI for status 3, where 1 keeps the cancel button visible.
     */
    private int is_consult;
    /**
     * Message list handed to ChatPtAdapter; sucessPush clears and fills it and then calls
     * notifyDataSetChanged.
     */
    private List<LMUserMessage> dataList = new ArrayList<>();

    private ChatPtPresenter mPresenter;
    private boolean isAdd = false;
    /**
     * Reused for single-image previews and cleared before each one.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    private IWXAPI iwxapi;

    private ImageView tempAudio;
    /**
     * The last icons animated for each side; a new tap on either side stops a running animation on
     * both before it starts its own.
     */
    private ImageView tempAudioRight;
    private ImageView tempAudioLeft;

    private Boolean left = true;

    /**
     * The image slot tapped in the list; postUploadFile loads the uploaded picture into it.
     */
    private QMUIRadiusImageView qmuiRadiusImageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_pt;
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("闪电对话-取送");
        getTvRight().setText("取消订单");
        // The right button only acts while its text is the cancel label, so after setUI relabels
        // it for status 2, taps do nothing.
        getTvRight().setOnClickListener(v -> {
            if (getTvRight().getText().toString().equals("取消订单")) {
                showDialogOrderCancel();
            }
        });
        // The presenter must exist before initData runs, since every load goes through it.
        mPresenter = new ChatPtPresenter(this, this);
        btnAudio.setIRecordVoice(this);
        iwxapi = WXAPIFactory.createWXAPI(this, null);
        status = getIntent().getIntExtra("status", 1);
        order_id = getIntent().getStringExtra("order_id");
        // Any change in scroll state, including the start of a drag, closes the attachment panel
        // and resets isAdd so the next tap on ivAdd reopens it.
        rvChatPt.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                linAdd.setVisibility(View.GONE);
                isAdd = false;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        setAdapter();
    }

    @Override
    public void initData() {
        // Starts the load chain: sucessOrderInfo receives the order and then requests the history.
        mPresenter.getOrderInfo(order_id);
    }

    @OnClick({R.id.tvChatPtDriverLocation, R.id.ivChatPtAdd, R.id.tvChatPtImg, R.id.tvChatPtVideo, R.id.tvChatPtLocation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivChatPtAdd:
                if (isAdd) {
                    isAdd = false;
                    linAdd.setVisibility(View.GONE);
                } else {
                    isAdd = true;
                    linAdd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvChatPtDriverLocation:
                startActivity(new Intent(this, PosActivity.class).putExtra("lat", lat).putExtra("lng", lng));
                break;
            case R.id.tvChatPtImg:
                // Photo picks use request code 6; onActivityResult reads the compressed path of
                // this single selection.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).isCamera(true).compress(true).minimumCompressSize(100)
                        .imageFormat(".png").selectionMode(2).forResult(6);
                break;
            case R.id.tvChatPtVideo:
                // Video picks use request code 16; the result is uploaded as message type 23.
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).isCamera(true).compress(true).selectionMode(2).forResult(16);
                break;
            case R.id.tvChatPtLocation:
                // Request code 8 returns the picked location to onActivityResult, which sends it
                // as a position message.
                startActivityForResult(new Intent(this, SendPostionMapViewActivity.class), 8);
                break;
        }
    }

    public void setAdapter() {
        mAdapter = new ChatPtAdapter(dataList, this);
        rvChatPt.setLayoutManager(new LinearLayoutManager(this));
        rvChatPt.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvChatPt);
        mAdapter.isUpFetchEnable();
        mAdapter.setUpFetchListener(() -> {
        });
        mAdapter.setOnItemChildClickListener(this);

        // An image slot tap remembers the tapped view and opens the gallery with the request code
        // the adapter supplies; codes 0 to 2 later fill goods_img1 to goods_img3.
        mAdapter.setOnItemQivClickListener((qmuiRadiusImageView, pos, openFallery) -> {
            this.qmuiRadiusImageView = qmuiRadiusImageView;
            openFallery(openFallery);
        });

        // Sends the edited form along with the three image URLs held at this moment, so a slot
        // with no upload yet goes out as null.
        mAdapter.setOnItemChatPtUpdateClickListener((is_base1, goods_name, goods_weight, goods_number, demand_price, campare_price, remarks) -> {
            mPresenter.setQusongOrder(order_id, is_base1, goods_name, goods_weight, goods_number, demand_price, campare_price, goods_img1, goods_img2, goods_img3, remarks);
        });
        // Both a score and a tag are required; when either is empty the user gets a prompt and
        // nothing is sent.
        mAdapter.setOnItemPtEvaClickListener((level, evaluate) -> {
            if (TextUtils.isEmpty(level)) {
                showMessage("请选择评分");
                return;
            }
            if (TextUtils.isEmpty(evaluate)) {
                showMessage("请选择评价标签");
                return;
            }
            mPresenter.setUserToStar(order_id, id, level, evaluate);
        });
    }

    //根据订单状态去对相应 UI 布置处理
    private void setUI(int status) {
        // Status 1 shows the cancel button and input bar; 2 relabels the button and hides the bar;
        // 3 shows the bar and shows the button only when is_consult is 1; 9 to 12 hide both and
        // show viewLine; any other value leaves the views as they are.
        switch (status) {
            case 1:
                getTvRight().setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                getTvRight().setText("已取消");
                getTvRight().setVisibility(View.VISIBLE);
                linBottom.setVisibility(View.GONE);
                break;
            case 3:
                linBottom.setVisibility(View.VISIBLE);
                if (is_consult == 1) {
                    getTvRight().setVisibility(View.VISIBLE);
                } else {
                    getTvRight().setVisibility(View.GONE);
                }
                break;
            case 9:
                getTvRight().setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                break;
            case 10:
                getTvRight().setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                break;
            case 11:
                getTvRight().setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                break;
            case 12:
                getTvRight().setVisibility(View.GONE);
                linBottom.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    //取消订单
    private void showDialogOrderCancel() {
        // Only the confirm button triggers cancelOrder; its result comes back in
        // sucessOrderCancel.
        IAlertDialog.showDialog(this, "提示", "确定取消该订单？", "确认", "取消", (dialog, which) -> {
            mPresenter.cancelOrder(order_id);
        });
    }

    //语音
    @Override
    public void onFinishedRecord(File audioFile, int recordTime) {
        // Ignores a missing or deleted recording so nothing is uploaded.
        if (audioFile == null || !audioFile.exists()) {
            return;
        }
        //主动上传语音
        mPresenter.postUploadYLYFile(21, audioFile.getAbsolutePath(), String.valueOf(recordTime), getName() + ":[语音]");
    }

    @Override
    public void error(String errorMsg) {
    }

    @Override
    public void sucessOrderInfo(OrderDetailData data) {
        // The history request reads the id directly from data, so it does not depend on the fields
        // assigned below; it asks for the current page with 10 items.
        mPresenter.getPush(String.valueOf(data.getId()), page, 10);
        orderData = data;
        // The server's order number replaces the one from the intent, so later calls use it.
        order_id = orderData.getOrder_id();
        id = String.valueOf(orderData.getId());
        status = data.getStatus();
        lat = data.getPlace_lat();
        lng = data.getPlace_lng();
        is_consult = data.getIs_consult();
        // Statuses 3 and above show the driver card, with a default head image if the avatar fails
        // to load.
        if (status >= 3) {
            linDriver.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getHeadimg())
                    .apply(new RequestOptions().error(R.drawable.ic_default_head)).into(qivHead);
            tvName.setText(data.getDriver_name());
            tvCar.setText(data.getCar_number());
        } else {
            linDriver.setVisibility(View.GONE);
        }
        setUI(status);
    }

    @Override
    public void sucessPush(ArrayList<TalkHistoryBean> historys) {
        // Page 1 replaces the list. Each received item is inserted at index 0, which reverses the
        // batch: [A, B, C] becomes [C, B, A] ahead of the existing items. The view then scrolls to
        // the last item.
        if (page == 1) {
            dataList.clear();
        }
        if (historys == null || historys.size() == 0) {
            mAdapter.isUpFetchEnable();
        }
        if (historys != null) {
            for (TalkHistoryBean bean : historys) {
                LMUserMessage item = new FixUserTalkBean().fixMessage(bean, false);
                dataList.add(0, item);
            }
        }
        mAdapter.notifyDataSetChanged();
        rvChatPt.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void sucessUploadYLYFile(int flag, String response, String timeLength, String remind) {
        // Success here is code 0, unlike the code 100 used in postUploadFile. The uploaded content
        // URL and duration become a message whose s field is the type flag and m field is the
        // reminder, serialized to JSON and pushed with the numeric id.
        YLYUploadFileData data = GsonUtils.gsonIntance().gsonToBean(response, YLYUploadFileData.class);
        if (data.getCode() == 0) {
            TalkVoiceBean audio = new TalkVoiceBean(new VoiceBean(data.getMsg().getContent(), timeLength));
            audio.setS(flag);
            audio.setM(remind);
            Gson gson = new Gson();
            String voiceString = gson.toJson(audio);
            //推送及入库
            mPresenter.pushAndInsert(id, "0", voiceString, remind, String.valueOf(flag), "0");
        }
    }

    @Override
    public void sucessOrderCancel(String message, int status) {
        // Status 0 means the cancel succeeded, so the message is shown and the order reloaded; any
        // other status is ignored.
        if (status == 0) {
            showMessage(message);
            mPresenter.getOrderInfo(order_id);
        }
    }

    @Override
    public void sucess(String msg) {
        // Any generic success, such as a price or rating action, reloads the order to refresh
        // status and controls.
        mPresenter.getOrderInfo(order_id);
    }

    @Override
    public void sucessPayWechat(PayWechatData model) {
        setWechat(model);
    }

    @Override
    public void sucessAlipay(String result) {
        // The order string is stored before the permission check so the grant callback can use it;
        // request code 2 matches onRequestPermissionsResult.
        alipay_info = result;
        if (ContextCompat.checkSelfPermission(ChatPtActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ChatPtActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        } else {
            setAliPay(result);
        }
    }

    //语音播放
    private void playVoice(View view, LMUserMessage userMessage) {

        if (TextUtils.equals(userMessage.getFromUUID(), getUuid())) {
            left = false;
        } else {
            left = true;
        }
        //拿到点击的播放视图
        tempAudio = view.findViewById(R.id.ivAudio);
        // 改变播放动画资源
        if (!left) {
            tempAudio.setImageResource(R.drawable.audio_animation_left_list);
        } else {
            tempAudio.setImageResource(R.drawable.audio_animation_right_list);
        }
        MediaManager.reset();
        AnimationDrawable drawable = (AnimationDrawable) tempAudio.getDrawable();
        drawable.start();
        // 播放音频
        MediaManager.playSound(this, userMessage.getUrl(), new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // 当语音播放结束后回调
                if (!left) {
                    tempAudio.setImageResource(R.mipmap.audio_animation_list_left_3);
                } else {
                    tempAudio.setImageResource(R.mipmap.audio_animation_list_right_3);
                }
                //释放播放的音频资源
                MediaManager.release();
            }
        });
    }

    //语音播放右侧
    private void playVoiceRight(View view, LMUserMessage userMessage) {
        // Used for messages from other users. It first stops whichever side is animating and
        // resets the player, then animates the tapped icon and plays its URL.
        if (tempAudioLeft != null && tempAudioLeft.getDrawable() instanceof AnimationDrawable) {

            AnimationDrawable animationDrawable = (AnimationDrawable) tempAudioLeft.getDrawable();

            // 停止播放，还原图标
            if (animationDrawable.isRunning()) {
                tempAudioLeft.setImageResource(R.mipmap.audio_animation_list_left_3);
                MediaManager.reset();
                animationDrawable.stop();
            }
        }

        if (tempAudioRight != null && tempAudioRight.getDrawable() instanceof AnimationDrawable) {
            // 1、获取到当前播放的动画图标，强转成（AnimationDrawable）
            AnimationDrawable animDrawable = (AnimationDrawable) tempAudioRight.getDrawable();

            // 2、判断动画是否在执行
            if (animDrawable.isRunning()) {
                // 3、停止播放，还原图标
                tempAudioRight.setImageResource(R.mipmap.audio_animation_list_right_3);
                //还有释放播放的音频资源
                MediaManager.reset();
                animDrawable.stop();
            }
        }
        //拿到点击的播放视图
        tempAudioRight = view.findViewById(R.id.ivAudio);
        // 改变播放动画资源
        tempAudioRight.setImageResource(R.drawable.audio_animation_right_list);
        // Reset before playing so any earlier sound stops even when no animation was running.
        MediaManager.reset();
        AnimationDrawable drawable = (AnimationDrawable) tempAudioRight.getDrawable();
        drawable.start();
        // 播放音频
        MediaManager.playSound(this, userMessage.getUrl(), new MediaPlayer.OnCompletionListener() {
            // On completion the icon returns to its static last frame and the player is released.
            public void onCompletion(MediaPlayer mp) {
                // 当语音播放结束后回调
                tempAudioRight.setImageResource(R.mipmap.audio_animation_list_right_3);
                //释放播放的音频资源
                MediaManager.release();
            }
        });
    }

    //语音播放左侧
    private void playVoiceLeft(final View view, LMUserMessage userMessage) {
        // Used for the current user's own messages; it mirrors playVoiceRight with the sides
        // swapped.
        if (tempAudioRight != null && tempAudioRight.getDrawable() instanceof AnimationDrawable) {

            AnimationDrawable animationDrawable = (AnimationDrawable) tempAudioRight.getDrawable();

            // 停止播放，还原图标
            if (animationDrawable.isRunning()) {
                tempAudioRight.setImageResource(R.mipmap.audio_animation_list_right_3);
                MediaManager.reset();
                animationDrawable.stop();
            }
        }

        if (tempAudioLeft != null && tempAudioLeft.getDrawable() instanceof AnimationDrawable) {
            // 1、获取到当前播放的动画图标，强转成（AnimationDrawable）
            AnimationDrawable animDrawable = (AnimationDrawable) tempAudioLeft.getDrawable();

            // 2、判断动画是否在执行
            if (animDrawable.isRunning()) {
                // 3、停止播放，还原图标
                tempAudioLeft.setImageResource(R.mipmap.audio_animation_list_left_3);
                //还有释放播放的音频资源
                MediaManager.reset();
                animDrawable.stop();
            }
        }
        //拿到点击的播放视图
        tempAudioLeft = view.findViewById(R.id.ivAudio);
        // 改变播放动画资源
        tempAudioLeft.setImageResource(R.drawable.audio_animation_left_list);
        MediaManager.reset();
        AnimationDrawable drawable = (AnimationDrawable) tempAudioLeft.getDrawable();
        drawable.start();
        // 播放音频
        MediaManager.playSound(this, userMessage.getUrl(), new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                // 当语音播放结束后回调
                tempAudioLeft.setImageResource(R.mipmap.audio_animation_list_left_3);
                //释放播放的音频资源
                MediaManager.release();
            }
        });
    }

    //发送位置信息
    private void sendPostionMessage(String lat, String lon, String info) {
        String voiceString;
        String remind = getName() + ":[位置]" + info;
        // Coordinates are stored as "lon,lat", the order onItemChildClick splits them back in;
        // type 26 marks a position message.
        TalkPostionBean audio = new TalkPostionBean(new PostionBean(lon + "," + lat, info));
        audio.setS(26);
        audio.setM(remind);
        Gson gson = new Gson();
        voiceString = gson.toJson(audio);
        mPresenter.pushAndInsert(id, "0", voiceString, remind, String.valueOf(26), "0");
    }

    @Subscribe
    public void onEventMainThread(SingleTalkNewMessageEvent event) {
        // Reacts only to events for this order, and reloads only the order info.
        if (event != null && TextUtils.equals(event.order_id, order_id)) {
            mPresenter.getOrderInfo(order_id);
        }
    }

    //微信
    private void setWechat(PayWechatData model) {
        // Copies the server's prepay fields into a WeChat PayReq; the outcome later arrives as a
        // PayFinishData event.
        PayReq request = new PayReq();
        request.appId = model.getAppid();
        request.partnerId = model.getPartnerid();
        request.prepayId = model.getPrepayid();
        request.packageValue = model.getPackageX();
        request.nonceStr = model.getNoncestr();
        request.timeStamp = model.getTimestamp();
        request.sign = model.getSign();
        iwxapi.sendReq(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PayFinishData event) {
        // The event object is expected to be a String message; it is shown and the order is
        // reloaded.
        String stringObject = (String) event.getObject();
        showMessage(stringObject);
        mPresenter.getOrderInfo(order_id);
    }

    //支付宝支付
    public void setAliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and sends the result
        // map to mHandler with what = 1.
        Logger.e("zzdd", "info = " + orderInfo);
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ChatPtActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can update UI; resultStatus "9000" counts as success and any other value shows the full
     * result.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.e("bangzhu", "支付成功 = " + payResult);
                        showMessage("支付成功");
                        if (mPresenter != null) {
                            mPresenter.getOrderInfo(order_id);
                        }
                    } else {
                        Logger.e("bangzhu", "支付失败 = " + payResult);
                        showMessage("支付失败：" + payResult);
                    }
                    break;
            }
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from mAdapter's data at the clicked position.
        if (adapter == null) {
            return;
        }
        LMUserMessage data = (LMUserMessage) mAdapter.getData().get(position);
        Logger.e("zzdd", "pos = " + position + "    data = " + data);
        switch (view.getId()) {
            // Voice bubble: messages whose sender matches the current uuid go to playVoiceLeft,
            // all others to playVoiceRight.
            case R.id.clRedPacket://语音
                if (TextUtils.equals(data.getFromUUID(), getUuid())) {
                    playVoiceLeft(view, data);
                } else {
                    playVoiceRight(view, data);
                }
                break;
            case R.id.bivPic://图片
                imageList.clear();
                imageList.add(data.getUrl());
                startActivity(new Intent(this, ImgBigActivity.class).putExtra("img", imageList).putExtra("index", 0));
                break;
            case R.id.postion_image:
                // The URL holds "lon,lat": for "113.3,23.1", lon is "113.3" and the text after the
                // comma is "23.1".
                String lon = data.getUrl().substring(0, data.getUrl().indexOf(","));
                String lat = data.getUrl().substring(data.getUrl().indexOf(",")).substring(1);
                startActivity(new Intent(this, PosActivity.class).putExtra("lat", lat).putExtra("lng", lon));
                break;
            case R.id.tvItemChatPtBh://不接受
                // Reject and accept only send when the message's h value is 1.
                if (data.getH() == 1) {
                    mPresenter.turnBuyDown(order_id, ((LMUserMessage) mAdapter.getData().get(position)).getId());
                }
                break;
            case R.id.tvItemChatPtConfirm://同意
                if (data.getH() == 1) {
                    mPresenter.confirmBuyPrice(order_id, ((LMUserMessage) mAdapter.getData().get(position)).getId());
                }
                break;
            case R.id.relItemChatPayWechat://微信支付
                // Payment is only requested after checking that WeChat is installed.
                if (!iwxapi.isWXAppInstalled()) {
                    showMessage("您的手机尚未安装微信");
                    return;
                }
                mPresenter.orderDiscountsPrice(order_id);
                break;
            case R.id.relItemChatPayAlipay://支付宝支付
                // Uses the price from orderData, which is only set after sucessOrderInfo has run.
                mPresenter.alipay(order_id, orderData.getPrice());
                break;
        }
    }

    //调用相册
    public void openFallery(int numImg) {
        // numImg is the request code, so onActivityResult knows which slot the pick belongs to.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isCamera(true)
                .compress(true)
                .minimumCompressSize(100)
                .imageFormat(".png")
                .selectionMode(2)
                .forResult(numImg);
    }

    /**
     * Uploads the file and, when the response code is 100, stores the returned URL in the goods
     * image that matches requestCode (0, 1 or 2) and shows it in the last tapped slot view; an
     * empty body is ignored.
     */
    public void postUploadFile(String path, int requestCode) {
        Logger.e("zzdc", "file = " + path);
        HashMap<String, String> params = new HashMap<>();
        params.put("file", path);
        File file = new File(path);
        postDataWithFile(params, "file", file, new DialogCallback<ResponseBean<String>>(this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> r) {
                if (r.body() == null) {
                    return;
                }
                if (r.body().code == 100) {
                    switch (requestCode) {
                        case 0:
                            goods_img1 = r.body().data;
                            Glide.with(ChatPtActivity.this).load(goods_img1).
                                    apply(new RequestOptions().error(R.drawable.add_image)).into(qmuiRadiusImageView);
                            break;
                        case 1:
                            goods_img2 = r.body().data;
                            Glide.with(ChatPtActivity.this).load(goods_img2).
                                    apply(new RequestOptions().error(R.drawable.add_image)).into(qmuiRadiusImageView);
                            break;
                        case 2:
                            goods_img3 = r.body().data;
                            Glide.with(ChatPtActivity.this).load(goods_img3).
                                    apply(new RequestOptions().error(R.drawable.add_image)).into(qmuiRadiusImageView);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 2 is the phone-state request from sucessAlipay; on grant it retries with the stored
        // order string unless it is empty.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (TextUtils.isEmpty(alipay_info)) {
                    showMessage("支付信息为空，请重试");
                    return;
                }
                setAliPay(alipay_info);
            } else {
                showMessage("你拒绝了权限申请，可能无法进行支付哟！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Codes 0 to 2 use the original path for goods
        // images, 6 uses the compressed path for chat photos, 16 handles video and 8 handles
        // location.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    String realPath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    if (!TextUtils.isEmpty(realPath)) {
                        postUploadFile(realPath, requestCode);
                    } else {
                        showMessage("选择图片出错，请重试!");
                    }
                    break;
                case 1:
                    String realPath1 = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    if (!TextUtils.isEmpty(realPath1)) {
                        postUploadFile(realPath1, requestCode);
                    } else {
                        showMessage("选择图片出错，请重试!");
                    }
                    break;
                case 2:
                    String realPath2 = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    if (!TextUtils.isEmpty(realPath2)) {
                        postUploadFile(realPath2, requestCode);
                    } else {
                        showMessage("选择图片出错，请重试!");
                    }
                    break;
                case 16:
                    if (data == null) {
                        return;
                    }
                    // Videos upload as type 23 with a duration of "0".
                    String videoPath = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    if (TextUtils.isEmpty(videoPath)) {
                        showMessage("没有找到小视频");
                        return;
                    }
                    //主动上传小视频
                    mPresenter.postUploadYLYFile(23, videoPath, String.valueOf(0), getName() + ":[视频]");
                    break;
                case 6://选择了照片
                    if (data == null) {
                        return;
                    }
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    String path = media.getCompressPath();
                    if (TextUtils.isEmpty(path)) {
                        showMessage("没有找到图片");
                        return;
                    }
                    // Chat photos upload as type 22.
                    mPresenter.postUploadYLYFile(22, path, String.valueOf(0), getName() + ":[图片]");
                    break;
                case 8:
                    // Code 8 is the location picker; it returns the extras lat, lon, title and detail.
                    sendPostionMessage(data.getStringExtra("lat"), data.getStringExtra("lon"), data.getStringExtra("title"));
                    break;
            }
        }
    }
}

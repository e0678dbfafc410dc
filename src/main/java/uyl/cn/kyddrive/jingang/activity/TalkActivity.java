/*
 * Runs a push-to-talk voice room for drivers over a map: a server call joins the room and returns
 * its members, the room ids and when the current speaker's turn ends, and each member with a
 * position is drawn as an avatar marker. Talking is a three-step exchange with /driver/speak: type
 * 1 claims the floor, type 2 releases it with the clip length, and type 3 asks whether the turn is
 * over. The recorded clip is uploaded, and its URL and the start and stop signals go to the chat
 * group as JSON text messages. Incoming group messages play clips or update who is speaking, and
 * one CountDownTimer asks the server again when a turn should have ended. EventBus events carry
 * the speaker state to the talk button and markers, and the speaker is also kept in
 * App.talkUserUUID; team_id is set only by a successful inTalkRom, so speak requests and chat
 * messages need the room to be entered first.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.utils.GsonUtils;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bririra.network.Utils.Logger;
import com.bririra.order.event.TalkRoomChangeEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.message.BaseCMessage;
import uyl.cn.kyddrive.bean.message.BaseMessage;
import uyl.cn.kyddrive.bean.message.BaseTransferBean;
import uyl.cn.kyddrive.event.TalkEndUserEvent;
import uyl.cn.kyddrive.event.TalkingUserEvent;
import uyl.cn.kyddrive.jingang.base.BaseMapActivity;
import uyl.cn.kyddrive.jingang.bean.BaseMsgData;
import uyl.cn.kyddrive.jingang.bean.DriverSpeakBean;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.TalkData;
import uyl.cn.kyddrive.jingang.callbck.Action;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;
import uyl.cn.kyddrive.jingang.view.TalkRecordVoiceImage;

/**
 * Listens for location fixes, geocoding results and group chat messages; the chat listener is
 * where signals from other members enter the room.
 */
public class TalkActivity extends BaseMapActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, EMMessageListener {


    @BindView(R.id.mv_mapView)
    MapView mvMapView;
    @BindView(R.id.btnAudio)
    TalkRecordVoiceImage btnAudio;
    /**
     * Shows the online member count taken from the room responses.
     */
    @BindView(R.id.tvTalkInUser)
    TextView tvInUser;
    /**
     * Stays null until onMapLoadFinish creates it, so geocoding can only be requested after the
     * map has loaded.
     */
    private GeocodeSearch geocoderSearch = null;
    /**
     * The member list from the last room response; speaker events flip its speak flags in place,
     * and addMarketUser redraws the map from it.
     */
    private List<TalkData.ListBean> dataList = new ArrayList<>();
    /**
     * The room's numeric id from the server, sent back as talk_id when leaving the room.
     */
    private String talk_id;
    /**
     * Taken from the response's talk_id field and used both as the "id" of every /driver/speak
     * request and as the chat group that messages are sent to.
     */
    private String team_id;
    /**
     * One player shared by the prompt sounds and the received clips, so starting either one resets
     * whatever the other was doing.
     */
    private MediaPlayer mediaPlayer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_talk;
    }


    @Override
    public void initView() {
        // The back icon and the hardware back key both go through the same confirm dialog, so the
        // screen is left only after the server accepts the exit.
        getIvBack().setOnClickListener(view -> {
            showDialogOutTalkRomm();
        });
        // EventBus throws if the same subscriber is registered twice, so the check keeps a second
        // initView call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both playVoice overloads use this player, and inTalkRom plays a prompt as soon as it
        // succeeds.
        mediaPlayer = new MediaPlayer();
        // Hands the bound map view to the base class field that its map handling reads.
        mapView = mvMapView;
        // From here on, group messages reach onMessageReceived.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }


    @Override
    public void initData() {
        // The join request uses the id from getAid; the room state is filled in only when the
        // response arrives.
        inTalkRom(getAid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen stays on while the room is in front so incoming clips can be heard; onPause
        // clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Location is restarted only while no address has been resolved yet.
        if (locationClient != null && TextUtils.isEmpty(address)) {
            startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The talk button is told to cancel whenever the screen leaves the foreground.
        btnAudio.forceCancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chat library keeps its listeners, so the closed room stops taking messages.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * Plays a bundled sound from res/raw; the player is reset first so a new source can be set
     * whatever state the previous sound left it in.
     */
    void playVoice(int rawId) {
        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(rawId);
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
            // The descriptor is closed once the player has read the data it needs.
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        // Resetting on completion returns the shared player to idle, ready for the next source.
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.reset();
        });
    }

    /**
     * 进入房间
     *
     * @param aid
     */
    public void inTalkRom(String aid) {
        HashMap params = new HashMap();
        params.put("aid", aid);
        postData("/driver/inTalkRom", params, new DialogCallback<ResponseBean<TalkData>>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<TalkData>> response) {
                // The join sound plays for any successful HTTP response, before the body or its
                // code is checked.
                playVoice(R.raw.shandianduijiang);
                if (response.body() == null) {
                    return;
                }
                // Code 100 is the success code; any other code only shows the server's message.
                if (response.body().code == 100) {
                    tvInUser.setText("当前在线人数：" + response.body().data.getTotal_in_user());
                    setTvTitle(response.body().data.getName());
                    talk_id = String.valueOf(response.body().data.getId());
                    // team_id comes from this response alone; xinTalkRom refreshes the room
                    // without touching it.
                    team_id = response.body().data.getTalk_id();
                    dataList = response.body().data.getList();
                    // Setting the current group id lets onMessageHandler start accepting group
                    // messages.
                    App.currentGroupId = String.valueOf(response.body().data.getId());
                    //检测是否有人正在说话并展开倒计时
                    checkSpeakStatus(response.body().data.getEnd_time() * 1000, dataList);
                } else {
                    showMessage(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<TalkData>> response) {
                super.onError(response);
                showMessage("您还没有加入群组");
            }
        });
    }

    /**
     * 检测是否有人正在说话并展开倒计时
     */
    private void checkSpeakStatus(long endTime, List<TalkData.ListBean> dataList) {
        // If the talk window has already ended, the members are drawn as they are. The button stays
        // as it is until a later event changes it.
        long time = new Date().getTime();
        // The end time arrives in seconds and is compared here in milliseconds; for example, an
        // end time 5 s ahead of now leaves a 5000 ms wait.
        Logger.i("TalkActivity", "当前是否可以说话  当前时间：" + time + "    说话结束时间:" + endTime);
        // A turn still running means someone holds the floor.
        if (time < endTime) {
            // "0000" stands for an unknown speaker; posted as a TalkingUserEvent it greys the talk
            // button but matches no member, so no marker is flagged.
            String talkingUUID = "0000";
            //通知界面显示谁正在讲话
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSpeak()) {
                    talkingUUID = dataList.get(i).getUuid();
                }
            }
            // The remaining turn in milliseconds becomes the countdown, after which getSpeakStatus
            // asks the server again.
            long deepTime = endTime - time;
            Logger.e("TalkActivity", "进入房间有人正在说话:" + talkingUUID + "说话时间：" + deepTime);
            //通知界面正在说话的人
            EventBus.getDefault().post(new TalkingUserEvent(talkingUUID));
            //调用倒计时进行恢复
            delaySpeakStatus(deepTime);
        } else {
            // With no running turn, the members are only drawn with the speak flags the server
            // sent.
            addMarketUser(dataList);
        }
    }

    /**
     * Only one recheck is pending at a time; every delaySpeakStatus replaces it, and onFinish
     * calls getSpeakStatus.
     */
    private CountDownTimer mTimer;

    /**
     * 开启倒计时
     *
     * @param time
     */
    private void delaySpeakStatus(long time) {
        // Cancelling first drops any earlier recheck, so a newer turn end replaces an older one.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The tick interval equals the whole time, so onTick does nothing useful and the work
        // happens once in onFinish; with 16000 the server is asked after 16 s.
        mTimer = new CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Logger.e("TalkActivity", "delaySpeakStatus:倒计时结束,重新进行检测");
                getSpeakStatus();
            }
        }.start();
    }


    /**
     * 清理倒计时
     */
    private void delaySpeakClean() {
        // Stops the pending recheck without clearing the field; later cancels on the same timer do
        // nothing.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 尝试获取说话权
     *
     * @param action
     */
    public void setSpeakStart(Action<Boolean> action) {
        // Type "1" asks the server for the floor in this room.
        Map Req = new HashMap();
        Req.put("id", team_id);
        Req.put("type", "1");
        postData("/driver/speak", (HashMap) Req, new JsonCallback<ResponseBean<DriverSpeakBean>>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<DriverSpeakBean>> response) {
                Logger.i("TalkActivity", "setSpeakStart:当前的说话状态" + response.body().data.getType());
                // The caller learns the result first: true only when the server answers type 1.
                action.callBack(response.body().data.getType() == 1);
                //状态为1说明抢麦成功,允许开始说话
                if (response.body().data.getType() == 1) {
                    // On success the "19" signal tells the group this driver started talking, and
                    // the local event greys the button with this driver as speaker.
                    pushTalkStatus(true);
                    //通知界面开始讲话
                    EventBus.getDefault().post(new TalkingUserEvent(getUuid()));
                } else {
                    Logger.i("TalkActivity", "--------------抢麦失败-------------");
                    // On failure the button is greyed with the unknown speaker "0000" only when no
                    // speaker is known yet.
                    if (TextUtils.isEmpty(App.talkUserUUID)) {
                        EventBus.getDefault().post(new TalkingUserEvent("0000"));
                    }
                }
            }
        });
    }

    /**
     * 录音完成后回调
     */
    private void setSpeakFinish(int duration, String voiceUrl) {
        // Marking this driver as speaker keeps getSpeakStatus from re-arming the countdown until a
        // TalkEndUserEvent clears the value.
        App.talkUserUUID = getUuid();
        Map Req = new HashMap();
        Req.put("id", team_id);
        // Type "2" releases the floor and reports the clip length in seconds.
        Req.put("type", "2");
        Req.put("time", duration + "");
        postData("/driver/speak", (HashMap) Req, new JsonCallback<ResponseBean<DriverSpeakBean>>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<DriverSpeakBean>> response) {
                Logger.i("TalkActivity", "setSpeakFinish:当前的说话状态" + response.body().data.getType() + "说话时长：" + duration);
                //设置说话闭锁恢复倒计时
                delaySpeakStatus(duration * 1000);
                // A zero length comes from a cancel or a failed upload, so the group gets the "18"
                // stop signal instead of a clip.
                if (duration <= 0) {
                    pushTalkStatus(false);
                } else {
                    sendMessageToTeam(voiceUrl);
                }
            }
        });
    }

    /**
     * 检测说话状态
     */
    public void getSpeakStatus() {
        // Type "3" only queries the floor; the reply decides between ending the turn and waiting
        // again.
        Map map = new HashMap();
        map.put("id", team_id);
        map.put("type", "3");
        postData("/driver/speak", (HashMap) map, new JsonCallback<ResponseBean<DriverSpeakBean>>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<DriverSpeakBean>> response) {
                Logger.i("TalkActivity", "getSpeakStatus:当前的说话状态" + response.body().data.getType());
                //说话结束
                if (response.body().data.getType() == 1) {
                    Logger.i("TalkActivity", "-----------触发检测状态---------说话结束");
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    EventBus.getDefault().post(new TalkEndUserEvent());
                } else {
                    Logger.i("TalkActivity", "-----------触发检测状态---------说话未结束");
                    // A turn still running is re-armed from the server's end time, but only while
                    // no speaker is known locally.
                    if (TextUtils.isEmpty(App.talkUserUUID)) {
                        checkSpeakStatus(response.body().data.getEnd_time() * 1000, dataList);
                    }
                }
            }
        });
    }

    /**
     * 查询进入指定群聊房间的车手
     *
     * @param aid
     */
    public void xinTalkRom(String aid) {
        // Refreshes who is in the room after a membership change, using the same payload as
        // inTalkRom.
        HashMap params = new HashMap();
        params.put("aid", aid);
        postData("/driver/xinTalkRom", params, new DialogCallback<ResponseBean<TalkData>>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<TalkData>> response) {
                // The message sound plays for any successful HTTP response, as in inTalkRom.
                playVoice(R.raw.message);
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 100) {
                    tvInUser.setText("当前在线人数：" + response.body().data.getTotal_in_user());
                    setTvTitle(response.body().data.getName());
                    talk_id = String.valueOf(response.body().data.getId());
                    dataList = response.body().data.getList();
                    App.currentGroupId = String.valueOf(response.body().data.getId());
                    // Markers are redrawn with the server's speak flags without starting a
                    // countdown.
                    addMarketUser(dataList);
                } else {
                    showMessage(response.body().msg);
                }
            }

            @Override
            public void onError(Response<ResponseBean<TalkData>> response) {
                super.onError(response);
                // Unlike the join call, a failed refresh closes the room screen.
                showMessage("您还没有加入群组");
                finish();
            }
        });
    }

    private void showDialogOutTalkRomm() {
        // Only the confirm button leaves the room; cancelling keeps it open.
        IAlertDialog.showDialog(this, "提示", "确定退出群聊？", "确定", "取消", (dialog, which) -> {
            outTalkRoom(talk_id);
        });
    }

    private void outTalkRoom(String talk_id) {
        HashMap params = new HashMap();
        // The exit carries both the driver's aid and the room id that the join response stored.
        params.put("aid", getAid());
        params.put("talk_id", talk_id);
        postData("/driver/outTalkRom", params, new DialogCallback<ResponseBean>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }
                // The screen closes only when the server accepts the exit with code 100; the
                // leaving sound plays and the pending recheck is cancelled first.
                if (response.body().code == 100) {
                    playVoice(R.raw.shandianduijiang2);
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    finish();
                } else {
                    showMessage(response.body().msg);
                }
            }
        });
    }

    /**
     * Clears every marker and rebuilds them from the list; each marker is added only when its
     * avatar load finishes or fails, so markers appear one by one.
     */
    public void addMarketUser(List<TalkData.ListBean> dataList) {
        aMap.clear();
        for (TalkData.ListBean bean : dataList) {
            MarkerOptions markerOptions = new MarkerOptions();
            // A driver whose lat or lng is null or not numeric gets no marker.
            LatLng drivePoint;
            try {
                drivePoint = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
            } catch (NullPointerException | NumberFormatException e) {
                continue;
            }
            // Flat, fixed markers lie on the map and cannot be dragged.
            markerOptions.position(drivePoint).draggable(false).
                    setFlat(true);
            // Each member gets its own inflated view, which is turned into the marker bitmap once
            // the avatar is set.
            View viewMarket = LayoutInflater.from(this).inflate(R.layout.layout_market_talkrom, null);
            LinearLayout linMarket = viewMarket.findViewById(R.id.linMarket);
            QMUIRadiusImageView qivMarket = viewMarket.findViewById(R.id.qivMarket);
            TextView tvMarket = viewMarket.findViewById(R.id.tvMarket);
            // The speaking badge is shown only for the member flagged as speaking.
            if (bean.isSpeak()) {
                linMarket.setVisibility(View.VISIBLE);
            } else {
                linMarket.setVisibility(View.GONE);
            }
            tvMarket.setText(bean.getCar_number());
            Glide.with(this).load(bean.getHeadimg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    qivMarket.setImageDrawable(resource);
                    markerOptions.icon(BitmapDescriptorFactory.fromView(viewMarket));
                    markerOptions.period(bean.getId());
                    aMap.addMarker(markerOptions);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed avatar load falls back to a default image, so the member still gets
                    // a marker.
                    qivMarket.setImageResource(R.drawable.order_img_default);
                    markerOptions.icon(BitmapDescriptorFactory.fromView(viewMarket));
                    markerOptions.period(bean.getId());
                    aMap.addMarker(markerOptions);
                }
            });

        }
    }

    /**
     * 压下语音取消语音侦听
     */
    public void recordCancelNotify() {
        // A cancelled recording is reported as zero seconds, which releases the floor and sends
        // the "18" stop signal.
        setSpeakFinish(0, "");
    }

    public void onFinishedRecord(File voiceFile, int duration) {
        // A missing file is reported to the driver before any upload happens.
        if (!voiceFile.exists()) {
            showMessage("录制语音失败，请检查权限");
            return;
        }

        HashMap map = new HashMap();
        // The upload reply carries the clip's URL in data, which is then passed on as the clip to
        // share.
        postDataWithFile(map, "file", voiceFile, new DialogCallback<ResponseBean<String>>(TalkActivity.this) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                Logger.e("文件链接转换：", response.body().data);
                setSpeakFinish(duration, response.body().data);
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // A failed upload is handled like a cancel: zero seconds and a stop signal.
                setSpeakFinish(0, "");
            }
        });

    }

    /**
     * 广播给群聊房间消息
     *
     * @param is_speak
     */
    private void pushTalkStatus(boolean is_speak) {
        // Builds the start or stop signal as JSON inside JSON: F is this driver's uuid, Y is "T",
        // and C holds the inner object, for example {"S":"19"} when starting.
        Logger.e("TalkActivity", "广播给所有人 = ");
        Map map = new HashMap();
        if (is_speak) {
            // 19 means the floor was taken and 18 means it was released; onMessageHandler handles
            // the same two values.
            map.put("S", String.valueOf(19));
        } else {
            map.put("S", String.valueOf(18));
        }
        //转换json串
        String cData = new Gson().toJson(map);
        BaseMsgData baseMsgData = new BaseMsgData();
        baseMsgData.setF(getUuid());
        baseMsgData.setY("T");
        baseMsgData.setC(cData);
        String data = new Gson().toJson(baseMsgData);
        Logger.e("TalkActivity", data);
        // Sent as a text message to the group named by team_id, which is where onMessageHandler on
        // other devices reads it.
        EMMessage message = EMMessage.createTxtSendMessage(data, team_id);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 发送语音链接
     *
     * @param voiceUrl
     */
    private void sendMessageToTeam(String voiceUrl) {
        // A clip message has Y set to "GTALK_A" and the clip's URL in C; no sender is set.
        BaseMsgData baseMsgData = new BaseMsgData();
        baseMsgData.setY("GTALK_A");
        baseMsgData.setC(voiceUrl);
        String data = new Gson().toJson(baseMsgData);
        Logger.i("TalkActivity", data);
        EMMessage message = EMMessage.createTxtSendMessage(data, team_id);
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * A clip that arrives while another is playing is dropped, not queued.
     */
    private void playVoice(BaseCMessage baseCMessage) {
        if (mediaPlayer.isPlaying()) {
            return;
        }
        // A clip still preparing is replaced: a data source can only be set while the player is idle.
        mediaPlayer.reset();
        try {
            // The clip's URL is the data source, and it is streamed from the network.
            mediaPlayer.setDataSource(baseCMessage.getC());
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Async prepare keeps the main thread free while the clip loads; onPrepared then starts
        // playback.
        mediaPlayer.prepareAsync();
        // When the clip ends, the player goes back to idle and the server is asked whether the
        // turn is over, which may post TalkEndUserEvent.
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.reset();
            getSpeakStatus();
        });
        mediaPlayer.setOnPreparedListener(player -> {
            mediaPlayer.start();
        });
    }

    /**
     * 刷新群组用户（入群退群事件刷新）
     *
     * @param talkRoomChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TalkRoomChangeEvent talkRoomChangeEvent) {
        Logger.i("TalkActivity", "刷新人数");
        // Any join or leave in the group re-queries the room and redraws its members.
        xinTalkRom(getAid());
    }

    /**
     * 说话结束
     * 恢复界面
     *
     * @param talkEndUserEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TalkEndUserEvent talkEndUserEvent) {
        Logger.i("TalkActivity", "说话结束");
        // Clearing the speaker lets getSpeakStatus and setSpeakStart treat the floor as free
        // again.
        App.talkUserUUID = "";
        btnAudio.setImageResource(R.drawable.mic);
        // Every member is unflagged before the redraw, so no speaking badge is left on the map.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSpeak(false);
        }
        //说话结束
        addMarketUser(dataList);
    }

    /**
     * 广播讲话状态
     *
     * @param talkingUserEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TalkingUserEvent talkingUserEvent) {
        // The speaker is recorded first, so later status checks see that the floor is taken.
        App.talkUserUUID = talkingUserEvent.speakerUUID;
        // The button is greyed in both branches; markers are redrawn only when someone else is
        // speaking.
        if (TextUtils.equals(talkingUserEvent.speakerUUID, getUuid())) {
            //通知界面开始讲话
            btnAudio.setImageResource(R.drawable.mic_grey);
            Logger.i("TalkActivity", "有人说话了，是我 uuid = " + talkingUserEvent.speakerUUID);
        } else {
            Logger.i("TalkActivity", "有人说话了,是其他人 uuid = " + talkingUserEvent.speakerUUID);
            //通知界面开始讲话
            btnAudio.setImageResource(R.drawable.mic_grey);
            // The speaker's flag is set by matching uuids; a uuid that matches no member, such as
            // "0000", changes no marker.
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(talkingUserEvent.speakerUUID, dataList.get(i).getUuid())) {
                    Logger.i("TalkActivity", "找到了说话的人：" + talkingUserEvent.speakerUUID);
                    dataList.get(i).setSpeak(true);
                }
            }
            addMarketUser(dataList);
        }
    }

    @Override
    public void onMapLoadFinish() {
        super.onMapLoadFinish();
        try {
            // The geocoder is created only once the map has loaded; before that geocoderSearch is
            // null.
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
    }


    /**
     * 通过经纬度获取名称
     */
    private void getFromLocationAsynMy(LatLonPoint latLonPoint, Float ZoomWidth) {
        // Asks for the address at this point within the given radius in metres, using the map's
        // own coordinate system; the result arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, ZoomWidth,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    private LatLng offsetCenterPostion(LatLng latLng) {
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        // Returns the position 240 pixels below the given one on screen; for example, screen point
        // (500, 800) becomes (500, 1040) and is turned back into a map position.
        return aMap.getProjection().fromScreenLocation(new Point(screenPosition.x, screenPosition.y + 240));
    }


    /**
     * 修正后的位置
     *
     * @param aMapLocation
     */
    @Override
    public void onLocatioFinish(AMapLocation aMapLocation) {
        super.onLocatioFinish(aMapLocation);
        // Each location fix moves the camera to the driver at zoom 14.
        cameraLookAtPosion(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 14f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed to super, so the key opens the confirm dialog instead of closing the
        // screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialogOutTalkRomm();
        }
        return false;
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    /**
     * 处理消息
     *
     * @param message
     */
    private void onMessageHandler(EMMessage message) {
        // Handles one group message: clips are played, and start or stop signals update the
        // speaker and the countdown.
        Logger.e("TalkActivity", "接收 onMessageReceived----------:" + message.getBody().toString());
        // Messages are ignored until a room has been entered and currentGroupId is set. Only text
        // messages carry the room's signals.
        if (TextUtils.isEmpty(App.currentGroupId) || message.getType() != EMMessage.Type.TXT) {
            return;
        }
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String data = txtBody.getMessage();
        // The outer JSON is read first only for its type field; the same text is read again as the
        // type that type needs.
        BaseMessage baseMessage = GsonUtils.gsonIntance().gsonToBean(data, BaseMessage.class);
        if (baseMessage != null) {
            // A clip means the speaker has finished, so the countdown stops and the end of the
            // clip's playback asks the server instead.
            if (TextUtils.equals(baseMessage.getY(), "GTALK_A")) {
                playVoice(GsonUtils.gsonIntance().gsonToBean(data, BaseCMessage.class));
                //关闭倒计时
                delaySpeakClean();
            } else if (TextUtils.equals(baseMessage.getY(), "T")) {
                // 开始说话和结束说话
                BaseCMessage baseCMessage = GsonUtils.gsonIntance().gsonToBean(data, BaseCMessage.class);
                // A signal with an empty payload is ignored.
                if (!TextUtils.isEmpty(baseCMessage.getC())) {
                    BaseTransferBean baseTransferBean = GsonUtils.gsonIntance().gsonToBean(baseCMessage.getC(), BaseTransferBean.class);
                    // Only 19 and 18 are handled; any other value is ignored.
                    switch (baseTransferBean.getS()) {
                        //开始说话转发
                        case 19:
                            //通知私聊页面有人正在说话
                            App.talkUserUUID = baseMessage.getF();
                            // The speaker is marked, and a 16000 ms fallback asks the server again
                            // if no clip or stop signal arrives first.
                            Logger.e("TalkActivity", "收到其他人正在讲话" + baseMessage.getF());
                            EventBus.getDefault().post(new TalkingUserEvent(baseMessage.getF()));
                            //启动倒计时
                            delaySpeakStatus(16000);
                            break;
                        //结束说话转发
                        case 18:
                            //关闭倒计时
                            delaySpeakClean();
                            // A stop signal cancels the fallback and asks the server at once
                            // whether the turn is really over.
                            Logger.e("TalkActivity", "收到说话结束在去服务器验证一下");
                            getSpeakStatus();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The chat library calls this on its own thread; the room's views, player and countdown
        // belong to the main thread.
        runOnUiThread(() -> {
            // Messages in one batch are handled one after another, in the order the chat library
            // gave them.
            for (int i = 0; i < messages.size(); i++) {
                onMessageHandler(messages.get(i));
            }
        });
    }


}

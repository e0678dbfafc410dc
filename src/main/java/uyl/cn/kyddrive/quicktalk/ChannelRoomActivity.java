/*
 * Shows a talk channel screen: a map with the user's own position and the other online drivers as
 * markers, a push-to-talk button, and a popup naming whoever is speaking. initData reads
 * channel_id and p_number from the intent, enters the room through TRTCManager, checks the speaker
 * state once and then polls the driver list every 15 seconds. The talk button must get the floor
 * from the server before switching to anchor, and releases it only after switching back to
 * audience. Speaker state travels through EventBus: checkedSpeak posts start or finish events, and
 * onChannelEvent shows or hides the popup and re-checks every 15 seconds while someone is
 * speaking.
 */
package uyl.cn.kyddrive.quicktalk;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.utils.ToastUtils;
import com.ralrarel.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.bean.ChannelRoomInfoBean;
import uyl.cn.kyddrive.bean.ChannelStartSpeakBean;
import uyl.cn.kyddrive.jingang.Interface.IActionWithParam;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.JsonCallbackNoBindContext;
import uyl.cn.kyddrive.jingang.view.TalkRoomVoiceImage;

/**
 * 频道对讲室
 */
public class ChannelRoomActivity extends BaseActivity {

    @BindView(R.id.btnVoice)        TalkRoomVoiceImage btnVoice;
    @BindView(R.id.mapView)         MapView    mMapView;//主地图
    @BindView(R.id.civHead)         CircleImageView civHead;
    @BindView(R.id.tvDriverName)    TextView tvDriverName;
    @BindView(R.id.tvDriverNumber)  TextView tvDriverNumber;
    @BindView(R.id.clPopup)         ConstraintLayout clPopup;

    @BindView(R.id.tvNumber)        TextView tvNumber;

    /**
     * Colors of the accuracy circle drawn around the position dot in initMap: a mostly opaque blue
     * border and a nearly transparent fill.
     */
    private int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private int FILL_COLOR   = Color.argb(10, 0, 0, 180);

    /**
     * 当前位置
     */
    private LatLng latLng = null;

    /**
     * 司机信息
     */
    UserInfoBean driverInfo = null;

    /**
     * Both are read from the intent in initData, and -1 means the extra was missing. channel_id is
     * sent with every server request here; p_number is compared with CHANNEL_EXIT events and with
     * TRTCManager's channel number.
     */
    private int channel_id;
    private int p_number;

    /**
     * Non-null only while the pause dialog is on screen. It is reset on dismiss, so repeated pause
     * responses never stack a second dialog.
     */
    private IAlertDialog mDialog;

    /**
     * 补充一个定时器的延时接口
     */
    private CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        // Below Android 6.0 there are no runtime permissions, so the map starts at once. On newer
        // versions it waits for location and storage grants, and the screen closes if they are
        // denied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initMap();
        } else {
            PermissionUtils
                    .permission(
                            "LOCATION"
                            ,"STORAGE"
                    )
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            initMap();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            finish();
                        }
                    })
                    .request();
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // The talk button is cancelled when the screen pauses, so a talk gesture does not carry on
        // while the screen is in the background.
        btnVoice.forceCancel();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        // The re-check timer is stopped before leaving the room, so its onFinish cannot send a
        // request after the screen is gone.
        cancelCheckSpeak();
        TRTCManager.getInstance().exitChannelRoom(channel_id);
        super.onDestroy();
    }

    @Override
    public void initView() {
        setIvBack();
        setTvTitle("闪电对讲");
        ImageView iv = getIvRight();
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.sddj_ic_more);
        // The more icon opens the channel details for the same channel_id.
        iv.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChannelDetailActivity.class);
            intent.putExtra("channel_id", channel_id);
            startActivity(intent);
        });

        btnVoice.setVoiceListener(new TalkRoomVoiceImage.IVoiceListener() {
            @Override
            public boolean checkPermission(TalkRoomVoiceImage image) {
                // Talking needs both storage write and audio recording. If either is missing, the
                // grant is requested and this press is refused by returning false.
                if (PermissionUtils
                        .isGranted(
                                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"
                        )
                ) {
                    return true;
                } else {
                    PermissionUtils.permission("STORAGE", "MICROPHONE")
                            .request();
                    return false;
                }
            }

            @Override
            public void onStart(IActionWithParam action) {
                // The steps run in order: the server must grant the floor, and only then does the
                // audio role switch to anchor. action receives true only when both succeed; a
                // failed switch also shows the message s.
                requestSpeak(aBoolean -> {
                    if (aBoolean) {
                        TRTCManager.getInstance().switchToAnchor((i, s) -> {
                            if (i == 0) {
                                action.callback(true);
                            } else {
                                action.callback(false);
                                ToastUtils.showToast(s);
                            }
                        });
                    } else {
                        action.callback(false);
                    }
                });
            }

            @Override
            public void onFinish(IActionWithParam action) {
                // This is the reverse of onStart: switch back to audience first, and only on
                // success tell the server the floor is free. The result of finishedSpeak is
                // ignored.
                TRTCManager.getInstance().switchToAudience((i, s) -> {
                    if (i == 0) {
                        action.callback(true);
                        finishedSpeak(aBoolean -> {
                        });
                    } else {
                        action.callback(false);
                        ToastUtils.showToast(s);
                    }
                });
            }

        });
    }

    @Override
    public void initData() {
        channel_id = getIntent().getIntExtra("channel_id", -1);
        p_number = getIntent().getIntExtra("p_number", -1);
        driverInfo = UserUtils.getUserData();

        // Entering the room needs both numbers. If either is missing, only a toast is shown; the
        // screen stays open and keeps polling with channel_id -1.
        if (p_number != -1 && channel_id != -1) {
            TRTCManager.getInstance().enterChannelRoom(channel_id, p_number);
        } else {
            ToastUtils.showToast("频道号错误，请联系管理人员查看");
        }
        // Initial speaker state. Any later checks come from the timer started by a start event.
        checkedSpeak();

        // The first fetch runs after 1 second and then every 15 seconds, for example at 1 s, 16 s
        // and 31 s. Results are observed on the main thread because they change views and markers.
        addDisposable(Observable.interval(1, 15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    getDriverList();
                })
        );

    }

    @OnClick({R.id.ivTalkLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTalkLocation: //聚焦到自身
                // latLng stays null until the first location fix arrives, so before then the
                // button does nothing.
                if (latLng != null) {
                    cameraLookAtPosion(latLng,14.0f);
                }
                break;
        }
    }

    /**
     * 获取在线司机
     */
    private void getDriverList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_id", channel_id + "");
        postData(Constants.Intercom_GetChannelDrivers, params, new JsonCallbackNoBindContext<ResponseBean<ChannelRoomInfoBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelRoomInfoBean>> response) {
                // A null body is dropped without a message. Code 100 refreshes the title, the
                // online counter and the markers from a single response; any other code shows the
                // server's message.
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    setTvTitle(response.body().data.getChannel_title());
                    updateOnline(response.body().data.getCount(), response.body().data.getZxcount());
                    updateMarketDriver(response.body().data.getDriver());
                } else {
                    ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * 获取说话权限
     */
    private void requestSpeak(IActionWithParam<Boolean> action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_id", channel_id + "");
        postData(Constants.Intercom_Speak, params, new JsonCallbackNoBindContext<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Code 100 answers true. Code 102 shows the pause dialog and answers false, and
                // any other code toasts and answers false. With a null body the action is never
                // called, so the caller gets no answer at all.
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    action.callback(true);
                } else if (response.body().code == 102) { //频道被暂停使用
                    showPauseDialog();
                    action.callback(false);
                } else {
                    ToastUtils.showToast(response.body().msg);
                    action.callback(false);
                }
            }
        });
    }

    /**
     * 完成说话
     */
    private void finishedSpeak(IActionWithParam<Boolean> action) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_id", channel_id + "");
        postData(Constants.Intercom_Upspeak, params, new JsonCallbackNoBindContext<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Code 100 answers true, any other code toasts and answers false. With a null body
                // the action is never called.
                if (response.body() == null) return;
                if (response.body().code == 100) {
                    action.callback(true);
                } else {
                    ToastUtils.showToast(response.body().msg);
                    action.callback(false);
                }
            }
        });
    }

    /**
     * 更新在线人数
     *
     * @param count
     * @param numbers
     */
    private void updateOnline(int count, int numbers) {
        // The counter is hidden until the first driver-list response makes it visible.
        if (tvNumber.getVisibility() != View.VISIBLE) {
            tvNumber.setVisibility(View.VISIBLE);
        }
        // Shows online first, then the total. For example, count 12 and numbers 5 give 在线人数：5/12.
        tvNumber.setText(String.format("在线人数：%d/%d", numbers, count));
    }

    /**
     * 查看频道说话情况，结果通过EventBus发出
     */
    private void checkedSpeak() {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel_id", channel_id + "");
        postData(Constants.Intercom_CheckSpeak, params, new JsonCallbackNoBindContext<ResponseBean<ChannelStartSpeakBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ChannelStartSpeakBean>> response) {
                if (response.body() == null) return;
                // Code 100 with data posts a start event carrying the speaker, while code 100
                // without data only shows a toast. Code 102 opens the pause dialog. Any other code
                // posts a finish event.
                if (response.body().code == 100) { //有人说话
                    ChannelStartSpeakBean bean = response.body().data;
                    if (bean !=null) {
                        EventBus.getDefault().post(new MessageEvent<ChannelStartSpeakBean>(MessageEvent.TYPE.CHANNEL_SPEAK_START, bean));
                    } else {
                        ToastUtils.showToast(response.body().msg);
                    }
                } else if (response.body().code == 102) { //频道被暂停使用
                    showPauseDialog();
                } else { //通知频道说话结束
                    EventBus.getDefault().post(new MessageEvent<ChannelStartSpeakBean>(MessageEvent.TYPE.CHANNEL_SPEAK_FINISH));
                }
            }
        });
    }

    /**
     * 检测服务暂停的提示
     */
    public void showPauseDialog() {
        if (mDialog == null) {
            mDialog = new IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER);
            mDialog.setTitle("提示");
            mDialog.setMessage("该频道已被暂停使用，有疑问请联系客服");
            mDialog.setPositiveMsg("联系客服");
            // Both buttons leave the channel the same way. If TRTCManager's channel number still
            // equals p_number it is reset to -1, a CHANNEL_EXIT event carrying p_number is posted,
            // and the screen finishes. The positive button first tries to reach the service phone.
            mDialog.setPositiveOnClickListener((dialog1, which) -> {
                showDialog(UserUtils.getUserData().getService_phone());
                if (TRTCManager.getInstance().getChannelNumber() == p_number) {
                    TRTCManager.getInstance().setListenerRoom(-1,-1);
                }
                EventBus.getDefault().post(new MessageEvent<Integer>(MessageEvent.TYPE.CHANNEL_EXIT,p_number));
                finish();
            });
            mDialog.setNegativeMsg("取消");
            mDialog.setNegativeOnClickListener((dialog1, which) -> {
                if (TRTCManager.getInstance().getChannelNumber() == p_number) {
                    TRTCManager.getInstance().setListenerRoom(-1,-1);
                }
                EventBus.getDefault().post(new MessageEvent<Integer>(MessageEvent.TYPE.CHANNEL_EXIT,p_number));
                finish();
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mDialog = null;
                }
            });
            mDialog.show();
        }
    }

    /**
     * 展示对话框
     */
    public void showDialog(String phone) {
        // A null or empty number shows a message instead of opening the dialer.
        if (TextUtils.isEmpty(phone)) {
            showMessage("暂未开通客服电话，请耐心等待哦~");
        } else {
            callPhone(phone);
        }
    }

    /**
     * 进入电话程序
     */
    public void callPhone(String phoneNum) {
        // The dial action only fills the number into the dialer and lets the user place the call.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNum));
        startActivity(phoneIntent);
    }

    /**
     * 使用定时器补充了一个接口
     * 使用定时器，必须手动取消定时器！！！
     */
    private void delayCheckSpeak() {
        // Any earlier timer is cancelled so at most one re-check is pending. Each new start event
        // restarts the full 15 seconds.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The tick interval equals the duration, so onTick has nothing to do. onFinish runs once
        // after 15 s and calls checkedSpeak; if someone is still speaking, the next start event
        // schedules the next check, giving a 15-second poll.
        mTimer = new CountDownTimer(15000, 15000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                checkedSpeak();
            }
        }.start();
    }

    /**
     * 取消
     */
    private void cancelCheckSpeak() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 更新频道内的司机
     *
     * @param driverBeans
     */
    private void updateMarketDriver(List<ChannelRoomInfoBean.DriverBean> driverBeans) {
        // Every refresh removes the previous markers before drawing the new list, so drivers who
        // left disappear. A null list leaves the map with no driver markers.
        mMapView.getMap().clear(true);
        if (driverBeans == null) return;
        for (ChannelRoomInfoBean.DriverBean bean : driverBeans) {
            // The current user is not drawn as a marker, because the location dot already shows
            // them.
            if (driverInfo.getId() == bean.getId()) continue;
            // Each driver gets a freshly inflated view, which is turned into the marker's bitmap
            // below.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_market_channel, null);
            final MarkerOptions markerOption = new MarkerOptions();
            // Coordinates arrive as strings. A driver whose value is null or non-numeric is skipped.
            try {
                markerOption.position(new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng())));
            } catch (NullPointerException | NumberFormatException e) {
                continue;
            }
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.setFlat(true); //设置marker平贴地图效果
            // Centers the icon on the coordinate rather than pinning it at its bottom edge.
            markerOption.anchor(0.5f, 0.5f);
            markerOption.icon(BitmapDescriptorFactory.fromView(view));//将用户自定义的 view 转换为 BitmapDescriptor 对象
            Marker marker = mMapView.getMap().addMarker(markerOption);
            // The driver bean is attached to the marker so a click handler can read it back.
            marker.setObject(bean);
        }
    }

    /**
     * 展示当前说话人信息
     */
    private void showSpeakInfo(ChannelStartSpeakBean mSpeakBean) {
        clPopup.setVisibility(View.VISIBLE);
        tvDriverName.setText(mSpeakBean.getName());
        tvDriverNumber.setText(mSpeakBean.getCar_number());
        // The default head is shown while the avatar loads.
        Glide.with(this)
                .load(mSpeakBean.getHeadimg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_head))
                .into(civHead);
    }

    /**
     * 隐藏说话人信息
     */
    private void hideSpeakInfo() {
        clPopup.setVisibility(View.GONE);
    }

    /**
     * 消息来通
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelEvent(MessageEvent event) {
        if (event != null) {
            Logger.i("MessageEvent", "MainFragment");
            switch (event.getType()) {
                // A start event restarts the 15-second re-check before showing the speaker. A
                // finish event stops the timer and hides the popup.
                case CHANNEL_SPEAK_START: //开始说话
                    //开启轮训查询说话人的状态
                    delayCheckSpeak();
                    showSpeakInfo((ChannelStartSpeakBean) event.getMessage());
                    break;
                case CHANNEL_SPEAK_FINISH: //说话结束
                    cancelCheckSpeak();
                    hideSpeakInfo();
                    break;
                case CHANNEL_EXIT :
                    // Only an exit for this room's p_number closes the screen. For example, an
                    // exit carrying 5 is ignored when p_number is 7.
                    if (p_number == Integer.parseInt(event.getMessage().toString())) {
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        AMap aMap = mMapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mUiSettings.setRotateGesturesEnabled(false); //旋转手势
        mUiSettings.setZoomControlsEnabled(false); //取消缩放按钮
        mUiSettings.setTiltGesturesEnabled(false); //关闭倾斜手势
        mUiSettings.setLogoBottomMargin(-55);//设置logo位置

        MyLocationStyle mMyLocationStyle = new MyLocationStyle();
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));//设置小蓝点的图标
        mMyLocationStyle.strokeColor(STROKE_COLOR);//设置圆形的边框颜色
        mMyLocationStyle.radiusFillColor(FILL_COLOR);//设置圆形的填充颜色
        // Location keeps updating, but the camera is not moved to follow it.
        mMyLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);//连续定位，视角不移动到地图中心点
        // A new fix is requested every 3000 ms.
        mMyLocationStyle.interval(3000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

        aMap.setMyLocationStyle(mMyLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setOnMapLoadedListener(() -> {
        });
        aMap.setOnMyLocationChangeListener(location -> {
            // The first fix moves the camera to the user at zoom 14 without animation. Later fixes
            // only update latLng, so the user can pan away freely.
            if (latLng == null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                cameraFastLookAtPosion(latLng, 14.0f);
            } else {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves marker clicks to the map's default handling.
                return false;
            }
        });
    }

    /**
     * 相机定点移动
     */
    public void cameraLookAtPosion(final LatLng postion, final Float zoomloat) {
        // The animation has two phases. First it zooms out one level from the current zoom over
        // 500 ms, then it flies to postion at zoomloat with no tilt or bearing over 1000 ms. For
        // example, at zoom 16 it goes to 15 and then to 14. If the first phase is cancelled, the
        // second never runs.
        CameraUpdate mCameraUpdate1 = CameraUpdateFactory.zoomTo(mMapView.getMap().getCameraPosition().zoom - 1);
        mMapView.getMap().animateCamera(mCameraUpdate1, 500, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                CameraUpdate mCameraUpdate2 = CameraUpdateFactory.newCameraPosition(new CameraPosition(postion, zoomloat, 0, 0));
                mMapView.getMap().animateCamera(mCameraUpdate2, 1000, null);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 相机定点快速聚焦
     */
    public void cameraFastLookAtPosion(final LatLng postion, final Float zoomloat) {
        // Jumps to the position at once, with no animation and with tilt and bearing at 0.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(postion, zoomloat, 0, 0));
        mMapView.getMap().moveCamera(cameraUpdate);
    }
}

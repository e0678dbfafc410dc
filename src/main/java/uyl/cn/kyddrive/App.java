/*
 * Application object that sets up app-wide services at startup and listens to the chat SDK
 * (EMClient) for connection changes and incoming messages. onCreate installs a notification
 * channel, a badge receiver, a one-minute red-dot poll, audio focus handling and font scaling, and
 * runs safeInit to start chat once the "showService" preference exists. Text chat messages are
 * decoded on a worker thread and routed by their numeric S code to OrderHelper, EventBus events,
 * the voice channel, or a face-check request handed to the main-thread handler. Location fixes are
 * copied into public static fields and posted to the server at most every 4 s. Sign-in, sign-out,
 * chat login with retries, and going to or from the background all read and change the shared
 * UserUtils state.
 */
package uyl.cn.kyddrive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import chat.bean.MessageNumBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.ralrarel.base.BaseActivity;
import com.ralrarel.base.BaseApplication;
import uyl.cn.kyddrive.jingang.callbck.JsonCallbackNoBindContext;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.event.AppPositionEvent;
import com.ralrarel.event.MapRateEvent;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.manager.AppActivityManager;
import com.ralrarel.utils.AppUtils;
import com.ralrarel.utils.GsonUtils;
import com.ralrarel.utils.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;
import com.bririra.commondata.bean.ModuleSwitchBean;
import com.bririra.commondata.bean.ModuleType;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.OrderHelper;
import com.ralrarel.event.OrderEvent;
import com.bririra.order.YLChat;
import com.bririra.order.bean.BaseTransferBean;
import com.bririra.order.bean.PlayAudioBean;
import com.bririra.order.event.MapNewMessageEvent;
import com.bririra.order.utils.MediaPlayerUtil;
import com.bririra.umeng.UmHelper;
import com.bririra.webrtc.VoiceCallHelp;
import com.bririra.webrtc.bean.CallParameterBean;
import com.bririra.webrtc.bean.CallUiRefresh;
import com.bririra.ylmm.push.HMSPushHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.activity.SplashActivity;
import uyl.cn.kyddrive.bean.ChannelStartSpeakBean;
import uyl.cn.kyddrive.bean.WayPointBean;
import uyl.cn.kyddrive.broadcast.BadgeReceiver;
import uyl.cn.kyddrive.jingang.Interface.IAction;
import uyl.cn.kyddrive.jingang.Interface.IActionWithParam;
import uyl.cn.kyddrive.jingang.activity.OrderConstantlyActivity;
import uyl.cn.kyddrive.jingang.bean.BaseMsgData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.takephoto.FaceRecognitionActivity;
import uyl.cn.kyddrive.utils.PostDataUtils;
import uyl.cn.kyddrive.quicktalk.TRTCManager;
import uyl.cn.kyddrive.utils.KeepForegroundUtil;
import uyl.cn.kyddrive.utils.badge.IconBadgeNumManager;
import uyl.cn.kyddrive.view.waterdrop.WaterDropHeader;

/**
 * Registered as the chat connection and message listener in initEasemob, so the callbacks below
 * start firing only after that call.
 */
public class App extends BaseApplication implements EMConnectionListener, EMMessageListener {
    /**
     * Plain flag exposed through getShowAreaDialog/setShowAreaDialog; nothing in this class reads
     * it otherwise.
     */
    private boolean showAreaDialog = false;

    /**
     * Used as Message.what for mainHandler; the face-check branch of txtMessageHandler sends it.
     */
    private final int request_permission_code = 1000;

    /**
     * Bound to the main looper so a request sent from the message worker thread in
     * onMessageReceived runs its permission prompt and activity start on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == request_permission_code) {
                // The prompt needs a live activity; with none, or while the splash screen is
                // showing, the request is dropped and not retried.
                Activity currentActivity = AppActivityManager.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    if (currentActivity instanceof SplashActivity) {
                        return;
                    }
                    XXPermissions.with(currentActivity).permission(Permission.Group.STORAGE)
                            .permission(Permission.CAMERA).request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // Only starts FaceRecognitionActivity when none is already open, so
                            // repeated face-check messages do not stack copies.
                            List<Activity> activitys = AppActivityManager.getInstance().getActivitysByType(FaceRecognitionActivity.class);
                            if (activitys.size() <= 0) {
                                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from
                                // the Application context, not an activity.
                                App.this.startActivity(new Intent(App.this, FaceRecognitionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                Logger.i("FaceRecognitionActivity", "startActivity");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            ToastUtils.showToast("请允许拍照和存储权限");
                        }
                    });
                }
            }
        }
    };

    /**
     * Snapshot of the latest fix; updateLocation overwrites these only while user data exists, and
     * they are read without synchronization.
     */
    public static AMapLocation myLocation;
    public static double myLongitude;
    public static double myLatitude;
    public static String place_address;
    /**
     * Start as empty strings rather than null so readers can concatenate or compare before the
     * first fix arrives.
     */
    public static String areaCode = "";
    public static String areaName = "";
    public static String cityName = "";
    public static String provinceName = "";

    public static final String APPID = "YOUR_APP_ID";
    // 应用私钥
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    static {
//        设置默认的刷新头部，使所有的页面都使用最新的样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs whenever a SmartRefreshLayout needs a header; registering from the static
            // initializer makes it the default before any layout is created.
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//设置全局主题颜色
                return new WaterDropHeader(context);
            }
        });
//使用ClassicsFooter
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Every list footer across the app gets a ClassicsFooter with a 20 px icon unless
                // a layout sets its own.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static App instance;
    private BadgeReceiver badgeReceiver;
    private IconBadgeNumManager setIconBadgeNumManager;
    /**
     * Reset to false every 100 location fixes and on a sign-out that goes home; nothing else in
     * this class sets them.
     */
    private Boolean leaveDialogShowed = false;
    private Boolean backDialogShowed = false;
    private NotificationManager manager;
    public static String talkUserUUID;
    public static String currentGroupId = "";
    /**
     * Counts fixes since the last reset; drives the every-second-fix fence check and the reset at
     * 100.
     */
    private int locationCount = 0;
    private Timer freshRedDottimer;
    private TimerTask timerTask;
    /**
     * Time of the last server position post in milliseconds; 0 lets the next fix post at once,
     * which is why signOut resets it.
     */
    private long postTime = 0L;
    /**
     * Rolling buffer of recent fixes; postPosition appends on every fix and trims only when it
     * posts.
     */
    private List<WayPointBean> wayPoints = new ArrayList<>();

    private String channel_name = "点击进入可蚁点打车通道设置";

    private String channel_id0 = "channel_id0";

    /**
     * Failed login attempts since startEMClient; bounds the retries in loginEMClient and picks
     * token or uuid login.
     */
    private int retryCount = 0;

    private AudioManager audioManager;
    /**
     * Last red-dot count seen; freshRedDot acts only when the new count differs.
     */
    private int oldRedNum;

    @Override
    public void onCreate() {
        // instance is set and lifecycle tracking registered before anything else, so activities
        // opened early are already tracked by AppActivityManager.
        super.onCreate();
        instance = this;
        registerActivityLifecycle();
        //修改默认组件存储
        SPStaticUtils.setDefaultSPUtils(SPUtils.getInstance("driverinfo"));
        // NotificationChannel exists only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel0(channel_id0);
        }

        // Listens for the custom badge action for the whole process lifetime.
        badgeReceiver = new BadgeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.uyl.cn.kyddrive.BadgeReceiverIntent");
        registerReceiver(badgeReceiver, filter);
        setIconBadgeNumManager = new IconBadgeNumManager();
        // First poll fires 3 s after startup, then once a minute.
        startFreshRedDot();
        TRTCManager.init(getApplicationContext());
        UmHelper.INSTANCE.preInit(getContext());
        // Audio focus setup sits in a try so a failure here cannot abort onCreate before font
        // scaling and safeInit run.
        try {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)

                        .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {

                            @Override

                            public void onAudioFocusChange(int focusChange) {

                                // Any focus change other than a full gain, transient losses
                                // included, stops the channel2 sound if it is playing.
                                if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {

                                    if (MediaPlayerUtil.channel2().isPlaying())
                                        MediaPlayerUtil.channel2().stopSound(getContext());

                                }

                            }

                        }).build();

                audioManager.requestAudioFocus(audioFocusRequest);

            } else {

                // Same listener logic through the older stream-based overload for devices below
                // API 26.
                audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {

                            @Override

                            public void onAudioFocusChange(int focusChange) {

                                if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {

                                    if (MediaPlayerUtil.channel2().isPlaying())
                                        MediaPlayerUtil.channel2().stopSound(getContext());

                                }
                            }

                        }, AudioManager.STREAM_MUSIC,

                        AudioManager.AUDIOFOCUS_GAIN);

            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Font scale handling: all cases exclude the system scale; above 1 a private scale capped
        // at 1.2 is applied, e.g. 1.3 becomes 1.2 and 1.1 stays 1.1, while 1.0 or lower gets no
        // private scale.
        float scale = getContext().getResources().getConfiguration().fontScale;
        if (scale < 1.0f) {
            AutoSizeConfig.getInstance().setExcludeFontScale(true);
        } else if (scale > 1.0f) {
            AutoSizeConfig.getInstance().setExcludeFontScale(true).setPrivateFontScale(Math.min(1.2f, scale));
        } else {
            AutoSizeConfig.getInstance().setExcludeFontScale(true);
        }

        // Chat and the rest of the app start only when the preferences hold the "showService" key;
        // otherwise safeInit must be called later.
        if (SpUtils.getInstance().contains("showService")) {
            safeInit();
        }
    }

    /**
     * Polls the red-dot count on a background Timer thread; each tick only starts an async
     * request, so the timer thread is never blocked.
     */
    private void startFreshRedDot() {
        freshRedDottimer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                freshRedDot();
            }
        };
        if (null != freshRedDottimer) {

            // 3000 ms initial delay and 60000 ms period.
            freshRedDottimer.schedule(timerTask, 3000, 60000);
        }
    }

    /**
     * Fetches the unread count and updates the launcher badge only on change. Example: oldRedNum 0
     * and count 3 sends a notification; 3 again does nothing; then 0 clears it. Because oldRedNum
     * starts at 0, a first count of 0 does nothing.
     */
    public void freshRedDot() {
        RxHttp.postForm("iteration/getRedDot")
                .asResponse(MessageNumBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<MessageNumBean>() {
                    @Override
                    public void onNext(MessageNumBean bean) {
                        int redDotNum = bean.getNum();
                        if (oldRedNum != redDotNum) {
                            if (redDotNum > 0) {
                                sendIconNumNotification(redDotNum);
                            } else {
                                cancelIconNumNotification();
                            }
                        }
                        oldRedNum = redDotNum;
                    }
                });
    }

    /**
     * Loads the module on/off flags into UserUtils.moduleSwitchBean and runs action after a
     * successful load. Nothing is sent when the user is not logged in, and action is then not
     * called.
     */
    public void requestModuleSwitch(final boolean showLoading, IAction action) {
        if (UserUtils.isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("aid", "" + UserUtils.getUserInfo().getAid());
            AbsCallback callback;
            final Activity temp;
            temp = AppActivityManager.getInstance().getCurrentActivity();
            // A loading dialog needs a BaseActivity host; otherwise the context-free callback is
            // used.
            if (showLoading && temp != null && temp instanceof BaseActivity) {
                callback = new DialogCallback<ResponseBean<ModuleSwitchBean>>((BaseActivity) temp) {

                    @Override
                    public void onSuccess(Response<ResponseBean<ModuleSwitchBean>> response) {
                        if (response.body() == null)
                            return;
                        // Only code 100 counts as success; any other code shows the server message
                        // as a toast.
                        if (response.body().code == 100) {
                            UserUtils.moduleSwitchBean = response.body().data;
                            if (action != null)
                                action.callback();
                        } else {
                            ToastUtils.showToast(response.body().msg);
                        }
                    }
                };
            } else {
                callback = new JsonCallbackNoBindContext<ResponseBean<ModuleSwitchBean>>() {

                    @Override
                    public void onSuccess(Response<ResponseBean<ModuleSwitchBean>> response) {
                        if (response.body() == null)
                            return;
                        if (response.body().code == 100) {
                            UserUtils.moduleSwitchBean = response.body().data;
                            if (action != null)
                                action.callback();
                        } else {
                            // The silent path drops messages containing "NullPointerException" or
                            // "未知错误" instead of toasting them; other messages are still shown.
                            if (response.body().msg.contains("NullPointerException")) {
                                //ignore
                                return;
                            }
                            if (response.body().msg.contains("未知错误")) {
                                //ignore
                                return;
                            }
                            ToastUtils.showToast(response.body().msg);
                        }
                    }
                };
            }
            // Both callbacks share the same request; only the UI feedback differs.
            PostDataUtils.postData(App.this, Constants.Module_IsSwitch, params, callback);
        }

    }

    /**
     * Delegates to UserUtils; may return null for a module with no entry, which callers such as
     * the face check must handle.
     */
    public ModuleSwitchBean.SwitchBean checkModuleSwitch(ModuleType type) {
        return UserUtils.checkModuleSwitch(type);
    }

    public boolean checkIsCalling() {
        return VoiceCallHelp.getInstance().checkIsCalling();
    }

    /**
     * Clears the badge by cancelling notification 123456, then reposting an empty one under the
     * same id with a badge count of 0 through IconBadgeNumManager.
     */
    private void cancelIconNumNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(123456);
        if (notificationManager == null) {
            return;
        }
        // channelId stays null below API 26, where the builder ignores the channel.
        String channelId = null;
        // 8.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createNotificationChannel();
            notificationManager.createNotificationChannel(channel);
            channelId = channel.getId();
        }
        try {
            Notification notification = new NotificationCompat.Builder(this, channelId).build();
            notificationManager.notify(123456, setIconBadgeNumManager.setIconBadgeNum(this, notification, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts or replaces the "new messages" notification with num as its count and badge; tapping
     * it broadcasts to BadgeReceiver with the count and notification id in a bundle.
     */
    private void sendIconNumNotification(int num) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        String channelId = null;
        // 8.0 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering the same channel id again on each call is allowed by the platform and
            // does not create duplicates.
            NotificationChannel channel = createNotificationChannel();
            notificationManager.createNotificationChannel(channel);
            channelId = channel.getId();
        }
        try {
            Intent intent = new Intent(this, BadgeReceiver.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("redDotNum", num);
            bundle.putSerializable("notificationId", 123456);
            intent.putExtra("redDotNumBundle", bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the current time truncated to int, so each call gets its own
            // PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras if a code repeats.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this,
                    (int) System.currentTimeMillis(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The same broadcast is used as both the tap action and the full-screen intent.
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle("您有" + num + "条新消息等待查看")
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true)
                    .setTicker("ticker")
                    .setAutoCancel(true)
                    .setNumber(num)
                    .build();
            // Fixed id 123456 means each call replaces the previous notification instead of adding
            // another.
            notificationManager.notify(123456, setIconBadgeNumManager.setIconBadgeNum(this, notification, num));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @TargetApi(Build.VERSION_CODES.O)
    private static NotificationChannel createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel("zzdbusiness",
                "zzdbusiness", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(true);
        return channel;
    }


    /**
     * Runs chat setup only in the main app process, judged by comparing the process name for this
     * pid with the package name; other processes return early and register no listeners.
     */
    private void initEasemob() {
        if (!AppUtils.getAppName(android.os.Process.myPid()).equalsIgnoreCase(this.getPackageName())) {
            Logger.e("重复调用APP-onCreate", "enter the service process!");
            return;
        }
        // The SDK is initialized before this object is added as connection and message listener.
        YLChat.getInstance().init();
        EMClient.getInstance().addConnectionListener(this);
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    /**
     * Guard makes repeated calls harmless: once the chat SDK reports initialized, neither initApp
     * nor initEasemob runs again.
     */
    public void safeInit() {
        if (EMClient.getInstance().isSdkInited()) {
            return;
        }
        initApp();
        initEasemob();
    }

    /**
     * Binds to service class c with BIND_AUTO_CREATE, which creates the service if it is not
     * running; the connection callbacks do nothing, and a MapRateEvent is posted 3 s later on the
     * main thread.
     */
    public void startAndBindService(Class c) {
        Intent startService = new Intent(this, c);
        ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(startService, serviceConnection, Context.BIND_AUTO_CREATE);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            EventBus.getDefault().post(new MapRateEvent());
        }, 3000L);

    }

    /**
     * Hooks AppActivityManager into activity lifecycle callbacks and reacts when the whole app
     * moves to the foreground or background.
     */
    private void registerActivityLifecycle() {
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance());
        AppActivityManager.getInstance().registerListener(new AppActivityManager.AppLifecycleCallbacks() {
            @Override
            public void onBackToApp() {
                UserUtils.isCanReconnection = true;
                UserUtils.isGoPhoneCall = false;
                Logger.d("Life", "onBackToApp");
                // Removes the keep-alive view that onLeaveApp may have shown.
                KeepForegroundUtil.hiddenKeepView(AppActivityManager.getInstance().getCurrentActivity());
                if (UserUtils.isLogin()) {
                    if (UserUtils.getUserData() != null) {
                        YLChat.getInstance().autoReLogin();
                        EventBus.getDefault().post(new AppPositionEvent(false));
                        // After 3 s it checks again that the app is still in front, not on the
                        // splash screen and still logged in before reactivating order handling, so
                        // a quick bounce back to the background is ignored.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!AppActivityManager.getInstance().isRunInBackground) {
                                    if (AppActivityManager.getInstance().getCurrentActivity() instanceof SplashActivity) {
                                        return;
                                    }
                                    if (!UserUtils.isLogin()) {
                                        return;
                                    }
                                    OrderHelper.getInstance().OnMainActivityActivated();
                                }
                            }
                        }, 3000L);

                    }
                }
            }

            @Override
            public void onLeaveApp() {
                Logger.d("Life", "onLeaveApp");
                if (UserUtils.isLogin()) {
                    if (UserUtils.getUserData() != null) {
                        Activity current = AppActivityManager.getInstance().getCurrentActivity();

                        try {
                            // 7 * 3600000 ms is 7 hours; the reminder plays at most once in that
                            // window.
                            if (new Date().getTime() - UserUtils.getLastPlayTime() > 7 * 3600000) {
                                // Only a business value of 1 gets the reminder, and only when
                                // nothing is playing on channel2, the screen is unlocked, and the
                                // user did not leave for float settings or a phone call.
                                if (UserUtils.getUserData().getBusiness() == 1) {
                                    if (!MediaPlayerUtil.channel2().isPlaying()) {
                                        if (!ScreenUtils.isScreenLock()) {
                                            if (!UserUtils.isGoFloatSetting && !UserUtils.isGoPhoneCall) {
                                                // The timestamp is saved before playback starts, so
                                                // leaving again within 7 hours stays silent even if
                                                // playback fails.
                                                UserUtils.setLastPlayTime(new Date().getTime());
                                                MediaPlayerUtil.channel2().playSound(current, R.raw.back_alert, new MediaPlayerUtil.MediaPlayerListener() {
                                                    @Override
                                                    public void OnPrepared(MediaPlayer mediaPlayer) {

                                                    }

                                                    @Override
                                                    public void OnCompletion(MediaPlayer mediaPlayer) {

                                                    }

                                                    @Override
                                                    public void OnStop(MediaPlayer mediaPlayer) {

                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if (XXPermissions.isGranted(current, Permission.SYSTEM_ALERT_WINDOW)) {
                            try {
                                // A disconnected client ends the handler here with no keep-alive
                                // view; if the connection check itself throws, chat is
                                // re-initialized and the keep-alive steps still run.
                                if (EMClient.getInstance().isConnected()) {

                                } else {
                                    return;
                                }
                            } catch (Throwable e) {
                                YLChat.getInstance().init();
                            }
                            // Waits 1 s and returns if the app has come back to the foreground;
                            // otherwise it sends the task back, unless the screen is locked or a
                            // settings or call flag is set, and shows the keep view in every case.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (com.blankj.utilcode.util.AppUtils.isAppForeground()) {
                                            return;
                                        }
                                        if (!ScreenUtils.isScreenLock()) {
                                            if (!UserUtils.isGoFloatSetting && !UserUtils.isGoPhoneCall)
                                                current.moveTaskToBack(true);
                                        }
                                        KeepForegroundUtil.showKeepView(current);
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 1000L);
                        } else {
                            //离线
                            UserUtils.isCanReconnection = false;
                            // No overlay permission: reconnection is disabled, OrderHelper is
                            // told, the saved chat token is dropped and chat is logged out without
                            // unbinding the device.
                            OrderHelper.getInstance().beBackAndNoPermission();
                            UserUtils.setHuanxinToken(null);
                            EMClient.getInstance().logout(false, new EMCallBack() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                            Logger.d("Life", "未开启悬浮窗权限不显示悬浮窗");
                        }
                    }
                }
            }
        });
    }


    /**
     * Closes every open OrderConstantlyActivity instance.
     */
    public void closeAllNewOrder() {
        AppActivityManager.getInstance().CloseActivityByType(OrderConstantlyActivity.class);
    }

    /**
     * Handles one location fix; null is ignored. The address and district go to UserUtils for any
     * user, while the statics and the server post need user data.
     */
    public void updateLocation(AMapLocation location) {
        if (location != null) {
            UserUtils.setPlaceAddress(location.getAddress());
            UserUtils.setAreaName(location.getDistrict());
            locationCount++;
            if (UserUtils.getUserData() != null) {
                String locationRegion = location.getAdCode();
                // On every second fix, when the user has areas and the fix has an ad code,
                // haveFence is set to false.
                if (locationCount % 2 == 0) {
                    if (UserUtils.getUserData().getAreas() != null && !StringUtils.isEmpty(locationRegion)) {
                        Arrays.asList(UserUtils.getUserData().getAreas().split(","));
                        UserUtils.haveFence = false;
                    }
                }
                myLocation = location;
                myLongitude = location.getLongitude();
                myLatitude = location.getLatitude();
                areaCode = location.getAdCode();
                areaName = location.getDistrict();
                place_address = location.getAddress();
                provinceName = location.getProvince();
                cityName = location.getCity();
                postPosition(location);
            }
            // Every 100 fixes the counter and both dialog flags reset, so those dialogs can show
            // again.
            if (locationCount >= 100) {
                locationCount = 0;
                leaveDialogShowed = false;
                backDialogShowed = false;
            }
        }
    }

    /**
     * Shows a single-button notice on whatever activity is current 1 s later; any failure, such as
     * no current activity, is caught and logged.
     */
    public void safeDialog(String aMapStatus) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    IAlertDialog.showDialogSingle(AppActivityManager.getInstance().getCurrentActivity(), "提示", aMapStatus, "知道啦", null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 1000L);
    }

    /**
     * Records every fix in wayPoints but posts to the server at most once per 4 s.
     */
    public void postPosition(AMapLocation location) {
        long nowTime = System.currentTimeMillis();
        WayPointBean wayPointBean = new WayPointBean();
        wayPointBean.setLat(location.getLatitude() + "");
        wayPointBean.setLng(location.getLongitude() + "");
        wayPointBean.setTimeStamp(nowTime);
        try {
            // If adding fails, the buffer is replaced with an empty list instead of aborting the
            // post.
            wayPoints.add(wayPointBean);
        } catch (Throwable e) {
            e.printStackTrace();
            wayPoints = new ArrayList<>();
        }

        // Throttle example: fixes at 0 s, 2 s and 5 s post at 0 s and 5 s; the 2 s fix is only
        // buffered. With postTime 0 the first fix always posts.
        if (nowTime - postTime > 4000) {
            postTime = nowTime;
            // Fire-and-forget request; SilentObserver absorbs errors, and the result is ignored.
            RxHttp.postForm("/driver/saveDriverLocal")
                    .add("lng", location.getLongitude() + "")
                    .add("lat", location.getLatitude() + "")
                    .asClass(Object.class)
                    .subscribe(new SilentObserver<Object>() {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
            try {
                // Trim runs only on a posting fix: above 20 points the buffer is emptied, above 15
                // the oldest is dropped, e.g. 16 becomes 15 and 21 becomes 0.
                if (wayPoints.size() > 20) {
                    wayPoints.clear();
                } else if (wayPoints.size() > 15) {
                    wayPoints.remove(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    public boolean getShowAreaDialog() {
        return showAreaDialog;
    }

    public void setShowAreaDialog(boolean showed) {
        showAreaDialog = showed;
    }

    /**
     * Requires UserUtils.getUserData() to be non-null; it writes straight into that object.
     */
    public void setDriverStatus(int status) {
        UserUtils.getUserData().setStatus(status);
    }

    /**
     * Starts order handling for the logged-in user, then reloads module switches silently with no
     * callback.
     */
    public void signIn() {
        OrderHelper.getInstance().loginInit();
        requestModuleSwitch(false, null);
    }

    /**
     * Clears local session state, logs out of chat, calls, orders and analytics, and, when goHome
     * is true, clears the task stack and opens the login screen.
     */
    public void signOut(boolean goHome) {
        // Later steps call EMClient, so the SDK is initialized first; if that throws, the whole
        // app exits instead of signing out halfway.
        if (!EMClient.getInstance().isSdkInited()) {
            try {
                initEasemob();
            } catch (Throwable e) {
                e.printStackTrace();
                com.blankj.utilcode.util.AppUtils.exitApp();
                return;
            }
        }
        // The badge is cleared and the position buffer and throttle reset, so the next user starts
        // with a fresh post.
        cancelIconNumNotification();
        wayPoints.clear();
        postTime = 0L;
        UserUtils.clearLocalUserInfo();
        TRTCManager.getInstance().signOutHandler();
        OrderHelper.getInstance().clearTime();
        UserUtils.setHuanxinToken(null);
        // Passing true also unbinds the device from push for this account.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        OrderHelper.getInstance().onLogout();
        UmHelper.INSTANCE.signOut();
        EventBus.getDefault().post(new MapRateEvent(true));
        // Without goHome the dialog flags are left as they were.
        if (!goHome)
            return;
        ARouter.getInstance().build("/app/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        leaveDialogShowed = false;
        backDialogShowed = false;
    }

    /**
     * Sign-out that stays on the current screen.
     */
    public void signOut() {
        signOut(false);
    }

    /**
     * Reads the per-user audio cache stored as JSON under "audio" plus the user UUID; with no
     * stored JSON an empty map is returned.
     */
    public HashMap<String, PlayAudioBean> readAudioCache() {
        Type type = new TypeToken<HashMap<String, PlayAudioBean>>() {
        }.getType();
        String json = (String) SpUtils.getInstance().get("audio" + UserUtils.getUUID(), "");
        HashMap<String, PlayAudioBean> cacheMap = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            cacheMap = GsonUtils.gsonIntance().gsonToBean(json, type);
        }
        return cacheMap;
    }

    /**
     * Order channel with a custom ringtone, lights and a 100/200/300 ms vibration pattern;
     * channel_name is the label users see in system settings.
     */
    public void createNotificationChannel0(String channelId) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channel_name, NotificationManager.IMPORTANCE_DEFAULT);
        //设置铃声
        //---------必须以file:// | android.resource://开头，不然无效
        notificationChannel.setSound(Uri.parse("android.resource://uyl.cn.kyddrive/" + R.raw.orderrings), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        //开启指示灯
        notificationChannel.enableLights(true);
        //开启震动
        notificationChannel.enableVibration(true);
        //设置震动模式
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300});
        //创建渠道
        getManager().createNotificationChannel(notificationChannel);

    }

    /**
     * Lazily fetches and caches the NotificationManager used for channel creation.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    /**
     * Public entry for chat login: resets the retry budget, replaces a null action with a no-op,
     * and also refreshes the red-dot count.
     */
    public void startEMClient(IActionWithParam<Boolean> action) {
        retryCount = 0;
        if (action == null) {
            action = result -> {
            };
        }
        loginEMClient(action);
        freshRedDot();
    }

    /**
     * Ensures the SDK is ready, then either reports an existing connection or logs in, retrying
     * failures up to five more times.
     */
    private void loginEMClient(IActionWithParam<Boolean> action) {
        if (!EMClient.getInstance().isSdkInited()) {
            try {
                initEasemob();
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
        }
        Logger.i("huanxin999", "App 准备登录环信");
        // Already connected: if the connected account differs from the stored uuid it is logged
        // out, but the action still receives true and no new login starts here.
        if (EMClient.getInstance().isConnected()) {
            Logger.i("huanxin999", "App 准备登录环信 isConnected");
            if (UserUtils.getUserData() == null)
                return;
            if (!EMClient.getInstance().getCurrentUser().equals(UserUtils.getUserData().getUuid())) {
                Logger.i("huanxin999", "App 准备登录环信 不是当前用户退出");
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
            action.callback(true);
            return;
        }
        // No user data means no login and no callback, so action is never called on this path.
        if (UserUtils.getUserData() == null)
            return;
        Logger.i("huanxin999", "App 准备登录环信 登录操作");
        EMCallBack callBack = new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.i("huanxin999", "App 环信登录 onSuccess");
                // The token is saved so the next first attempt can use loginWithToken.
                String token = EMClient.getInstance().getAccessToken();
                Logger.i("huanxin999", "App 环信登录 Token received");
                UserUtils.setHuanxinToken(token);
                HMSPushHelper.getInstance().getHMSToken(getInstance());
                if (action != null) {
                    action.callback(true);
                }
            }

            @Override
            public void onError(int i, String s) {
                Logger.i("huanxin999", "App 环信登录 error = " + s);
                // Error 200 is handled like success: push token is refreshed and true is reported.
                if (i == 200) {
                    //已经登录
                    Logger.i("huanxin999", "此用户已登录………………" + s);
                    HMSPushHelper.getInstance().getHMSToken(getInstance());
                    if (action != null) {
                        action.callback(true);
                    }
                } else {
                    // Other errors retry recursively; with retryCount 0 at the start that makes at
                    // most six attempts in total before false is reported and a toast shown.
                    if (retryCount < 5) {
                        retryCount++;
                        loginEMClient(action);
                    } else {
                        if (action != null) {
                            action.callback(false);
                        }
                        try {
                            ToastUtils.showToast("登录失败请重试");
                        } catch (Exception e) {
                            Logger.e("APPLICATION", e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.i("EMClient", "登录进行中………………");
            }
        };
        // The token is tried only on the first attempt (retryCount 0); every retry falls back to
        // uuid login.
        if (UserUtils.getHuanxinToken() != null && !(UserUtils.getHuanxinToken().isEmpty()) && retryCount < 1) {
            Logger.i("huanxin999", "App 环信使用Token登陆");
            EMClient.getInstance().loginWithToken(UserUtils.getUserData().getUuid(), UserUtils.getHuanxinToken(), callBack);
        } else {
            Logger.i("huanxin999", "App 环信使用uuid登陆");
            EMClient.getInstance().login(UserUtils.getUserData().getUuid(), "YOUR_EM_PASSWORD", callBack);
        }

    }

    /**
     * Only logs the current user, login state and connection state.
     */
    @Override
    public void onConnected() {
        Logger.i("huanxin999", "onConnected");
        Logger.i("EMConnectionListener", "onConnected");
        Logger.i("huanxin999", "name=" + EMClient.getInstance().getCurrentUser() + "logd=" + EMClient.getInstance().isLoggedInBefore() + "connected=" + EMClient.getInstance().isConnected());
    }

    /**
     * For the listed codes, the token is dropped and the driver info is fetched again: success
     * starts a new uuid login, failure signs out to the login screen with a toast.
     */
    @Override
    public void onDisconnected(int errorCode) {
        Logger.i("huanxin999", "onDisconnected" + errorCode);
        // 账号被移除、在其他设备登录等情况
        if (errorCode == 207 || errorCode == 217 || errorCode == 206) {
            UserUtils.setHuanxinToken(null);
            RxHttp.postForm("/driver/getDriverInfo").asResponse(UserInfoBean.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new SilentObserver<UserInfoBean>() {
                @Override
                public void onNext(UserInfoBean userInfoBean) {
                    Logger.i("huanxin999", "Logout getInfo success, 重新登陆");
                    loginEMClient(result -> {

                    });
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    Logger.i("huanxin999", "Logout getInfo error" + e.getMessage());
                    App.getInstance().signOut(true);
                    com.blankj.utilcode.util.ToastUtils.showShort("账号已在其他设备登录");
                }
            });

        }

    }

    /**
     * Processes messages off the SDK callback thread on a new thread that has its own Looper, so
     * handlers that create Handlers or show toasts can run there.
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        Logger.i("onMessageReceived", "收到消息--Type:");
        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                for (int i = 0; i < messages.size(); i++) {
                    EMMessage message = messages.get(i);
                    Logger.i("onMessageReceived", "收到消息--Type:" + message.getType().toString());

                    switch (message.getType()) {

                        case TXT:
                            // Only text messages are handled, and only while a user is logged in;
                            // others are just logged.
                            if (UserUtils.isLogin()) {
                                txtMessageHandler(messages.get(i));
                            }
                            break;
                        default:
                            break;
                    }
                    Logger.i("onMessageReceived", messages.get(i).getBody().toString());
                }
                // quitSafely is queued after anything posted during processing, so Looper.loop
                // drains those messages and then returns, ending the thread.
                new Handler(Looper.myLooper()).post(() -> Looper.myLooper().quitSafely());
                Looper.loop();
            }

        }.start();

    }

    /**
     * These receipt callbacks only log.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        Logger.i("onCmdMessageReceived", "收到透传消息");
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
        Logger.i("onMessageRead", "收到已读回执");
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        Logger.i("onMessageDelivered", "收到已送达回执");
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
        Logger.i("onMessageRecalled", "消息被撤回");
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        Logger.i("onMessageChanged", "消息状态变动");
    }

    /**
     * Parses the message text as BaseMsgData, ignores it unless Y is "T", parses C as
     * BaseTransferBean and routes by its S code. Any parse or cast failure is caught and logged
     * with the raw body.
     */
    private void txtMessageHandler(EMMessage message) {
        try {
            EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
            BaseMsgData msgData = GsonUtils.gsonIntance().gsonToBean(textMessageBody.getMessage(), BaseMsgData.class);
            if (TextUtils.equals("T", msgData.getY())) {
                String content = msgData.getC();
                Logger.d("txtMessageHandler", "收到推送消息：" + content);
                BaseTransferBean bean = GsonUtils.gsonIntance().gsonToBean(content, BaseTransferBean.class);
                switch (bean.getS()) {
                    case 70: {
                        // Code 70 marks the voice session as busy through the TRTC extra mute map.
                        TRTCManager.getInstance().setExtraMute(new HashMap<String, Boolean>() {
                            {
                                put("is_busy", true);
                            }
                        });
                    }
                    break;
                    case 103:
                        // Code 103 needs a Face module switch whose code is 1; a missing switch or
                        // any other code drops the message.
                        if (checkModuleSwitch(ModuleType.Face) == null)
                            return;
                        if (checkModuleSwitch(ModuleType.Face).getCode() != 1) {
                            return;
                        }
                        long time = System.currentTimeMillis();
                        // FACE_TIME is compared in seconds: with FACE_TIME 1000 and now 4000 s,
                        // 4600 > 4000 so the check runs; at now 5000 s it is skipped.
                        if (bean.getFACE_TIME() + 3600 > time / 1000) {
                            // Sent through mainHandler because this method runs on the worker
                            // thread.
                            mainHandler.sendEmptyMessage(request_permission_code);
                        }
                        break;
                    case 1010:
                        handleDriverExamine(bean);
                        break;
                    case 2000:
                        handleChannelMessage(bean);
                        break;
                    // D divided by 1000.0 gives the distance string, e.g. 2500 becomes "2.5" and
                    // 800 becomes "0.8".
                    case 10:
                        // 新订单：排队后弹出抢单页，D 为距离（米）
                        OrderHelper.getInstance().onReceiveNewOrder(new OrderHelper.OrderInfo(bean.getP(), bean.getT(), String.valueOf(bean.getD() / 1000.0), bean.getCH()));
                        break;
                    // All four codes fall through to the same branch, posting the bean itself on
                    // EventBus.
                    case 400:
                    case 401:
                    case 405:
                    case 411:
                        // 订单已被抢走或已关闭，抢单页处理
                        EventBus.getDefault().post(bean);
                        break;
                    // Any other code is used only if O is set: an OrderEvent and a
                    // MapNewMessageEvent are posted for that order.
                    default:
                        // 订单会话的消息：打开着的订单页刷新
                        if (!TextUtils.isEmpty(bean.getO())) {
                            EventBus.getDefault().post(new OrderEvent(bean.getO(), bean.getS()));
                            EventBus.getDefault().post(new MapNewMessageEvent(bean.getO()));
                            // 当前通话房间里对方的通话消息（S 为通话状态）：通话页刷新
                            CallParameterBean call = VoiceCallHelp.getInstance().getCallCache();
                            // The call screen refresh also needs O to match the cached call's room
                            // id; with no cached call nothing is posted.
                            if (call != null && bean.getO().equals(call.getRoomId())) {
                                EventBus.getDefault().post(new CallUiRefresh(bean.getS()));
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("zzdd", "websocket--接收到消息异常 I= " + message.getBody().toString());
        }
    }

    /**
     * Shows the "fill in all fields" dialog from the Application context, so it has to use an
     * overlay window type.
     */
    void showDialog() {
        IAlertDialog dialog = new IAlertDialog(App.this, IAlertDialog.LayoutStyle.DIALOG_FILL_IN, Gravity.CENTER);
        dialog.setMessage("请将信息填写完整！");
        TextView confirm = ((TextView) dialog.findViewById(R.id.tv_tips_dialog_confirm));
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // API 26 and later require TYPE_APPLICATION_OVERLAY; older versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * 處理駕駛員審核消息
     */
    private void handleDriverExamine(BaseTransferBean bean) {
        // Only TYPE 2 is handled: that value is stored as the driver status, a toast is shown and
        // a DRIVER_STATUS event is posted; other types and null are ignored.
        if (bean != null && bean.getTYPE() == 2) {
            setDriverStatus(bean.getTYPE());
            ToastUtils.showToast("审核通过");
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.DRIVER_STATUS));
        }
    }

    private void handleChannelMessage(BaseTransferBean bean) {
        if (bean != null) {
            // TYPE 10 starts speaking with details parsed from C, 11 finishes, 21 exits with P as
            // payload; other types post nothing.
            switch (bean.getTYPE()) {
                case 10:
                    ChannelStartSpeakBean speakBean = GsonUtils.gsonIntance().gsonToBean(bean.getC(), ChannelStartSpeakBean.class);
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_SPEAK_START, speakBean));
                    break;
                case 11:
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_SPEAK_FINISH));
                    break;
                case 21:
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.TYPE.CHANNEL_EXIT, bean.getP()));
                    break;
            }
        }
    }

}

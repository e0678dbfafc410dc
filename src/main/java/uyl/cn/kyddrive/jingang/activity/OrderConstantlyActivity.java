/*
 * Presents one incoming order in a dialog and lets the driver grab it, skip it, or leave feedback
 * on it. The order id from the launching intent is fetched through the presenter, and the reply is
 * wrapped in a NewOrderBean and queued in mDataList. showDialog then builds the dialog for the
 * head of that queue, plays a distance prompt and the order's audio, and keeps the grab button
 * locked until a countdown or the audio ends. Presenter callbacks and EventBus messages switch the
 * dialog to a snatched, cancelled or grabbed state, and OrderHelper is told to move to the next
 * order. The flags isfinish, isCanceled and isFeedBacking are shared by every timer and audio
 * callback, which check them before touching views.
 */
package uyl.cn.kyddrive.jingang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralrarel.manager.AppActivityManager;
import com.ralrarel.rxhelper.RetryWithDelay;
import com.ralrarel.utils.GuideRecordUtil;
import com.ralrarel.utils.PathUpdateUtil;
import com.ralrarel.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.PathUtils;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.OrderHelper;
import com.bririra.order.bean.BaseTransferBean;
import com.bririra.order.bean.PlayAudioBean;
import com.bririra.order.utils.MediaPlayerUtil;
import com.bririra.order.utils.voiceplay.VoicePlay;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.dialog.NewOrderDialog;
import uyl.cn.kyddrive.dialog.NewOrderFeedBack1;
import uyl.cn.kyddrive.dialog.NewOrderFeedBack2;
import uyl.cn.kyddrive.dialog.OrderToast;
import uyl.cn.kyddrive.event.SilenceEvent;
import uyl.cn.kyddrive.jingang.base.BaseNoButterKnifeActivity;
import uyl.cn.kyddrive.jingang.bean.FreeRideOrderData;
import uyl.cn.kyddrive.jingang.bean.UngrapOrderInfoData;
import uyl.cn.kyddrive.jingang.p.OrderConstantlyPresenter;
import uyl.cn.kyddrive.jingang.v.OrderConstantlyView;
import uyl.cn.kyddrive.quicktalk.TRTCManager;

public class OrderConstantlyActivity extends BaseNoButterKnifeActivity implements OrderConstantlyView {

    /**
     * Key under which this screen registers its TRTC extra-mute entry: set to true in initView and
     * back to false in onDestroy.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Read from the launching intent. When true, showDialog skips the spoken distance prompt and
     * plays the order audio at once, and free-ride beans use a 1-second delay instead of 3.
     */
    boolean ignoreTips;

    private View layoutContent;
    LinearLayout lin_top_hd;

    private OrderConstantlyPresenter mPresenter;

    private UserInfoBean mDriverInfo;

    ImageView ivAudio;
    TextView tvDuration;
    RelativeLayout relAudio;
    TextView tvAds0;
    TextView tvAds1;
    QMUIRadiusImageView qivOC;
    Button butOC;
    TextView tvType;
    Button btnCancel;
    private CountDownTimer playCountDown;

    private AnimationDrawable voicePlayAnimation = null;

    private Animation rotateAnim = null;

    private boolean playend = false;

    private String title;

    /**
     * Only read by the type-4 case of showDialog, where a value of 2 picks the first of two
     * titles.
     */
    public int errand_type;
    public int shop_type;

    /**
     * Cleared after the first dialog is built, so only that dialog starts the prompt, the audio
     * and the source-1 countdown.
     */
    private boolean isFirstOrder = true;

    /**
     * Queue of fetched orders. showDialog shows index 0, and the dismiss listener or
     * feedBackFinish removes it. The error callbacks finish the activity only when this list is
     * empty.
     */
    private List<NewOrderBean> mDataList = new ArrayList<>();

    /**
     * Bean behind the dialog now on screen. Most view callbacks read it without a null check, so
     * it must be set before they can fire.
     */
    private NewOrderBean mOrderBean = null;

    /**
     * Null means no dialog is built. showDialog only builds one while this is null, and both
     * teardown paths reset it.
     */
    private NewOrderDialog mDialog = null;

    /**
     * Countdown for the order-taken state. A non-null value makes startTimer ignore repeat calls,
     * so the state is entered once.
     */
    private CountDownTimer mTimer = null;

    /**
     * isPlayAudio marks the order audio playing and isPlayTips the distance prompt. Either one
     * makes teardown call stopSound.
     */
    private boolean isPlayAudio = false;
    private boolean isPlayTips = false;
    /**
     * Set once the dialog is torn down or the activity is destroyed. Every pending timer, audio
     * and download callback checks it and stops before touching the dialog's views.
     */
    private boolean isfinish = false;

    private VoicePlay voicePlay;
    /**
     * Id from the launching intent, and the one passed to passOrderAndNext. onNewIntent does not
     * replace it.
     */
    private String orderId = "";
    private String distanceFromRemote = "";

    private MediaPlayer mediaPlayer;

    private String filename;

    /**
     * currentVolume is the music-stream volume captured when the screen opens, restored after
     * playback and on destroy. maxVolume is what playAudio raises the stream to.
     */
    private int currentVolume = 0;
    private int maxVolume = 0;

    /**
     * Set once the order is auto-closed, taken by someone else or cancelled. The tick and audio
     * callbacks then stop unlocking the grab button or starting more audio.
     */
    private boolean isCanceled = false;
    private AudioManager audioManager;
    /**
     * Closes the dialog when the order's grab window runs out. A grab tap cancels it, so the
     * dialog is not dismissed while the request is pending.
     */
    private CountDownTimer autoCloseTimer;
    /**
     * True while a feedback popup replaces the dialog. The dismiss listener then neither finishes
     * the activity nor passes the order, and the timers skip passOrderAndNext.
     */
    boolean isFeedBacking = false;
    /**
     * Time of the last accepted grab tap in epoch milliseconds, used for the 3-second tap filter.
     */
    private long lastGrapTime = 0L;
    List<String> nowShowOrder = new ArrayList<>();
    List<BaseTransferBean> noOrderList = new ArrayList<>();

    @Override
    public void initView() {
        // The content view is kept only so showOrder can post to its queue.
        layoutContent = findViewById(R.id.layoutContent);
        mPresenter = new OrderConstantlyPresenter(this, this);
        mDriverInfo = UserUtils.getUserData();
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        rotateAnim.setInterpolator(new LinearInterpolator());
        voicePlayAnimation = new AnimationDrawable();
        voicePlay = new VoicePlay(this);
        // Adds this screen's entry to TRTC's extra-mute map while the order screen is up.
        // onDestroy puts the same key back to false.
        TRTCManager.getInstance().setExtraMute(new HashMap<String, Boolean>() {{
            put(TAG, true);
        }});
        EventBus.getDefault().post(new SilenceEvent(1));
        ignoreTips = getIntent().getBooleanExtra("ignoreTips", false);
        // Lets the window show over the keyguard and keeps the screen on while an order is
        // pending.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // The volumes are read here, before any playback raises the stream, so currentVolume holds
        // the user's own level.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//获取最大音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前播放音量
    }

    @Override
    public int setCotentLayout() {
        return R.layout.activity_order_constantly;
    }

    /**
     * View.post runs showDialog on the UI thread through the content view's queue. This lets
     * presenter callbacks call it whenever they arrive.
     */
    public void showOrder() {
        layoutContent.post(new Runnable() {
            @Override
            public void run() {
                showDialog();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderId = intent.getStringExtra("order_id");
        Logger.e("TAG", "收到新增订单：" + orderId);
        OrderHelper.getInstance().reAddInLineOrders(orderId);

    }

    @Override
    public void initData() {
        String orderId = getIntent().getStringExtra("order_id");
        String distance = getIntent().getStringExtra("distance");
        Logger.i("任务栈：", orderId + "/n" + getTaskId());
        Logger.e("TAG", "收到新订单：" + orderId);
        this.orderId = orderId;
        this.distanceFromRemote = distance;
        getNewOrderInfo(orderId);
    }

    /**
     * Shows a shadowless OrderToast popup that closes itself after 3000 ms. Any Throwable from
     * building or showing it is printed and swallowed, so the caller's state change continues.
     */
    void showGrapToast(String title, String content) {
        try {
            new XPopup.Builder(OrderConstantlyActivity.this)
                    .hasShadowBg(false)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new OrderToast(OrderConstantlyActivity.this, title, content))
                    .show().delayDismiss(3000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the fetch by id prefix: ids starting with "SFC" go to the free-ride lookup, all others
     * to the ungrabbed-order lookup. The result comes back in the matching success or error
     * callback.
     */
    private void getNewOrderInfo(String orderId) {
        if (orderId == null) {
            finish();
            return;
        }
        if (orderId.startsWith("SFC")) {
            mPresenter.getFreeRideOrder(orderId);
        } else {
            mPresenter.getUngrapOrderInfo(orderId);
        }
    }

    @Override
    public void successFreeRideOrder(FreeRideOrderData data) {
        mDataList.add(new NewOrderBean(data, ignoreTips));
        showOrder();
    }

    @Override
    public void errorFreeRideOrder(String error) {
        showMessage(error);
        if (mDataList.size() <= 0) {
            finish();
        }
    }

    @Override
    public void successUngrapOrderInfo(UngrapOrderInfoData data) {
        mDataList.add(new NewOrderBean(data, ignoreTips));
        showOrder();
    }

    @Override
    public void errorUngrapOrderInfo(String error) {
        showMessage(error);
        if (mDataList.size() <= 0) {
            finish();
        }
    }

    private void showDialog() {
        // Once a dialog has been torn down, isfinish stays true, so this activity instance never
        // builds a second one.
        if (isfinish) {
            return;
        }

        if (mDialog == null) {
            if (mDataList.size() <= 0) {
                finish();
                return;
            }
            // The head of the queue becomes the current order. It is removed from the list only in
            // the dismiss listener or in feedBackFinish.
            mOrderBean = mDataList.get(0);
            mDialog = new NewOrderDialog(this);

            View contentView = View.inflate(this, R.layout.dialog_new_order, null);

            tvType = contentView.findViewById(R.id.tvOCType);
            qivOC = contentView.findViewById(R.id.qivOC);
            ivAudio = contentView.findViewById(R.id.ivOCAudio);
            tvDuration = contentView.findViewById(R.id.tvOCDuration);
            relAudio = contentView.findViewById(R.id.relOCAudio);
            tvAds0 = contentView.findViewById(R.id.tvOCAds0);
            tvAds1 = contentView.findViewById(R.id.tvOCAds1);
            butOC = contentView.findViewById(R.id.butOC);
            btnCancel = contentView.findViewById(R.id.btn_cancel);
            View layoutAd = contentView.findViewById(R.id.layoutAd);
            lin_top_hd = contentView.findViewById(R.id.lin_top_hd);
            View vpContacts = contentView.findViewById(R.id.vp_contacts);
            TextView tvPhone = contentView.findViewById(R.id.tv_phone);
            TextView tvVoiceText = contentView.findViewById(R.id.tv_voice_text);
            mDialog.setContentView(contentView);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);

            // The transcript row appears only when a transcript exists and is_zhuan is 0.
            if (!StringUtils.isEmpty(mOrderBean.audio_text) && mOrderBean.is_zhuan == 0) {
                tvVoiceText.setVisibility(View.VISIBLE);
                tvVoiceText.setText(mOrderBean.audio_text);
            }
            // isSwipeCancel is read before mDialog is cleared. A swipe away passes the order to
            // OrderHelper unless feedback is under way. The rest mirrors feedBackFinish: unhook
            // the tick listener, dequeue, cancel the snatch timer, mark finished, stop sound, and
            // finish unless a feedback popup is open.
            mDialog.setOnDismissListener(dialog -> {
                if (mDialog.isSwipeCancel && !isFeedBacking) {
                    OrderHelper.getInstance().passOrderAndNext(orderId);
                }
                mDialog = null;
                mOrderBean.setListener(null);
                mDataList.remove(mOrderBean);
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                isfinish = true;
                if (isPlayAudio || isPlayTips) {
                    stopSound();
                }
                if (!isFeedBacking) {
                    finish();

                }
            });
            // The feedback button is only offered for source-2 orders.
            if (mOrderBean.source == 2) {
                contentView.findViewById(R.id.btn_feed_back).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.btn_feed_back).setVisibility(View.GONE);
            }
            contentView.findViewById(R.id.btn_feed_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFeedBack();
                }
            });
            ImageView img_user_flag = contentView.findViewById(R.id.img_user_flag);
            // More than 3 past orders shows the returning-user badge: 4 picks img_oldusers, and 3
            // or fewer picks img_newuser.
            if (mOrderBean.is_over > 3) {
                img_user_flag.setImageResource(R.drawable.img_oldusers);
            } else {
                img_user_flag.setImageResource(R.drawable.img_newuser);
            }
            // For a new passenger, isFeedBacking is set before the dismiss, so the listener keeps
            // the activity alive for NewOrderFeedBack1. Its cancel ends through feedBackFinish,
            // and its confirm opens the full feedback form. Other orders are skipped at once
            // through feedBackFinish.
            btnCancel.setOnClickListener(v -> {
                if (mOrderBean.is_new_user == 1) {
                    // This must come before dismiss, because the dismiss listener reads it
                    // synchronously or on the next dispatch.
                    isFeedBacking = true;
                    mDialog.dismiss();
                    NewOrderFeedBack1 view1 = new NewOrderFeedBack1(this);
                    view1.setClickCallback(v1 -> {
                        int id = v1.getId();
                        if (id == R.id.btn_cancel) {
                            isFeedBacking = false;
                            feedBackFinish();
                        } else if (id == com.bririra.web.R.id.btn_confirm) {
                            view1.dismiss();
                            showFeedBack();
                        }
                    });
                    new XPopup.Builder(OrderConstantlyActivity.this)
                            .hasShadowBg(false)
                            .asCustom(view1)
                            .show();
                } else {
                    isFeedBacking = false;
                    feedBackFinish();
                }

            });
            relAudio.setOnClickListener(v -> playSound());

            // Taps within 3000 ms of the last accepted one are dropped. With lastGrapTime at
            // 10000, a tap at 12500 gives 2500 and is ignored, while a tap at 13000 is accepted
            // and becomes the new lastGrapTime.
            butOC.setOnClickListener(v -> {
                long to = new Date().getTime();
                // 3 秒内的重复点击忽略
                if (to - lastGrapTime < 3000) {
                    return;
                }
                lastGrapTime = to;

                // Only a driver with status 2 may grab; any other status gets a toast. Type 5
                // orders and ids without the "SFC" prefix go to grapOrder with the bean, and "SFC"
                // ids go to grapFreeRide.
                if (mDriverInfo.getStatus() == 2) {
                    try {
                        // Stops the auto-close countdown so the dialog is not dismissed while the
                        // grab request is in flight.
                        if (autoCloseTimer != null) {
                            autoCloseTimer.cancel();
                            autoCloseTimer = null;
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (mOrderBean.type == 5) {
                        mPresenter.grapOrder(mOrderBean.order_id, mOrderBean.source, mOrderBean);
                    } else {
                        if (mOrderBean.order_id.startsWith("SFC")) {
                            mPresenter.grapFreeRide(mOrderBean.order_id);
                        } else {
                            mPresenter.grapOrder(mOrderBean.order_id, mOrderBean.source, mOrderBean);
                        }
                    }
                } else {
                    ToastUtils.showToast("当前您处于待审核状态，审核通过即可接单~");
                }
            });
            // Titles are set for types 1 to 4 only. Type 1 from source 2 gets the phone-call
            // title, and type 4 splits on errand_type.
            switch (mOrderBean.type) {
                case 1:
                    //就近叫单
                    title = "就近叫单";
                    if (mOrderBean.source == 2) {
                        title = "电召叫单";
                    }
                    break;
                case 2:
                    //代个驾
                    title = "代个驾";
                    break;
                case 3:
                    //拼个车
                    title = "拼个车";
                    break;
                case 4:
                    //代取送
                    if (errand_type == 2) {
                        title = "代买";
                    } else {
                        title = "取送";
                    }
                    break;
            }
            // Title plus the two-decimal distance from getDestination; for example 3.456 km shows
            // as 3.46. Channel 4 orders replace the whole line with a fixed title.
            tvType.setText(title + "-距您" + mOrderBean.getDestination() + "km");
            if (mOrderBean.channel == 4) {
                tvType.setText("模糊电召叫单");
            }
                layoutAd.setVisibility(View.VISIBLE);
                vpContacts.setVisibility(View.GONE);
            // Glide refuses to start a load for a destroyed activity, so the avatar load is
            // skipped and logged in that case.
            if (!isDestroyed()) {
                Glide.with(this).load(mOrderBean.headimg)
                        .apply(new RequestOptions().error(R.drawable.order_img_default)).into(qivOC);
            } else {
                Logger.i("GLIDE", "Picture loading failed,activity is Destroyed");
            }
            tvAds0.setText("起：" + mOrderBean.place_address);
            tvAds1.setText("止：" + mOrderBean.target_address);
            tvDuration.setText(mOrderBean.audio_length + "''");

            // Channel 4 keeps the target row visible even with no address, because the block below
            // reuses that row for its notice.
            if (!StringUtils.isEmpty(mOrderBean.target_address) || mOrderBean.channel == 4) {
                contentView.findViewById(R.id.target_container).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.start_line).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.target_container).setVisibility(View.GONE);
                contentView.findViewById(R.id.start_line).setVisibility(View.GONE);
            }

            // Channel 4 orders have no resolved location: the pickup row and divider are hidden,
            // and the target row turns into a green ask-to-call notice.
            if (mOrderBean.channel == 4) {
                tvAds1.setTextColor(Color.parseColor("#89b929"));
                tvAds1.setText("地点暂未识别，若接单请电话联系");
                contentView.findViewById(R.id.plac_container).setVisibility(View.GONE);
                contentView.findViewById(R.id.start_line).setVisibility(View.GONE);
            }

            // Source 2 shows the capped duration from getDZDuration instead of the raw audio
            // length, so a 20-second clip reads 15.
            if (mOrderBean.source == 2) {
                tvDuration.setText(mOrderBean.getDZDuration() + "''");
            }

            ivAudio.setImageResource(R.drawable.ic_yuyin_r2);
            // This comes after setOnClickListener because that call makes a view clickable again.
            // The button stays locked until setGrapBt or completeCountDown unlocks it: source 2
            // waits for the audio to end, while other sources show the seconds in time.
            butOC.setClickable(false);
            if (mOrderBean.source == 2) {
                butOC.setText("语音结束抢单");
            } else {
                butOC.setText(mOrderBean.time + "秒后抢单");
            }
            butOC.setTextColor(getResources().getColor(R.color.color_c0));
            // Only source 1 drives the button from the bean's countdown. A tick of 0 or the finish
            // unlocks it, and other ticks rewrite the seconds label.
            if (mOrderBean.source == 1) {
                mOrderBean.setListener(new NewOrderBean.Listener() {
                    @Override
                    public void onTimeTick(int progress) {

                        if (isCanceled) {
                            return;
                        }
                        if (!isfinish) {
                            if (progress == 0) {
                                setGrapBt(mOrderBean);
                            } else {
                                butOC.setText(progress + "秒后抢单");
                                butOC.setTextColor(getResources().getColor(R.color.color_c0));
                            }
                        }
                    }

                    @Override
                    public void onTimeFinish() {
                        if (isCanceled) {
                            return;
                        }
                        setGrapBt(mOrderBean);
                    }

                });
            }


            LinearLayout lin_plus = contentView.findViewById(R.id.lin_plus);
            TextView tv_plus = contentView.findViewById(R.id.tv_plus);
            // The income line is built from two optional prices. With plus_price 5 and
            // estimated_price 30 it reads the add-on and then the total. With only an estimate it
            // shows just that, and with neither the row stays hidden.
            if (StringUtils.isEmpty(mOrderBean.plus_price)) {
                tv_plus.setText("");
                lin_plus.setVisibility(View.GONE);
            } else {
                tv_plus.setText(String.format("加价金额：%s元", mOrderBean.plus_price));
                lin_plus.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(mOrderBean.estimated_price)) {
                if (StringUtils.isEmpty(tv_plus.getText())) {
                    tv_plus.setText(String.format("预估收入：%s元", mOrderBean.estimated_price));
                } else {
                    tv_plus.setText(String.format("%s，预估总收入：%s元", tv_plus.getText(), mOrderBean.estimated_price));
                }
                lin_plus.setVisibility(View.VISIBLE);
            }

            LinearLayout lin_danger = contentView.findViewById(R.id.lin_danger);
            // danger equal to 1 shows the warning row, and any other value hides it.
            lin_danger.setVisibility(mOrderBean.danger == 1 ? View.VISIBLE : View.GONE);

            // The window is styled before show so the transparent background, centring and enter
            // animation apply from the first frame.
            final Window window = mDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.NewOrderDialogStyle);
            mDialog.show();

            // secondLeft is the order's age in seconds. Source 1 closes 360 s after creation: an
            // order 60 s old gets a 300 s timer. Source 2 uses 300 s plus 2: 60 s old gives 242 s.
            // An age of 0 or less, or at or past the window, starts no timer; create_time 0 falls
            // in the last case.
            final long cur = new Date().getTime() / 1000;
            int lefttime = 0;
            long secondLeft = cur - mOrderBean.create_time;
            String orderid = mOrderBean.order_id;
            if (mOrderBean.source == 1 && secondLeft < 360 && secondLeft > 0) {
                lefttime = (int) (360 - secondLeft);
                autoCloseTimer = new CountDownTimer(lefttime * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // isCanceled is set before the dismiss, so pending tick and audio
                        // callbacks stop. The order is then passed on unless feedback is open.
                        isCanceled = true;
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (!isFeedBacking) {
                            OrderHelper.getInstance().passOrderAndNext(orderId);
                        }
                    }
                }.start();
            } else if (mOrderBean.source == 2 && secondLeft < 300 && secondLeft > 0) {
                //语音结束倒计时 抢单
                lefttime = (int) (300 - secondLeft + 2);
                autoCloseTimer = new CountDownTimer(lefttime * 1000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        isCanceled = true;
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (!isFeedBacking) {
                            OrderHelper.getInstance().passOrderAndNext(orderId);
                        }
                    }
                }.start();
            }


            // Sound is skipped while App reports a call in progress. With ignoreTips the order
            // audio plays at once, and source 1 starts its countdown from the unchanged time.
            if (isFirstOrder) {
                if (!App.getInstance().checkIsCalling()) {
                    if (ignoreTips) {
                        isPlayTips = false;
                        playSound();
                        if (mOrderBean.source == 1) {
                            mOrderBean.startTime();
                        }
                    } else {
                        // Otherwise the order audio downloads in the background while the distance
                        // prompt plays. The prompt type is the channel, or 5 when there is an
                        // add-on price.
                        isPlayTips = true;
                        downVoice(mOrderBean.audio, true);
                        if (mOrderBean.source == 1 || mOrderBean.source == 2) {
                            String destination = mOrderBean.getDestination();
                            int type;
                            if (StringUtils.isEmpty(mOrderBean.plus_price)) {
                                type = mOrderBean.channel;
                            } else {
                                type = 5;
                            }
                            voicePlay.playKilometre(destination, type, true, new VoicePlay.VoicePlayListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    // The source-1 countdown starts only once the prompt's length
                                    // is known and is added to it. With time 16 and a 4200 ms
                                    // prompt, it runs for 16 + 4 = 20 s.
                                    if (!isCanceled && !isfinish && mOrderBean.source == 1) {
                                        mOrderBean.time += mediaPlayer.getDuration() / 1000;
                                        mOrderBean.startTime();
                                    }
                                }

                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // When the prompt ends, playSound plays the order audio, or
                                    // defers it until the pre-download finishes.
                                    if (!isCanceled && !isfinish) {
                                        isPlayTips = false;
                                        playSound();
                                    }
                                }

                                @Override
                                public void onerror(Throwable e) {
                                    // If the prompt fails, the countdown gets 5 extra seconds in
                                    // place of the prompt length, starts, and the order audio is
                                    // requested straight away.
                                    if (!isCanceled && !isfinish) {
                                        isPlayTips = false;
                                        mOrderBean.time += 5;
                                        mOrderBean.startTime();
                                        playSound();
                                    }
                                }
                            });
                        }
                    }
                }
                isFirstOrder = false;
            }
        } else if (isPlayTips) {

        }
    }

    /**
     * isFeedBacking is set before the dialog is dismissed, so the dismiss listener keeps the
     * activity open for the form. Any button clears the flag. Cancel skips the order; confirm
     * sends feedback and skips only when a reason (aid) is chosen, otherwise it does nothing here.
     */
    void showFeedBack() {
        isFeedBacking = true;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        NewOrderFeedBack2 view2 = new NewOrderFeedBack2(this, mOrderBean.order_id,
                mOrderBean.pid + "",
                mOrderBean.cid + "");
        view2.setClickCallback(v -> {
            isFeedBacking = false;
            int id = v.getId();
            if (id == R.id.btn_cancel) {

                feedBackFinish();

            } else if (id == com.bririra.web.R.id.btn_confirm) {
                if (!StringUtils.isEmpty(view2.getAid())) {
                    feedRequest(view2.getAid());
                    feedBackFinish();
                }
            }
        });
        new XPopup.Builder(OrderConstantlyActivity.this)
                .hasShadowBg(false)
                .asCustom(view2)
                .show();
    }

    /**
     * The success toast appears before the request is sent, and the reply is ignored, so the
     * driver sees success whatever the server answers. The form carries the passenger, cid, chosen
     * aid and order ids.
     */
    void feedRequest(String aid) {
        ToastUtils.showToast("反馈成功");
        RxHttp.postForm("/order/updateOrderInfo")
                .add("pid", mOrderBean.pid)
                .add("cid", mOrderBean.cid)
                .add("aid", aid)
                .add("order_id", mOrderBean.order_id)
                .asResponse(Object.class).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<Object>() {
                    @Override
                    public void onNext(Object res) {

                    }
                });
    }

    /**
     * Skips the order through OrderHelper, then tears down by hand the same way the dismiss
     * listener would, and finishes whatever state isFeedBacking is in.
     */
    void feedBackFinish() {
        OrderHelper.getInstance().passOrderAndNext(orderId);
        if (mDialog != null && mDialog.isShowing()) {
            // This does the dismiss listener's work; the listener would run after mDialog is null.
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        mDialog = null;
        mOrderBean.setListener(null);
        mDataList.remove(mOrderBean);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        isfinish = true;
        if (isPlayAudio || isPlayTips) {
            stopSound();
        }
        finish();
    }

    /**
     * Every branch sets the same label, so only the enabled background, the white text and
     * clickable change. It does nothing until showDialog has created the button.
     */
    public void setGrapBt(NewOrderBean orderBean) {
        if (butOC != null) {
            if (orderBean.source == 1) {
                butOC.setText("接单");
            } else {
                if (orderBean.channel == 4) {
                    butOC.setText("接单");
                } else {
                    butOC.setText("接单");
                }
            }
            butOC.setBackgroundResource(R.drawable.shape_new_order_confirm_bg);
            butOC.setTextColor(getResources().getColor(R.color.white));
            butOC.setClickable(true);
        }
    }

    /**
     * 播放新订单语音
     */
    public void playSound() {
        // Returns without playing when the screen is finished or the dialog is missing or hidden.
        // A Throwable from the dialog check is printed, and playback goes on.
        if (isfinish) {
            return;
        }
        try {
            if (mDialog == null) {
                return;
            }
            if (!mDialog.isShowing()) {
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Asks for the order audio as a play request: a cached file plays at once, otherwise it is
        // downloaded first.
        isPlayAudio = true;
        downVoice(mOrderBean.audio, false);
    }

    /**
     * True while the background pre-download is running. A play request in that time only sets
     * preNeedPlay, so the download's completion plays the file.
     */
    private boolean isPreDownLoading = false;

    private boolean preNeedPlay = false;

    private void playAudio(String audioPath) {
        // A download that completes after teardown stops any player instead of starting one.
        if (isfinish) {
            MediaPlayerUtil.getInstance().stopSound(this);
            return;
        }
        int seek = 0;
        if (mOrderBean.source == 2 && mOrderBean.shouldUseAppClip) {
            seek = 11500; //跳过开头 11.5 秒
        }
        // The music stream is forced to its maximum only when no headset is connected. It is
        // restored on completion and on destroy.
        if (maxVolume > 0 && !isBluetooth()) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        }
        MediaPlayerUtil.getInstance().playSound(this, audioPath, new MediaPlayerUtil.MediaPlayerListener() {
            @Override
            public void OnPrepared(MediaPlayer mediaPlayer) {
                // Real length in whole seconds from the player; 9800 ms is stored as 9.
                mOrderBean.audioRealDuration = mediaPlayer.getDuration() / 1000;
                mediaPlayer.setVolume(1.0f, 1.0f);
                ivAudio.setImageResource(R.drawable.voice_play_transform);
                voicePlayAnimation = (AnimationDrawable) ivAudio.getDrawable();
                voicePlayAnimation.start();
                // The on-screen seconds count down from the capped duration (at most 15), not from
                // the real length.
                playCountDown(mOrderBean.getDZDuration());
            }

            @Override
            public void OnCompletion(MediaPlayer mediaPlayer) {
                // Puts back the volume saved in initView, again only without a headset.
                if (!isBluetooth()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);//播放结束后恢复成之前的音量
                }
                isPlayAudio = false;
                voicePlayAnimation.stop();
                ivAudio.setImageResource(R.drawable.ic_yuyin_r2);
                // For source 2 this is where the grab button is unlocked, unless it already is.
                if (mOrderBean.source == 2 && !butOC.isClickable()) {
                    completeCountDown();
                }
                // Stops the seconds display and resets it to the full capped duration for a
                // replay.
                if (!isfinish && !isCanceled) {
                    if (playCountDown != null) {
                        playCountDown.cancel();
                        playCountDown = null;
                    }
                    tvDuration.setText(mOrderBean.getDZDuration() + "''");
                }
            }

            @Override
            public void OnStop(MediaPlayer mediaPlayer) {
                isPlayAudio = false;
                voicePlayAnimation.stop();
                ivAudio.setImageResource(R.drawable.ic_yuyin_r2);
                if (!isfinish && mOrderBean.source == 2) {
                    tvDuration.setText(mOrderBean.getDZDuration() + "''");
                }
            }
        }, seek);
    }

    /**
     * Unlocks the grab button for a source-2 order, unless the order was cancelled or the screen
     * has finished.
     */
    private void completeCountDown() {
        if (isCanceled) {
            return;
        }
        if (!isfinish) {
            butOC.setClickable(true);
            setGrapBt(mOrderBean);
        }
    }

    /**
     * Replaces any running display countdown, so a replay starts fresh. Each tick shows whole
     * seconds left, for example 14600 ms shows 14. Nothing happens at the finish; the label is
     * reset in OnCompletion.
     */
    private void playCountDown(int timer) {
        if (isCanceled) {
            return;
        }
        if (playCountDown != null) {
            playCountDown.cancel();
            playCountDown = null;
        }
        playCountDown = new CountDownTimer(timer * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (millisUntilFinished / 1000);
                if (!isfinish) {
                    tvDuration.setText(progress + "''");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        playCountDown.start();
    }

    /**
     * True while a play request's download is running. A second play request during it only shows
     * a toast.
     */
    private boolean isDownLoading = false;

    private void downVoice(String filePath, boolean preDownload) {
        // The cache file is named after the URL's last path segment in the voice cache directory.
        String fileName = FileUtils.getFileName(filePath);
        File file = new File(PathUtils.VOICE_CACHE_DIR + "/" + fileName);
        // Only a play request reuses a cached file. A pre-download fetches the file again even
        // when it exists.
        if (file.exists() && !preDownload) {
            playAudio(PathUtils.VOICE_CACHE_DIR + "/" + fileName);
            return;
        }
        if (isPreDownLoading && !preDownload) {
            preNeedPlay = true;
            return;
        }
        if (isDownLoading) {
            com.blankj.utilcode.util.ToastUtils.showShort("录音正在下载中");
            return;
        }
        if (!preDownload) {
            isDownLoading = true;
        } else {
            isPreDownLoading = true;
        }
        file.deleteOnExit();
        // The download writes to the cache path and is retried through RetryWithDelay(3). It is
        // bound to this activity by RxLife and observed on the main thread, so callbacks can touch
        // views.
        RxHttp.get(filePath)
                .asDownload(PathUtils.VOICE_CACHE_DIR + "/" + fileName).retryWhen(new RetryWithDelay(3))
                .as(RxLife.asOnMain(this)).subscribe(new SilentObserver<String>() {
            @Override
            public void onNext(String s) {
                isPreDownLoading = false;
                isDownLoading = false;
                // s is the saved file path. It plays for a play request, or for a pre-download
                // that a play request is waiting on.
                if (!preDownload || preNeedPlay) {
                    playAudio(s);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                isPreDownLoading = false;
                isDownLoading = false;
                // Failures are reported only when someone is waiting to hear the audio. 404 and
                // 403 get a not-ready-yet message, and other codes show the exception message.
                if (!preDownload || preNeedPlay) {
                    isPlayAudio = false;
                    voicePlayAnimation.stop();
                    ivAudio.setImageResource(R.drawable.ic_yuyin_r2);
                    if (e.getCode() == 404 || e.getCode() == 403) {
                        com.blankj.utilcode.util.ToastUtils.showShort("录音文件暂未准备好，请稍后再试");
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort(e.getMessage());
                    }

                }
            }
        });
    }

    /**
     * Stops both the distance prompt and the order audio. Errors from either are printed and
     * ignored.
     */
    public void stopSound() {
        isPlayAudio = false;
        try {
            voicePlay.stop();
            MediaPlayerUtil.getInstance().stopSound(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    @Override
    public void sucessGrapFreeRide(String data) {

    }

    @Override
    public void sucessGrapOrder(String data) {
        GuideRecordUtil.CheckCompletedOrder();
        App.getInstance().closeAllNewOrder();
        TRTCManager.getInstance().setExtraMute(new HashMap<String, Boolean>() {{
            put("is_busy", true);
        }});
        ArrayList<WeakReference<Activity>> activityList = AppActivityManager.getInstance().getAllActivity();
        if (activityList != null) {
            for (int i = 0; i < activityList.size(); i++) {
                WeakReference<Activity> activityWeakReference = activityList.get(i);
                if (activityWeakReference.get().getClass().getSimpleName().contains("CTCActivity")) {
                    activityWeakReference.get().finish();
                }

            }
        }
        ARouter.getInstance().build("/order/CTCActivity")
                .withString("orderSn", mOrderBean.order_id)
                .withBoolean("play_phone", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
        OrderHelper.getInstance().addPlayAudio(new PlayAudioBean(mOrderBean.order_id + "order_reply", System.currentTimeMillis() + 120000, ""));
        PathUpdateUtil.getInstance().setOrderId(mOrderBean.order_id);
        PathUpdateUtil.getInstance().setDriverPhone(UserUtils.getUserData().getPhone());
        PathUpdateUtil.getInstance().setUserPhone(mOrderBean.place_phone);
        PathUpdateUtil.getInstance().start();
        finish();
    }

    @Override
    public void sucessGrap95128Order(String data, NewOrderBean newOrderBean) {
        GuideRecordUtil.CheckCompletedOrder();
        App.getInstance().closeAllNewOrder();
        TRTCManager.getInstance().setExtraMute(new HashMap<String, Boolean>() {{
            put("is_busy", true);
        }});
        ArrayList<WeakReference<Activity>> activityList = AppActivityManager.getInstance().getAllActivity();
        if (activityList != null) {
            for (int i = 0; i < activityList.size(); i++) {
                WeakReference<Activity> activityWeakReference = activityList.get(i);
                String className = activityWeakReference.get().getClass().getSimpleName();
                if (className.contains("CTCActivity") || className.contains("DZActivity")) {
                    activityWeakReference.get().finish();
                }

            }
        }
        ARouter.getInstance().build("/order/DZActivity")
                .withString("orderSn", mOrderBean.order_id)
                .withBoolean("play_phone", true)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
        finish();
        PathUpdateUtil.getInstance().setOrderId(mOrderBean.order_id);
        PathUpdateUtil.getInstance().setDriverPhone(UserUtils.getUserData().getPhone());
        PathUpdateUtil.getInstance().setUserPhone(mOrderBean.place_phone);
        PathUpdateUtil.getInstance().start();
        if (mOrderBean.channel == 4) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserUtils.isGoPhoneCall = true;
                    // A virtual number longer than 3 characters is preferred: "1234" is dialled,
                    // while "123" or null falls back to place_phone.
                    if (newOrderBean.vm_mobile != null && newOrderBean.vm_mobile.length() > 3)
                        PhoneUtils.dial(newOrderBean.vm_mobile);
                    else
                        PhoneUtils.dial(newOrderBean.place_phone);
                }
            }, 800);
        }
    }

    @Override
    public void errorGrapOrder(String error, String orderId) {
        // The "close" error dismisses the dialog, and the dismiss listener finishes the screen.
        // Any other error enters the taken-by-someone-else state, but startTimer acts only if
        // orderId is the current order.
        if (!StringUtils.isEmpty(error) && Objects.equals(error, "close")) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else {
            startTimer(orderId);
        }
    }

    @Override
    public void errorGrapFreeRide(String error, String orderId) {
        startTimer(orderId);
        ToastUtils.showToast(error);
    }

    @Override
    public void error(String error) {
        showMessage(error);
        if (mDataList.size() <= 0) {
            finish();
        }
    }

    @Override
    public void onError() {
        finish();
    }

    /**
     * Per-order view model built from either fetch reply. It holds the grab countdown, and its
     * listener links that countdown to the dialog.
     */
    public static class NewOrderBean {

        /**
         * Seconds added in front of the audio length before grabbing opens. Free ride uses 1 with
         * ignoreTips and 3 otherwise, and ungrabbed orders always use 1.
         */
        public int delay = 3;

        /**
         * 1-就近
         * 2-代驾
         * 3-拼车
         */
        public int type;
        private String order_id;
        public String audio;
        public String audio_length;
        public String place_lng;
        public String place_lat;
        public String headimg;
        public String place_address;
        public String target_address;
        public String place_phone;
        /**
         * Seconds left until grabbing opens for source 1. startTime counts it down in place, and
         * the finish sets it to -1.
         */
        public int time;
        /**
         * Equals time for ungrabbed orders. For free ride it is 2 less, because time also carries
         * a 2-second pad.
         */
        public int ltime;
        /**
         * 1 unlocks grabbing when the countdown ends, and 2 unlocks it when the order audio
         * finishes playing.
         */
        public int source;

        /**
         * Epoch seconds, or 0 when the dates cannot be parsed. showDialog then sees a very large
         * age and starts no auto-close timer.
         */
        public long create_time;

        public double destination_km;

        public String plus_price;
        /**
         * 4 marks an order without a resolved location: the address rows are replaced and the
         * passenger is dialled after a grab.
         */
        public int channel;
        public int is_zhuan;
        /**
         * 新乘客标识
         */
        public int is_new_user = 0;
        /**
         * 单量
         */
        public int is_over = 0;
        /**
         * 乘客id
         */
        public int pid = 0;
        public int cid = 0;
        public int aid = 0;

        /**
         * 预估收入
         */
        public String estimated_price;
        public String vm_mobile;
        public String audio_text;
        public int danger;
        //电召单没有剪切音频时，由应用跳过开头播放
        public boolean shouldUseAppClip = false;

        /**
         * Whole seconds reported by the player when the order audio is prepared.
         */
        public int audioRealDuration = 0;


        /**
         * Defaults ignoreTips to true, which gives a 1-second delay.
         */
        public NewOrderBean(FreeRideOrderData data) {
            this(data, true);
        }

        public NewOrderBean(FreeRideOrderData data, boolean ignoreTips) {
            // With delay 3 and audio_length "12", time is 3 + 12 + 2 = 17 and ltime is 15. A null
            // or non-numeric length is caught, giving 4 for both.
            delay = ignoreTips ? 1 : 3;
            type = 3;
            source = 1; // 普通订单：倒计时结束开放抢单
            order_id = data.getOrder_id();
            audio = data.getAudio();
            audio_length = data.getAudio_length();
            place_lng = data.getPlace_lng();
            place_lat = data.getPlace_lat();
            headimg = data.getHeadimg();
            place_address = data.getPlace_address();
            target_address = data.getTarget_address();
            try {
                time = delay + Integer.parseInt(audio_length.trim()) + 2;
                ltime = delay + Integer.parseInt(audio_length.trim());
            } catch (Exception e) {
                time = delay + 1;
                ltime = delay + 1;
            }
        }

        public NewOrderBean(UngrapOrderInfoData data, boolean ignoreTips) {
            delay = 1;
            type = data.getType();
            source = data.getSource();
            order_id = data.getOrder_id();
            destination_km = data.getDestination_km();
            plus_price = data.getPlus_price();
            channel = data.getChannel();
            is_new_user = data.getIs_new_user();
            is_over = data.getOver_num();
            pid = data.getPid();
            cid = data.getCid();
            aid = data.getAid();
            danger = data.getDanger();
            // Car type 2 drivers see the estimated_prices value, and everyone else sees
            // estimated_price.
            if (UserUtils.getUserData().getCar_type() == 2) {
                estimated_price = data.getEstimated_prices();
            } else {
                estimated_price = data.getEstimated_price();
            }
            // Distances above 0 but below 0.01 km are raised to 0.01, so they do not print as
            // 0.00. Zero stays zero.
            if (data.getDestination_km() > 0 && data.getDestination_km() < 0.01) {
                destination_km = 0.01;
            }
            is_zhuan = data.getIs_zhuan();
            try {
                // Parsed in the device's default time zone. A non-empty update_time wins over
                // create_time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date create = simpleDateFormat.parse(data.getCreate_time());
                if (!StringUtils.isEmpty(data.getUpdate_time())) {
                    create = simpleDateFormat.parse(data.getUpdate_time());
                }
                if (create != null) {
                    create_time = create.getTime() / 1000;
                } else {
                    create_time = 0;
                }
            } catch (Throwable throwable) {
                create_time = 0;
                throwable.printStackTrace();
            }

            // Source 2 uses the server-clipped audio when one exists. Otherwise it keeps the full
            // recording and sets shouldUseAppClip, so playAudio skips its opening.
            if (data.getSource() == 2) {
                //电召剪切音频
                if (StringUtils.isEmpty(data.getJiequ_audio())) {
                    shouldUseAppClip = true;
                    audio = data.getAudio();
                    audio_length = data.getAudio_length();
                } else {
                    audio = data.getJiequ_audio();
                    audio_length = data.getJiequ_audio_length();
                }

            } else {
                audio = data.getAudio();
                audio_length = data.getAudio_length();
            }

            place_lng = data.getPlace_lng();
            place_lat = data.getPlace_lat();
            place_phone = data.getPlace_phone();
            headimg = data.getHeadimg();
            place_address = data.getPlace_address();
            target_address = data.getTarget_address();
            vm_mobile = data.getVm_mobile();
            audio_text = data.getAudio_text();
            // With delay 1 and audio_length "20", time and ltime are both 21. An unparsable length
            // gives 2.
            try {
                time = delay + Integer.parseInt(audio_length.trim());
                ltime = delay + Integer.parseInt(audio_length.trim());
            } catch (Exception e) {
                time = delay + 1;
                ltime = delay + 1;
            }
        }

        /**
         * Passing null detaches the dialog. A countdown that is still running then updates only
         * the time field.
         */
        public void setListener(Listener listener) {
            mListener = listener;
        }

        public interface Listener {
            void onTimeTick(int progress);

            void onTimeFinish();
        }

        public Listener mListener = null;

        public CountDownTimer timer;
        /**
         * Each call starts a new CountDownTimer from the current time value. It is not stored in
         * the timer field, so it cannot be cancelled from outside. A 20 s start with 13400 ms left
         * sets time to 13 and reports 13.
         */
        public void startTime() {
            new CountDownTimer(time * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time = (int) (millisUntilFinished / 1000);
                    if (mListener != null) {
                        mListener.onTimeTick(time);
                    }
                }

                @Override
                public void onFinish() {
                    time = -1;
                    if (mListener != null) {
                        mListener.onTimeFinish();
                    }
                }
            }.start();
        }


        /**
         * Two decimals via DecimalFormat, for example 3.456 becomes "3.46". If formatting throws,
         * it returns "0".
         */
        String getDestination() {
            try {
                return new DecimalFormat("0.00").format(destination_km);
            } catch (Throwable throwable) {
                return "0";
            }
        }

        /**
         * Display length capped at 15 seconds: "20" gives 15 and " 8 " gives 8. A null or
         * non-numeric value gives 1.
         */
        public int getDZDuration() {
            try {
                return Math.min(15, Integer.parseInt(audio_length.trim()));
            } catch (Throwable throwable) {
                return 1;
            }
        }
    }

    /**
     * Straight-line kilometres from the stored driver position to the given point, with two
     * decimals. A result over 100 km also shows a weak-location toast. A bad coordinate string
     * throws NumberFormatException.
     */
    private String getDistance(String lat, String log) {
        LatLng sourceLatLng = new LatLng(UserUtils.getLat(), UserUtils.getLng());
        LatLng endLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
        float distance = AMapUtils.calculateLineDistance(sourceLatLng, endLatLng) / 1000;
        if (distance > 100) {
            Toast.makeText(this, "当前定位信息信号弱，请检查手机定位设置", Toast.LENGTH_LONG).show();
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(distance);
    }

    private void startTimer(String orderId) {
        // Acts once per screen and only for the order on show. isCanceled stops the other
        // countdowns from unlocking the button, and the cancel button is hidden.
        if (mTimer == null && mOrderBean.order_id.equals(orderId)) {
            isCanceled = true;
            butOC.setClickable(false);
            int delay = 3;
            butOC.setText("手慢了，订单已被抢(" + delay + ")");
            butOC.setTextColor(getResources().getColor(R.color.color_c0c0c0));
            butOC.setBackgroundResource(R.drawable.shape_new_order_confirm_disabled_bg);
            btnCancel.setVisibility(View.GONE);
            mTimer = new CountDownTimer(delay * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The label shows seconds rounded up. With 1999 ms left, progress is 2, and
                    // only values below 3 are written over the first label.
                    int progress = (int) (millisUntilFinished / 1000) + 1;
                    if (!isfinish && progress < delay) {
                        butOC.setText("手慢了，订单已被抢(" + progress + ")");
                    }
                }

                @Override
                public void onFinish() {
                    // After 3 s the dialog closes and the order is passed on, unless feedback is
                    // open or the screen is already finished.
                    if (!isfinish && mDialog != null) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (!isFeedBacking) {
                            OrderHelper.getInstance().passOrderAndNext(OrderConstantlyActivity.this.orderId);
                        }

                    }
                }
            };
            mTimer.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // isfinish is set first, so callbacks that are still queued ignore the views that are
        // being torn down.
        isfinish = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        if (playCountDown != null) {
            playCountDown.cancel();
            playCountDown = null;
        }
        TRTCManager.getInstance().setExtraMute(new HashMap<String, Boolean>() {{
            put(TAG, false);
        }});
        if (voicePlay != null) {
            voicePlay.stop();
            voicePlay = null;
        }
        MediaPlayerUtil.getInstance().stopSound(this);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The saved volume is restored only if the stream is still at maximum and no headset is
        // connected. With max 15 and the stream at 15 it goes back to the saved level; a level the
        // user changed during playback is kept.
        if (maxVolume == audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) && !isBluetooth()) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderSnatchedAway(BaseTransferBean transferBean) {
        if (transferBean != null) {
            if (transferBean.getS() == 400 || transferBean.getS() == 401) {
                //订单已抢走
                if (transferBean.getP().equals(mOrderBean.order_id)) {
                    startTimer(mOrderBean.order_id);
                    if (transferBean.getS() == 401 && transferBean.getM().contains("|")) {
                        String[] messageSpiltArray = transferBean.getM().split("\\|", -1);
                        showGrapToast(messageSpiltArray[0], messageSpiltArray[1]);
                    }
                }
            } else if (transferBean.getS() == 405 || transferBean.getS() == 411) {
                // Codes 405 and 411 close the dialog for the current order without the taken
                // countdown, and pass it on unless feedback is open.
                if (transferBean.getP().equals(mOrderBean.order_id)) {
                    isCanceled = true;
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    if (!isFeedBacking) {
                        OrderHelper.getInstance().passOrderAndNext(orderId);
                    }

                }
            }
        }
    }

    /**
     * True when Bluetooth A2DP audio or a wired headset is active. Volume changes are skipped
     * then, so the level the user set for the earpiece stays as it is.
     */
    boolean isBluetooth() {
        // 蓝牙耳机已连接
        if (audioManager.isBluetoothA2dpOn()) {
            return true;
        } else if (isWiredHeadsetOn()) {
            //插入耳机状态
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private boolean isWiredHeadsetOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(
                    AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn();
        }
    }
}

/*
 * Runs the driver's home screen. It shows today's earnings and area order counts from the cached
 * driver info, switches between carrying and empty through the car-status icon, and polls the
 * server for in-progress and nearby orders. A 15-second interval, onResume and EventBus events all
 * lead into checkNearByOrder and getProcessing, which update the red dots, the order icon and the
 * shared dataList that the order dialogs read. The fields business and is_carry can be set before
 * the views are bound, and initData applies them once the views exist. A draggable floating
 * channel button shows the voice channel's mute state.
 */
package uyl.cn.kyddrive.jingang.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.XXPermissions;
import com.ralrarel.dialog.IAlertDialog;
import com.ralrarel.event.MessageEvent;
import com.ralrarel.event.UpdateNearEvent;
import com.ralrarel.utils.PathUpdateUtil;
import com.lzy.okgo.model.Response;
import com.rxjava.rxlife.RxLife;
import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.ModuleSwitchBean;
import com.bririra.commondata.bean.ModuleType;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.YLChat;
import com.bririra.order.utils.MediaPlayerUtil;
import com.bririra.order.utils.OrderUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

import rxhttp.wrapper.param.RxHttp;

import uyl.cn.kyddrive.App;
import uyl.cn.kyddrive.R;
import uyl.cn.kyddrive.quicktalk.TRTCManager;
import uyl.cn.kyddrive.bean.NearbyNumBean;
import uyl.cn.kyddrive.jingang.CourseActivity;
import uyl.cn.kyddrive.jingang.activity.EvaActivity;
import uyl.cn.kyddrive.jingang.activity.NearbyOrderActivity;
import uyl.cn.kyddrive.jingang.activity.OrderReceivingSettingsActivity;
import uyl.cn.kyddrive.jingang.activity.OrderTotalActivity;
import uyl.cn.kyddrive.jingang.activity.YishiActivity;
import uyl.cn.kyddrive.jingang.adapter.ProcessAdapter;
import uyl.cn.kyddrive.jingang.base.BaseFragment;
import uyl.cn.kyddrive.jingang.bean.ProcessData;
import uyl.cn.kyddrive.jingang.bean.ResponseBean;
import uyl.cn.kyddrive.jingang.bean.SimpleResponse;
import uyl.cn.kyddrive.jingang.callbck.DialogCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallback;
import uyl.cn.kyddrive.jingang.callbck.JsonCallbackNoBindContext;

public class MainFragment extends BaseFragment {

    @BindView(R.id.tvMainGains)
    public TextView tvGains;

    @BindView(R.id
            .ivRemind_chat)
    public ImageView tvRedDotChat;

    /**
     * Red dot on the nearby-orders entry. checkNearByOrder shows it only when the server reports
     * at least one new nearby order, and hides it when the driver is outside the fence.
     */
    @BindView(R.id.ivRemind_near)
    public ImageView tvRedDotNearby;
    @BindView(R.id.linMainDriver)
    LinearLayout linDriver;
    @BindView(R.id.ivMainOrder)
    ImageView ivOrder;
    @BindView(R.id.ivHomeCarStatus)
    ImageView ivHomeCarStatus;
    /**
     * Both are replaced each time one of the two order-list dialogs opens, so they always point at
     * the most recently built dialog.
     */
    private ProcessAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Count of in-progress orders as reported by the server, used in the multi-order dialog title.
     * It is taken from the response rather than from dataList's size, because dataList holds at
     * most one order per category.
     */
    private int num;
    /**
     * In-progress orders, at most one per category, in the fixed order taxi, driving, carpool,
     * runleg, shangchao. Both processing requests clear and refill this same list, and it is
     * passed by reference to the order dialogs and their click handlers.
     */
    private List<ProcessData.TaxiBean> dataList = new ArrayList<>();
    @BindView(R.id.ivChannelGif)
    GifImageView ivChannelGif;
    @BindView(R.id.rlChannel)
    RelativeLayout rlChannel;
    /**
     * Raw screen coordinates from the previous applied drag step. They are reset on ACTION_DOWN
     * and after each applied move, so dx and dy measure only the movement since the last step.
     */
    private int lastX, lastY;
    /**
     * Parent size captured on each ACTION_DOWN. Only parentHeight is used, to clamp the vertical
     * drag.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Set when a move with nonzero distance happens. The touch listener returns it, so a drag
     * consumes MOVE and UP and suppresses the click, while a still tap falls through to onClick.
     */
    private boolean isDrag;
    private @Nullable
    MediaPlayer mainMediaPlayer = null;
    @BindView(R.id.today_container)
    public LinearLayout todayContainer;
    @BindView(R.id.current_container)
    public LinearLayout currentContainer;
    @BindView(R.id.flag_space)
    public View extraSpace;
    @BindView(R.id.tv_today_area_order_num)
    public TextView tvTodayAreaOrderNum;
    @BindView(R.id.tv_today_current_area_order_num)
    public TextView tvTodayCurrentAreaOrderNum;

    @BindView(R.id.tvMainDriver0)
    public TextView tvMainDriver0;
    @BindView(R.id.home_order_setting)
    public TextView tvMainDriver1New;
    @BindView(R.id.tvMainDriver2)
    public TextView tvMainDriver2;
    @BindView(R.id.tvMainDriver3)
    public TextView tvMainDriver3;


    /**
     * Stores the value even when the views are not bound yet; initData later shows the matching
     * icon. The value 1 shows the zk icon and calls startTimer; any other value shows the kc icon
     * and calls cancelTimer.
     */
    public void setIs_carry(int is_carry) {
        this.is_carry = is_carry;
        if (null == ivHomeCarStatus) {
            return;
        }
        if (is_carry == 1) {
            ivHomeCarStatus.setImageResource(R.mipmap.home_ic_zk);
            startTimer();
        } else {
            ivHomeCarStatus.setImageResource(R.mipmap.home_ic_kc);
            cancelTimer();
        }

    }

    public int getBusiness() {
        return business;
    }

    public int getIs_carry() {
        return is_carry;
    }

    /**
     * With views bound, 0 hides the car-status icon and calls cancelTimer, while any other value
     * shows the icon. The stored value is also read by the nearby-order button and by
     * updateDriverInfo22.
     */
    public void setBusiness(int business) {
        this.business = business;
        if (null == ivHomeCarStatus) {
            return;
        }
        if (business == 0) {
            ivHomeCarStatus.setVisibility(View.GONE);
            cancelTimer();
        } else {
            ivHomeCarStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written by the setters, by changeCarStatus on success and by updateDriverInfo22. They are
     * read by initData, the car-status toggle and the timer checks.
     */
    private int business;
    private int is_carry = 0;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_main;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets the floating channel button be dragged vertically only. The horizontal delta feeds
        // the distance test, but the code never applies it.
        rlChannel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeps a scrolling ancestor from intercepting the rest of this gesture
                        // once the finger lands on the button.
                        rlChannel.getParent().requestDisallowInterceptTouchEvent(true);
                        lastX = rawX;
                        lastY = rawY;
                        isDrag = false;
                        if (rlChannel.getParent() != null) {
                            ViewGroup viewGroup = (ViewGroup) rlChannel.getParent();
                            parentHeight = viewGroup.getHeight();
                            parentWidth = viewGroup.getWidth();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = rawX - lastX;
                        int dy = rawY - lastY;
                        // The cast distance is 0 only when dx and dy are both 0. Any other pair
                        // gives a sum of at least 1, whose square root casts to at least 1, so
                        // even a 1-pixel move counts as a drag.
                        int distance = (int) Math.sqrt(dx * dx + dy * dy);
                        if (distance == 0) {
                            isDrag = false;
                        } else {
                            isDrag = true;
                        }

                        if (isDrag) {
                            // Clamps the top edge so the button stays inside the parent. For
                            // example, with parentHeight 1000, a button height of 200, getY 750
                            // and dy 100, y becomes 850, which is capped to 800.
                            float y = rlChannel.getY() + dy;
                            if (y < 0) {
                                y = 0;
                            } else if (y > parentHeight - rlChannel.getHeight()) {
                                y = parentHeight - rlChannel.getHeight();
                            }
                            rlChannel.setY(y);
                            // The anchor moves only after a step is applied, so the next delta is
                            // measured from where the button now is.
                            lastX = rawX;
                            lastY = rawY;
                        }

                        break;
                }
                return isDrag;
            }
        });

        // Clicks within 1500 ms of a handled click are ignored, which stops double taps from
        // opening the same screen twice.
        ClickUtils.applySingleDebouncing(new View[]{
                        tvMainDriver0,
                        tvMainDriver1New,
                        tvMainDriver2,
                        tvMainDriver3}, 1500,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {

                            case R.id.home_order_setting:
                                // Drivers whose status is 0 are blocked from order-receiving
                                // settings with a toast.
                                if (UserUtils.getUserData().getStatus() == 0) {
                                    ToastUtils.showShort("请完成身份认证");
                                    return;
                                }
                                startActivity(new Intent(getActivity(), OrderReceivingSettingsActivity.class));
                                break;

                            case R.id.tvMainDriver0:
                                startActivity(new Intent(getActivity(), OrderTotalActivity.class));
                                break;

                            case R.id.tvMainDriver2:
                                startActivity(new Intent(getActivity(), CourseActivity.class));
                                break;
                            case R.id.tvMainDriver3:
                                // Opening nearby orders requires business to equal 1 in the driver
                                // info from getDriverInfo. Otherwise a message is shown and
                                // nothing opens.
                                if (getDriverInfo().getBusiness() != 1) {
                                    showMessage("出车才可以接单哦~");
                                    return;
                                }
                                // With no cached NearBy switch, the switch is fetched first and
                                // the decision is made in the callback. With a cached switch, the
                                // decision uses the cached value right away. Code 1 opens the
                                // screen; any other code shows the server's message.
                                ModuleSwitchBean.SwitchBean switchBean = App.getInstance().checkModuleSwitch(ModuleType.NearBy);
                                if (switchBean == null) {
                                    App.getInstance().requestModuleSwitch(false, () -> {
                                        ModuleSwitchBean.SwitchBean updatedSwitchBean = App.getInstance().checkModuleSwitch(ModuleType.NearBy);
                                        if (updatedSwitchBean.getCode() == 1) {
                                            startActivity(new Intent(getActivity(), NearbyOrderActivity.class));
                                        } else {
                                            com.ralrarel.utils.ToastUtils.showToast(updatedSwitchBean.getMsg());
                                        }
                                    });
                                } else {
                                    if (switchBean.getCode() == 1) {
                                        startActivity(new Intent(getActivity(), NearbyOrderActivity.class));
                                    } else {
                                        com.ralrarel.utils.ToastUtils.showToast(switchBean.getMsg());
                                    }
                                    // Refreshes the cached switch in the background with an empty
                                    // callback, so the next tap sees newer server state.
                                    App.getInstance().requestModuleSwitch(false, () -> {
                                    });
                                }
                                break;
                        }
                    }
                });

        // Emits 0, 1, 2 and so on, the first one 15 s after subscribing. RxLife ties the
        // subscription to this fragment's lifecycle and delivers emissions on the main thread.
        Observable.interval(15, TimeUnit.SECONDS).as(RxLife.asOnMain(this)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Long aLong) {
                checkNearByOrder();

                // Values 0, 4, 8 arrive at 15 s, 75 s and 135 s, so this branch runs every 60 s
                // while the per-tick nearby check runs every 15 s.
                if (aLong % 4 == 0) {
                    // 一分钟更新一次
                    YLChat.getInstance().updateIfCarOpen();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initData() {
        // Applies business and is_carry, which the setters may have stored before the views were
        // bound, now that ivHomeCarStatus exists.
        if (business == 0) {
            ivHomeCarStatus.setVisibility(View.GONE);
        } else {
            ivHomeCarStatus.setVisibility(View.VISIBLE);
        }
        if (is_carry == 1) {
            ivHomeCarStatus.setImageResource(R.mipmap.home_ic_zk);
            startTimer();
        } else {
            ivHomeCarStatus.setImageResource(R.mipmap.home_ic_kc);
            cancelTimer();
        }

        previewLoad();
    }

    void previewLoad() {
        YishiActivity.preload(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing cached driver record signs the user out, and the rest of the refresh is
        // skipped.
        if (getDriverInfo() == null) {
            App.getInstance().signOut(true);
            return;
        }
        // An empty or null day price is shown as 0.00.
        if (TextUtils.isEmpty(getDriverInfo().getDay_price())) {
            tvGains.setText("0.00");
        } else {
            tvGains.setText(getDriverInfo().getDay_price());
        }
        tvTodayAreaOrderNum.setText(getDriverInfo().getToday_area_order_num() + "");
        tvTodayCurrentAreaOrderNum.setText(getDriverInfo().getToday_current_area_order_num() + "");
        // Each area-count row is hidden when its order count is 0. The spacer is shown only when
        // both rows are hidden.
        todayContainer.setVisibility(getDriverInfo().getOrdernum() == 0 ? View.GONE : View.VISIBLE);
        currentContainer.setVisibility(getDriverInfo().getQuyu_ordernum() == 0 ? View.GONE : View.VISIBLE);
        if (getDriverInfo().getOrdernum() == 0 && getDriverInfo().getQuyu_ordernum() == 0) {
            extraSpace.setVisibility(View.VISIBLE);
        } else {
            extraSpace.setVisibility(View.GONE);
        }
        if (getType() == 1) {
            setVisibility();
            linDriver.setVisibility(View.VISIBLE);
        }

        // Reloads in-progress orders on every resume, so the order icon and path tracking match
        // the server after returning from another screen.
        getProcessing();
        App.getInstance().requestModuleSwitch(false, () -> {
            // When the ShanDian module is on, storage and location permissions are requested. The
            // callback signs in to the voice channel whether they are granted or denied. The
            // channel icon is refreshed in either case.
            if (App.getInstance().checkModuleSwitch(ModuleType.ShanDian).getCode() == 1) {
                XXPermissions.with(getActivity())
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .permission("android.permission.READ_EXTERNAL_STORAGE")
                        .permission("android.permission.ACCESS_FINE_LOCATION")
                        .request(new MainFragmentPermissionCallback(this));
            }
            updateChannelFloat();
        });

        // Runs immediately on resume instead of waiting up to 15 s for the next interval tick.
        checkNearByOrder();
    }


    @OnClick({R.id.ivMainOrder, R.id.linMainComment, R.id.ivHomeCarStatus, R.id.ivHomeSafe, R.id.tvMainDriver1, R.id.linMainRank, R.id.rlChannel, R.id.lin_yizhi})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lin_yizhi:

                startActivity(new Intent(getContext(), YishiActivity.class));
                break;

            case R.id.ivHomeCarStatus:

                // Requests the opposite of the current state. is_carry changes only after the
                // server confirms, in changeCarStatus.
                if (is_carry == 1) {
                    changeCarStatus(0);
                } else {
                    changeCarStatus(1);
                }
                break;
            case R.id.rlChannel:
                // Tapping the channel button only refreshes the module switch, and shows the
                // server's message when ShanDian is not enabled.
                App.getInstance().requestModuleSwitch(false, () -> {
                    ModuleSwitchBean.SwitchBean shanDian = App.getInstance().checkModuleSwitch(ModuleType.ShanDian);
                    if (shanDian.getCode() != 1) {
                        com.ralrarel.utils.ToastUtils.showToast(shanDian.getMsg());
                    }
                });
                break;
            case R.id.ivHomeSafe:
                // ACTION_CALL in callPhone needs CALL_PHONE. Request code 1 ties the request to
                // the branch in onRequestPermissionsResult that shows the same dialog once
                // permission is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 进行权限请求
                    requestPermissions(
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            1);
                } else {
                    showDialog("110");
                }
                break;
            case R.id.ivMainOrder:
                // A single in-progress order opens its chat directly. Two or more open a chooser
                // dialog. An empty list does nothing, although the icon is hidden in that case
                // anyway.
                if (dataList != null && dataList.size() > 0) {
                    if (dataList.size() == 1) {
                        OrderUtils.jumpTochat(getActivity(), dataList.get(0).getOrder_id(), dataList.get(0).getSource(), String.valueOf(dataList.get(0).getId()));
                    } else {
                        showDialogOrdering(num, dataList);
                    }
                }
                break;
            case R.id.tvMainDriver1:
                showMessage("您还没有加入群组");
                break;
            case R.id.linMainComment:
                startActivity(new Intent(getActivity(), EvaActivity.class));
                break;
            case R.id.linMainRank:
                ToastUtils.showShort("功能暂未开放");
                break;
        }
    }

    private void OpenChannelStatus(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type + "");
        postData(Constants.Intercom_InChannel, map, new DialogCallback<SimpleResponse>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body() == null) {
                    return;
                }

                int code = response.body().code;
            }
        });
    }

    public void setVisibility() {
        linDriver.setVisibility(View.GONE);
    }

    /**
     * Posts the requested carry state: 0 is empty, 1 is carrying. Code 100 applies it locally.
     * Code 101 loads the in-progress orders and shows a dialog with them. Any other code only
     * shows the server message, if one is present.
     */
    public void changeCarStatus(int carry) {//0是空车，1是载客
        Logger.e("当前用户的token", getToken());
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getToken());
        map.put("carry", carry + "");
        postData("intercom/updIsCarry", map, new DialogCallback<ResponseBean>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body() == null) {
                    return;
                }

                // Local state and the icon change only here, after the server accepts, so a failed
                // request leaves the previous state displayed.
                if (response.body().code == 100) {
                    com.ralrarel.utils.ToastUtils.showToast(response.body().msg);
                    is_carry = carry;
                    if (is_carry == 1) {
                        ivHomeCarStatus.setImageResource(R.mipmap.home_ic_zk);
                        startTimer();
                    } else {
                        ivHomeCarStatus.setImageResource(R.mipmap.home_ic_kc);
                        cancelTimer();
                    }
                } else if (response.body().code == 101) {
                    getProcessingToCarry();
                } else if (!TextUtils.isEmpty(response.body().msg)) {
                    com.ralrarel.utils.ToastUtils.showToast(response.body().msg);
                }
            }
        });
    }

    /**
     * Loads in-progress orders without a loading dialog, using a callback not bound to a context.
     * It is called on resume and on order finish or cancel events. Responses with a code other
     * than 100 leave the UI unchanged.
     */
    private void getProcessing() {
        Logger.d("TAGGG", "----------token------" + getToken());
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getToken());
        postData("/order/getProcessing", map, new JsonCallbackNoBindContext<ResponseBean<ProcessData>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ProcessData>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    // Cleared in place so every holder of this list sees the new contents.
                    dataList.clear();
                    // Keeps only the first order of each category and gives it a display name. At
                    // most five entries result, in the category order checked here.
                    if (response.body().data.getTaxi().size() > 0) {
                        response.body().data.getTaxi().get(0).setName("巡游出租订单");
                        dataList.add(response.body().data.getTaxi().get(0));
                    }
                    if (response.body().data.getDriving().size() > 0) {
                        response.body().data.getDriving().get(0).setName("代个驾订单");
                        dataList.add(response.body().data.getDriving().get(0));
                    }
                    if (response.body().data.getCarpool().size() > 0) {
                        response.body().data.getCarpool().get(0).setName("拼个车订单");
                        dataList.add(response.body().data.getCarpool().get(0));
                    }

                    if (response.body().data.getRunleg().size() > 0) {
                        response.body().data.getRunleg().get(0).setName("跑腿订单");
                        dataList.add(response.body().data.getRunleg().get(0));
                    }
                    if (response.body().data.getShangchao().size() > 0) {
                        response.body().data.getShangchao().get(0).setName("超市订单");
                        dataList.add(response.body().data.getShangchao().get(0));
                    }
                    if (dataList.size() > 0) {

                        ivOrder.setVisibility(View.VISIBLE);
                        tvRedDotChat.setVisibility(View.VISIBLE);
                        num = response.body().data.getNum();
                    } else {
                        tvRedDotChat.setVisibility(View.GONE);
                        ivOrder.setVisibility(View.GONE);
                    }
                    // Path tracking follows the first entry, so a taxi order takes precedence over
                    // the other categories when several exist. When nothing is in progress,
                    // tracking is ended.
                    if (dataList.size() > 0) {
                        PathUpdateUtil.getInstance().setDriverPhone(UserUtils.getUserData().getPhone());
                        PathUpdateUtil.getInstance().setOrderId(dataList.get(0).getOrder_id());
                        PathUpdateUtil.getInstance().start();
                    } else {
                        PathUpdateUtil.getInstance().end();
                        ivOrder.setVisibility(View.GONE);
                        tvRedDotChat.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Same load as getProcessing but with a loading dialog. It runs after the server refuses a
     * carry change with code 101, and finishes by showing why the switch was refused.
     */
    private void getProcessingToCarry() {
        Logger.d("TAGGG", "----------token------" + getToken());
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getToken());
        postData("/order/getProcessing", map, new DialogCallback<ResponseBean<ProcessData>>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<ProcessData>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    dataList.clear();
                    if (response.body().data.getTaxi().size() > 0) {
                        response.body().data.getTaxi().get(0).setName("巡游出租订单");
                        dataList.add(response.body().data.getTaxi().get(0));
                    }
                    if (response.body().data.getDriving().size() > 0) {
                        response.body().data.getDriving().get(0).setName("代个驾订单");
                        dataList.add(response.body().data.getDriving().get(0));
                    }
                    if (response.body().data.getCarpool().size() > 0) {
                        response.body().data.getCarpool().get(0).setName("拼个车订单");
                        dataList.add(response.body().data.getCarpool().get(0));
                    }
                    if (response.body().data.getRunleg().size() > 0) {
                        response.body().data.getRunleg().get(0).setName("跑腿订单");
                        dataList.add(response.body().data.getRunleg().get(0));
                    }
                    if (response.body().data.getShangchao().size() > 0) {
                        response.body().data.getShangchao().get(0).setName("超市订单");
                        dataList.add(response.body().data.getShangchao().get(0));
                    }
                    if (dataList.size() > 0) {
                        ivOrder.setVisibility(View.VISIBLE);
                        tvRedDotChat.setVisibility(View.VISIBLE);
                        num = response.body().data.getNum();
                        PathUpdateUtil.getInstance().setDriverPhone(UserUtils.getUserData().getPhone());
                        PathUpdateUtil.getInstance().setOrderId(dataList.get(0).getOrder_id());
                        PathUpdateUtil.getInstance().start();
                    } else {
                        PathUpdateUtil.getInstance().end();
                        ivOrder.setVisibility(View.GONE);
                        tvRedDotChat.setVisibility(View.GONE);
                    }
                    // One order gets a simple confirm dialog that can open it; several get the
                    // list dialog. With none, no dialog appears.
                    if (dataList.size() == 1) {
                        showDialogOrdingToCarrySingle(dataList.get(0));
                    } else if (dataList.size() > 1) {
                        showDialogOrderingToCarryMany(dataList);
                    }
                }
            }
        });
    }

    /**
     * 获取司机信息，更新is_carry状态
     */
    public void updateDriverInfo22() {
        // Refreshes the stored user from the server, then applies is_carry through setIs_carry.
        // When working and carrying, the flag is cleared if no call is active, or the timer is
        // restarted if one is. Otherwise cancelTimer runs.
        RxHttp.postForm("/driver/getDriverInfo").asResponse(UserInfoBean.class)
                .as(RxLife.asOnMain(this)).subscribe(new SilentObserver<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                UserUtils.setUser(userInfoBean);
                setIs_carry(userInfoBean.getIs_carry());
                if (business == 1 && is_carry == 1) {
                    if (!App.getInstance().checkIsCalling()) {
                        hasInTenMinutesCountDown = false;
                    } else {
                        if (is_carry == 1) {
                            cancelTimer();
                            startTimer();
                        }
                    }
                } else {
                    cancelTimer();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    private void getProcessingToTips() {
        Logger.d("TAGGG", "----------token------" + getToken());
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", getToken());
        postData("/order/getProcessing", map, new JsonCallback<ResponseBean<ProcessData>>(getBaseActivity()) {
            @Override
            public void onSuccess(Response<ResponseBean<ProcessData>> response) {
                if (response.body() == null) {
                    return;
                }

                if (response.body().code == 100) {
                    response.body().data.getTaxi().size();
                    response.body().data.getDriving().size();
                    response.body().data.getCarpool().size();
                    // The timer is cancelled unless the driver is both working and carrying when
                    // the response arrives.
                    if (business != 1 || is_carry != 1) {
                        cancelTimer();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseBean<ProcessData>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Builds the chooser for several in-progress orders. The title uses TooltoCh(num), so three
     * orders read with the Chinese numeral for three.
     */
    private void showDialogOrdering(int num, List<ProcessData.TaxiBean> dataList) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ordering, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rvDialog);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivDialogClose);

        final AlertDialog alertDialog = dialogBuilder.create();
        // The transparent window background lets the dialog layout's own shape show without the
        // default frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        ivClose.setOnClickListener(view -> alertDialog.dismiss());
        tvDialogTitle.setText("您有" + TooltoCh(num) + "个订单正在进行中");

        // 添加数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProcessAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(dataList);

        // The click handler reads from the same list the adapter shows, so positions line up; it
        // opens that order's chat and closes the dialog.
        mAdapter.setOnItemClickListener((v, position) -> {
            OrderUtils.jumpTochat(getActivity(), dataList.get(position).getOrder_id(), dataList.get(position).getSource(), String.valueOf(dataList.get(position).getId()));
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Confirm dialog for the single-order case after a refused carry change. The positive button
     * opens that order's chat.
     */
    private void showDialogOrdingToCarrySingle(ProcessData.TaxiBean bean) {
        IAlertDialog.showDialog(getActivity(), "提示", "当前有订单正在进行，不可切换为空车状态哦！", "查看", "取消", (dialog, which) -> {
            OrderUtils.jumpTochat(getActivity(), bean.getOrder_id(), bean.getSource(), String.valueOf(bean.getId()));
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same layout and item behaviour as showDialogOrdering, but with a fixed title explaining why
     * the carry change was refused.
     */
    private void showDialogOrderingToCarryMany(List<ProcessData.TaxiBean> dataList) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ordering, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.rvDialog);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivDialogClose);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        ivClose.setOnClickListener(view -> alertDialog.dismiss());
        tvDialogTitle.setText("当前有订单正在进行，不可切换为空车状态哦！");

        // 添加数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ProcessAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setDataList(dataList);
        mAdapter.setOnItemClickListener((v, position) -> {
            OrderUtils.jumpTochat(getActivity(), dataList.get(position).getOrder_id(), dataList.get(position).getSource(), String.valueOf(dataList.get(position).getId()));
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Maps 0 to 9 to single Chinese numeral characters for the dialog title. Any other value, such
     * as 12 or -1, falls back to its decimal digits.
     */
    public static String TooltoCh(int i) {
        switch (i) {
            case 0:
                return "零";
            case 1:
                return "一";
            case 2:
                // Two uses the form placed before a measure word, which reads naturally before the
                // order-count unit.
                return "两";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return i + "";
        }
    }

    /**
     * An empty number shows a message instead of a dialog. Otherwise the call is placed only after
     * the user confirms.
     */
    public void showDialog(String s) {
        if (TextUtils.isEmpty(s)) {
            showMessage("没有电话");
            return;
        }
        IAlertDialog.showDialog(getActivity(), "提示", "确定拨打电话" + s, "确定", "取消", (dialog, which) -> callPhone(s));
    }

    /**
     * ACTION_CALL dials directly without showing the dialer, so the caller must hold CALL_PHONE
     * first.
     */
    public void callPhone(String a) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + a);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the CALL_PHONE request from the safety button, is handled here.
        // Other codes go straight to super.
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog("110");

            } else {
                showMessage("Permission Denied");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    private CountDownTimer timer;
    int emptyCount = 0;

    private void startTimer() {
    }

    private boolean shouldFreeStatus = false;
    private boolean hasInTenMinutesCountDown = false;

    /**
     * Builds the timer at most once: 300000 ms, that is five minutes, in 5000 ms steps, giving 60
     * ticks. Each tick marks the countdown as running, and on finish the in-progress orders are
     * checked.
     */
    private void initTimer() {
        if (timer == null)
            timer = new CountDownTimer(300000, 1000 * 5) {
                @Override
                public void onTick(long millisUntilFinished) {
                    hasInTenMinutesCountDown = true;
                    Logger.e("当前的倒计时", millisUntilFinished + "");
                }

                @Override
                public void onFinish() {
                    getProcessingToTips();
                }
            };

    }

    private void cancelTimer() {
        hasInTenMinutesCountDown = false;
    }

    /***
     * 更新是否有附近订单红点
     */
    void checkNearByOrder() {
        //检查用户是否登录，没有登录不做请求
        if (!UserUtils.isLogin()) {
            return;
        }
        // Skips the request when the fragment is below STARTED, for example when an interval tick
        // or event arrives while it is hidden.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // Outside the fence the nearby dot is hidden at once and no request is made.
        if (UserUtils.outsideFence) {
            tvRedDotNearby.setVisibility(View.GONE);
            return;
        }
        // The request runs 1.5 s later on the main thread. Login is checked again inside because
        // the user may sign out during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!UserUtils.isLogin()) {
                    return;
                }
                String aid = "";
                // Reading aid is wrapped because the cached user data may not be readable; on
                // failure aid stays empty and the request is skipped.
                try {
                    aid = UserUtils.getUserData().getAid() + "";
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                if (StringUtils.isEmpty(aid)) {
                    return;
                }

                // Fixed query for the first page of ten nearby orders across channels 1 to 4, with
                // empty distance and type filters; only the returned count is used.
                RxHttp.postForm("order/getNewOrderNum")
                        .add("starting_distance", "")
                        .add("end_distance", "")
                        .add("page", "1")
                        .add("pagesize", "10")
                        .add("aid", aid)
                        .add("type", "")
                        .add("channel", "1,2,3,4")
                        .asResponse(NearbyNumBean.class)
                        .as(RxLife.asOnMain(MainFragment.this))
                        .subscribe(new SilentObserver<NearbyNumBean>() {
                            @Override
                            public void onNext(NearbyNumBean nearbyNumBean) {
                                // emptyCount counts consecutive polls with no nearby orders and
                                // goes back to 0 whenever any are found.
                                if (nearbyNumBean.getNum() > 0) {
                                    emptyCount = 0;
                                    tvRedDotNearby.setVisibility(View.VISIBLE);
                                } else {
                                    emptyCount++;
                                    tvRedDotNearby.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);

                            }
                        });
            }
        }, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any sound started through MediaPlayerUtil once this fragment's view is torn down.
        MediaPlayerUtil.getInstance().stopSound(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void neayByNeedUpdate(UpdateNearEvent event) {
        // Code 4 events are ignored; every other UpdateNearEvent triggers a nearby-order check,
        // subject to its own guards.
        if (event.getCode() == 4) {
            return;
        }
        checkNearByOrder();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelEvent(MessageEvent event) {
        if (event != null) {
            Logger.i("MessageEvent", "MainFragment");
            // Channel state changes refresh the floating icon; a finished or cancelled order
            // reloads the in-progress list.
            switch (event.getType()) {
                case CHANNEL_OPEN:
                case CHANNEL_CLOSE:
                case CHANNEL_ROOM_ENTER:
                case CHANNEL_ROOM_EXIT:
                case CHANNEL_SET_LISTEN:
                case CHANNEL_SET_MUTE:
                    updateChannelFloat();
                    break;
                case ORDER_FINISH:
                case ORDER_CANCEL:
                    getProcessing();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateChannelFloat() {
        // Gray while the voice channel's real mute state is on, green otherwise.
        ivChannelGif.setImageResource(TRTCManager.getInstance().getRealMuteState() ? R.drawable.gif_channel_item_gray : R.drawable.gif_channel_item_green);
    }
}

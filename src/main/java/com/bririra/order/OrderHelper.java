/*
 * Queues incoming grab-order pushes, checks each one with the server before showing it, and
 * schedules stored voice reminders for accepted orders. Orders enter through onReceiveNewOrder,
 * are batched per second by a PublishSubject, filtered by age and handed to addMutiOrders, which
 * dedupes them into the inLineOrders queue. passOrderAndNext pops the queue head and checkOrder
 * asks order/isCarry; a valid order goes to the preview loader, whose callback calls
 * showNewOrderActivity, and any other result advances or clears the queue. Only one server check
 * runs at a time, guarded by isChecking. Separately, addPlayAudio keeps one CountDownTimer per
 * audio id and mirrors the pending audio map into preferences keyed by the user uuid, so loginInit
 * can re-arm it.
 */
package com.bririra.order;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrarel.manager.AppActivityManager;
import com.ralrarel.utils.GsonUtils;
import com.ralrarel.utils.PathUpdateUtil;
import com.bririra.commondata.SpUtils;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.Utils.Logger;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.SilentObserver;
import com.bririra.order.bean.IsBusyBean;
import com.bririra.order.bean.PlayAudioBean;
import com.bririra.order.utils.MediaPlayerUtil;
import com.bririra.order.utils.voiceplay.VoicePlay;
import com.bririra.webrtc.VoiceCallHelp;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class OrderHelper {
    /**
     * Created lazily with double-checked locking; volatile makes the second null check see a fully
     * constructed instance.
     */
    private static volatile OrderHelper singleton;
    public static OrderHelper getInstance() {
        if(singleton==null){
            synchronized (OrderHelper.class){
                if(singleton==null)
                    singleton = new OrderHelper();
            }
        }

        return singleton;
    }

    /**
     * True while the home screen may show the grab dialog; while false, new orders only wait in
     * inLineOrders until OnMainActivityActivated drains them.
     */
    private static boolean isMainActivated=false;
    private static boolean isProcessing = false;
    /**
     * Set while an order/isCarry request is in flight; passOrderAndNext returns early while it is
     * true, so at most one order is checked at a time.
     */
    private static boolean isChecking = false;

    //待处理的订单会放在队列中
    private final ArrayList<String> orderIds= new ArrayList<>();
    /**
     * FIFO of order ids waiting to be checked and shown; the head is taken by passOrderAndNext.
     */
    private final ArrayList<String> inLineOrders = new ArrayList<>();
    /**
     * Ids that orderInvalid marked as gone while not queued; they are refused by addMutiOrders,
     * skipped when reached in the queue, un-marked when the same id is received again, and the
     * whole set is cleared once the queue runs empty.
     */
    private final ArrayList<String> blackOrders = new ArrayList<>();
    /**
     * Feeds the one-second buffer set up in the constructor.
     */
    private final PublishSubject<OrderInfo> orderReceiver = PublishSubject.create();

    public static class OrderInfo {
        String id;
        /**
         * Compared against the current epoch time in seconds; 0 disables the age check.
         */
        long time;
        /**
         * Numeric text parsed with Double.parseDouble and spoken with two decimals.
         */
        String distance;
        /**
         * Channel 4 makes addMutiOrders play a prompt with no distance, and channel 5 selects
         * voice type 5.
         */
        int channel;
        public OrderInfo(String id, long time,String distance,int channel) {
            this.id = id;
            this.time = time;
            this.distance = distance;
            this.channel = channel;
        }
    }
    /**
     * One countdown per audio id; it is cancelled and dropped in removePlayAudio and clearTime.
     */
    private HashMap<String, CountDownTimer> timerHashMap = new HashMap<>();
    /**
     * Pending audio reminders by id, written to preferences on every add or remove.
     */
    private HashMap<String, PlayAudioBean> audioHashMap = new HashMap<>();

    /**
     * Ids recorded by replyOrder, without duplicates.
     */
    private List<String> replyLit = new ArrayList<>();

    //订单预览数据，用于保存需要预览的订单数据
    private OrderDataPreview preview = new OrderDataPreview();

    /**
     * 对外暴露获取预览数据的接口
     * @return 返回订单预览数据
     */
    public Object getPreviewData(String orderId){
        // Returns whatever the preview store holds for this id, filled after checkOrder finds a
        // valid order.
        return preview.getData(orderId);
    }

    //初始化
    public OrderHelper(){
        /**
         * 需要预览抢单的回调，参数为需要预览的订单号，
         * 然后调用这个方法showNewOrderActivity()展示此订单
         */
        preview.callBack = orderId -> showNewOrderActivity(orderId);

        // buffer(1, SECONDS) also emits empty lists for idle seconds, which onNext skips;
        // observeOn moves each batch to the main thread, so addMutiOrders and the queue lists are
        // touched there.
        orderReceiver.buffer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<OrderInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<OrderInfo> orderInfos) {

                if(orderInfos.size()==0) return;
                ArrayList<OrderInfo> orders = new ArrayList<>();
                for (OrderInfo orderInfo : orderInfos) {
                    // Orders without a timestamp always pass the age filter.
                    if (orderInfo.time == 0) {
                        orders.add(orderInfo);
                        continue;
                    }

                    // Epoch seconds, so both thresholds below are also in seconds.
                    long dd = (new Date().getTime() / 1000L);

                    // Ids containing DZ get the 300000 threshold, all others 360000; for example,
                    // a DZ order with time = now - 400000 is dropped, while a non-DZ order of the
                    // same age is kept.
                    if (orderInfo.id.contains("DZ")) {                //DZ单超时就忽略
                        if (dd - orderInfo.time < 300000)
                            orders.add(orderInfo);
                    }else{                                                 //实时单超时就忽略

                        if (dd - orderInfo.time < 360000)
                            orders.add(orderInfo);
                    }

                }

                if (orders.size() > 0)
                    addMutiOrders(orders);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 将订单进行筛选并放入队列，然后进行播报或者进行下一步“抢单”
     */
    private void addMutiOrders(List<OrderInfo> orders){
        //orderIds 保存所有的有效抢单，inLineOrders只会保存排队处理中的抢单
        int index=0;
        OrderInfo p = null;

        // index counts only orders newly accepted from this batch; duplicates and blacklisted ids
        // are skipped without changing it.
        for (OrderInfo orderInfo : orders) {
            String orderId = orderInfo.id;
            // 不在竞争队列里面，不在忽略列表里面
            if (!orderIds.contains(orderId) && !blackOrders.contains(orderId)) {
                orderIds.add(orderId);
                // 不同时在处理的队列里面
                if (!inLineOrders.contains(orderId)) {
                    //一次性收到的第二单以后，或者弹框已打开，记为已播放
                    if (index > 0 || isAlertOpened()) {
                        // playRecord true makes showNewOrderActivity pass ignoreTips, so only the
                        // first new order of a batch, shown while no dialog is open and the queue
                        // is empty, keeps its spoken tip; with three new orders in that state, the
                        // second and third are marked.
                        playRecord.put(orderId, true);
                    }
                    //已有排队中的订单，记为已播放
                    if (index == 0 && inLineOrders.size() > 0) {
                        playRecord.put(orderId, true);
                    }
                    inLineOrders.add(orderId);
                    if (index == 0) {
                        try {
                            // Only the batch's first new order sets lastDistance and lastOrderSn,
                            // e.g. distance "1.5" becomes "1.50"; if parsing fails, both keep
                            // their earlier values, but the order is still queued.
                            double temp = Double.parseDouble(orderInfo.distance);
                            DecimalFormat df = new DecimalFormat("0.00");
                            lastDistance = df.format(temp);
                            lastOrderSn = orderInfo.id;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        p = orderInfo;
                    }
                    index += 1;
                }
            }
        }

        // Nothing new was accepted from this batch, so the queue and any playing voice are left as
        // they are.
        if (index == 0)
            return;

        if (p == null)
            return;


        //抢单弹框没打开
        if (!isAlertOpened() && isMainActivated ) {
            //展开抢单弹框的逻辑
            passOrderAndNext("9999");
        } else if (isAlertOpened()) {
            // A dialog is already open, so the new order only stays queued and its distance is
            // announced for the batch's first order.
            Activity a = AppActivityManager.getInstance().getCurrentActivity();
            // Voice type: 1 by default, 2 for DZ ids, 5 for channel 5 (which wins over DZ);
            // channel 4 returns below with its own prompt.
            int t = 1;
            if (p.id.contains("DZ")) {
                t = 2;
            }
            if (p.channel==5){
                t=5;
            }
            String distance = p.distance;
            if (p.channel==4){
                // Skips the announcement while another voice prompt or channel2 audio is still
                // playing, so prompts don't overlap.
                if (!VoicePlay.isPlaying&&!MediaPlayerUtil.channel2().isPlaying()){
                    VoicePlay.with(a).playKilometre("", 4);
                }
                return;
            }
            // An empty distance announces nothing, and an unparsable one logs the error and
            // returns without sound.
            if (!StringUtils.isEmpty(distance)) {
                double temp;
                try {
                    temp = Double.parseDouble(distance);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }

                DecimalFormat df = new DecimalFormat("0.00");
                if (!VoicePlay.isPlaying&&!MediaPlayerUtil.channel2().isPlaying()){
                    VoicePlay.with(a).playKilometre(df.format(temp), t);
                }
            }
        }
    }

    /**
     * Drops the push while the screen is locked, and drops DZ orders when the listen setting has
     * is_dz == 0; an exception while checking this is logged and the order is still forwarded.
     */
    public void onReceiveNewOrder(OrderInfo orderInfo) {
        // 屏幕在锁屏,不播放音频
        if(ScreenUtils.isScreenLock()){
            return;
        }
        //判断是否DZ单
        try {
            if (UserUtils.listenSetting.getIs_dz()==0){
                if (orderInfo.id.contains("DZ")){
                    return;
                }
            }
            // Receiving an id again lifts an earlier orderInvalid blacklisting and discards its
            // stale preview data.
            blackOrders.remove(orderInfo.id);
            preview.remove(orderInfo.id);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        orderReceiver.onNext(orderInfo);
    }

    /**
     * Only the first call after the flag was false starts draining orders queued in the meantime;
     * later calls just keep the flag set.
     */
    public void OnMainActivityActivated() {
        //app第一次启动进入首页
        if (!isMainActivated) {
            Logger.d( "OnMainActivityActivated",inLineOrders.size() + "个");
            passOrderAndNext("11111");
        }
        isMainActivated = true;
    }

    public void beBackAndNoPermission() {
        // The next OnMainActivityActivated will then drain the queue again.
        isMainActivated = false;
    }

    /**
     * Resets the queues and the activation flag; playRecord, timers, reply ids and preview data
     * are not touched here.
     */
    public void onLogout() {
        isMainActivated = false;
        inLineOrders.clear();
        blackOrders.clear();
        orderIds.clear();
    }

    /**
     * Asks the server whether the order is still open before showing it; isChecking stays set
     * until the response or error arrives.
     */
    private void checkOrder(String orderSn) {
        //检查订单
        isChecking = true;
        Map<String,Object> map = new HashMap<>();
        map.put("order_id",orderSn);
        RxHttp.postForm("order/isCarry")
              .addAll(map)
              .asResponse(IsBusyBean.class)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SilentObserver<IsBusyBean>() {
                  @Override
                  public void onNext(IsBusyBean bean) {
                      // isChecking is cleared before passOrderAndNext is called, otherwise that
                      // call would return at once and the queue would stall.
                      isChecking = false;
                      // Still open and valid: the preview loader fetches data and then calls
                      // showNewOrderActivity through its callback. Open but not valid: moves on to
                      // the next queued order.
                      if (bean.is_carry == 0) {
                          if (bean.is_valid==1){
                              //有效订单，获取预览数据
                              preview.getUnGrapData(orderSn);
                          }else{
                              passOrderAndNext(orderSn);
                          }
                      } else {
                          // Any non-zero is_carry empties the whole waiting queue and does not
                          // advance; ids of the dropped orders remain in orderIds, so repeated
                          // pushes of them are ignored.
                          inLineOrders.clear();
                          orderIds.remove(orderSn);
                      }
                  }

                  @Override
                  public void onError(ApiException e) {
                      super.onError(e);
                      isChecking = false;
                      // On a failed request the order is dropped and the next queued order is
                      // checked.
                      orderIds.remove(orderSn);
                      passOrderAndNext(orderSn);
                  }
              });
    }

    /**
     * Static map of order id to whether its spoken tip was already heard; entries are removed only
     * when an order is accepted in onReseiveClickOrder.
     */
    private static final HashMap<String, Boolean> playRecord = new HashMap<>();
    private String lastOrderSn, lastDistance;

    /**
     * Opens the grab dialog for a checked order, or puts it back in the queue when a dialog is
     * already on top or the home screen is inactive.
     */
    private void showNewOrderActivity(String orderSn) {
        // 在处理订单前，订单在界面上显示，说明之前已经播放过一次
        final String rideActivcityName = "OrderConstantlyActivity";
        String topactivity = AppActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName();
        if (!topactivity.contains(rideActivcityName)&&isMainActivated) {
            // Missing and false entries both mean the tip is still to be played.
            boolean isplayed = playRecord.get(orderSn)!=null && Boolean.TRUE.equals(playRecord.get(orderSn));
            // The distance extra is passed only when this is the order whose distance was last
            // stored by addMutiOrders.
            if (Objects.equals(lastOrderSn, orderSn)){
                ARouter.getInstance()
                        .build("/app/OrderConstantlyActivity")
                        .withString("order_id",orderSn)
                        .withBoolean("ignoreTips",isplayed)
                        .withString("distance",lastDistance)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }else {
                ARouter.getInstance()
                        .build("/app/OrderConstantlyActivity")
                        .withString("order_id",orderSn)
                        .withBoolean("ignoreTips",isplayed)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        } else {//有抢单页面或者首页未激活，订单放回队列
            if (!inLineOrders.contains(orderSn)) {
                // Requeued behind an open dialog means the order was already announced there, so
                // its tip is not repeated later.
                if (topactivity.contains(rideActivcityName)) {
                    playRecord.put(orderSn, true);
                }
                inLineOrders.add(orderSn);
            }
        }
    }

    /**
     * Decides from the simple class name of the current activity whether the grab dialog is on
     * top.
     */
    private boolean isAlertOpened() {
        String topactivity = AppActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName();
        return topactivity.contains("OrderConstantlyActivity");
    }

    /**
     * Puts an order back at the end of the queue unless it is already waiting.
     */
    public void reAddInLineOrders(String orderSn) {
        if (inLineOrders.contains(orderSn))
            return;
        inLineOrders.add(orderSn);
    }

    /**
     * Advances the queue: orderSn is the order just finished, and the next one is taken from the
     * head of inLineOrders.
     */
    public void passOrderAndNext(String orderSn) {
        //去移除需要预览抢单弹窗中的那条抢单的对应的预览数据
        preview.remove(orderSn);
        // The preview is removed even when a check is in flight; the rest waits until checkOrder
        // calls back.
        if (isChecking) return;

        if (orderSn != null && orderSn.length() > 0) {
            orderIds.remove(orderSn);
        }

        if (inLineOrders.size()>0) {
            String nextOrderSn = inLineOrders.get(0);
            // A blacklisted head is dropped and the call recurses with its id, which also removes
            // it from orderIds, until a non-blacklisted order is checked or the queue empties.
            if (blackOrders.contains(nextOrderSn)) {
                inLineOrders.remove(nextOrderSn);
                passOrderAndNext(nextOrderSn);
            } else {
                inLineOrders.remove(nextOrderSn);
                checkOrder(nextOrderSn);
            }
        }else {
            // The blacklist only matters while orders are queued, so it is reset once the queue is
            // empty.
            blackOrders.clear();
        }
    }

    /**
     * A queued order is simply dequeued. An order not in the queue is either blacklisted so a
     * later copy is skipped (isCheckById false) or has its preview data dropped (isCheckById
     * true).
     */
    public void orderInvalid(String orderSn, boolean isCheckById) {
        if (inLineOrders.contains(orderSn))
            inLineOrders.remove(orderSn);
        else {
            if(!isCheckById)
                blackOrders.add(orderSn);
            else{
                preview.remove(orderSn);

            }
        }
    }



    /**
     * 抢单成功后进入订单页面
     */
    public void onReseiveClickOrder(String orderSn) {
        //添加一个播放记录
        PlayAudioBean bean = new PlayAudioBean(orderSn + "order_reply",
                System.currentTimeMillis() + 120000, "");

        // Schedules the order_reply sound 120000 ms (two minutes) from now under the id orderSn +
        // "order_reply".
        OrderHelper.getInstance().addPlayAudio(bean);
        List<Activity> activities = ActivityUtils.getActivityList();
        // Finishes any open order page so only the newly accepted order's page remains.
        for (Activity a : activities) {
            String b = a.getClass().getSimpleName();
            if (b.contains("CTCActivity"))
                a.finish();
            if (b.contains("DZActivity"))
                a.finish();
        }
        playRecord.remove(orderSn);
        // Ids containing DZ open the DZ order page, all others the CTC page.
        if (orderSn.contains("DZ")) {
            ARouter.getInstance().build("/order/DZActivity")
                    .withString("orderSn", orderSn)
                    .withString("fride_id", "12121")
                    .withBoolean("play_phone", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else {
            ARouter.getInstance().build("/order/CTCActivity")
                    .withString("orderSn", orderSn)
                    .withString("fride_id", "12121")
                    .withBoolean("play_phone", true)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        }
        // Points the path updater at the accepted order and the driver's phone before starting it.
        PathUpdateUtil.getInstance().setOrderId(orderSn);
        PathUpdateUtil.getInstance().setDriverPhone(UserUtils.getUserData().getPhone());
        PathUpdateUtil.getInstance().start();
    }

    /**
     * Stores the reminder in the cached map only if its id is new, and arms a countdown only if
     * none is running for that id, so re-adding during loginInit only re-arms the timer.
     */
    public void addPlayAudio(PlayAudioBean bean) {
        Log.i("PlayAudioBean", new Gson().toJson(bean));
        if (!audioHashMap.containsKey(bean.getId())) {
            audioHashMap.put(bean.getId(), bean);
            //写入缓存
            writeAudioCache(audioHashMap);
        }
        Log.i("PlayAudioBean", new Gson().toJson(audioHashMap));
        if (!timerHashMap.containsKey(bean.getId())) {
            //设置定时器
            long curTime = System.currentTimeMillis();
            Log.i("PlayAudioBean", "addPlayAudio:" + bean.getId() + "curTime:" + curTime + " playTime:" + bean.getTime());
            // Runs for bean.getTime() minus now milliseconds and ticks every 10000 ms only for
            // logging; e.g. a bean due 120000 ms ahead finishes after two minutes.
            timerHashMap.put(bean.getId(), new CountDownTimer((bean.getTime() - curTime), 10000) {
                //millisInFuture 定时器倒计时时间(毫秒)
                //countDownInterval 每隔多长时间执行一次onTick(毫秒)
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("PlayAudioBean", "onTick:" + bean.getId());
                }

                @Override
                public void onFinish() {
                    Log.i("PlayAudioBean", "onFinish:" + bean.getId());
                    // into_car and order_reply ids play their sound unless a voice call is active;
                    // the reminder is removed when playback completes or stops. Any other id, or
                    // one reached during a call, is removed without sound.
                    if (bean.getId().contains("into_car")&&!VoiceCallHelp.getInstance().checkIsCalling()) {
                        MediaPlayerUtil.getInstance().playSound(Utils.getApp(), R.raw.into_car, new MediaPlayerUtil.MediaPlayerListener() {
                            @Override
                            public void OnPrepared(MediaPlayer player) {

                            }

                            @Override
                            public void OnCompletion(MediaPlayer player) {
                                removePlayAudio(bean.getId());
                            }

                            @Override
                            public void OnStop(MediaPlayer player) {
                                removePlayAudio(bean.getId());
                            }
                        });
                    } else if (bean.getId().contains("order_reply")&&!VoiceCallHelp.getInstance().checkIsCalling()) {
                        MediaPlayerUtil.getInstance().playSound(Utils.getApp(), R.raw.order_reply, new MediaPlayerUtil.MediaPlayerListener() {
                            @Override
                            public void OnPrepared(MediaPlayer player) {

                            }

                            @Override
                            public void OnCompletion(MediaPlayer player) {
                                removePlayAudio(bean.getId());
                            }

                            @Override
                            public void OnStop(MediaPlayer player) {
                                removePlayAudio(bean.getId());
                            }
                        });
                    } else {
                        removePlayAudio(bean.getId());
                    }
                }
            }.start());
        }
    }

    /**
     * 移除音频
     */
    public void removePlayAudio(String id) {
        // Cancels and forgets the timer, then drops the reminder and rewrites the stored copy;
        // unknown ids are ignored.
        Log.i("PlayAudioBean", "removeTimer:" + id);
        if (timerHashMap.containsKey(id)) {
            timerHashMap.get(id).cancel();
            timerHashMap.remove(id);
        }
        Log.i("PlayAudioBean", "removeAudio :" + id);
        if (audioHashMap.containsKey(id)) {
            audioHashMap.remove(id);
            //写入缓存
            writeAudioCache(audioHashMap);
        }
    }

    /**
     * 回复单
     */
    public void replyOrder(String orderId) {
        try {
            // Duplicates are ignored, so isReplay simply checks membership.
            if (!replyLit.contains(orderId)) {
                replyLit.add(orderId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否应答过
     */
    public boolean isReplay(String orderId) {
        return replyLit.contains(orderId);
    }

    /**
     * 音频写入本地缓存
     */
    public void writeAudioCache(HashMap<String, PlayAudioBean> map) {
        // An empty or null map stores an empty string, which readAudioCache reads back as an empty
        // map.
        if (map != null && map.size() > 0) {
            String json = GsonUtils.gsonIntance().gsonToString(map);
            // The key includes the user uuid, so each user's reminders are kept separately.
            SPStaticUtils.put("audio" + UserUtils.getUserData().getUuid(), json);
        } else {
            SPStaticUtils.put("audio" + UserUtils.getUserData().getUuid(), "");
        }
    }

    /**
     * 清除定时器
     */
    public void clearTime() {
        // Cancels every running countdown before clearing the map; the cached reminders in
        // audioHashMap stay and can be re-armed by loginInit.
        Iterator<Map.Entry<String, CountDownTimer>> iterator = timerHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CountDownTimer> entry = iterator.next();
            entry.getValue().cancel();
        }
        timerHashMap.clear();
    }

    /**
     * 获取音频缓存对象
     */
    public HashMap<String, PlayAudioBean> readAudioCache() {
        HashMap<String, PlayAudioBean> map = new HashMap<>();
        // Reads the JSON stored under "audio" + uuid; an empty value gives an empty map.
        String json = (String) SpUtils.getInstance().get("audio" + UserUtils.getUserData().getUuid(), "");
        if (!TextUtils.isEmpty(json)) {
            Type entityType = new TypeToken<HashMap<String, PlayAudioBean>>() {
            }.getType();
            map = (HashMap<String, PlayAudioBean>) GsonUtils.gsonIntance().gsonToBean(json, entityType);
        }
        return map;
    }

    /**
     * Restores reminders after login: future ones get a fresh timer, past-due ones are dropped
     * from the map and the stored copy is rewritten.
     */
    public void loginInit() {
        audioHashMap = OrderHelper.getInstance().readAudioCache();
        List<String> removeList = new ArrayList<>();
        Iterator<Map.Entry<String, PlayAudioBean>> iterator = audioHashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PlayAudioBean> entry = iterator.next();
            long curTime = System.currentTimeMillis();
            // addPlayAudio does not put into audioHashMap here because the id is already present,
            // so iterating the map stays valid.
            if (entry.getValue().getTime() > curTime) {
                OrderHelper.getInstance().addPlayAudio(entry.getValue());
            } else {
                removeList.add(entry.getKey());
            }
        }
        // Expired ids are removed after the loop, because removing during iteration over the entry
        // set would break the iterator.
        for (String id : removeList) {
            audioHashMap.remove(id);
        }
        OrderHelper.getInstance().writeAudioCache(audioHashMap);
        removeList.clear();
    }

    /**
     * 清空所有数据
     */
    public void cleanAll() {
        // Empties the order queues but keeps isMainActivated, unlike onLogout.
        inLineOrders.clear();
        orderIds.clear();
        blackOrders.clear();
    }

    //计算当前位置到指定坐标的直线距离（公里）
    private Double getDistance(String lat, String lng) {
        LatLng startLatlng = new LatLng(UserUtils.getLat(), UserUtils.getLng());
        LatLng endLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        float distance = AMapUtils.calculateLineDistance(startLatlng, endLatLng);
        return (double) (distance / 1000F);
    }

}

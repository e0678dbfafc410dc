/*
 * Keeps the latest location and order details in one shared instance and reports them on a
 * one-second timer. setLocation packs the location into a nested JSON message. On each tick, every
 * fifth tick uploads speed, bearing and position for the current order over HTTP, and a tick that
 * has a user id and a message posts that message as an event, limited to ten posts until
 * refreshRequestCount restores the budget. start() begins the reporting and end() stops it; an
 * upload attempt also stops it once the user is logged out.
 */
package com.ralrarel.utils;

import android.location.Location;
import android.os.Build;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ralrarel.event.SendLocationEvent;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.observer.SilentObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class PathUpdateUtil {
    /**
     * Tick counter that decides which ticks upload.
     */
    private int mCount = 0;
    private Timer uploadTimer;
    private static PathUpdateUtil instance = null;

    private Location location;

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String info1;// 其他信息1
    public String info2;// 其他信息2
    public String info3;// 其他信息3

    /**
     * Sent with uploads; they are set apart from the location, so they can differ from the
     * location's own bearing and speed that go into the message.
     */
    private float bearing, speed;

    private String messageString;

    public Location getLocation() {
        return location;
    }

    /**
     * The content map is serialized to JSON and then stored as a string under "C" of an outer map,
     * so the message is JSON inside JSON. Vertical accuracy needs API 26, so older devices send
     * -1.
     */
    public void setLocation(Location location) {
        this.location = location;
        Map<String, Object> contentMap = new HashMap<>();
        contentMap.put("lat", location.getLatitude());
        contentMap.put("lng", location.getLongitude());
        contentMap.put("a", location.getAltitude());
        contentMap.put("h", location.getAccuracy());
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
            contentMap.put("v", location.getVerticalAccuracyMeters());
        }else{
            contentMap.put("v", -1);
        }
        contentMap.put("c", location.getBearing());
        contentMap.put("s", location.getSpeed());

        // 其他信息
        if(!StringUtils.isEmpty(info1)) {
            contentMap.put("i1", info1);
            contentMap.put("i2", info2);
            contentMap.put("i3", info3);
        }

        String contentString = GsonUtils.toJson(contentMap);

        Map<String, Object> topMap = new HashMap<>();
        topMap.put("S", 1001);
        topMap.put("C", contentString);
        topMap.put("F", "A~A");

        messageString = GsonUtils.toJson(topMap);
    }

    private String orderId;// 订单编号
    private String userUid;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        // A different order id clears userUid, so no events are posted until a user is set again
        // through setOrderIdAndUser.
        if(!orderId.equals(this.orderId) ) {
            this.userUid = null;
        }
        this.orderId = orderId;
    }

    public void setOrderIdAndUser(String orderId, String userUid) {
        this.orderId = orderId;
        this.userUid = userUid;
    }

    private String userPhone;
    private String driverPhone;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public Timer getUploadTimer() {
        return uploadTimer;
    }

    public void setUploadTimer(Timer uploadTimer) {
        this.uploadTimer = uploadTimer;
    }

    public static PathUpdateUtil getInstance() {
        // The unlocked null test skips locking once the instance exists; syncInit checks again
        // under the class lock, so two racing first callers still create one instance.
        if(instance == null) {
            syncInit();
        }
        return instance;
    }

    private static synchronized void syncInit() {
        if (instance == null)
            instance = new PathUpdateUtil();
    }

    public void start() {
        // A running timer makes start() do nothing, so repeated calls don't stack timers.
        if ( uploadTimer != null )
            return;
        uploadTimer = new Timer();
        // Runs on the Timer's own background thread, first at once and then every 1000 ms.
        uploadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 处理要发送的信息
                if( (mCount % 5) == 0 ) {
                    // 上传数据
                    uploadCurrentInfo();
                }

                ++mCount;
                // Keeps the counter bounded: 100001 wraps to 0.
                if ( mCount > 100000 )
                    mCount = 0;

                if(StringUtils.isEmpty(userUid) || StringUtils.isEmpty(messageString)) {
                    return;
                }

                // Each tick posts at most one event and spends one unit; after ten posts, events
                // stop until refreshRequestCount runs.
                if(requestCount <= 0) {
                    return;
                }

                --requestCount;


                // EventBus delivers on the posting thread unless the subscriber asks for another
                // mode, which here is the timer thread.
                EventBus.getDefault().post(new SendLocationEvent(messageString, userUid));
            }
        }, 0, 1000);
    }

    private int requestCount = 10;
    public void refreshRequestCount(){
        requestCount = 10;
    }

    public void end() {
        // Clearing the field lets a later start() create a new timer.
        if ( uploadTimer != null ) {
            uploadTimer.cancel();
            uploadTimer = null;
        }
    }

    void updateInfo() {

    }

    /**
     * Needs an order id and a location; with a logged-out user it stops the timer and sends
     * nothing. The position goes as "longitude,latitude" and the time in whole seconds.
     */
    void uploadCurrentInfo() {
        if (StringUtils.isEmpty(orderId))
            return;
        if (location == null)
            return;
        if (!UserUtils.isLogin()){
            end();
            return;
        }
        RxHttp.postForm("Iteration/trajectoryCreate")
                .add("order_id", orderId)
                .add("sp", speed)
                .add("ag", bearing)
                .add("sort_time", System.currentTimeMillis() / 1000)
                .add("driver_place", location.getLongitude() + "," + location.getLatitude())
                .asOkResponse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentObserver<Response>() {
                    @Override
                    public void onNext(Response t) {
                    }

                });
    }
}

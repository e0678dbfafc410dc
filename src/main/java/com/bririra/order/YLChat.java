/*
 * Process-wide singleton around the Hyphenate EMClient. init sets up the SDK with default options,
 * and autoReLogin and updateIfCarOpen call App's startEMClient when the client is not connected.
 * The constructor subscribes the single instance to EventBus, so location events reach
 * onSendLocation from the first getInstance call on.
 */
package com.bririra.order;

import com.bririra.commondata.utils.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.ralrarel.base.BaseApplication;
import com.ralrarel.event.SendLocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import uyl.cn.kyddrive.App;

/**
 * 环信会话管理：初始化环信，回到前台或出车时断线重连，记下当前打开的订单会话和司机自己取消的订单，
 * 把订单中的定位消息发给乘客。
 */
public class YLChat {

    private static volatile YLChat instance;

    /** 司机自己取消的订单号，之后收到的同一订单的取消消息不再提示 */
    public final List<String> driverCancelList = new ArrayList<>();

    /** 当前打开的订单会话，没有时为空串 */
    private String orderSn = "";

    /**
     * Double-checked locking; the volatile field makes sure other threads see the instance only
     * once it is fully built.
     */
    public static YLChat getInstance() {
        if (instance == null) {
            synchronized (YLChat.class) {
                if (instance == null) instance = new YLChat();
            }
        }
        return instance;
    }

    private YLChat() {
        // Registration happens once, because the private constructor runs only for the single
        // instance.
        EventBus.getDefault().register(this);
    }

    /**
     * 订单进行中 PathUpdateUtil 定时发出的定位消息（S 1001），发给乘客
     */
    @Subscribe
    public void onSendLocation(SendLocationEvent event) {
        // Sends event.message as plain text to the account named by event.userUid.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(event.message, event.userUid));
    }

    public void init() {
        EMClient.getInstance().init(BaseApplication.getContext(), new EMOptions());
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * 回到前台：已登录且允许重连，环信没连上就重新登录
     */
    public void autoReLogin() {
        if (!UserUtils.isLogin() || !UserUtils.isCanReconnection) {
            return;
        }
        if (!EMClient.getInstance().isConnected()) {
            App.getInstance().startEMClient(null);
        }
    }

    /**
     * 出车中（business 为 1）时保持在线，环信断开了就重新登录，以免收不到订单
     */
    public void updateIfCarOpen() {
        if (!UserUtils.isLogin() || UserUtils.getUserData() == null) {
            return;
        }
        // Only a driver whose business value is 1 is reconnected; the null check above protects
        // this second getUserData call.
        if (UserUtils.getUserData().getBusiness() == 1 && !EMClient.getInstance().isConnected()) {
            App.getInstance().startEMClient(null);
        }
    }
}

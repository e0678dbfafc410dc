/*
 * A chat message view tied to a BaseChatViewModel that adds tap handling to message items. Taps on
 * voice-call bubbles go to a VoiceCallback supplied by the host. Both navigation icons open a
 * bottom dialog for a position message. Tapping a position image opens a map page for the user's
 * own messages, or starts AMap driving route planning to the location for received ones. Of the
 * four constructors, only the one taking a view model calls initView in this class.
 */
package com.bririra.order.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.blankj.utilcode.util.StringUtils;
import com.ralrarel.map.DialogUtils;
import com.bririra.order.R;
import com.bririra.webrtc.VoiceCallHelp;
import com.bririra.ylmm.message.MessagesListAdapter;
import com.bririra.ylmm.message.commons.bean.PostionMessage;
import com.bririra.ylmm.message.commons.models.IMessage;
import com.bririra.ylmm.message.view.MessageView;

public class BaseMessageView extends MessageView {
    /**
     * Null when the view is built with any constructor that does not take a view model.
     */
    protected BaseChatViewModel viewModel;
    /**
     * Stays null until setVoiceCallback is called; until then, taps on call bubbles do nothing.
     */
    private VoiceCallback voiceCallback;

    public BaseMessageView(Context context, BaseChatViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        initView();
    }

    public BaseMessageView(Context context) {
        super(context);
    }

    public BaseMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // The parent setup runs before the listeners below are registered on messagesAdapter.
        super.initView();

        messagesAdapter.registerViewClickListener(R.id.bubble, new MessagesListAdapter.OnMessageViewClickListener<IMessage>() {
            @Override
            public void onMessageViewClick(View view, IMessage message) {
                // Only messages of the voice-call type react to a bubble tap; taps on other
                // bubbles are ignored.
                if (message.getType() == VoiceCallHelp.VOICE_CALL_PHONE) {
                    if (voiceCallback != null)
                        voiceCallback.onCall();
                }
            }
        });
        //导航
        messagesAdapter.registerViewClickListener(R.id.iv_navigation, ((view, message1) -> {
            // Messages that are not position messages are ignored; an empty string is passed as
            // the third dialog argument and the message title as the last.
            if (message1 instanceof PostionMessage) {
                DialogUtils.showBottomDialog(getContext(), ((PostionMessage) message1).lat, ((PostionMessage) message1).lng, "", ((PostionMessage) message1).title);
            }
        }));

        //GIF 导航
        messagesAdapter.registerViewClickListener(R.id.iv_navigation_gif, ((view, message1) -> {
            // Handles the GIF icon the same way as the static navigation icon.
            if (message1 instanceof PostionMessage) {
                DialogUtils.showBottomDialog(getContext(), ((PostionMessage) message1).lat, ((PostionMessage) message1).lng, "", ((PostionMessage) message1).title);
            }
        }));

        //点击位置消息
        messagesAdapter.registerViewClickListener(R.id.postion_image, ((view, message1) -> {
            if (message1 instanceof PostionMessage) {
                // Sent messages open PosActivity with the coordinates as strings (30.5 becomes
                // "30.5"); received messages start route planning instead.
                if (message1.isSend()) {
                    ARouter.getInstance().build("/app/PosActivity")
                            .withString("lat", ((PostionMessage) message1).lat + "")
                            .withString("lng", ((PostionMessage) message1).lng + "")
                            .navigation();
                } else {
                    // 去掉标题中的出发地/目的地前缀
                    String title = ((PostionMessage) message1).title;
                    // Strips both the full-width and the ASCII colon forms of each prefix, e.g.
                    // "目的地：Station" becomes "Station"; a null or empty title is left unchanged.
                    if(!StringUtils.isEmpty(title)) {
                        title = ((PostionMessage) message1).title
                                .replace("出发地：", "")
                                .replace("目的地：", "")
                                .replace("出发地:", "")
                                .replace("目的地:", "");
                    }

                    Poi dest = new Poi(title, new LatLng(((PostionMessage) message1).lat,
                            ((PostionMessage) message1).lng), "");
                    // Only a destination is given, with no start point or waypoints, in driving
                    // mode on the route page.
                    AmapNaviParams params = new AmapNaviParams(null, null, dest, AmapNaviType.DRIVER, AmapPageType.ROUTE);


                    // Uses the application context rather than the view's context to open the
                    // route screen.
                    AmapNaviPage.getInstance().showRouteActivity(getContext().getApplicationContext(), params, new INaviInfoCallback() {
                        @Override
                        public void onInitNaviFailure() {

                        }

                        @Override
                        public void onGetNavigationText(String s) {

                        }

                        @Override
                        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

                        }

                        @Override
                        public void onArriveDestination(boolean b) {
                            // Closes the route screen 4.5 seconds after arrival by posting to the
                            // tapped view; any Throwable raised while scheduling this is printed
                            // rather than rethrown.
                            try {
                                //延迟退出导航页面
                                view.postDelayed(()->{
                                    AmapNaviPage.getInstance().exitRouteActivity();
                                }, 4500);
                            }catch (Throwable e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onStartNavi(int i) {

                        }

                        @Override
                        public void onCalculateRouteSuccess(int[] ints) {

                        }

                        @Override
                        public void onCalculateRouteFailure(int i) {

                        }

                        @Override
                        public void onReCalculateRoute(int i) {

                        }

                        @Override
                        public void onArrivedWayPoint(int i) {

                        }

                        @Override
                        public void onMapTypeChanged(int i) {

                        }

                        @Override
                        public void onNaviDirectionChanged(int i) {

                        }

                        @Override
                        public void onDayAndNightModeChanged(int i) {

                        }

                        @Override
                        public void onBroadcastModeChanged(int i) {

                        }

                        @Override
                        public void onScaleAutoChanged(boolean b) {

                        }

                        @Override
                        public void onExitPage(int i) {

                        }

                        // None of the three custom-view getters supplies a view of its own.
                        @Override
                        public View getCustomNaviView() {
                            return null;
                        }

                        @Override
                        public View getCustomNaviBottomView() {
                            return null;
                        }

                        @Override
                        public View getCustomMiddleView() {
                            return null;
                        }

                        @Override
                        public void onStrategyChanged(int i) {

                        }

                        @Override
                        public void onStopSpeaking() {

                        }
                    });
                }
            }
        }));
    }

    /**
     * Replaces any previous callback; passing null turns call-bubble taps off again.
     */
    public void setVoiceCallback(VoiceCallback voiceCallback) {
        this.voiceCallback = voiceCallback;
    }

    /**
     * Implemented by the host screen and called when a voice-call bubble is tapped.
     */
    public interface VoiceCallback {
        public void onCall();
    }
}

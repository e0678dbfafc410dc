/*
 * Runs the chat-and-navigation screen for one order. Order details load through CTCViewmodel, and
 * each successful load in the taxiLiveData observer drives setDataUi, setStatusWidget,
 * autoClosePage and setupNavView, so the buttons, titles and route all follow
 * viewModel.orderDetails.status. A one-shot AMap location fix fills startLat/startLng;
 * setupNavView retries every second until that fix exists, then daohang calculates a drive route
 * to the pickup point (type 1) or the destination (type 2). EventBus subscribers and
 * orderChangeLiveData codes trigger refetches, chat list reloads or re-routing. When the status
 * moves from a value above 1 into 2, 9 or 10, the page posts OrderDoneEvent and closes itself
 * after three seconds.
 */
package com.bririra.order.ctc

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviPoi
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ralrarel.dialog.IAlertDialog
import com.ralrarel.event.AppPositionEvent
import com.ralrarel.event.OrderEvent
import com.ralrarel.event.OrderUpdateEvent
import com.ralrarel.utils.MoneyFormat
import com.ralrarel.utils.PathUpdateUtil
import com.ralrarel.view.MoneyTextWatcher
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.Utils.Logger
import com.bririra.network.exception.ApiException
import com.bririra.network.livedata.StateObserve
import com.bririra.network.observer.SilentObserver
import com.bririra.order.OrderHelper
import com.bririra.order.R
import com.bririra.order.base.BaseChatActivity
import com.bririra.order.base.view.AbastractDragFloatActionButton
import com.bririra.order.bean.OrderDetailData
import com.bririra.order.bean.PayStyleBean
import com.bririra.order.dialog.InputPhoneTrailDialog
import com.bririra.order.event.MapNewMessageClickEvent
import com.bririra.order.event.MapNewMessageEvent
import com.bririra.order.event.OrderDoneEvent
import com.bririra.order.utils.MediaPlayerUtil
import com.bririra.order.utils.voiceplay.VoicePlayInActivtiy
import com.bririra.webrtc.VoiceCallHelp
import com.bririra.webrtc.bean.VoicallSendMessage
import com.bririra.ylmm.LYMM
import com.bririra.ylmm.message.commons.models.AudioPlayedEvent
import com.bririra.ylmm.message.view.MessageView
import com.bririra.ylmm.message.view.record.RecordVoiceButton

import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifImageView

import rxhttp.wrapper.param.RxHttp

/**
 * Combines the base chat screen with AMap navigation and location callbacks. The activity itself
 * is the AMapNaviViewListener registered in daohang and the AMapLocationListener registered in
 * fixLocation, so both kinds of callback land on this same instance.
 */
class CTCActivity : BaseChatActivity<CTCViewmodel>(), AMapNaviViewListener,
    AMapLocationListener {

    /**
     * Last order status recorded by autoClosePage. It is -1 until the first load. It becomes -99
     * once the page has scheduled its own close, and after that it is never overwritten.
     */
    private var lastStatus = -1
    var tvRightsView: TextView? = null
    var ivRightsView: ImageView? = null
    /**
     * A new player is created by each playUserPhoneAudio call; recordStart stops it so the spoken
     * phone tail does not overlap a voice recording.
     */
    var voicePlayInActivtiy: VoicePlayInActivtiy? = null

    /**
     * Sent with every getOrderDetailData call. The initial value is replaced by data.fride_id
     * after the first successful load, so only requests made before that carry it.
     */
    @JvmField
    var fride_id: String = "12121"

    override fun getLayoutId(): Int {
        return R.layout.base_chat_layout
    }

    /**
     * Header row inside the chat list, assigned in setHeadView; setStatusWidget hides it and shows
     * it again only for status 3.
     */
    var ll_phone: View? = null

    //地图定位发生变化触发此方法
    var mListener: LocationSource.OnLocationChangedListener? = null

    //定位请求类
    var mlocationClient: AMapLocationClient? = null

    //定位参数
    var mLocationOption: AMapLocationClientOption? = null

    var navIfnoMarker: Marker? = null

    @JvmField
    var play_phone = false

    /**
     * Call order matters here. fixLocation starts the position fix before the first order request.
     * setHeadView creates tv_phone and ll_phone, which setStatusWidget writes to when data
     * arrives. setupMapNavOthserView builds popupMore, which the tv_ctc_more handler shows.
     */
    override fun initView() {
        super.initView()
        setTvTitle("闪电对话")
        setIvBack()
        tvRightsView = tvRight
        ivRightsView = ivRight
        tvRightsView?.text = "取消订单"
        ivRightsView?.setImageResource(R.drawable.sddh_ic_more)

        // Both top-right controls start hidden; setStatusWidget decides per status which one
        // becomes visible.
        tvRightsView?.visibility = View.GONE
        ivRightsView?.visibility = View.GONE
        fixLocation()
        // One debounced handler serves all listed views. The when below identifies the tapped view
        // by comparing it with a fresh findViewById lookup, so each of these ids has to resolve to
        // the same view that was registered.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                tvRightsView,
                ivRightsView,
                findViewById<ImageView>(R.id.ivRedPacket),
                findViewById<TextView>(R.id.tvChatSendOrder),
                findViewById<AbastractDragFloatActionButton>(R.id.ivChatSafe),
                findViewById<TextView>(R.id.tvChatPos),
                findViewById<ImageView>(R.id.iv_tousu),
                findViewById<TextView>(R.id.btn_location_correct),
                findViewById<ImageView>(R.id.ll_ctc_back),
                findViewById<LinearLayout>(R.id.ll_ctc_voice),
                findViewById<LinearLayout>(R.id.ll_ctc_conditions),
                findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi),
                findViewById<TextView>(R.id.tv_ctc_more),
                findViewById<ImageView>(R.id.img_location_btn)
            )
        ) {
            when (it) {
                tvRightsView -> {
                    // Only the 取消订单 label opens the cancel dialog; with any other text on this
                    // view the tap does nothing.
                    if (tvRightsView?.text.toString() == "取消订单") {
                        showDialogAbandonFree()
                    }
                }
                ivRightsView -> {
                    showPopChatAdd()
                }
                findViewById<TextView>(R.id.tvChatSendOrder) -> {
                    orderStatusChange()
                }
                findViewById<TextView>(R.id.tvChatPos) -> {
                    callUser()
                }
                findViewById<ImageView>(R.id.ivRedPacket) -> {
                    openPassiveRedPacketDialog()
                }
                findViewById<AbastractDragFloatActionButton>(R.id.ivChatSafe) -> {
                    // The safety button dials the fixed number shown here through showCallDialog,
                    // which requests the call permission first when it is missing.
                    showCallDialog("110")
                }
                findViewById<ImageView>(R.id.iv_tousu) -> {
                    // The complaint icon opens the dialer with report_phone from the stored user
                    // data; showDialog handles an empty number.
                    showDialog(UserUtils.getUserData().report_phone)
                }
                findViewById<TextView>(R.id.btn_location_correct) -> {
                    startActivity(Intent(this, LocationCorrectionActivity::class.java))
                }
                findViewById<ImageView>(R.id.ll_ctc_back) -> {
                    finishActivity()
                }
                findViewById<LinearLayout>(R.id.ll_ctc_voice) -> {
                    // Toggles the playVoice flag and the speaker icon together; stopSpeak and
                    // startSpeak keep AMap navigation voice in step with the icon.
                    playVoice = if (playVoice) {
                        findViewById<ImageView>(R.id.img_ctc_voice).setImageResource(R.drawable.ic_voice_close)
                        mAMapNavi?.stopSpeak()
                        false
                    } else {
                        findViewById<ImageView>(R.id.img_ctc_voice).setImageResource(R.drawable.ic_broadcast)
                        mAMapNavi?.startSpeak()
                        true
                    }
                }
                findViewById<LinearLayout>(R.id.ll_ctc_conditions) -> {
                    // Same toggle pattern for the traffic line overlay on the navigation view.
                    showConditions = if (showConditions) {
                        findViewById<ImageView>(R.id.img_ctc_conditions).setImageResource(R.drawable.ic_trafficlight_gray)
                        mAMapNaviView?.setTrafficLine(false)
                        false
                    } else {
                        findViewById<ImageView>(R.id.img_ctc_conditions).setImageResource(R.drawable.ic_trafficlight_light)
                        mAMapNaviView?.setTrafficLine(true)
                        true
                    }
                }
                // Brings the map back over the chat. The floating navi button stays hidden while
                // the map shows, and showTalk restores it.
                findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi) -> {
                    findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility = View.VISIBLE
                    findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.GONE
                    hideAppBar()
                }
                findViewById<TextView>(R.id.tv_ctc_more) -> {
                    // The more menu is blocked in status 5. In other statuses, the visibility of
                    // its items is recomputed from the current order before every show.
                    if (viewModel.orderDetails.status == 5) {
                        ToastUtils.showShort("乘客已上车，暂不可使用！")
                    } else {
                        updateMapMorePop()
                        popupMore.showAtLocation(findViewById<ConstraintLayout>(R.id.root_ctc), Gravity.CENTER, 0, 0)
                    }
                }
                findViewById<ImageView>(R.id.img_location_btn) -> {
                    findViewById<AMapNaviView>(R.id.mapNavView)?.setShowMode(1)
                }
            }
        }
        // First load of order details; the result arrives through taxiLiveData in initLiveDATA.
        viewModel.getOrderDetailData(orderSn, fride_id)
        setHeadView()
        setupMapNavOthserView()
    }


    /**
     * Wires the controls on the map overlay and builds popupMore once. Its click listeners are set
     * only here, while updateMapMorePop changes only visibility before each show.
     */
    fun setupMapNavOthserView() {
        UserUtils.taskId = taskId
        // canRecordVoice runs before recording starts. It refuses from status 5 on; otherwise it
        // stops any playing sound and calls recordStart.
        findViewById<RecordVoiceButton>(R.id.tv_ctc_say).SetIRecordVoiceListener(object : RecordVoiceButton.IRecordVoice {
            override fun canRecordVoice(recordVoice: RecordVoiceButton?): Boolean {
                if (viewModel.orderDetails.status >= 5) {
                    ToastUtils.showShort("乘客已上车，暂不可使用！")
                    return false
                }
                MediaPlayerUtil.getInstance().stopSound(this@CTCActivity)
                recordStart()
                return true
            }

            // The file is sent only if it exists, and the order is marked as replied first. The
            // duration is clamped to at least 1, so a 0 duration is sent as "1".
            override fun onFinishedRecord(audioPath: File?, voiceDuration: Int) {
                audioPath?.let {
                    if (it.exists()) {
                        OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                        OrderHelper.getInstance().replyOrder(orderSn)
                        LYMM.sendAudio(orderId, audioPath.getAbsolutePath(), Math.max(voiceDuration, 1).toString())
                    }
                }
            }
        })
        // Cancel works only in status 1 or 3. Status 5 shows a toast, and every other status
        // ignores the tap.
        findViewById<LinearLayout>(R.id.tv_ctc_cancel).setOnClickListener {
            if (viewModel.orderDetails.status == 1 || viewModel.orderDetails.status == 3) {
                showDialogAbandonFree()
            } else if (viewModel.orderDetails.status == 5) {
                ToastUtils.showShort("乘客已上车，暂不可使用！")
            }
        }
        findViewById<ConstraintLayout>(R.id.tv_ctc_talk).setOnClickListener {
            showTalk()
        }
        findViewById<LinearLayout>(R.id.tv_ctc_sound).setOnClickListener {
            callUser()
        }
        findViewById<LinearLayout>(R.id.tv_ctc_call).setOnClickListener {
            callUser()
        }
        findViewById<TextView>(R.id.tv_ctc_incar).setOnClickListener {
            orderStatusChange()
        }


        // -1 is MATCH_PARENT for both sizes, so the popup covers the screen and rl_dialog_more
        // acts as its dismissing background.
        popupMore =
            PopupWindow(LayoutInflater.from(this).inflate(R.layout.ctc_more_dialog_layout, null, false), -1, -1)
        val view = popupMore.contentView
        val rl_dialog_more = view.findViewById<View>(R.id.rl_dialog_more)
        val tv_dialog_more_call = view.findViewById<View>(R.id.tv_dialog_more_call)
        val tv_dialog_more_appeal = view.findViewById<View>(R.id.tv_dialog_more_appeal)
        val tv_dialog_more_compensate = view.findViewById<View>(R.id.tv_dialog_more_compensate)
        val tv_dialog_more_black = view.findViewById<View>(R.id.tv_dialog_more_black)

        rl_dialog_more.setOnClickListener {
            popupMore.dismiss()
        }
        tv_dialog_more_call.setOnClickListener {
            callUserPhone()
            popupMore.dismiss()
        }
        // The status is checked again on click because it can change after updateMapMorePop made
        // the item visible. If is_contact_passengers is already 1, only the "already complained"
        // toast is shown.
        tv_dialog_more_appeal.setOnClickListener {
            popupMore.dismiss()
            if (viewModel.orderDetails.status in 3..4) {
                if (viewModel.orderDetails.is_contact_passengers == 1) {
                    ToastUtils.showShort("已投诉，平台客服正在处理中")
                    return@setOnClickListener
                }
                tousuRequest(false)
            } else {
                ToastUtils.showShort("当前状态无法进行投诉")
            }
        }
        // Same six-minute rule as updateMapMorePop. contact_time is in seconds, so with
        // contact_time 1000 the request is sent once the clock passes 1360 seconds, and only while
        // is_contact_passengers is 1.
        tv_dialog_more_compensate.setOnClickListener {
            popupMore.dismiss()
            val order = viewModel.orderDetails
            if (order.contact_time > 0 && (System.currentTimeMillis() / 1000 - order.contact_time) > (60 * 6) && order.is_contact_passengers == 1) {
                applyPriceRequest()
            } else {
                ToastUtils.showShort("当前状态无法进行补偿申请")
            }

        }
        tv_dialog_more_black.setOnClickListener {
            popupMore.dismiss()
            blackAlert()
        }

    }

    /**
     * Recomputes which items of popupMore are visible from viewModel.orderDetails. It has to run
     * before each show because the same popup view is reused.
     */
    fun updateMapMorePop() {
        val view = popupMore.contentView
        val rl_dialog_more = view.findViewById<View>(R.id.rl_dialog_more)
        val tv_dialog_more_call = view.findViewById<View>(R.id.tv_dialog_more_call)
        val tv_dialog_more_appeal = view.findViewById<View>(R.id.tv_dialog_more_appeal)
        val tv_dialog_more_compensate = view.findViewById<View>(R.id.tv_dialog_more_compensate)
        val tv_dialog_more_black = view.findViewById<View>(R.id.tv_dialog_more_black)

        // Blacklist is offered only for statuses 2, 9 and 10, the same set for which
        // showPopChatAdd offers nothing else.
        if (viewModel.orderDetails.status == 2 || viewModel.orderDetails.status == 9 || viewModel.orderDetails.status == 10) {
            tv_dialog_more_black.visibility = View.VISIBLE
        } else {
            tv_dialog_more_black.visibility = View.GONE
        }
        // Calling from this menu is offered only in status 3, and only when isUserUserApp reports
        // the passenger's app.
        if (viewModel.orderDetails.status == 3 && (isUserUserApp())) {
            tv_dialog_more_call.visibility = View.VISIBLE
        } else {
            tv_dialog_more_call.visibility = View.GONE
        }
        if (viewModel.orderDetails.status in 3..4) {
            tv_dialog_more_appeal.visibility = View.VISIBLE
        } else {
            tv_dialog_more_appeal.visibility = View.GONE
        }

        val order = viewModel.orderDetails
        // contact_time is compared in seconds. With contact_time 1000 and a clock of 1400 seconds
        // the difference is 400, above 360, so compensation shows if is_contact_passengers is also
        // 1. A contact_time of 0 never qualifies.
        if (order.contact_time > 0 && (System.currentTimeMillis() / 1000 - order.contact_time) > (60 * 6) && order.is_contact_passengers == 1) {
            tv_dialog_more_compensate.visibility = View.VISIBLE
        } else {
            tv_dialog_more_compensate.visibility = View.GONE
        }
    }

    /**
     * Switches from the map to the chat view, restores the app bar and clears the unread badge
     * counted by onMapNewMessageEvent.
     */
    fun showTalk() {
        findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility = View.GONE
        findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.VISIBLE
        if (viewModel.orderDetails.status == 5) {
            // In status 5 without a target latitude there is no route to return to, so the navi
            // button stays hidden and the method returns early.
            if (viewModel.orderDetails.target_lat.isNullOrBlank()) {
                findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.GONE
                findViewById<View>(R.id.appbar).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_message_count).visibility = View.GONE
                talkNum = 0
                return
            }
        }

        // From status 9 on, the navi button is hidden as well.
        if (viewModel.orderDetails.status >= 9) {
            findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.GONE
        }
        findViewById<View>(R.id.appbar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_message_count).visibility = View.GONE
        talkNum = 0
    }

    //拨打客服
    fun showDialog(tel: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed here.
        if (TextUtils.isEmpty(tel)) {
            showMessage("暂未开通客服电话，请耐心等待哦~")
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel"))
        startActivity(intent)
    }


    /**
     * Holds the bundle passed to onCreate.
     */
    var savedInstanceState: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        this.savedInstanceState = savedInstanceState
    }

    /**
     * Chooses the navigation target from the status: 3 and 4 route to the pickup point, 5 to the
     * destination, and other statuses do nothing. A startLat or startLng of 0.0 means the fix from
     * onLocationChanged has not arrived yet, so the call is retried.
     */
    private fun setupNavView() {
        when (viewModel.orderDetails.status) {
            3, 4 -> {
                if (startLat != 0.0 && startLng != 0.0) {
                    //调取导航
                    daohang(1)
                } else {
                    retrySetupNavView()
                }
            }
            5 -> {
                if (startLat != 0.0 && startLng != 0.0) {
                    //调取导航
                    if (viewModel.orderDetails.target_lat != "" && viewModel.orderDetails.target_lng != "") {
                        daohang(2)
                    } else {
                        // Without destination coordinates, the map and navi button are hidden and
                        // the chat with its app bar is shown instead of a route.
                        findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility = View.GONE
                        findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.GONE
                        findViewById<View>(R.id.appbar).visibility = View.VISIBLE
                        talkNum = 0
                    }
                } else {
                    retrySetupNavView()
                }
            }
            else -> {

            }
        }

    }

    /**
     * Set while a retry is scheduled, so repeated setupNavView calls queue at most one coroutine.
     */
    private var navRetryPending = false
    /**
     * Set by onLocationChanged on a failed fix. Because the client runs in one-shot mode, the next
     * retry has to start location again.
     */
    private var locationFailed = false

    /**
     * Retries setupNavView after one second until a fix exists; the coroutine runs in
     * lifecycleScope, so it ends with the activity. Example: the first fix fails and
     * locationFailed becomes true. The next retry restarts location, and a later retry finds
     * startLat non-zero and routes.
     */
    private fun retrySetupNavView() {
        if (navRetryPending) return
        navRetryPending = true
        if (locationFailed) {
            locationFailed = false
            mlocationClient?.startLocation()
        }
        lifecycleScope.launch {
            delay(1000)
            navRetryPending = false
            setupNavView()
        }
    }

    /**
     * Every successful detail load runs the whole UI pipeline below, so setDataUi, autoClosePage
     * and setupNavView all see the same data. orderChangeLiveData codes then trigger a refetch
     * plus an action chosen by the code.
     */
    override fun initLiveDATA() {
        super.initLiveDATA()
        mBottomHelper?.setOrderSn(orderSn)
        viewModel.taxiLiveData.observe(this, object : StateObserve<OrderDetailData>() {
            override fun onSuccess(data: OrderDetailData) {
                //播报电话尾号
                setPhoneAndPlayAudio()
                orderId = data.id.toString()
                fride_id = data.fride_id.toString()
                mBottomHelper?.setOrderId(orderId)
                // The chat list is built only when isInitMessageView is false; forceUpdate clears
                // that flag so the next success builds it again.
                if (!isInitMessageView) {
                    inichatList()
                }
                setDataUi(data)
                initTimer()
                autoClosePage(data)

                Log.e("TAG", "获取数据lat:" + viewModel.orderDetails.status)
                setupNavView()
                // Path updates are bound to this order only in status 3 or 5. In any other status,
                // the cached route texts written by onNaviInfoUpdate are cleared.
                if (data.status == 3 || data.status == 5) {
                    PathUpdateUtil.getInstance().setOrderIdAndUser(orderSn, data.user_uuid)
                } else {
                    PathUpdateUtil.getInstance().info1 = null
                    PathUpdateUtil.getInstance().info2 = null
                    PathUpdateUtil.getInstance().info3 = null
                }
            }
        })
        // Every code first refetches the details and then runs its own branch; unknown codes only
        // refetch.
        viewModel.orderChangeLiveData.observe(this, object : StateObserve<Int>() {
            override fun onSuccess(data: Int) {
                viewModel.getOrderDetailData(orderSn, fride_id, false)
                when (data) {
                    999 -> {
                        inichatList()
                    }
                    111 -> {
                        // For 111 in status 5 without a destination, a spoken prompt asks to
                        // confirm the destination with the passenger and navigation stops.
                        // Otherwise, navigation is restarted toward the destination.
                        if (viewModel.orderDetails.target_lng.isNullOrBlank() && viewModel.orderDetails.status == 5) {
                            showTalk()
                            //播报
                            mAMapNavi?.playTTS("当前乘客未完善目的地，请与乘客确认目的地地点", true)
                            mAMapNavi?.stopNavi()
                            findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.GONE
                        } else {
                            mAMapNavi?.stopNavi()
                            daohang(2)
                        }
                    }
                    112 -> {
                        // 112 applies only in status 5. Without a destination longitude, the chat
                        // is shown and the navi button hidden; otherwise navigation restarts
                        // toward the destination.
                        if (viewModel.orderDetails.status != 5) {
                            return
                        }
                        if (viewModel.orderDetails.target_lng.isNullOrBlank()) {
                            showTalk()
                            findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility = View.GONE
                        } else {
                            mAMapNavi?.stopNavi()
                            daohang(2)
                        }
                    }
                    // 2 reloads the chat and plays the drive_invoice sound.
                    2 -> {
                        inichatList()
                        playVoice(R.raw.drive_invoice)
                    }
                    // 22 updates the message view and reloads the chat. Without a destination it
                    // requests another load passing 111, the value the branch above handles;
                    // otherwise it re-routes to the destination.
                    22 -> {
                        messageView?.cheatNewPassengersOn()
                        inichatList()
                        if (viewModel.orderDetails.target_lng.isNullOrBlank()) {
                            viewModel.getOrderDetailData(orderSn, fride_id, false, 111)
                        } else {
                            mAMapNavi?.stopNavi()
                            daohang(2)
                        }
                    }
                    // 419 clears hadDaohang1 so daohang(1) recalculates the pickup route instead
                    // of returning early.
                    419 -> {
                        mAMapNavi?.stopNavi()
                        startChange = true
                        hadDaohang1 = false
                        daohang(1)
                    }
                    else -> {
                    }
                }
            }
        })
    }


    /**
     * Ensures initTimer launches initTimerTask at most once per activity instance.
     */
    private var haveTimerFlag = false
    /**
     * Starts only for channel 3 orders whose zhuan_num is 0 or less and that were received less
     * than 120 seconds ago. receive_time is in seconds, so with receive_time 1000 and a clock of
     * 1050 seconds, sec is 50 and initTimerTask is given 50.
     */
    fun initTimer() {
        if (viewModel.orderDetails.channel != 3) return
        if (haveTimerFlag) return
        if (viewModel.orderDetails.zhuan_num > 0) return
        val sec = (Date().time / 1000) - viewModel.orderDetails.receive_time
        if (sec < 120) {
            haveTimerFlag = true
            lifecycleScope.launch {
                initTimerTask(sec, this@CTCActivity)
            }
        }
    }


    /**
     * Closes the page once the status changes from a value above 1 into 2, 9 or 10. Example: with
     * lastStatus 3 and a new status 10, path updates end, the reply is recorded, OrderDoneEvent is
     * posted and the page finishes after 3 seconds. A first load with status 10 (lastStatus -1)
     * only records the status.
     */
    fun autoClosePage(data: OrderDetailData) {
        if (lastStatus > 1) {
            if (lastStatus != data.status) {
                if (lastStatus == -99) {
                    return
                }

                if (data.status == 10 || data.status == 9 || data.status == 2) {
                    PathUpdateUtil.getInstance().end()
                    // -99 blocks both a second close and any further status tracking.
                    lastStatus = -99
                    OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                    OrderHelper.getInstance().replyOrder(orderSn)
                    EventBus.getDefault().post(OrderDoneEvent())
                    lifecycleScope.launch {
                        delay(3000)
                        finish()
                    }
                }
            }
        }
        if (lastStatus != -99) {
            lastStatus = data.status
        }
    }

    /**
     * Sets the title, status widgets and call controls from a fresh load. The passenger's app
     * decides whether the call buttons start a voice call or a phone dial.
     */
    private fun setDataUi(data: OrderDetailData) {
        if (data.channel == 3 || data.is_transfer_order == 1) {
            setTvTitle("闪电对话-指定叫单")
        } else {
            setTvTitle("闪电对话-就近叫单")
        }
        findViewById<QMUIRoundLinearLayout>(R.id.linSfc).visibility = View.GONE
        setStatusWidget(data)
        if (!isUserUserApp()) {
            findViewById<LinearLayout>(R.id.tv_ctc_sound).visibility = View.GONE
            findViewById<LinearLayout>(R.id.tv_ctc_call).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChatPos).text = "拨打电话"
        } else {
            findViewById<LinearLayout>(R.id.tv_ctc_sound).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.tv_ctc_call).visibility = View.GONE
            findViewById<TextView>(R.id.tvChatPos).text = "语音通话"
        }


        // btn_location_correct ends hidden in every branch; only iv_tousu depends on the status,
        // shown for 2 and for 9 or above.
        if (data.status == 2 || data.status >= 9) {
            findViewById<ImageView>(R.id.iv_tousu).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_location_correct).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_tousu).visibility = View.GONE
            findViewById<TextView>(R.id.btn_location_correct).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btn_location_correct).visibility = View.GONE
    }

    /**
     * Main action button: status 3 or 4 calls confirmUserAboard, 5 runs orderFinish, and 1 calls
     * showDialogSendPayCTC. The aboard request carries the stored address and coordinates from
     * UserUtils.
     */
    fun orderStatusChange() {
        if (viewModel.orderDetails == null) {
            return
        }
        when (viewModel.orderDetails.status) {
            3, 4 -> {
                //检查尾号
                if (!checkPhoneTrail()) {
                    OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                    OrderHelper.getInstance().replyOrder(orderSn)

                    viewModel.confirmUserAboard(
                        orderSn,
                        orderId,
                        UserUtils.getPlaceAddress(),
                        UserUtils.getLat().toString(),
                        UserUtils.getLng().toString()
                    )
                } else {

                    var dialog = InputPhoneTrailDialog(this)
                    dialog.setFinishCallback(object : InputPhoneTrailDialog.OnPasswordInputFinish {
                        override fun inputFinish(result: String, dialog: InputPhoneTrailDialog) {
                        }

                        override fun inputConfirm(result: String, dialog: InputPhoneTrailDialog) {

                            // place_phone must have at least four characters, since substring
                            // starts at length - 4. A number ending 5678 accepts only "5678", and
                            // a wrong entry clears the dialog for another try.
                            var phone = viewModel.orderDetails.place_phone.substring(viewModel.orderDetails.place_phone.length - 4)
                            if (!result.equals(phone)) {
                                ToastUtils.showShort("尾号错误，请重新输入！")
                                dialog.clear()
                            } else {
                                OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                                OrderHelper.getInstance().replyOrder(orderSn)
                                dialog.dismiss()
                                //发送确认上车的消息
                                viewModel.confirmUserAboard(
                                    orderSn,
                                    orderId,
                                    UserUtils.getPlaceAddress(),
                                    UserUtils.getLat().toString(),
                                    UserUtils.getLng().toString()
                                )
                            }

                        }

                    })
                    dialog.show()
                }
            }
            5 -> {
                orderFinish()
            }
            1 -> {
                showDialogSendPayCTC()
            }
        }
    }

    /**
     * Only logs; the new intent is not stored, so orderSn and the shown order stay as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.e("重新交单了")
    }

    /**
     * Banner from setHeadView, shown for any sex value other than 1.
     */
    var linWoman: View? = null
    /**
     * Resets shared widgets first (phone header, red packet, pulse animation, user card), then
     * applies per-status labels and right-side controls. This clears views from an earlier status
     * before the new ones are set.
     */
    private fun setStatusWidget(data: OrderDetailData) {
        if (data.sex == 1) {
            linWoman?.visibility = View.GONE
        } else {
            linWoman?.visibility = View.VISIBLE
        }
        ll_phone?.visibility = View.GONE
        if (data.status != 10) {
            findViewById<ImageView>(R.id.ivRedPacket).visibility = View.GONE
        }

        // Stops the pulse started in status 3, which would otherwise keep repeating.
        findViewById<TextView>(R.id.tvChatSendOrder).clearAnimation()
        findViewById<LinearLayout>(R.id.card_userinfo).visibility = View.GONE
        findViewById<GifImageView>(R.id.img_user_info).visibility = View.GONE
        when (data.status) {
            2 -> {
                setTvRight("已取消")
                orderStatText = "已取消"
                tvRightsView?.visibility = View.GONE
                // When is_black is 1, the more icon stays hidden.
                if (viewModel.orderDetails.is_black == 1) {
                    ivRightsView?.visibility = View.GONE
                } else {
                    ivRightsView?.visibility = View.VISIBLE
                }
                setBottomView("当前订单已取消")
                findViewById<TextView>(R.id.tv_ctc_incar).text = "订单已被取消"
            }
            10 -> {
                tvRightsView?.visibility = View.GONE
                if (viewModel.orderDetails.is_black == 1) {
                    ivRightsView?.visibility = View.GONE
                } else {
                    ivRightsView?.visibility = View.VISIBLE
                }
                setBottomView("当前订单已结束")
                findViewById<TextView>(R.id.tv_ctc_incar).text = "订单已结束"

            }
            11 -> {
                tvRightsView?.visibility = View.GONE
                ivRightsView?.visibility = View.GONE
                setBottomView("当前订单已结束")
                findViewById<TextView>(R.id.tv_ctc_incar).text = "订单已结束"
            }
            5 -> {
                tvRightsView?.visibility = View.GONE
                ivRightsView?.visibility = View.GONE
                setBottomView("")
                findViewById<TextView>(R.id.tvChatSendOrder).text = "乘客已送达"
                findViewById<TextView>(R.id.tv_ctc_incar).text = "乘客已送达"
                findViewById<AbastractDragFloatActionButton>(R.id.ivChatSafe).visibility = View.VISIBLE
            }
            4 -> {
                tvRightsView?.visibility = View.GONE
                ivRightsView?.visibility = View.GONE
                setBottomView("")
                findViewById<TextView>(R.id.tvChatSendOrder).text = "乘客已上车"
                findViewById<TextView>(R.id.tv_ctc_incar).text = "乘客已上车"
            }
            6 -> {
                tvRightsView?.visibility = View.GONE
                ivRightsView?.visibility = View.GONE
                setBottomView("")
                findViewById<TextView>(R.id.tvChatSendOrder).text = "到达上车地点"
                findViewById<TextView>(R.id.tv_ctc_incar).text = "到达上车地点"
            }
            9 -> {
                tvRightsView?.visibility = View.GONE
                if (viewModel.orderDetails.is_black == 1) {
                    ivRightsView?.visibility = View.GONE
                } else {
                    ivRightsView?.visibility = View.VISIBLE
                }

                setBottomView("订单结束，等待乘客支付")
                findViewById<AbastractDragFloatActionButton>(R.id.ivChatSafe).visibility = View.GONE
                findViewById<TextView>(R.id.tv_ctc_incar).text = "等待乘客支付"
            }
            1 -> {
                findViewById<TextView>(R.id.tvChatSendOrder).text = "发送账单"
                findViewById<TextView>(R.id.tv_ctc_incar).text = "发送账单"
                setBottomView("")

            }
            3 -> {
                findViewById<LinearLayout>(R.id.card_userinfo).visibility = View.VISIBLE
                findViewById<GifImageView>(R.id.img_user_info).visibility = View.VISIBLE

                ll_phone?.visibility = View.VISIBLE
                orderStatText = "取消订单"
                setTvRight("")
                tvRightsView?.visibility = View.GONE
                ivRightsView?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvChatSendOrder).text = "乘客已上车"
                findViewById<TextView>(R.id.tv_ctc_incar).text = "乘客已上车"
                setBottomView("")
                // Delayed 400 ms so tvChatSendOrder has been measured; the pivot is its centre,
                // taken from measuredWidth / 2 and measuredHeight / 2. The button scales between
                // 85% and 100% over one second, reversing each time.
                lifecycleScope.launch {

                    delay(400)
                    val mScaleAnimation =
                        ScaleAnimation(
                            0.85f,
                            1f,
                            0.85f,
                            1f,
                            Animation.ABSOLUTE,
                            findViewById<TextView>(R.id.tvChatSendOrder).measuredWidth / 2.0f,
                            Animation.ABSOLUTE,
                            findViewById<TextView>(R.id.tvChatSendOrder).measuredHeight / 2.0f
                        )
                    mScaleAnimation.duration = 1000
                    mScaleAnimation.repeatMode = Animation.REVERSE
                    // 0的话 只有一次动画
                    mScaleAnimation.repeatCount = Int.MAX_VALUE
                    // 动画结束后控件停留在动画结束的位置上
                    mScaleAnimation.fillAfter = true
                    mScaleAnimation.isFillEnabled = true
                    // UI 动画运行
                    findViewById<TextView>(R.id.tvChatSendOrder).startAnimation(mScaleAnimation)
                }
            }
        }
        // Shows the last four digits in the chat header and on the map, and needs more than four
        // characters, so a four-character place_phone is skipped. A number ending 1234 shows
        // 【1234】. tv_phone is created in setHeadView and must exist by now.
        if (data.status >= 3 && data.place_phone.length > 4) {
            val phone = data.place_phone.substring(data.place_phone.length - 4)
            SpanUtils.with(tv_phone!!)
                .append("当前订单乘客手机尾号为")
                .append("【" + phone + "】").setBold().setFontSize(15, true).setVerticalAlign(SpanUtils.ALIGN_BOTTOM)
                .append("，请及时与乘客确认乘车信息哦！")
                .create()
            findViewById<TextView>(R.id.tv_map_phone).text = "【" + phone + "】"
        }

    }

    /**
     * Handles only events for this orderSn and reloads the chat for every type, with type 36
     * waiting 800 ms first. Types 26, 32, 5, 20 and 419 also refetch details. Type 26 passes 112
     * when target_lat is blank, and 419 passes 419; both are codes the orderChangeLiveData
     * observer branches on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reseiveOrderEvent(event: OrderEvent) {
        if (event.orderSn != orderSn) {
            return
        }
        if (event.type == 36) {
            messageView?.postDelayed(object : Runnable {
                override fun run() {
                    inichatList()
                }
            }, 800)
        } else {
            inichatList()
        }
        if (event.type == 26) {
            Log.e("TAG", "reseiveOrderEvent: ")
            if (viewModel.orderDetails.target_lat.isNullOrBlank()) {
                viewModel.getOrderDetailData(orderSn, fride_id, false, 112)
            } else {
                viewModel.getOrderDetailData(orderSn, fride_id)
            }
        }
        if (event.type == 32 || event.type == 5 || event.type == 20) {
            viewModel.getOrderDetailData(orderSn, fride_id, false)
        }
        // 419 is acted on only while the status is 3.
        if (event.type == 419 && viewModel.orderDetails.status == 3) {
            viewModel.getOrderDetailData(orderSn, fride_id, false, 419)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapNewMessageEvent(event: MapNewMessageEvent) {
        if (event.orderSn != orderSn) return
        // Counts chat messages that arrive while the map covers the chat. If the map is hidden,
        // the count resets, so the badge shows only messages that arrived during map view.
        // Example: three messages with the map open show 3, and showTalk sets it back to 0.
        talkNum++
        if (findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility == View.GONE) {
            talkNum = 0
        }
        if (findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility == View.VISIBLE) {
            if (talkNum > 0) {
                findViewById<TextView>(R.id.tv_message_count).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_message_count).text = talkNum.toString()
            }
        }
        if (talkNum == 0) {
            findViewById<TextView>(R.id.tv_message_count).visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapNewMessageClickEvent(event: MapNewMessageClickEvent) {
        showTalk()
    }

    /**
     * A finish request for this order closes the page. Every other event, including ones for other
     * orders, falls through to forceUpdate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun forceUpdateOrder(event: OrderUpdateEvent) {
        if (event.orderId == orderSn) {
            if (event.finish) {
                finish()
                return
            }
        }
        forceUpdate()

    }

    /**
     * Clearing isInitMessageView makes the next taxiLiveData success rebuild the chat list.
     */
    override fun forceUpdate() {
        isInitMessageView = false
        viewModel.getOrderDetailData(orderSn, fride_id, false)
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread; call statuses 3 to 6
     * reload the chat.
     */
    @Subscribe
    fun insertCallMessage(mess: VoicallSendMessage) {
        if (mess.status in intArrayOf(3, 4, 5, 6)) {
            inichatList()
        }
    }

    /**
     * The event id may match either orderId or orderSn. When updateAudioPlayed returns 0, the chat
     * list is reloaded instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioPlayedEvent(event: AudioPlayedEvent) {
        if (orderId != event.orderId && orderSn != event.orderId) {
            return
        }
        messageView?.adapter?.let {
            if (it.updateAudioPlayed(event.messageId) == 0) {
                inichatList()
            }
        }
    }

    //定位回调
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // errorCode 0 marks success, and only then are startLat and startLng filled, which
        // setupNavView waits for. A failure sets locationFailed so retrySetupNavView restarts the
        // one-shot client.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            startLng = aMapLocation.longitude
            startLat = aMapLocation.latitude
            Log.e("TAG", "获取经纬度:$startLat ---$startLng ")
        } else {
            locationFailed = true
            Logger.e("ssssss", "location Error, ErrCode:" + aMapLocation?.errorCode + ", errInfo:" + aMapLocation?.errorInfo)
        }
    }

    /**
     * When isLeave is false, the chat is reloaded after one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appBackEvent(event: AppPositionEvent) {
        if (!event.isLeave) {
            lifecycleScope.launch {
                delay(1000)
                inichatList()
            }
        }
    }

    /**
     * Reads the amount as trimmed text and sends it only if it is a positive number; otherwise the
     * field's hint is shown as the message. Example: "0" is rejected, while "5.5" is sent with an
     * empty third argument.
     */
    private fun openPassiveRedPacketDialog() {
        val dialog = IAlertDialog(this, IAlertDialog.LayoutStyle.DIALOG_SEND_REDPACKET, Gravity.CENTER)
        val close = dialog.findViewById<ImageView>(R.id.dialog_close)
        val tvSendOrder = dialog.findViewById<TextView>(R.id.tv_send_order)
        val editText = dialog.findViewById<EditText>(R.id.send_order_price)
        editText.addTextChangedListener(MoneyTextWatcher(editText) as TextWatcher)
        close.setOnClickListener { dialog.dismiss() }
        tvSendOrder.setOnClickListener {
            val price = editText.text.toString().trim { it <= ' ' }
            MoneyFormat.setPricePoint(editText)
            if (!TextUtils.isEmpty(price) && price.toDouble() > 0) {
                viewModel.sendPassiveRedPacket(orderSn, price, "")
                dialog.dismiss()
            } else {
                showMessage(editText.getHint().toString())
            }
        }
        dialog.show()
    }

    /**
     * Runs only for order types 1 and 2. It fetches the pay methods for the order and hands them,
     * with the stored end position and area, to orderFinishObserver. lifeOnMain binds the request
     * to this activity's lifecycle and delivers results on the main thread.
     */
    private fun orderFinish() {
        val end_detail = UserUtils.getPlaceAddress()
        val end_lng = UserUtils.getLng()
        val end_lat = UserUtils.getLat()
        var area_name = UserUtils.getAreaName()
        if (viewModel.orderDetails.type == 1 || viewModel.orderDetails.type == 2) {
            RxHttp.postForm("order/getPayMethod")
                .add("order_id", orderSn)
                .asResponse(PayStyleBean::class.java)
                .lifeOnMain(this)
                .subscribe(
                    orderFinishObserver(
                        this,
                        end_lng,
                        end_lat,
                        area_name,
                        end_detail
                    )
                )

        }
    }


    /**
     * Plays only once: play_phone is cleared before playing so later detail loads do not repeat
     * it, and nothing plays while a voice call is in progress.
     */
    fun setPhoneAndPlayAudio() {
        if (!VoiceCallHelp.getInstance().checkIsCalling() && play_phone) {
            play_phone = false
            playUserPhoneAudio()
        }
    }


    private fun playVoice(@RawRes id: Int) {
        MediaPlayerUtil.getInstance().playSound(this, id, PlayVoiceListener())
    }

    /**
     * Speaks only the last four digits of place_phone, and only when it is longer than four
     * characters; each call replaces the previous player.
     */
    fun playUserPhoneAudio() {
        if (viewModel.orderDetails == null) {
            return
        }
        voicePlayInActivtiy = VoicePlayInActivtiy(this)
        val phone = viewModel.orderDetails.place_phone
        if (phone.length > 4) {
            voicePlayInActivtiy?.play(phone.substring(phone.length - 4))
        }
    }

    /**
     * Also stops the phone-tail voice so it does not play during recording.
     */
    override fun recordStart() {
        super.recordStart()
        voicePlayInActivtiy?.stopPlayVoice()
    }

    private fun showDialogSendPayCTC() {
    }

    /**
     * Bill dialog. payStatus picks the pay options shown and the one checked first: 3 shows both
     * with offline checked, 2 offline only, 1 online only, and 4 both with online renamed 子女代付.
     * Online needs a positive amount; offline accepts an empty amount but rejects 0 or below.
     * Example: offline with "" sends checkStatus 0, and online with "12" under payStatus 4 sends
     * checkStatus 3.
     */
    internal fun showDialogSendPrice(
        longitude: String,
        latitude: String,
        areaName: String,
        target_address: String,
        payStatus: Int,
    ) {
        val dialog = IAlertDialog(this, IAlertDialog.LayoutStyle.SEND_ORDER_TO_USER, Gravity.CENTER)
        val close = dialog.findViewById<ImageView>(R.id.dialog_close)
        val tvSendOrder = dialog.findViewById<TextView>(R.id.tv_send_order)
        val editText = dialog.findViewById<EditText>(R.id.send_order_price)
        val radio_online = dialog.findViewById<RadioButton>(com.ralrarel.R.id.radio_online)
        val radio_offline = dialog.findViewById<RadioButton>(com.ralrarel.R.id.radio_offline)
        val radioGroup = dialog.findViewById<RadioGroup>(com.ralrarel.R.id.radio_container)
        val radio_space = dialog.findViewById<View>(com.ralrarel.R.id.radio_space)
        // Hint and button text follow the checked option. The check calls below also fire this
        // listener, so the initial texts match the default choice.
        radioGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.radio_offline) {
                editText.setHint("选填")
                tvSendOrder.setText("完成")
            } else {
                tvSendOrder.setText("发送")
                editText.setHint("请输入账单金额")
            }
        }
        when (payStatus) {
            3 -> {
                radio_online.visibility = View.VISIBLE
                radio_offline.visibility = View.VISIBLE
                radio_space.visibility = View.VISIBLE
                radioGroup.check(R.id.radio_offline)
            }
            2 -> {
                radio_offline.visibility = View.VISIBLE
                radio_online.visibility = View.GONE
                radio_space.visibility = View.GONE
                radioGroup.check(R.id.radio_offline)
            }
            1 -> {
                radio_offline.visibility = View.GONE
                radio_online.visibility = View.VISIBLE
                radio_space.visibility = View.GONE
                radioGroup.check(R.id.radio_online)
            }
            4 -> {
                radio_online.setText("子女代付")
                radio_online.visibility = View.VISIBLE
                radio_offline.visibility = View.VISIBLE
                radio_space.visibility = View.VISIBLE
                radioGroup.check(R.id.radio_offline)
            }
        }
        editText.addTextChangedListener(MoneyTextWatcher(editText))
        close.setOnClickListener { dialog.dismiss() }
        tvSendOrder.setOnClickListener {
            // Characters up to and including the space are trimmed from both ends before
            // validation.
            val price = editText.text.toString().trim { it <= ' ' }
            MoneyFormat.setPricePoint(editText)
            if (radio_online.isChecked) {
                if (TextUtils.isEmpty(price)) {
                    showMessage("请输入账单金额")
                    return@setOnClickListener
                } else {
                    val aDouble = java.lang.Double.valueOf(price)
                    if (aDouble <= 0) {
                        showMessage("请输入账单金额")
                        return@setOnClickListener
                    }
                }
            } else {
                if (!TextUtils.isEmpty(price)) {
                    val aDouble = java.lang.Double.valueOf(price)
                    if (aDouble <= 0) {
                        showMessage("请输入账单金额")
                        return@setOnClickListener
                    }
                }
            }
            // 1 线上支付，0 线下支付，3 线上且子女代付
            var checkStatus = 0
            if (radio_online.isChecked) {
                checkStatus = 1
            }
            if (checkStatus == 1 && payStatus == 4) {
                checkStatus = 3
            }

            // The distance sent is the straight line in kilometres from the stored position to the
            // order's place coordinates.
            viewModel.arriveTheDestinationWithPrice(
                orderSn,
                fride_id,
                orderId,
                longitude,
                latitude,
                areaName,
                target_address,
                getDistance(viewModel.orderDetails.place_lat, viewModel.orderDetails.place_lng),
                price,
                checkStatus
            )
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Label for the cancel item in showPopChatAdd; setStatusWidget changes it per status.
     */
    var orderStatText = "取消订单"

    /**
     * Builds a new dropdown under ivRight on every tap. Statuses 2, 9 and 10 get only the
     * blacklist item. Otherwise, the cancel, transfer, complaint, compensation and phone items are
     * shown according to the order's channel, status and flags.
     */
    private fun showPopChatAdd() {
        val poplayout = R.layout.pop_chat_add
        val addView = LayoutInflater.from(this).inflate(poplayout, null)
        var pop_line = addView.findViewById<View>(R.id.pop_line)
        var pop_cancel_container = addView.findViewById<LinearLayout>(R.id.pop_cancel_container)
        var lin_tousu = addView.findViewById<LinearLayout>(R.id.lin_tousu)
        var lin_apply = addView.findViewById<LinearLayout>(R.id.lin_apply)
        var lin_phone = addView.findViewById<View>(R.id.lin_phone_call)
        var lin_position = addView.findViewById<LinearLayout>(R.id.position_container)
        var trans_container = addView.findViewById<LinearLayout>(R.id.pop_trans_container)
        trans_container.visibility = View.GONE
        var lin_black = addView.findViewById<LinearLayout>(R.id.pop_black_container)
        //将pop添加到页面
        val popWindow = PopupWindow(
            addView,
            resources.getDimension(R.dimen.dp200).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        if (viewModel.orderDetails.status == 2 || viewModel.orderDetails.status == 9 || viewModel.orderDetails.status == 10) {
            //只创建黑名单
            lin_black.visibility = View.VISIBLE
            pop_cancel_container.visibility = View.GONE
            lin_tousu.visibility = View.GONE
            lin_apply.visibility = View.GONE
            lin_phone.visibility = View.GONE
            pop_line.visibility = View.GONE
            lin_position.visibility = View.GONE

            lin_black.setOnClickListener {
                blackAlert()
                popWindow.dismiss()
            }
        } else {
            try {
                // Channel 3 orders hide cancel and show transfer while zhuan_num is below 2; the
                // catch only prints a failure so the menu still opens.
                if (viewModel.orderDetails.channel == 3) {
                    pop_line.visibility = View.GONE
                    pop_cancel_container.visibility = View.GONE
                    if (viewModel.orderDetails.zhuan_num >= 2) {
                        trans_container.visibility = View.GONE
                    } else {
                        trans_container.visibility = View.VISIBLE
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // An order with is_transfer_order 1 in status 3 always shows the transfer item.
            if (viewModel.orderDetails.is_transfer_order == 1 && viewModel.orderDetails.status == 3) {
                trans_container.visibility = View.VISIBLE
            }
            // showPopChatAdd2 is called right here, while the menu is built, and the value it
            // returns becomes the click handler.
            trans_container.onClick(block = showPopChatAdd2(popWindow, this))
            var tvVoiceCall = addView.findViewById<View>(R.id.tv_voice_call)
            var tvCancelOrder = addView.findViewById<TextView>(R.id.tv_order_cancel)
            tvVoiceCall.setOnClickListener {
                mBottomHelper?.sendPostion()
                popWindow.dismiss()
            }
            tvCancelOrder.text = orderStatText
            tvCancelOrder.setOnClickListener {
                showDialogAbandonFree()
                popWindow.dismiss()
            }
            if (viewModel.orderDetails.status in 3..4) {
                lin_tousu.visibility = View.VISIBLE
            } else {
                lin_tousu.visibility = View.GONE
            }
            lin_tousu.setOnClickListener {
                popWindow.dismiss()
                if (viewModel.orderDetails.is_contact_passengers == 1) {
                    ToastUtils.showShort("已投诉，平台客服正在处理中")
                    return@setOnClickListener
                }
                tousuRequest(false)
            }
            // Same six-minute compensation rule as updateMapMorePop, with contact_time in seconds.
            val order = viewModel.orderDetails
            if (order.contact_time > 0 && (System.currentTimeMillis() / 1000 - order.contact_time) > (60 * 6) && order.is_contact_passengers == 1) {
                lin_apply.visibility = View.VISIBLE
            } else {
                lin_apply.visibility = View.GONE
            }
            lin_apply.setOnClickListener {
                popWindow.dismiss()
                applyPriceRequest()
            }
            // The phone item needs both the passenger's app and is_phone equal to 1.
            if (isUserUserApp() && viewModel.orderDetails.is_phone == 1) {
                lin_phone.visibility = View.VISIBLE
            } else {
                lin_phone.visibility = View.GONE
            }
            lin_phone.setOnClickListener {
                callUserPhone()
                popWindow.dismiss()
            }
        }
        addView.measure(0, 0)
        val xoffInPixel = ivRight.width / 2 - addView.measuredWidth / 2
        val margin = resources.getDimension(R.dimen.dp5).toInt()
        // The popup is placed directly under ivRight with a dp5 vertical gap.
        popWindow.showAsDropDown(ivRight, 0, margin)
    }

    /**
     * Passengers using the app get an in-app voice call through mBottomHelper; others are dialed
     * by phone.
     */
    private fun callUser() {
        if (isUserUserApp()) {
            mBottomHelper?.sendVoiceCall()
        } else {
            callUserPhone()
        }
    }

    /**
     * Blocked from status 5 on. It records the answer through answerRequest and dials vm_mobile,
     * falling back to place_phone when vm_mobile is blank or three characters or shorter; "123"
     * falls back.
     */
    private fun callUserPhone() {
        if (viewModel.orderDetails.status >= 5) {
            ToastUtils.showShort("乘客已上车，暂不可使用！")
            return
        }
        UserUtils.isGoPhoneCall = true
        var order_phone = viewModel.orderDetails.vm_mobile
        answerRequest()
        if (order_phone.isNullOrBlank() || order_phone.length <= 3) {
            PhoneUtils.dial(viewModel.orderDetails.place_phone)
        } else {
            PhoneUtils.dial(order_phone)
        }

    }

    /**
     * On success, the entry keyed orderSn + "order_reply" is removed and the order recorded as
     * replied; a failure is only logged.
     */
    private fun answerRequest() {
        RxHttp.postForm("/order/setYingda")
            .add("order_id", orderSn)
            .asOkResponse()
            .lifeOnMain(this)
            .subscribe({
                OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                OrderHelper.getInstance().replyOrder(orderSn)
            }, { Log.e("CTCActivity", "setYingda failed", it) })
    }


    /**
     * Asks whether to transfer now. Nothing happens if the order was already replied to, is in
     * status 2, or is in status 5 or later. With auto set, transferOrderTimer receives the open
     * dialog.
     */
    fun transferOrder(auto: Boolean) {
        if (OrderHelper.getInstance().isReplay(orderSn)) {
            return
        }
        if (viewModel.orderDetails.status == 2) {
            return
        }
        if (viewModel.orderDetails.status >= 5) {
            return
        }
        val dialog = IAlertDialog(this, IAlertDialog.LayoutStyle.DEFAULT, Gravity.CENTER)
        dialog.setTitle("提示")
        dialog.setMessageGravity(Gravity.CENTER)
        dialog.setMessage("是否立即转单")
        dialog.setPositiveMsg("是")
        dialog.setNegativeMsg("否")
        dialog.setPositiveOnClickListener { dialog: DialogInterface?, which: Int -> transferOrderRequest() }
        dialog.setNegativeOnClickListener { dialog: DialogInterface?, which: Int -> }
        dialog.show()
        if (auto) {
            lifecycleScope.launch {
                transferOrderTimer(
                    dialog,
                    this@CTCActivity
                )
            }
        }
    }

    /**
     * Posts the transfer for this orderSn; transferOrderRequestObserver handles the response with
     * this activity.
     */
    internal fun transferOrderRequest() {
        RxHttp.postForm("Order/zhuanOrder")
            .add("order_id", orderSn)
            .asResponse(Any::class.java)
            .lifeOnMain(this)
            .subscribe(transferOrderRequestObserver(this))
    }

    /**
     * Asks the server about the answer state of the order; a DriveReply of type 1 opens the
     * transfer prompt in auto mode.
     */
    internal fun check() {
        if (OrderHelper.getInstance().isReplay(orderSn)) {
            return
        }
        RxHttp.postForm("Order/isYingda")
            .add("order_id", orderSn)
            .asResponse(DriveReply::class.java)
            .lifeOnMain(this)
            .subscribe(object : SilentObserver<DriveReply>() {
                override fun onError(apiException: ApiException) {
                    super.onError(apiException)
                }

                override fun onNext(t: DriveReply) {
                    if (t.type == 1) {
                        transferOrder(true)
                    }
                }
            })
    }

    /**
     * Decides from the online field of the first user_list entry: any value containing ios or
     * android in any case counts as the app, so "IOS" gives true, and a blank value gives false. A
     * null orderDetails returns true. user_list must hold at least one entry.
     */
    private fun isUserUserApp(): Boolean {
        if (viewModel.orderDetails == null) {
            return true;
        }
        val userListBean = viewModel.orderDetails.user_list.get(0)
        if (userListBean.online.isNullOrBlank()) {
            return false;
        }
        if (userListBean.online.lowercase().contains("ios") || userListBean.online.lowercase().contains("android")) {
            return true
        }
        return false
    }

    /**
     * Confirming calls viewModel.cancelOrder for this orderSn.
     */
    fun showDialogAbandonFree() {
        IAlertDialog.showDialog(
            this,
            "提示",
            "确定取消该订单？",
            "确认",
            "取消",
            DialogInterface.OnClickListener { dialog, which ->
                viewModel.cancelOrder(orderSn)
            })
    }

    var tv_phone: TextView? = null
    /**
     * Adds two header views to the chat adapter, the phone row first and then the push banner.
     * tv_phone, ll_phone and linWoman point into them and start hidden until setStatusWidget
     * decides.
     */
    private fun setHeadView() {
        var headPhoneView = LayoutInflater.from(this).inflate(R.layout.head_phone, null)
        messageView?.adapter?.addHeaderView(headPhoneView)
        tv_phone = headPhoneView.findViewById<TextView>(R.id.tv_phone)
        ll_phone = headPhoneView.findViewById<View>(R.id.ll_phone)
        ll_phone?.visibility = View.GONE

        val headPushView = LayoutInflater.from(this).inflate(R.layout.head_push, null)
        messageView?.adapter?.addHeaderView(headPushView)
        linWoman = headPushView.findViewById<View>(R.id.ll_talk_alert_woman)
        linWoman?.visibility = View.GONE
    }

    // 单次高精度定位，用于取得导航起点
    fun fixLocation() {
        // Creates the client only once. If the constructor throws, mlocationClient stays null and
        // the calls below do nothing, leaving startLat at 0.0, so setupNavView keeps retrying.
        if (mlocationClient == null) {
            try {
                mlocationClient = AMapLocationClient(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mLocationOption = AMapLocationClientOption()
            mlocationClient?.setLocationListener(this)
            mLocationOption?.setOnceLocation(true)
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            mlocationClient?.setLocationOption(mLocationOption)
            mlocationClient?.startLocation()
        }
    }

    // type 1 导航至上车点，2 导航至目的地
    fun daohang(type: Int) {
        // hadDaohang1 lets the pickup route be built only once, while destination routes (type 2)
        // are rebuilt on every call. The 419 branch in initLiveDATA clears the flag to force a new
        // pickup route.
        if (type == 1) {
            if (hadDaohang1) {
                return
            }
            hadDaohang1 = true
        }
        hideAppBar()
        findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility = View.VISIBLE
        mAMapNaviView?.setAMapNaviViewListener(this)
        val options = AMapNaviViewOptions()
        // Hides the built-in layout, turns the traffic bar on, re-locks the car 1.5 s after the
        // map is moved, and greys the route after it is calculated.
        options.setLayoutVisible(false)
        options.setTrafficBarEnabled(true)
        options.setAutoLockCar(true)
        options.setLockMapDelayed(1500L)
        options.setAfterRouteAutoGray(true)
        val carDrawable: Drawable = resources.getDrawable(R.drawable.ic_car_nav)
        val carBitmap: Bitmap? = drawableToBitmap(carDrawable)
        options.setCarBitmap(carBitmap!!)
        val empty = layoutInflater.inflate(R.layout.view_order_nav_point_empty, null, false)
        // The start point uses an empty 15x15 view, while the end markers are 97x40 dp views that
        // differ between pickup and destination.
        options.setStartPointBitmap(viewToBitmap(empty, 15, 15))
        if (type == 1) {
            val aim = layoutInflater.inflate(R.layout.view_order_nav_point_up, null, false)
            options.setEndPointBitmap(
                viewToBitmap(aim, AutoSizeUtils.dp2px(this, 97f), AutoSizeUtils.dp2px(this, 40f))
            )
        } else {
            val aim = layoutInflater.inflate(R.layout.view_order_nav_point_down, null, false)
            options.setEndPointBitmap(
                viewToBitmap(aim, AutoSizeUtils.dp2px(this, 97f), AutoSizeUtils.dp2px(this, 40f))
            )
        }
        mAMapNaviView?.setViewOptions(options)
        val startPoi = NaviPoi("", LatLng(startLat, startLng), "")
        val orderDetails = viewModel.orderDetails
        val lat: String
        val lng: String
        when (type) {
            1 -> {
                lat = orderDetails.place_lat
                lng = orderDetails.place_lng
            }
            2 -> {
                lat = orderDetails.target_lat
                lng = orderDetails.target_lng
            }
            else -> {
                lat = ""
                lng = ""
            }
        }
        Log.e("TAG", "获取lat: $lat 获取lng:$lng")
        // With blank coordinates, endPoi is null and is passed on as is; the start is always the
        // one-shot location fix.
        val endPoi = if (lat != "" && lng != "") NaviPoi("", LatLng(lat.toDouble(), lng.toDouble()), "") else null
        mAMapNavi?.calculateDriveRoute(startPoi, endPoi, null, 10)
    }

    /**
     * If mAMapNavi is null, the !! throws, the catch prints it, and startSpeak is skipped.
     */
    override fun onInitNaviSuccess() {
        super.onInitNaviSuccess()
        try {
            var strategy = mAMapNavi?.strategyConvert(true, false, false, false, false)
            strategy!!.toInt()
            mAMapNavi?.startSpeak()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation?) {
        super.onLocationChange(aMapNaviLocation)

    }

    /**
     * Turns the remaining time and distance into the map labels, a spoken summary in
     * playStringInfo, and cached texts in PathUpdateUtil. Example: 150 s gives floor(2.5) = 2 分钟,
     * and 45 s gives 0, raised to 1. 2350 m is divided by 1000, passed to truncateDecimal with 1,
     * and shown with two decimals, while 850 m shows as 850米.
     */
    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {
        super.onNaviInfoUpdate(naviInfo)
        if (naviInfo == null) {
            return
        }
        Log.e("TAG", "距离: " + naviInfo.pathRetainDistance + " 时长：" + naviInfo.curStepRetainTime + " 交通灯个数:" + naviInfo.routeRemainLightCount)
        var max = Math.max(Math.floor(naviInfo.pathRetainTime / 60.0000).toInt(), 1)
        findViewById<TextView>(R.id.tv_ctc_speed).text = "" + max + "分钟"

        if (naviInfo.pathRetainDistance >= 1000) {
            val result = naviInfo.pathRetainDistance.toFloat() / 1000
            val result2 = truncateDecimal(result, 1)
            val price1: String = DecimalFormat("#0.00").format(result2)
            findViewById<TextView>(R.id.tv_ctc_distance).text = "" + price1 + " 公里"
        } else {
            findViewById<TextView>(R.id.tv_ctc_distance).text = "" + naviInfo.pathRetainDistance + "米"
        }

        findViewById<TextView>(R.id.tv_ctc_light).text = "" + naviInfo.routeRemainLightCount
        var a = System.currentTimeMillis()
        // Arrival is now plus the remaining seconds, formatted in the device's default time zone
        // as HH:mm for the label and HH点mm分 for speech.
        var oneDayTime = a + (naviInfo.pathRetainTime * 1000)

        var time1 = SimpleDateFormat("HH:mm").format(oneDayTime)
        var time2 = SimpleDateFormat("HH点mm分").format(oneDayTime)
        findViewById<TextView>(R.id.tv_ctc_time).text = "预计" + time1 + " 到达"

        playStringInfo = ("准备出发。。全程${findViewById<TextView>(R.id.tv_ctc_distance).text},大约需要${findViewById<TextView>(R.id.tv_ctc_speed).text},预计${time2}到达")

        //缓存到PathUpdateUtil
        PathUpdateUtil.getInstance().info1 = findViewById<TextView>(R.id.tv_ctc_distance).text.toString()
        PathUpdateUtil.getInstance().info2 = findViewById<TextView>(R.id.tv_ctc_speed).text.toString()
        PathUpdateUtil.getInstance().info3 = time1
    }

    /**
     * Guard used by daohang for the pickup route.
     */
    private var hadDaohang1 = false
    /**
     * Every successful route calculation starts navigation straight away, so each daohang call
     * that succeeds restarts guidance.
     */
    override fun onCalculateRouteSuccess(routeInfo: AMapCalcRouteResult?) {
        super.onCalculateRouteSuccess(routeInfo)
        mAMapNavi?.startNavi(1)
    }

    //拨打电话dialog
    private fun showCallDialog(tel: String) {
        // With CALL_PHONE granted, it confirms and then calls directly. Otherwise it requests the
        // permission and, whatever the outcome, opens the dialer through showDialog, which needs
        // no permission.
        if (TextUtils.isEmpty(tel)) {
            showMessage("没有电话")
            return
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) ==
            PackageManager.PERMISSION_GRANTED
        ) {

            IAlertDialog.showDialog(this, "提示", "确定拨打电话$tel", "确定",
                "取消", DialogInterface.OnClickListener { dialog, which ->
                    PhoneUtils.call(tel)
                })

        } else {
            XXPermissions.with(this)
                // 申请单个权限
                .permission(Permission.CALL_PHONE)
                .request { _, all ->
                    showDialog(tel)
                }
        }
    }

    /**
     * Straight-line distance in kilometres from the stored UserUtils position to the given point,
     * formatted with two decimals; 1500 m becomes "1.50".
     */
    private fun getDistance(lat: String, lng: String): String {
        val start_lat: Double = UserUtils.getLat()
        val start_lng: Double = UserUtils.getLng()
        val endLatlng: LatLng = LatLng(start_lat, start_lng)
        val endLatLng2 = LatLng(lat.toDouble(), lng.toDouble())
        val distance = AMapUtils.calculateLineDistance(endLatlng, endLatLng2) / 1000
        val dPrice = DecimalFormat("0.00")
        return dPrice.format(distance)
    }

    /**
     * Supplies CTCMessageView to the base chat activity; the unchecked cast holds only when
     * callers ask for a MessageView type that CTCMessageView satisfies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : MessageView> getMessageView(): T {
        return CTCMessageView(this, viewModel) as T
    }

    /**
     * Stops and releases the location client before the base teardown runs.
     */
    override fun onDestroy() {
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
        mlocationClient = null
        super.onDestroy()
    }

    /**
     * This screen does not act on the remaining AMapNaviViewListener callbacks; onNaviBackClick
     * returns false.
     */
    override fun onMapTypeChanged(p0: Int) {
    }

    override fun onNaviViewShowMode(p0: Int) {
    }

    override fun onNaviCancel() {
    }

    override fun onNaviMapMode(p0: Int) {
    }

    override fun onScanViewButtonClick() {
    }

    override fun onNaviTurnClick() {
    }

    override fun onLockMap(p0: Boolean) {
    }

    override fun onNaviBackClick(): Boolean {
        return false
    }

    override fun onNaviSetting() {
    }

    override fun onNextRoadClick() {
    }

    override fun onNaviViewLoaded() {
    }

}

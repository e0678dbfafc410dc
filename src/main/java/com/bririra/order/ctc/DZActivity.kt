/*
 * Runs the chat and navigation screen for a phone-dispatched order. Order details are loaded
 * through DZViewmodel, and each successful result on taxiLiveData does several things: it redraws
 * the title, status button, menus and phone-tail header, may schedule the page to close, may ask
 * whether the passenger was reached, and re-plans the AMap route. Route planning in daohang ends
 * in onCalculateRouteSuccess, which starts GPS navigation, and onNaviInfoUpdate then fills in the
 * remaining time, distance, light count and arrival time. EventBus subscribers and
 * orderChangeLiveData react to pushed order events by reloading details, refreshing the chat list
 * or re-planning the route. Almost every action reads viewModel.orderDetails, so it acts on the
 * most recently loaded detail.
 */
package com.bririra.order.ctc

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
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
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviPoi
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import com.ralrarel.dialog.IAlertDialog
import com.ralrarel.event.AppPositionEvent
import com.ralrarel.event.OrderEvent
import com.ralrarel.event.OrderUpdateEvent
import com.ralrarel.utils.MoneyFormat
import com.ralrarel.utils.PathUpdateUtil
import com.ralrarel.utils.debounceClick
import com.ralrarel.view.MoneyTextWatcher
import com.qmuiteam.qmui.kotlin.onClick
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.Constants
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.livedata.StateObserve
import com.bririra.order.OrderHelper
import com.bririra.order.R
import com.bririra.order.YLChat
import com.bririra.order.base.BaseChatActivity
import com.bririra.order.base.view.AbastractDragFloatActionButton
import com.bririra.order.bean.OrderDetailData
import com.bririra.order.bean.PayStyleBean
import com.bririra.order.dialog.InputPhoneTrailDialog
import com.bririra.order.event.CancelFeedBackEvent
import com.bririra.order.event.MapNewMessageClickEvent
import com.bririra.order.event.MapNewMessageEvent
import com.bririra.order.utils.MediaPlayerUtil
import com.bririra.order.utils.voiceplay.VoicePlayInActivtiy
import com.bririra.webrtc.VoiceCallHelp
import com.bririra.webrtc.bean.VoicallSendMessage
import com.bririra.ylmm.message.commons.models.AudioPlayedEvent
import com.bririra.ylmm.message.view.MessageView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kotlin.math.floor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.wrapper.param.RxHttp

/**
 * 电召叫单
 */
open class DZActivity : BaseChatActivity<DZViewmodel>(), AMapNaviViewListener {
    /**
     * Every view property below calls findViewById on each access and caches nothing. Each call
     * still returns the same view instance, which is why onToolbarViewClick can match a clicked
     * view against these getters by identity.
     */
    private val appbar get() = findViewById<View>(R.id.appbar)
    private val btn_location_correct get() = findViewById<View>(R.id.btn_location_correct)
    private val btn_location_feedback get() = findViewById<View>(R.id.btn_location_feedback)
    private val card_userinfo get() = findViewById<View>(R.id.card_userinfo)
    private val img_call get() = findViewById<View>(R.id.img_call)
    private val img_location_btn get() = findViewById<View>(R.id.img_location_btn)
    private val img_user_info get() = findViewById<View>(R.id.img_user_info)
    private val ivChatSafe get() = findViewById<View>(R.id.ivChatSafe)
    private val ivRedPacket get() = findViewById<View>(R.id.ivRedPacket)
    private val iv_tousu get() = findViewById<View>(R.id.iv_tousu)
    private val ll_ctc_back get() = findViewById<View>(R.id.ll_ctc_back)
    private val ll_ctc_conditions get() = findViewById<View>(R.id.ll_ctc_conditions)
    private val ll_ctc_navi get() = findViewById<View>(R.id.ll_ctc_navi)
    private val ll_ctc_voice get() = findViewById<View>(R.id.ll_ctc_voice)
    private val rl_ctc_map get() = findViewById<View>(R.id.rl_ctc_map)
    private val tvChatSendOrder get() = findViewById<TextView>(R.id.tvChatSendOrder)
    private val tv_cancel get() = findViewById<View>(R.id.tv_cancel)
    private val tv_ctc_call get() = findViewById<View>(R.id.tv_ctc_call)
    private val tv_ctc_cancel get() = findViewById<View>(R.id.tv_ctc_cancel)
    private val tv_ctc_distance get() = findViewById<TextView>(R.id.tv_ctc_distance)
    private val tv_ctc_incar get() = findViewById<TextView>(R.id.tv_ctc_incar)
    private val tv_ctc_light get() = findViewById<TextView>(R.id.tv_ctc_light)
    private val tv_ctc_more get() = findViewById<View>(R.id.tv_ctc_more)
    private val tv_ctc_say get() = findViewById<View>(R.id.tv_ctc_say)
    private val tv_ctc_speed get() = findViewById<TextView>(R.id.tv_ctc_speed)
    private val tv_ctc_talk get() = findViewById<View>(R.id.tv_ctc_talk)
    private val tv_ctc_time get() = findViewById<TextView>(R.id.tv_ctc_time)
    private val tv_map_phone get() = findViewById<TextView>(R.id.tv_map_phone)
    private val tv_message_count get() = findViewById<TextView>(R.id.tv_message_count)
    /**
     * Header text view created in setHeadView or supplied through setTv_phone. setStatusWidget
     * dereferences it with !! whenever the status is 3 or higher and place_phone is longer than 4
     * characters, so it must be set before such an order detail arrives.
     */
    private var tv_phone: TextView? = null
    @JvmField
    var fride_id: String = "12121"
    private var ll_phone: View? = null
    private var linWoman: View? = null // 女乘客弹窗
    /**
     * When true, the next successful detail load reads the last four digits of place_phone aloud
     * once and then clears this flag. While a voice call is active, setPhoneAndPlayAudio skips it
     * and the flag stays true for a later load.
     */
    @JvmField
    var play_phone = false
    /**
     * Set as soon as an order in status 3 or 4 reaches the prompt checks. After that, later
     * reloads never reconsider the contact-passengers prompt, even when the 10-second rule
     * suppressed it.
     */
    private var ifCheckedConfirmContactPassengersDialog = false
    /**
     * Set only when the contact-passengers dialog is actually shown, so the dialog appears at most
     * once per activity instance.
     */
    private var ifHadShownConfirmContactPassengersDialog = false
    /**
     * Replaced by a new player on each playUserPhoneAudio call that gets past the null check.
     */
    var voicePlayInActivtiy: VoicePlayInActivtiy? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_dz
    }

    /**
     * Sets up the screen in a fixed order. Click debouncing comes first, then the order is
     * registered with RecordList and the first detail request is sent. Header views and the
     * navigation overlay are built after that, and their listeners read orderDetails only when
     * tapped.
     */
    override fun initView() {
        super.initView()
        setTvTitle("闪电对话-电召叫单")
        setIvBack()
        ivRight?.setImageResource(R.drawable.sddh_ic_more)

        // Debounces taps on the toolbar, chat and navigation controls and sends them all to
        // onToolbarViewClick.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                tvChatSendOrder,
                ivChatSafe,
                tv_cancel,
                iv_tousu,
                img_call,
                btn_location_correct,
                btn_location_feedback,
                ivRight,
                btn_location_correct,
                ll_ctc_back,
                ll_ctc_voice,
                ll_ctc_conditions,
                ll_ctc_navi,
                tv_ctc_more,
                img_location_btn
            )
        ) { onToolbarViewClick(it) }

        // Records orderSn in RecordList before the first detail request.
        // showConfirmContactPassengersDialog later asks the same list through isFirst whether the
        // prompt may be skipped for a just-received order.
        BaseChatActivity.RecordList.inPage(orderSn)
        // The response comes back through taxiLiveData, which is observed in initLiveDATA and
        // drives most of the UI.
        viewModel.getOrderDetailData(orderSn, fride_id)
        // Creates tv_phone, ll_phone and linWoman as chat list headers; setStatusWidget fills and
        // shows them later.
        setHeadView()
        // Wires the navigation overlay buttons and builds popupMore, which the tv_ctc_more branch
        // below needs to exist before it can be shown.
        setupMapNavOthserView()
    }


    /**
     * Handles every debounced click registered in initView. Each branch compares the clicked view
     * against the property getters above.
     */
    private fun onToolbarViewClick(view: View) {
        when(view){
            //取消订单
            tv_cancel -> {
                // Status 5 and above blocks cancelling. On this path the confirmation always ends
                // in cancel95128Order, while showDialogAbandonFree sends landline orders through
                // CancelFeedBackEvent instead.
                if (viewModel.orderDetails.status >= 5) {
                    ToastUtils.showShort("乘客已上车，不可取消订单")
                    return
                }
                IAlertDialog.showDialog(
                    this,
                    "提示",
                    "确定取消该订单？",
                    "确定",
                    "取消"
                ) { _: DialogInterface?, _: Int ->
                    cancel95128Order(
                        orderSn
                    )
                }
            }
            //订单状态变更
            tvChatSendOrder -> orderStatusChange()
            //报警
            ivChatSafe -> {
                cal110()
            }
            //投诉
            iv_tousu -> {
                showDialog(UserUtils.getUserData().report_phone)
            }
            //地图矫正
            btn_location_correct -> startActivity(Intent(this, LocationCorrectionActivity::class.java))
            //订单问题反馈
            btn_location_feedback -> startActivity(Intent(this, FeedbackOldActivity::class.java).putExtra("order_id", orderSn))
            //打电话
            img_call -> {
                callUser()
            }
            //右上角菜单
            ivRight -> showPopChatAdd()
            //导航返回
            ll_ctc_back -> finishActivity()
            //导航语音
            ll_ctc_voice -> {
                // playVoice and showConditions belong to the base class. Each toggle changes the
                // icon, the AMap setting and the flag together so the three stay in step.
                if (playVoice) {
                    findViewById<ImageView>(R.id.img_ctc_voice).setImageResource(R.drawable.ic_voice_close)
                    mAMapNavi?.stopSpeak()
                    playVoice = false
                } else {
                    findViewById<ImageView>(R.id.img_ctc_voice).setImageResource(R.drawable.ic_broadcast)
                    mAMapNavi?.startSpeak()
                    playVoice = true
                }
            }
            //导航路况
            ll_ctc_conditions -> {
                if (showConditions) {
                    findViewById<ImageView>(R.id.img_ctc_conditions)
                        .setImageResource(R.drawable.ic_trafficlight_gray)
                    mAMapNaviView?.setTrafficLine(false)
                    showConditions = false
                } else {
                    findViewById<ImageView>(R.id.img_ctc_conditions)
                        .setImageResource(R.drawable.ic_trafficlight_light)
                    mAMapNaviView?.setTrafficLine(true)
                    showConditions = true

                }
            }
            //导航栏
            ll_ctc_navi -> {
                // Opposite of showTalk: shows the map, hides the floating navigation button and
                // hides the app bar.
                findViewById<RelativeLayout>(R.id.rl_ctc_map).visibility = View.VISIBLE
                findViewById<AbastractDragFloatActionButton>(R.id.ll_ctc_navi).visibility =
                    View.GONE
                hideAppBar()
            }
            //导航更多
            tv_ctc_more -> {
                // Only status exactly 5 is blocked here, while most other actions block 5 and
                // above. updateMapMorePop runs before each show so that the items match the
                // current order state.
                if (viewModel.orderDetails.status == 5) {
                    ToastUtils.showShort("乘客已上车，暂不可使用！")
                } else {
                    updateMapMorePop()
                    popupMore.showAtLocation(findViewById<View>(R.id.root_ctc), Gravity.CENTER, 0, 0)
                }
            }
            //导航定位
            img_location_btn -> {
                val view =findViewById<AMapNaviView>(R.id.mapNavView)
                view?.showMode = 1
            }
        }
    }

    /**
     * Wires the buttons on the navigation overlay and builds the reusable "more" popup. Each
     * listener re-reads orderDetails when tapped, so it always sees the latest loaded status.
     */
    fun setupMapNavOthserView(){
        UserUtils.taskId = taskId

        // The talk button only shows toasts. At status 5 or above it reports that the passenger is
        // aboard; otherwise it tells the driver to phone the passenger.
        tv_ctc_say.debounceClick {
            if (viewModel.orderDetails.status >= 5) {
                ToastUtils.showShort("乘客已上车，暂不可使用！")
                return@debounceClick
            } else {
                ToastUtils.showShort("请使用电话联系乘客")
            }
        }
        tv_ctc_cancel.setOnClickListener {
            // The overlay cancel button works only in status 1 or 3. Status 5 shows a toast, and
            // every other status ignores the tap.
            if (viewModel.orderDetails.status == 1 || viewModel.orderDetails.status == 3) {
                showDialogAbandonFree()
            } else if (viewModel.orderDetails.status == 5) {
                ToastUtils.showShort("乘客已上车，暂不可使用！")
            }
        }
        tv_ctc_talk.setOnClickListener {
            showTalk()
        }
        tv_ctc_call.setOnClickListener {
            callUser()
        }
        tv_ctc_incar.setOnClickListener {
            orderStatusChange()
        }

        // 导航页“更多”弹窗
        val inflater = LayoutInflater.from(this)
        // popupMore is inflated once and reused; updateMapMorePop only changes item visibility. It
        // fills the whole screen, so a tap on the rl_dialog_more background dismisses it.
        val moreView: View = inflater.inflate(R.layout.ctc_more_dialog_layout, null, false)
        popupMore = PopupWindow(
            moreView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val rl_dialog_more: View = moreView.findViewById(R.id.rl_dialog_more)
        val tv_dialog_more_call: View = moreView.findViewById(R.id.tv_dialog_more_call)
        val tv_dialog_more_appeal: View = moreView.findViewById(R.id.tv_dialog_more_appeal)
        val tv_dialog_more_compensate: View = moreView.findViewById(R.id.tv_dialog_more_compensate)
        val tv_dialog_more_black: View = moreView.findViewById(R.id.tv_dialog_more_black)
        rl_dialog_more.setOnClickListener {
            popupMore.dismiss()
        }
        tv_dialog_more_call.setOnClickListener {
            callUser()
            popupMore.dismiss()
        }
        tv_dialog_more_appeal.setOnClickListener {
            popupMore.dismiss()
            // Appeals are allowed only in status 3 or 4. is_contact_passengers == 1 is treated as
            // already complained, so no second request is sent.
            if (viewModel.orderDetails.status < 3 || viewModel.orderDetails.status >= 5) {
                ToastUtils.showShort("当前状态无法进行投诉")
                return@setOnClickListener
            }
            if (viewModel.orderDetails.is_contact_passengers == 1) {
                ToastUtils.showShort("已投诉，平台客服正在处理中")
                return@setOnClickListener
            }
            tousuRequest(false)
        }
        tv_dialog_more_compensate.setOnClickListener {
            popupMore.dismiss()
            val od = viewModel.orderDetails
            
            // Compensation needs a positive contact_time, more than 360 seconds since that time
            // (compared against epoch seconds), and is_contact_passengers == 1. Example:
            // contact_time 1000 at now 1300 gives 300, which is not above 360, so the toast shows.
            // The same three-part test appears in updateMapMorePop and showPopChatAdd.
            if (od.contact_time <= 0
                || System.currentTimeMillis() / 1000 - od.contact_time <= 360
                || od.is_contact_passengers != 1
            ) {
                ToastUtils.showShort("当前状态无法进行补偿申请")
                return@setOnClickListener
            }
            applyPriceRequest()
        }
        tv_dialog_more_black.setOnClickListener {
            popupMore.dismiss()
            blackAlert()
        }
    }
    /**
     * Recomputes which "more" items are visible from the current orderDetails just before
     * popupMore is shown.
     */
    private fun updateMapMorePop() {
        val viewRoot = popupMore.contentView

        val rl_dialog_more: View = viewRoot.findViewById(R.id.rl_dialog_more)
        val tv_dialog_more_call: View = viewRoot.findViewById(R.id.tv_dialog_more_call)
        val tv_dialog_more_appeal: View = viewRoot.findViewById(R.id.tv_dialog_more_appeal)
        val tv_dialog_more_compensate: View = viewRoot.findViewById(R.id.tv_dialog_more_compensate)
        val tv_dialog_more_black: View = viewRoot.findViewById(R.id.tv_dialog_more_black)


        // The block item appears only for status 2, 9 or 10, and the call item is always hidden in
        // this popup.
        if (viewModel.orderDetails.status == 2 || viewModel.orderDetails.status == 9 || viewModel.orderDetails.status == 10) {
            tv_dialog_more_black.visibility = View.VISIBLE
        } else {
            tv_dialog_more_black.visibility = View.GONE
        }

        tv_dialog_more_call.visibility = View.GONE
        // The appeal item is visible for status 3 and 4, which matches the check in its click
        // listener.
        tv_dialog_more_appeal.visibility =
            if ((viewModel.orderDetails.status >= 3 && viewModel.orderDetails.status < 5)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        
        // Uses the same contact-time test as the compensate click listener. Example: contact_time
        // 1000 at now 1400 gives 400, which is above 360, so the item shows if
        // is_contact_passengers is 1.
        val od = viewModel.orderDetails
        tv_dialog_more_compensate.visibility =
            if (od.contact_time > 0
                && System.currentTimeMillis() / 1000 - od.contact_time > 360
                && od.is_contact_passengers == 1
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Switches from the navigation map back to the chat view. It shows the floating navigation
     * button so the driver can return to the map, then hides that button again when there is
     * nowhere to navigate to. The unread badge and talkNum are cleared in every case.
     */
    fun showTalk() {
        rl_ctc_map.visibility = View.GONE
        ll_ctc_navi.visibility = View.VISIBLE
        // Status 5 with no destination latitude hides the navigation button and returns. The
        // remaining steps are the same as the tail of this method.
        if (viewModel.orderDetails.status == 5
            && viewModel.orderDetails.target_lat.isNullOrBlank()
        ) {
            ll_ctc_navi.visibility = View.GONE
            appbar.visibility = View.VISIBLE
            tv_message_count.visibility = View.GONE
            talkNum = 0
            return
        }
        // From status 9 upward there is no route to show, so the floating button stays hidden.
        if (viewModel.orderDetails.status >= 9) {
            ll_ctc_navi.visibility = View.GONE
        }
        appbar.visibility = View.VISIBLE
        tv_message_count.visibility = View.GONE
        talkNum = 0
    }

    /**
     * Shared cancel path for the overlay button and the chat menu. It refuses from status 5 upward
     * and picks the cancel flow by is_landline_phone.
     */
    fun showDialogAbandonFree() {
        if (viewModel.orderDetails.status >= 5) {
            ToastUtils.showShort("乘客已上车，不可取消订单")
            return
        }
        // Orders that are not landline orders confirm and then call cancel95128Order. Landline
        // orders post a CancelFeedBackEvent with action 0, which this class's own
        // cancelOrderFeedBack ignores because of that action value.
        if (viewModel.orderDetails.is_landline_phone != 1) {
            IAlertDialog.showDialog(
                this,
                "提示",
                "确定取消该订单？",
                "确定",
                "取消"
            ) { _: DialogInterface?, _: Int ->
                cancel95128Order(
                    orderSn
                )
            }
        } else {
            val feedback = CancelFeedBackEvent()
            feedback.id = orderSn
            feedback.action = 0
            feedback.pid = viewModel.orderDetails.pid.toString()
            feedback.cid = viewModel.orderDetails.cid.toString()
            EventBus.getDefault().post(feedback)
        }
    }

    /**
     * Phones the passenger. From status 5 upward it only shows a toast.
     */
    private fun callUser() {
        if (viewModel.orderDetails.status >= 5) {
            ToastUtils.showShort("乘客已上车，暂不可使用！")
            return
        }
        // 虚拟号无效时改用下单电话
        var phone = viewModel.orderDetails.vm_mobile
        // A vm_mobile that is null, empty or shorter than 3 characters falls back to place_phone.
        // Example: a vm_mobile of "12" dials place_phone.
        if (StringUtils.isEmpty(phone) || phone!!.length < 3) {
            phone = viewModel.orderDetails.place_phone
        }
        callPhone(phone)
    }

    /**
     * Opens the dialer with the given number. The user still has to place the call, so no
     * CALL_PHONE permission is requested. A null or empty number shows a message instead.
     */
    fun showDialog(tel: String?) {
        if (TextUtils.isEmpty(tel)) {
            showMessage("暂未开通客服电话，请耐心等待哦~")
            return
        }
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
    }

    /**
     * Asks the driver once whether the passenger was reached, for orders in status 3 or 4 only.
     */
    fun showConfirmContactPassengersDialog(model: OrderDetailData) {
        if (model.status > 2 && model.status < 5) {
            // Orders with is_intervene == 1 are never prompted.
            if (model.is_intervene == 1) return
            if (ifHadShownConfirmContactPassengersDialog) return
            if (ifCheckedConfirmContactPassengersDialog) return
            ifCheckedConfirmContactPassengersDialog = true
            // Skips the prompt when the order was received within the last 10 seconds and
            // RecordList reports it as first. Example: receive_time 100 at now 105. Because
            // ifChecked… is already set, later reloads will not prompt for this order again in
            // this activity.
            if ((System.currentTimeMillis() / 1000 - model.receive_time) <= 10 && BaseChatActivity.RecordList.isFirst(model.order_id!!)) return
            ifHadShownConfirmContactPassengersDialog = true
            // "Yes" posts Order_PessengersConfirm and lets ConfirmContactPassengersObserver handle
            // the reply. "No" calls tousuRequest(true).
            IAlertDialog.showDialog(
                this,
                "提 示",
                "是否成功联系到乘客？",
                "是",
                "否",
                { _: DialogInterface?, _: Int ->
                    RxHttp.postForm(Constants.Order_PessengersConfirm)
                        .add("order_id", orderSn)
                        .asResponse(Any::class.java)
                        .lifeOnMain(this)
                        .subscribe(
                            ConfirmContactPassengersObserver(
                                this,
                                model,
                            )
                        )
                }
            ) { _: DialogInterface?, _: Int -> tousuRequest(true) }

        }
    }

    /**
     * Builds a new chat menu popup on each tap. It is focusable, dp200 wide, and anchored below
     * ivRight with a dp5 offset.
     */
    private fun showPopChatAdd() {
        val layoutId: Int = R.layout.pop_chat_add
        val contentView: View = LayoutInflater.from(this).inflate(layoutId, null)
        val tousuLine: View = contentView.findViewById(R.id.pop_line)
        val lin_tousu: LinearLayout = contentView.findViewById(R.id.lin_tousu)
        val lin_apply: LinearLayout = contentView.findViewById(R.id.lin_apply)
        val lin_phone_call: View = contentView.findViewById(R.id.lin_phone_call)
        val tv_position: LinearLayout = contentView.findViewById(R.id.position_container)
        val tv_transfer: LinearLayout = contentView.findViewById(R.id.pop_trans_container)
        val tv_black: LinearLayout = contentView.findViewById(R.id.pop_black_container)
        val pop_cancel_container: LinearLayout =
            contentView.findViewById(R.id.pop_cancel_container)

        val popWindow = PopupWindow(
            contentView, resources.getDimension(R.dimen.dp200).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        val tv_tencent_position = contentView.findViewById<LinearLayout>(R.id.position_container)
        tv_tencent_position.visibility = View.GONE
        // For status 2, 9 or 10 only the block item is shown and the method returns early, so none
        // of the listeners below are attached.
        if (viewModel.orderDetails.status == 2 || viewModel.orderDetails.status == 9 || viewModel.orderDetails.status == 10) {
            tv_black.visibility = View.VISIBLE
            pop_cancel_container.visibility = View.GONE
            lin_tousu.visibility = View.GONE
            lin_apply.visibility = View.GONE
            lin_phone_call.visibility = View.GONE
            tousuLine.visibility = View.GONE
            tv_position.visibility = View.GONE
            tv_black.setOnClickListener {
                blackAlert()
                popWindow.dismiss()
            }
            // Measures the content with unspecified constraints before it is shown as a drop-down.
            contentView.measure(0, 0)
            popWindow.showAsDropDown(
                ivRight,
                0,
                resources.getDimension(R.dimen.dp5).toInt()
            )
            return
        }
        // Transfer stays hidden unless is_transfer_order == 1 and status is 3. Its click listener
        // is attached whether or not the item is visible.
        tv_transfer.visibility = View.GONE
        lin_tousu.visibility = if (viewModel.orderDetails.status >= 3 &&
            viewModel.orderDetails.status < 5
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        lin_tousu.setOnClickListener {
            popWindow.dismiss()
            // Same already-complained guard as the navigation popup's appeal item.
            if (viewModel.orderDetails.is_contact_passengers == 1) {
                ToastUtils.showShort("已投诉，平台客服正在处理中")
                return@setOnClickListener
            }
            tousuRequest(false)
        }
        if (viewModel.orderDetails.is_transfer_order == 1 && viewModel.orderDetails.status == 3) {
            tv_transfer.visibility = View.VISIBLE
        }
        tv_transfer.onClick {
            popWindow.dismiss()
            transferOrderRequest()
        }


        val od = viewModel.orderDetails
        // Same contact-time test as in updateMapMorePop. It controls both the apply item and its
        // divider.
        val isShowApply = od.contact_time > 0
            && System.currentTimeMillis() / 1000 - od.contact_time > 360
            && od.is_contact_passengers == 1
        lin_apply.visibility = if (isShowApply) {
            View.VISIBLE
        } else {
            View.GONE
        }
        lin_apply.setOnClickListener {
            popWindow.dismiss()
            applyPriceRequest()
        }
        contentView.findViewById<TextView>(R.id.tv_order_cancel)
            .setOnClickListener {
                showDialogAbandonFree()
                popWindow.dismiss()
            }
        // The tousu_line divider hides when there is no apply item, and buchang_line is always
        // hidden.
        if (!isShowApply) contentView.findViewById<View>(R.id.tousu_line)
            .visibility = View.GONE
        contentView.findViewById<View>(R.id.buchang_line)
            .visibility = View.GONE
        contentView.measure(0, 0)
        popWindow.showAsDropDown(
            ivRight,
            0,
            resources.getDimension(R.dimen.dp5).toInt()
        )
    }

    /**
     * Posts the transfer request for orderSn. Through lifeOnMain, TransferOrderObserver gets the
     * result on the main thread for as long as the activity lifecycle allows.
     */
    fun transferOrderRequest() {
        RxHttp.postForm("Order/zhuanOrder")
            .add("order_id", orderSn)
            .asResponse(Any::class.java)
            .lifeOnMain(this)
            .subscribe(TransferOrderObserver(this))
    }

    override fun initLiveDATA() {
        super.initLiveDATA()
        // mBottomHelper receives orderSn here, but it receives orderId only after each detail
        // load.
        mBottomHelper?.setOrderSn(orderSn)
        viewModel.taxiLiveData.observe(this, object : StateObserve<OrderDetailData>() {
            override fun onSuccess(data: OrderDetailData) {
                // Step order on each successful load: pending phone-tail audio first, then the
                // ids, then the chat list if it has not been built yet. UI state comes next, then
                // auto-close, then the contact prompt. The route is planned last.
                setPhoneAndPlayAudio()
                orderId = (data.id.toString())
                this@DZActivity.fride_id = data.fride_id.toString()
                mBottomHelper?.setOrderId(orderId)
                // forceUpdate clears isInitMessageView, so the load that follows it rebuilds the
                // chat list.
                if (!isInitMessageView) {
                    inichatList()
                }
                setDataUi(data)
                // Runs after setDataUi, so the cancelled or finished state is already drawn during
                // the 3-second wait before the page closes.
                autoClosePage(data)
                showConfirmContactPassengersDialog(data)
                // Reads the device position again on every load, so each reload can re-plan and
                // restart navigation for statuses 3, 4 and 5.
                setupNavView()
            }
        })

        // Every change code first triggers a reload with false as the third argument, and then a
        // code-specific action runs. The values 111, 112 and 419 are the same ones this class
        // passes as the last argument of getOrderDetailData.
        viewModel.orderChangeLiveData.observe(this, object : StateObserve<Int>() {
            override fun onSuccess(data: Int) {
                viewModel.getOrderDetailData(orderSn, fride_id, false)
                if (data == 2) {
                    inichatList()
                    playVoice(R.raw.drive_invoice)
                } else if (data == 22) {
                    messageView?.cheatNewPassengersOn()
                    inichatList()
                    // With no destination longitude, details are requested again with 111, whose
                    // branch below decides what to show. Otherwise navigation restarts towards the
                    // destination.
                    if (viewModel.orderDetails.target_lng.isNullOrBlank()) {
                        //如果终点经纬度为空
                        viewModel.getOrderDetailData(orderSn, fride_id, false, 111)
                    } else {
                        mAMapNavi?.stopNavi()
                        daohang(2)
                    }
                } else if (data == 419) {
                    // startChange is set before re-planning to the pickup point (type 1).
                    mAMapNavi?.stopNavi()
                    startChange = true
                    daohang(1)
                } else if (data == 999) {
                    inichatList()
                } else if (data == 111) {
                    //如果终点经纬度为空
                    if (viewModel.orderDetails.target_lng.isNullOrBlank() && viewModel.orderDetails.status == 5) {
                        showTalk()
                        mAMapNavi?.playTTS("当前乘客未完善目的地，请与乘客确认目的地地点", true)
                        mAMapNavi?.stopNavi()
                        ll_ctc_navi.visibility = View.GONE
                    } else {
                        mAMapNavi?.stopNavi()
                        daohang(2)
                    }
                } else if (data == 112) {
                    // Acts only in status 5: it falls back to chat when there is no destination,
                    // and otherwise re-plans to the destination.
                    if (viewModel.orderDetails.status != 5) return
                    if (viewModel.orderDetails.target_lng.isNullOrBlank()) {
                        showTalk()
                        ll_ctc_navi.visibility = View.GONE
                    } else {
                        mAMapNavi?.stopNavi()
                        daohang(2)
                    }
                }
            }
        })
    }


    /**
     * Plays a raw sound resource through MediaPlayerUtil; PlayVoiceListener receives its
     * callbacks.
     */
    private fun playVoice(res: Int) {
        MediaPlayerUtil.getInstance().playSound(this, res, PlayVoiceListener())
    }

    /**
     * Plays the phone-tail audio only when play_phone is set and no voice call is in progress.
     */
    fun setPhoneAndPlayAudio() {
        if (!VoiceCallHelp.getInstance().checkIsCalling()) {
            if (play_phone) {
                play_phone = false
                playUserPhoneAudio()
            }
        }
    }

    /**
     * Reads out the last four characters of place_phone. Example: "13800001234" plays "1234". A
     * number of 4 characters or fewer plays nothing.
     */
    fun playUserPhoneAudio() {
        if (viewModel.orderDetails == null) {
            return
        }
        voicePlayInActivtiy = VoicePlayInActivtiy(this)
        val phone = viewModel.orderDetails.place_phone
        if (phone.length > 4) {
            voicePlayInActivtiy!!.play(phone.substring(phone.length - 4))
        }
    }

    /**
     * 设置车件行程页UI
     * @param data
     */
    private fun setDataUi(data: OrderDetailData) {
        // Sets the complaint icon, the top-right menu and the feedback button from the status.
        // Statuses 2 and 9+ show the complaint icon, and for those statuses the menu is hidden
        // when is_black == 1.
        setStatusWidget(data)
        when {
            data.status == 2 || data.status >= 9 -> {
                iv_tousu.visibility = View.VISIBLE
                btn_location_correct.visibility = View.GONE
                if (viewModel.orderDetails.is_black == 1) ivRight.visibility = View.GONE else ivRight.visibility =
                    View.VISIBLE
            }
            data.status >= 3 -> {
                iv_tousu.visibility = View.GONE
                ivRight.visibility =
                    View.VISIBLE
            }
            else -> {
                iv_tousu.visibility = View.GONE
                ivRight.visibility = View.VISIBLE
            }
        }
        // The location feedback button is shown only for is_help_age == 1.
        if (data.is_help_age == 1) {
            btn_location_feedback.visibility = View.VISIBLE
        } else {
            btn_location_feedback.visibility = View.GONE
        }
        // Location correction is hidden in every branch, whatever the when above set.
        btn_location_correct.visibility = View.GONE
    }

    /**
     * Main status button. In status 3 or 4 it confirms pickup, in status 5 it starts finishing the
     * order, and in any other status it does nothing.
     */
    private fun orderStatusChange() {
        if (viewModel.orderDetails == null) return
        when (viewModel.orderDetails.status) {
            // When checkPhoneTrail() is true, the driver must type the passenger's last four
            // digits before pickup is confirmed. Otherwise pickup is confirmed directly.
            3, 4 -> if (checkPhoneTrail()) {
                // Removes the queued reply audio keyed by orderSn + "order_reply" and replies to
                // the order before the dialog opens.
                OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                OrderHelper.getInstance().replyOrder(orderSn)
                val dialog = InputPhoneTrailDialog(this)
                dialog.setFinishCallback(object : InputPhoneTrailDialog.OnPasswordInputFinish {
                    override fun inputFinish(text: String, dialog: InputPhoneTrailDialog) {
                    }

                    override fun inputConfirm(text: String, dialog: InputPhoneTrailDialog) {
                        val phone = viewModel.orderDetails.place_phone
                        // Compares the input with the last four characters of place_phone.
                        // Example: a phone ending in 5678 with input 5679 shows the error and
                        // clears the field, and the dialog stays open.
                        val phone_end = phone.substring(viewModel.orderDetails.place_phone.length - 4)
                        if (text != phone_end) {
                            ToastUtils.showShort("尾号错误，请重新输入！")
                            dialog.clear()
                            return
                        } else {
                            dialog.dismiss()
                        }
                        // Sends the current address and then latitude before longitude.
                        // arriveTheDestinationWithPrice in showDialogSendPrice takes longitude
                        // first.
                        viewModel.confirmUserAboard(orderSn, UserUtils.getPlaceAddress(), UserUtils.getLat().toString(), UserUtils.getLng().toString())
                    }

                })
                dialog.show()
            } else viewModel.confirmUserAboard(orderSn, UserUtils.getPlaceAddress(), UserUtils.getLat().toString(), UserUtils.getLng().toString())
            5 -> orderFinish()
        }
    }

    /**
     * 设置组件状态
     */
    private fun setStatusWidget(data: OrderDetailData) {
        // Channel 4 gets its own title, and a transfer order overrides whichever title was set
        // first.
        if(data.channel==4){
            setTvTitle("闪电对话-模糊电召")
        }else{
            setTvTitle("闪电对话-电召叫单")
        }
        if(data.is_transfer_order==1){
            setTvTitle("闪电对话-指定叫单")
        }
        // sex == 1 hides the alert header, and every other value shows it.
        if (data.sex == 1) {
            linWoman?.visibility = View.GONE
        } else {
            linWoman?.visibility = View.VISIBLE
        }

        // Resets the status-dependent widgets first, so each branch below only turns on what its
        // status needs. The red packet is left untouched only for status 10.
        ll_phone?.visibility = View.GONE
        if (data.status != 10) ivRedPacket.visibility = View.GONE
        card_userinfo.visibility = View.GONE
        img_user_info.visibility = View.GONE
        // Stops the pulsing animation that a previous status 3 may have started.
        tvChatSendOrder.clearAnimation()
        when (data.status) {
            2 -> {
                setTvRight("")
                setBottomView("当前订单已取消")
                tv_ctc_incar.text = "订单已取消"
            }
            3 -> {
                card_userinfo.visibility = View.VISIBLE
                img_user_info.visibility = View.VISIBLE
                ll_phone?.visibility = View.VISIBLE
                setTvRight("")
                tvChatSendOrder.text = "乘客已上车"
                tv_ctc_incar.text = "乘客已上车"
                setBottomView("")
                // The 400 ms delay gives tvChatSendOrder time to be measured so the pivot sits at
                // its centre. With REVERSE and Int.MAX_VALUE repeats it scales 0.85→1.0→0.85, 1000
                // ms each way, until clearAnimation runs on the next update.
                lifecycleScope.launch {
                    delay(400)
                    // 按钮循环缩放提示
                    val animation = ScaleAnimation(
                        0.85f, 1.0f, 0.85f, 1.0f,
                        tvChatSendOrder.measuredWidth / 2.0f,
                        tvChatSendOrder.measuredHeight / 2.0f
                    )
                    animation.duration = 1000L
                    animation.repeatMode = Animation.REVERSE
                    animation.repeatCount = Int.MAX_VALUE
                    animation.fillAfter = true
                    animation.isFillEnabled = true
                    tvChatSendOrder.startAnimation(animation)
                }
            }
            4 -> {
                setBottomView("")
                tvChatSendOrder.text = "乘客已上车"
                tv_ctc_incar.text = "乘客已上车"
            }
            5 -> {
                setBottomView("")
                tvChatSendOrder.text = "乘客已送达"
                tv_ctc_incar.text = "乘客已送达"
                ivChatSafe.visibility = View.VISIBLE
            }
            6 -> {
                setBottomView("")
                tvChatSendOrder.text = "到达商店地点"
            }
            9 -> {
                setBottomView("订单结束，等待乘客支付")
                tv_ctc_incar.text = "等待乘客支付"
                ivChatSafe.visibility = View.GONE
            }
            10 -> setBottomView("订单已结束")
            11 -> setBottomView("订单已结束")
            else -> {}
        }
        // From status 3 on, with a phone longer than 4 characters, the tail is written to both the
        // chat header and the map label. Example: "13800001234" shows 【1234】.
        if (data.status >= 3 && data.place_phone.length > 4) {
            val phone = data.place_phone
            val phone_end = phone.substring(data.place_phone.length - 4)
            SpanUtils.with(tv_phone!!)
                .append("当前订单乘客手机尾号为")
                .append("【$phone_end】").setBold().setFontSize(15, true).setVerticalAlign(0)
                .append("，请及时与乘客确认乘车信息哦！")
                .create()

            tv_map_phone.text =  "【$phone_end】"
        }
    }


    /**
     * Confirms and then places a call to 110, asking for CALL_PHONE first when it is missing. If
     * the permission is denied, no dialog appears.
     */
    private fun cal110() {
        val showAlert = {
            val title = "确定拨打电话" + "110"
            val phone = "110"
            IAlertDialog.showDialog(
                this,
                "提示",
                title,
                "确定",
                "取消"
            ) { _: DialogInterface?, _: Int -> PhoneUtils.call(phone) }
            Unit
        }

        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request callback runs showAlert only when every requested permission was
            // granted.
            XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE)
                .request { _,
                          allGranted ->
                    if (allGranted) {
                        showAlert()
                    }
                }
        } else {
            showAlert()
        }

    }

    /**
     * Opens the dialer for a passenger number; a blank number shows a toast instead. When
     * CALL_PHONE is missing it is requested first, and dialing happens only if it is granted.
     */
    private fun callPhone(number: String) {
        if (number.isBlank()) {
            ToastUtils.showShort("当前号码为空")
            return
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE)
                .request { _,
                          allGranted ->
                    if (allGranted) {
                        PhoneUtils.dial(number)
                    }
                }

        } else {
            // isGoPhoneCall is set only on this already-granted path, not after a successful
            // permission request.
            UserUtils.isGoPhoneCall = true
            PhoneUtils.dial(number)
        }

    }

    /**
     * Adds the order to driverCancelList before the request is sent, so it stays listed even if
     * the request fails. CancelObserver handles the reply, bound to the lifecycle on the main
     * thread.
     */
    private fun cancel95128Order(orderId: String) {
        YLChat.getInstance().driverCancelList.add(orderId)
        RxHttp.postForm(Constants.Order_95128_Cancel)
            .add("order_id", orderId)
            .asResponse(Any::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(CancelObserver(this))
    }

    /**
     * Only order types 1 and 2 query the payment method; OrderFinishObserver handles the
     * PayStyleBean reply. Other types do nothing.
     */
    private fun orderFinish() {
        val orderInfo: OrderDetailData = viewModel.orderDetails
        if (orderInfo.type == 1 || orderInfo.type == 2) {
            //查询支付方式
            RxHttp.postForm("order/getPayMethod")
                .add("order_id", orderSn)
                .asResponse(PayStyleBean::class.java)
                .lifeOnMain(this)
                .subscribe(OrderFinishObserver(this))
        }
    }

    /**
     * Arrival dialog where the driver picks online or offline payment and enters the fare, then
     * reports arrival with that price.
     */
    fun showDialogSendPrice(payStatus: Int) {
        val dialog = IAlertDialog(
            this,
            IAlertDialog.LayoutStyle.SEND_ORDER_TO_USER,
            Gravity.CENTER
        )
        val dialog_close = dialog.findViewById<ImageView>(R.id.dialog_close)
        val tv_send_order = dialog.findViewById<TextView>(R.id.tv_send_order)
        val editText = dialog.findViewById<EditText>(R.id.send_order_price)
        val radioOn = dialog.findViewById<RadioButton>(com.ralrarel.R.id.radio_online)
        val radioOff = dialog.findViewById<RadioButton>(com.ralrarel.R.id.radio_offline)
        // 获取radioGroup 控件
        val radioGroup = dialog.findViewById<RadioGroup>(com.ralrarel.R.id.radio_container)
        val radioSpace = dialog.findViewById<View>(com.ralrarel.R.id.radio_space)
        // Registered before the check(...) calls below, so the preselected option sets the hint
        // and button text at once. Offline reads "完成" with an optional amount; online reads "发送"
        // and needs an amount.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            //根据checkId来做不同的操作
            if (checkedId == R.id.radio_offline) {
                editText.hint = "选填"
                tv_send_order.text = "完成"
            } else {
                tv_send_order.text = "发送"
                editText.hint = "请输入账单金额"
            }
        }
        // 1 allows online only and 2 offline only. 3 allows both with offline preselected, and 4
        // does the same but relabels online as "子女代付". Any other value keeps the layout's
        // defaults.
        when (payStatus) {
            1 -> {
                radioOn.visibility = View.VISIBLE
                radioOff.visibility = View.GONE
                radioSpace.visibility = View.GONE
                radioGroup.check(R.id.radio_online)
            }
            2 -> {
                radioOff.visibility = View.VISIBLE
                radioOn.visibility = View.GONE
                radioSpace.visibility = View.GONE
                radioGroup.check(R.id.radio_offline)
            }
            3 -> {
                radioOn.visibility = View.VISIBLE
                radioOff.visibility = View.VISIBLE
                radioSpace.visibility = View.VISIBLE
                radioGroup.check(R.id.radio_offline)
            }
            4 -> {
                radioOn.visibility = View.VISIBLE
                radioOn.text = "子女代付"
                radioOff.visibility = View.VISIBLE
                radioSpace.visibility = View.VISIBLE
                radioGroup.check(R.id.radio_offline)
            }
        }
        editText.addTextChangedListener(MoneyTextWatcher(editText))
        dialog_close.setOnClickListener { v: View? -> dialog.dismiss() } //发单
        tv_send_order.setOnClickListener { v: View? ->
            val strPrice = editText.text.toString().trim { it <= ' ' }
            MoneyFormat.setPricePoint(editText)
            // Online needs an amount above zero. Offline accepts an empty field, but a non-empty
            // one must also be above zero. Example: offline "0" shows the prompt, while offline ""
            // goes through.
            if (radioOn.isChecked) {
                if (TextUtils.isEmpty(strPrice)) {
                    showMessage("请输入账单金额")
                    return@setOnClickListener
                }
                val price = strPrice.toDouble()
                if (price <= 0) {
                    showMessage("请输入账单金额")
                    return@setOnClickListener
                }
            } else {
                if (!TextUtils.isEmpty(strPrice)) {
                    val price = strPrice.toDouble()
                    if (price <= 0) {
                        showMessage("请输入账单金额")
                        return@setOnClickListener
                    }
                }
            }
            // Offline gives 0 and online gives 1. Online under payStatus 4 becomes 3.
            var in_pay_status = 0
            if (radioOn.isChecked) {
                in_pay_status = 1
            }
            if (in_pay_status == 1 && payStatus == 4) {
                in_pay_status = 3
            }
            // Reports arrival with longitude before latitude, the area and the address. It also
            // sends the straight-line km from here to the pickup point (getDistance), the entered
            // price (possibly empty for offline) and in_pay_status.
            viewModel.arriveTheDestinationWithPrice(orderSn, UserUtils.getLng().toString(), UserUtils.getLat().toString(), UserUtils.getAreaName(), UserUtils.getPlaceAddress(), getDistance(viewModel.orderDetails.place_lat,viewModel.orderDetails.place_lng), strPrice, in_pay_status)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Accessors let other code read or replace the header views that setStatusWidget writes into.
     */
    fun setTv_phone(tv_phone: TextView?) {
        this.tv_phone = tv_phone
    }

    fun getTv_phone(): TextView? {
        return tv_phone
    }

    fun getLl_phone(): View? {
        return ll_phone
    }

    fun setLl_phone(ll_phone: View?) {
        this.ll_phone = ll_phone
    }

    fun getLinWoman(): View? {
        return linWoman
    }

    fun setLinWoman(linWoman: View?) {
        this.linWoman = linWoman
    }

    /**
     * Builds a new CTCMessageView on each call. The unchecked cast works only when the caller's T
     * is CTCMessageView or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : MessageView> getMessageView(): T {
        return CTCMessageView(this, viewModel) as T
    }

    /**
     * Adds two chat list headers, first the phone-tail notice and then the female-passenger alert.
     * Both start hidden until setStatusWidget decides otherwise.
     */
    private fun setHeadView() {
        val view = LayoutInflater.from(this).inflate(R.layout.head_phone, null)
        messageView?.adapter?.addHeaderView(view)


        tv_phone = view.findViewById(R.id.tv_phone)
        ll_phone = view.findViewById(R.id.ll_phone)
        ll_phone?.visibility = View.GONE


        val view2 = LayoutInflater.from(this).inflate(R.layout.head_push, null)
        messageView?.adapter?.addHeaderView(view2)
        linWoman = view2.findViewById(R.id.ll_talk_alert_woman)
        linWoman?.visibility = View.GONE
    }

    /**
     * -1 until the first load. Later loads store the status seen there, and -99 marks that the
     * page has been scheduled to close; from then on the value no longer changes.
     */
    private var lastStatus = -1
    /**
     * Plans the route from the current UserUtils position for the current status. Statuses other
     * than 3, 4 and 5 leave navigation alone.
     */
    private fun setupNavView() {
        UserUtils.getLat().also { startLat = it }
        UserUtils.getLng().also { startLng = it }
        // Returns at once when longitude is 0.0, so the retries below are reached only when
        // latitude alone is 0.0.
        if (startLng == 0.0) return
        when (viewModel.orderDetails.status) {
            3, 4 -> {
                //前往上车点的导航
                if (startLat != 0.0 && startLng != 0.0) {
                    daohang(1)
                } else {
                    // Tries again every 1000 ms, reading the position fresh each time, until both
                    // coordinates are non-zero.
                    lifecycleScope.launch {
                        delay(1000L)
                        setupNavView()
                    }
                }
            }
            5 -> {
                if (startLat != 0.0 && startLng != 0.0) {
                    // Status 5 with a destination navigates there. Otherwise it hides the map and
                    // the navigation button and shows the chat app bar. Only empty strings count
                    // as missing here.
                    if (viewModel.orderDetails.target_lat != "" && viewModel.orderDetails.target_lng != "") {
                        //乘客已上车 显示当前位置到终点的导航
                        daohang(2)
                    } else {
                        rl_ctc_map.visibility = View.GONE
                        ll_ctc_navi.visibility = View.GONE
                        appbar.visibility = View.VISIBLE
                        talkNum = 0
                        return
                    }
                } else {
                    lifecycleScope.launch {
                        delay(1000L)
                        setupNavView()
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Any exception from strategyConvert is printed and swallowed, so navigation initialisation
     * still completes.
     */
    override fun onInitNaviSuccess() {
        super.onInitNaviSuccess()
        try {
            mAMapNavi!!.strategyConvert(true, false, false, false, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 导航信息更新，刷新剩余时间、距离、红绿灯数和预计到达时间
     *
     * @param info
     */

    override fun onNaviInfoUpdate(info: NaviInfo?) {
        // The base class handles the update first. A null info leaves the labels unchanged.
        super.onNaviInfoUpdate(info)
        if (info == null) {
            return
        }
        Log.e(
            "TAG", "距离: " + info.curStepRetainDistance
                    + " 时长：" + info.curStepRetainTime
                    + " 交通灯个数:" + info.routeRemainLightCount
        )
        // Minutes are floor(pathRetainTime / 60), but at least 1. Example: 59 s shows 1分钟, and 150
        // s shows 2分钟.
        tv_ctc_speed.text = Math.max(
            floor((info.pathRetainTime.toDouble() / 60.toDouble())).toInt(),
            1
        ).toString() + "分钟"
        // From 1000 m up, the distance is shown in kilometres: 2350 m becomes 2.35, goes through
        // truncateDecimal with 1, and is formatted as #0.00. Below 1000 m it shows whole metres.
        if (info.pathRetainDistance >= 1000) {
            val distance = info.pathRetainDistance.toFloat() / 1000
            val distanceStr = truncateDecimal(distance, 1)
            val df = DecimalFormat("#0.00")
            val format = df.format(distanceStr)
            tv_ctc_distance.text = format + " 公里"
        } else {
            tv_ctc_distance.text = info.pathRetainDistance.toString() + "米"
        }
        tv_ctc_light.text = info.routeRemainLightCount.toString()
        // Arrival time is now plus pathRetainTime seconds, formatted in the device time zone.
        // HH:mm is used for the label and HH点mm分 for the spoken summary.
        val currentTime: Long = System.currentTimeMillis()
        val longTime = info.pathRetainTime * 1000
        val chaoshiTime = currentTime + longTime
        val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
        val sdf = SimpleDateFormat("HH点mm分")
        val time = simpleDateFormat.format(chaoshiTime)
        val yuji = sdf.format(chaoshiTime)
        tv_ctc_time.text = "预计" + time + " 到达"
        // Built from the label texts set above, so it must stay after them.
        playStringInfo = (
            "准备出发。。全程" + tv_ctc_distance.text +
                    ",大约需要" + tv_ctc_speed.text + ",预计" + yuji + "到达"
        )
    }

    /**
     * Every successful route calculation starts GPS navigation at once, so each daohang call ends
     * with navigation running.
     */
    override fun onCalculateRouteSuccess(routeResult: AMapCalcRouteResult?) {
        super.onCalculateRouteSuccess(routeResult)
        mAMapNavi?.startNavi(NaviType.GPS)

    }

    // 规划导航路线：1 到上车点，2 到终点；终点坐标为空时不传终点
    fun daohang(type: Int) {
        // Switches from chat to the map and registers this activity for navigation view callbacks.
        hideAppBar()
        rl_ctc_map.visibility = View.VISIBLE

        mAMapNaviView?.setAMapNaviViewListener(this)
        val options = AMapNaviViewOptions()
        options.isLayoutVisible = false
        //设置路况光柱条是否显示
        options.isTrafficBarEnabled = true
        //设置是否自动锁车 车标是否回到地图中心位置
        options.isAutoLockCar = true
        //设置锁定地图延迟时间 单位：毫秒
        options.setLockMapDelayed(1500)
        options.isAfterRouteAutoGray = true
        // The car icon comes from a drawable; the start marker is drawn at 15×15 px. The end
        // marker is 97×40 dp, with the pickup layout for type 1 and the drop-off layout for any
        // other type.
        val carImg: Drawable = resources.getDrawable(R.drawable.ic_car_nav)
        val carIcon = drawableToBitmap(carImg)!!
        options.carBitmap = carIcon
        //起点图标
        val startPoint = layoutInflater.inflate(R.layout.view_order_nav_point_empty, null, false)
        options.setStartPointBitmap(viewToBitmap(startPoint, 15, 15))
        //终点图标
        if (type == 1) {
            val endPoint = layoutInflater.inflate(R.layout.view_order_nav_point_up, null, false)
            options.setEndPointBitmap(
                viewToBitmap(
                    endPoint,
                    AutoSizeUtils.dp2px(this, 97f),
                    AutoSizeUtils.dp2px(this, 40f)
                )
            )
        } else {
            val endPoint = layoutInflater.inflate(R.layout.view_order_nav_point_down, null, false)
            options.setEndPointBitmap(
                viewToBitmap(
                    endPoint,
                    AutoSizeUtils.dp2px(this, 97f),
                    AutoSizeUtils.dp2px(this, 40f)
                )
            )
        }
        //设置导航界面样式


        mAMapNaviView?.viewOptions = options
        // The start comes from startLat/startLng as last set by setupNavView. Calls from
        // orderChangeLiveData reuse those stored values.
        val start_poi = NaviPoi("", LatLng(startLat, startLng), "")

        var s_lat = ""
        var s_lng = ""
        if (type == 1) {
            s_lat = viewModel.orderDetails.place_lat
            s_lng = viewModel.orderDetails.place_lng
        } else if (type == 2) {
            s_lat = viewModel.orderDetails.target_lat
            s_lng = viewModel.orderDetails.target_lng
        }
        Log.e("TAG", "获取lat: $s_lat 获取lng:$s_lng")
        var end_poi: NaviPoi? = null
        if (s_lat != "" && s_lng != "") {
            end_poi = NaviPoi("", LatLng(s_lat.toDouble(), s_lng.toDouble()), "")
        }
        mAMapNavi?.calculateDriveRoute(start_poi, end_poi, null, 10)
    }

    /**
     * The AMapNaviViewListener callbacks from here down do nothing except for two: onNaviBackClick
     * returns false, and onLocationChange only calls the base class.
     */
    override fun onNaviCancel() {

    }

    override fun onNaviSetting() {

    }

    override fun onNaviMapMode(i: Int) {

    }

    override fun onNaviTurnClick() {
    }

    override fun onNextRoadClick() {
    }

    override fun onScanViewButtonClick() {
    }


    override fun onLockMap(b: Boolean) {

    }

    override fun onNaviBackClick(): Boolean {

        return false
    }

    override fun onNaviViewLoaded() {

    }

    override fun onNaviViewShowMode(i: Int) {

    }


    override fun onLocationChange(location: AMapNaviLocation?) {
        super.onLocationChange(location)
    }


    override fun onMapTypeChanged(i: Int) {

    }

    /**
     * Closes the page 3 seconds after the status changes to 10 or 2. Example: lastStatus 5 and a
     * new status of 10 ends path updates, marks -99, clears the reply audio and schedules
     * finish(). A first load already at 10 only records the status, because lastStatus is -1 then.
     */
    fun autoClosePage(data: OrderDetailData) {
        if (lastStatus > 1 && lastStatus != data.status) {
            //已进入自动关闭流程则直接返回
            if (lastStatus == -99) {
                return
            }
            if (data.status == 10 || data.status == 2) {
                // 10 订单已结束，2 订单已取消，延迟关闭页面
                PathUpdateUtil.getInstance().end()
                lastStatus = -99
                OrderHelper.getInstance().removePlayAudio(orderSn + "order_reply")
                OrderHelper.getInstance().replyOrder(orderSn)
                lifecycleScope.launch {
                    delay(3000L)
                    finish()
                }
            }
        }
        // Once -99 is set it is kept, so a second closing status cannot schedule another finish.
        if (lastStatus != -99) {
            lastStatus = data.status
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun forceUpdateOrder(event: OrderUpdateEvent) {
        // Clears the chat-list flag and reloads details without the default loading behaviour.
        forceUpdate()
    }

    /**
     * 导航时收到本订单新消息，更新未读数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapNewMessageEvent(event: MapNewMessageEvent) {
        // Counts new messages for this order only. If the map is hidden, chat is on screen, so the
        // count returns to 0. While the map is visible, the badge shows the count: two messages
        // display "2".
        if (event.orderSn != orderSn) return
        talkNum = 1 + talkNum
        if (rl_ctc_map.visibility == View.GONE) {
            talkNum = 0
        }
        if (rl_ctc_map.visibility == View.VISIBLE && talkNum > 0) {
            tv_message_count.visibility = View.VISIBLE
            tv_message_count.text=talkNum.toString()
        }
        if (talkNum == 0) {
            tv_message_count.visibility = View.GONE
        }



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMapNewMessageClickEvent(event: MapNewMessageClickEvent) {
        // Tapping the new-message notice returns to the chat view and clears the badge.
        showTalk()
    }

    /**
     * 反馈投诉订单
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelOrderFeedBack(event: CancelFeedBackEvent) {
        // Only events for this order are handled. Action 0 comes from showDialogAbandonFree and is
        // ignored, 1 starts a complaint, and 2 posts the chosen aid as cancel feedback. A null aid
        // is dropped.
        if (event.id != orderSn) {
            return
        }
        if (event.action == 0) return
        if (event.action == 1) {
            if (viewModel.orderDetails.is_contact_passengers == 1) {
                ToastUtils.showShort("已投诉，平台客服正在处理中")
                return
            }
            tousuRequest(false)
        } else if (event.action == 2) {
            if (event.aid == null) return
            RxHttp.postForm(Constants.Order_Cancel_FeedBack)
                .add("order_id", orderSn)
                .add("aid", event.aid)
                .asResponse(Any::class.java)
                .lifeOnMain(this)
                .subscribe(CancelFeedBackObserver(this))
        }
    }


    /**
     * Clearing isInitMessageView makes the next taxiLiveData result rebuild the chat list.
     */
    override fun forceUpdate() {
        isInitMessageView = false
        viewModel.getOrderDetailData(orderSn, fride_id, false)
    }

    /**
     * 响铃中到即时聊天,插入通话记录
     *
     * @param mess
     */
    @Subscribe
    open fun insertCallMessage(mess: VoicallSendMessage) {
        // Has no threadMode, so it runs on the thread that posts the event. Call statuses 3 to 6
        // refresh the chat list.
        if (listOf(3, 4, 5, 6).contains(mess.status)) inichatList()
    }

    /**
     * 语音消息已播放
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioPlayedEvent(event: AudioPlayedEvent) {
        // The id may match either orderId or orderSn. When updateAudioPlayed returns 0, the whole
        // list is reloaded instead.
        if (orderId == event.orderId || orderSn == event.orderId) {
            val msgAdapter = messageView?.adapter
            if (msgAdapter?.updateAudioPlayed(event.messageId) == 0) inichatList()
        }
    }

    /**
     * 订单状态改变，重新获取详情
     *
     * @param orderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reseiveOrderEvent(orderEvent: OrderEvent) {
        // Every event for this order refreshes the chat list, and type 36 waits 800 ms first.
        // Other types may also reload the details.
        if (orderEvent.orderSn != orderSn) return
        // 消息刷新延迟800毫秒
        if (orderEvent.type == 36) {
            messageView?.postDelayed({ inichatList() }, 800)
        } else {
            inichatList()
        }
        if (orderEvent.type == 26) {
            Log.e("TAG", "reseiveOrderEvent: ")
            // With no destination latitude the reload carries 112, whose orderChangeLiveData
            // branch falls back to chat or navigates. Otherwise a default reload runs.
            if (viewModel.orderDetails.target_lat.isNullOrBlank()) {
                viewModel.getOrderDetailData(orderSn, fride_id, false, 112)
            } else {
                viewModel.getOrderDetailData(orderSn, fride_id)
            }
        }
        if (orderEvent.type == 32 || orderEvent.type == 5 || orderEvent.type == 20) {
            viewModel.getOrderDetailData(orderSn, fride_id, false)
        }
        //修改目的地
        if (orderEvent.type == 419) {
            //接客阶段的修改目的地要重新设置导航
            //更新订单信息
            if (viewModel.orderDetails.status == 3) {
                // Only orders in status 3 reload with 419, the value whose orderChangeLiveData
                // branch re-plans the route to the pickup point.
                viewModel.getOrderDetailData(orderSn, fride_id, false, 419)
            }
        }
    }

    /**
     * 应用回到前台时刷新消息列表
     *
     * @param appPositionEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appBackEvent(appPositionEvent: AppPositionEvent) {
        // When the app comes back to the foreground (isLeave false), it waits 1000 ms and then
        // refreshes the chat list.
        if (!appPositionEvent.isLeave) {
            lifecycleScope.launch {
                delay(1000L)
                inichatList()
            }
        }
    }


    /**
     * Straight-line distance from the current UserUtils position to the given point. The metres
     * from calculateLineDistance are divided by 1000 and formatted with two decimals: 1234.5 m
     * gives "1.23".
     */
    private fun getDistance(lat: String, lng: String): String {
        val start = LatLng(UserUtils.getLat(), UserUtils.getLng())
        val end = LatLng(lat.toDouble(), lng.toDouble())
        val start_end = (AMapUtils.calculateLineDistance(start, end) / 1000).toDouble()
        val df = DecimalFormat("0.00")
        val distanceStr = df.format(start_end)
        return distanceStr
    }
}

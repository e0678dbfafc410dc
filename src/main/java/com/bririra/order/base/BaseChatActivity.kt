/*
 * Hosts the chat screen for one order and gives subclasses a shared set of features. These cover
 * the message list, voice-message recording, voice calls, red packets, complaints, empty-drive
 * compensation, blacklisting and AMap navigation voice prompts. initView reads the order ids from
 * the intent, builds the message view and bottom helper, and registers LiveData observers. The
 * view model posts results to those observers, which turn them into dialogs, permission requests
 * or route navigation. The map view must receive every lifecycle call forwarded below. The
 * navigation voice methods share startChange, playStringInfo and playVoice to decide what is
 * spoken in place of the engine's own start and arrival prompts.
 */
package com.bririra.order.base

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapException
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.ParallelRoadListener
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ralrarel.base.YLAcitvity
import com.ralrarel.dialog.IAlertDialog
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.rxjava.rxlife.lifeOnMain
import com.bririra.commondata.Constants
import com.bririra.commondata.bean.ModuleType
import com.bririra.commondata.utils.UserUtils
import com.bririra.network.exception.ApiException
import com.bririra.network.livedata.StateObserve
import com.bririra.network.observer.SilentObserver
import com.bririra.order.OrderHelper
import com.bririra.order.R
import com.bririra.order.YLChat
import com.bririra.order.base.bean.CheckBean
import com.bririra.order.base.bean.RedPacketBean
import com.bririra.order.base.view.RecordVoiceImage
import com.bririra.order.utils.ChatBottomHelper
import com.bririra.order.utils.MediaPlayerUtil
import com.bririra.webrtc.VoiceCallHelp
import com.bririra.webrtc.bean.CallParameterBean
import com.bririra.ylmm.LYMM
import com.bririra.ylmm.message.commons.bean.RedPackMessage
import com.bririra.ylmm.message.utils.ChatUiHelper
import com.bririra.ylmm.message.view.MessageView
import com.bririra.ylmm.videopreload.MediaManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.max

import rxhttp.wrapper.param.RxHttp

import uyl.cn.black.BlackUserDialog
import uyl.cn.black.BlackUserReason

open class BaseChatActivity<T : BaseChatViewModel> : YLAcitvity<T>(), AMapNaviListener,
    ParallelRoadListener {
    /**
     * Both ids default to "0" when the intent lacks them. orderId feeds audio sending, the call
     * room and the bottom helper. orderSn keys reply tracking and the compensation and blacklist
     * requests.
     */
    var orderId:String="0"
    var orderSn:String="0"
    var mBottomHelper: ChatBottomHelper? = null
    var inputLayout: View? = null
    var llStateBottom: View? = null
    var llContent: View? = null
    /**
     * When false, onGetNavigationText leaves the start prompt alone and only replaces the arrival
     * prompt with playEnd("").
     */
    var playVoice:Boolean=true
    var tvState: TextView? = null
    var messageView: BaseMessageView? = null
    var mUiHelper: ChatUiHelper? = null
    lateinit var popupMore: PopupWindow
    var showConditions:Boolean=true
    protected var mAMapNaviView: AMapNaviView? = null
    var startLat:Double=0.0
    var startLng:Double=0.0
    /**
     * When true and the order status is 3, the next start or arrival prompt gets the
     * pickup-changed notice in front of it. Both playStartSound and playEnd reset this to false,
     * so the notice is spoken once.
     */
    var startChange:Boolean=false
    /**
     * Text spoken after the engine's start prompt is intercepted in onGetNavigationText.
     */
    var playStringInfo:String=""
    var talkNum=0
    override fun getLayoutId(): Int {
        return R.layout.base_chat_layout
    }

    /**
     * The message view is created and added to flMessage first, so inichatList can init it. The
     * chat list is initialized here only when the orderSn extra is absent, and then with orderSn
     * "0". YLChat receives the orderSn before the bottom helper is built.
     */
    override fun initView() {
        messageView = getMessageView()
        inputLayout = findViewById(R.id.flChatBottom)
        llStateBottom = findViewById(R.id.llStateBottom)
        tvState = findViewById(R.id.tvState)
        findViewById<FrameLayout>(R.id.flMessage).addView(messageView, ViewGroup.LayoutParams(-1, -1))
        // getStringExtra returns null if the extra holds a non-String value, and the !! then
        // throws.
        if(intent.hasExtra("orderId"))orderId=intent.getStringExtra("orderId")!!
        else orderId="0"
        if(intent.hasExtra("orderSn"))orderSn=intent.getStringExtra("orderSn")!!
        else{
            orderSn="0"
            inichatList()
        }
        YLChat.getInstance().setOrderSn(orderSn);
        initChatUi()
        val btnAudio = findViewById<RecordVoiceImage>(R.id.btnAudio)
        llContent = findViewById(R.id.llContent)
        // Recording is refused with a toast once the order status is 5 or higher. Otherwise any
        // playing sound is stopped and the recordStart hook runs before returning true.
        btnAudio?.setIRecordVoice(object:RecordVoiceImage.IRecordVoice{
            override fun canRecordVoice(recordVoice: RecordVoiceImage?): Boolean {
                if(viewModel.orderDetails.status>=5){
                    ToastUtils.showShort("乘客已上车，暂不可使用！")
                    return false
                }
                MediaPlayerUtil.getInstance().stopSound(this@BaseChatActivity)
                recordStart()
                return true
            }
            // Only a file that exists is sent. The duration is clamped to at least 1, so 0 is sent
            // as "1". Sending also drops the pending reply audio keyed orderSn+"order_reply" and
            // marks the order as replied.
            override fun onFinishedRecord(audioFile: File?, voiceDuration: Int) {
                if (audioFile != null && audioFile.exists()) {
                    OrderHelper.getInstance().removePlayAudio(orderSn+"order_reply")
                    OrderHelper.getInstance().replyOrder(orderSn)
                    LYMM.sendAudio(orderId,audioFile.absolutePath, max(voiceDuration,1).toString())
                }
            }
        })

        initLiveDATA()
        initVoiceCallUser()
        // The voice-call button only asks the view model to check. The answer comes back through
        // checkLiveData, handled in initLiveDATA.
        messageView?.setVoiceCallback {
            viewModel.checkCanVoiceCall()
        }
        initObserve()
        addMessageClick()
        initNav()
    }
    protected var mAMapNavi: AMapNavi? = null
    /**
     * The map view is looked up after super.onCreate. If it is not found it stays null, and every
     * later lifecycle forward to it is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAMapNaviView = findViewById<AMapNaviView?>(R.id.mapNavView)
        mAMapNaviView?.onCreate(savedInstanceState)
    }
    /**
     * Takes the AMapNavi singleton and registers this activity as its navigation and parallel-road
     * listener. It enables the built-in voice and sets the emulator speed to 75. If AMapException
     * is thrown, the error is only printed and later steps in the block are skipped; if
     * getInstance itself throws, mAMapNavi stays null and every speech call becomes a no-op.
     */
    fun initNav(){
        try {
            mAMapNavi = AMapNavi.getInstance(applicationContext)
            if (mAMapNavi != null) mAMapNavi?.addAMapNaviListener(this)
            if (mAMapNavi != null) mAMapNavi?.addParallelRoadListener(this)
            if (mAMapNavi != null) mAMapNavi?.setUseInnerVoice(true, true)

            if (mAMapNavi != null) mAMapNavi?.setEmulatorNaviSpeed(75)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }
    /**
     * True only when rl_ctc_map exists and is VISIBLE.
     */
    fun haveMapview():Boolean{
        return findViewById<View>(R.id.rl_ctc_map) != null
                && findViewById<View>(R.id.rl_ctc_map).visibility == View.VISIBLE
    }
    /**
     * The drawable must have a positive intrinsic width and height, because Bitmap.createBitmap
     * rejects sizes of zero or less. ARGB_8888 keeps alpha for non-opaque drawables, and RGB_565
     * is used for opaque ones.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
    /**
     * A tap on a red-packet item asks the view model for details only if the message is a
     * RedPackMessage. The result arrives in redPacketBeanStateLiveData.
     */
    fun addMessageClick(){
        messageView?.adapter?.registerViewClickListener(R.id.clRedPacket) { view, message ->
            if (message is RedPackMessage) {
                viewModel.getRedDetails(message, message.redId, message.id)
            }
        }
    }

    /**
     * A missing module switch yields null, and null compares unequal to 1, so the result is false.
     */
    fun checkPhoneTrail():Boolean{
        return UserUtils.checkModuleSwitch(ModuleType.PhoneTrail)?.code==1
    }
    /**
     * When receive is 1, the grab dialog opens. Any other value routes to the detail screen with
     * the bean passed as a Serializable extra.
     */
    fun initObserve() {
        viewModel.redPacketBeanStateLiveData.observe(this, object : StateObserve<RedPacketBean>() {
            override fun onSuccess(data: RedPacketBean) {
                if (data.receive == 1) {
                    openRedPacketDialog(data)
                } else {
                    ARouter.getInstance().build("/app/RedPacketDetialActivity")
                        .withSerializable("red_packet", data).navigation()
                }
            }
        })
    }

    /**
     * The cast is unchecked. initView stores the result in messageView, so an override must return
     * a BaseMessageView or the assignment fails with ClassCastException.
     */
    open fun <T:MessageView> getMessageView():T{
        return BaseMessageView(this,viewModel) as T
    }
    var isInitMessageView=false
    private var keyboardListenerAdded=false
    /**
     * Does nothing if messageView is still null, so it must run after initView has created the
     * view.
     */
    fun inichatList(){
        isInitMessageView=true
        messageView?.init(orderId,orderSn)
    }
    /**
     * The layout listener is attached once. The flag is set only when llContent exists, so a null
     * llContent is retried on the next resume. Example: if bottom drops from 1800 to 1100, the 700
     * px shrink exceeds 150, so an open bottom panel is hidden. Zero bottoms, such as on the first
     * layout, are ignored.
     */
    override fun onResume() {
        super.onResume()
        if (!keyboardListenerAdded) {
        keyboardListenerAdded = llContent != null
        llContent?.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom -> // 键盘高度
            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 150) {
                if (mUiHelper != null && mUiHelper?.isShowHideBottom() == true) {
                    mUiHelper?.hideBottomLayout()
                }
            }
        }
        }
        mAMapNaviView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAMapNaviView?.onPause()
    }
    /**
     * This side starts the call, and the order id doubles as the room id.
     */
    private fun initVoiceCallUser() {
        val bean = CallParameterBean()
        bean.orderId = orderId
        bean.roomId = orderId
        bean.isInitiator = true
        viewModel.callParameterBean = bean
    }
    /**
     * voice_status 0 shows the quota-used-up dialog and 2 shows the data-error dialog. Status 1
     * marks the order replied and requests RECORD_AUDIO. If no call is cached, the view model
     * sends the call message; otherwise the existing call screen is reopened. Any other status is
     * ignored.
     */
    open fun initLiveDATA(){
        viewModel.checkLiveData.observe(
            this,
            object : StateObserve<CheckBean>() {
                override fun onSuccess(data: CheckBean) {
                    when (data.voice_status) {
                        0 -> {//超时
                            IAlertDialog.showDialogSingle(this@BaseChatActivity, "提示", "因本地通话时长已使用完毕，该功能暂不可使用，有疑问可联系当地客服！", "知道啦", null)
                        }
                        1 -> {
                            OrderHelper.getInstance().removePlayAudio(orderSn+"order_reply")
                            OrderHelper.getInstance().replyOrder(orderSn)
                            XXPermissions.with(this@BaseChatActivity)
                                .permission(Manifest.permission.RECORD_AUDIO)
                                .request(object : OnPermissionCallback {
                                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                                        if (VoiceCallHelp.getInstance().getCallCache() == null) {
                                            viewModel.cleanIdAndSendMessage(orderId)
                                        } else {
                                            // This Intent only carries the NEW_TASK flag over to
                                            // ARouter.
                                            val intent = Intent()
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            val path = "/webrtc/CallActivity"
                                            ARouter.getInstance().build(path).withFlags(intent.flags).navigation()
                                        }
                                    }

                                    override fun onDenied(permissions: List<String?>, never: Boolean) {
                                        // 拒绝权限请求
                                        requestPerFailed("语音通话需要录音权限，请到设置开启权限允许")
                                    }
                                })
                        }
                        2 -> {
                            IAlertDialog.showDialogSingle(this@BaseChatActivity, "提示", "数据异常，请联系客服", "知道啦", null)

                        }
                    }
                }
            })


        // A successful grab closes the dialog opened by openRedPacketDialog.
        viewModel.redPackGetLiveData.observe(this, object : StateObserve<Int>() {
            override fun onSuccess(data: Int) {
                redPackDialog?.dismiss()
            }
        })
    }

    /**
     * Each openRedPacketDialog call replaces this reference, so only the latest dialog is
     * dismissed on success.
     */
    var redPackDialog: AlertDialog?=null


    private fun initChatUi() {
        mBottomHelper = ChatBottomHelper.with(this, orderId, viewModel)
    }
    /**
     * A null or empty state shows the input bar and reserves 45dp of bottom padding for it, then
     * enables the controls. Any other text hides the input, removes the padding, shows the text,
     * collapses the panel and disables the controls.
     */
    fun setBottomView(state:String) {
        val container=findViewById<RelativeLayout>(R.id.main_container)
        if (TextUtils.isEmpty(state)) {
            inputLayout?.visibility=View.VISIBLE
            container?.setPadding(0, 0, 0, ConvertUtils.dp2px(45f))
            llStateBottom?.visibility=View.GONE
            mUiHelper?.setControl(true)
        } else {
            container?.setPadding(0, 0, 0, 0)
            inputLayout?.visibility=View.GONE
            llStateBottom?.visibility=View.VISIBLE
            tvState?.text=state
            mUiHelper?.hideBottomLayout()
            mUiHelper?.setControl(false)
        }
    }

    /**
     * show() runs before the two dialog.findViewById calls below. The close and open buttons are
     * looked up through the dialog, which finds them only once its content is installed.
     */
    fun openRedPacketDialog(redPacket: RedPacketBean) {
        redPackDialog = AlertDialog.Builder(this).create()
        redPackDialog?.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val view = View.inflate(this, R.layout.dialog_redpacket, null)
        redPackDialog?.setView(view)
        redPackDialog?.show()

        val qivHead = view.findViewById<QMUIRadiusImageView>(R.id.qivHead)
        Glide.with(this@BaseChatActivity).load(redPacket.headimg)
            .apply(RequestOptions().error(R.drawable.ic_default_head))
            .into(qivHead)
        val tvDesc = view.findViewById<TextView>(R.id.tvDesc)
        tvDesc.text = redPacket.phone
        val tvTips = view.findViewById<TextView>(R.id.tvTips)
        tvTips.text = redPacket.title

        redPackDialog?.findViewById<View?>(R.id.iv_close)?.setOnClickListener { redPackDialog?.dismiss() }
        // This only requests the grab. The dialog is dismissed later, by the redPackGetLiveData
        // observer.
        redPackDialog?.findViewById<View?>(R.id.vOpen)?.setOnClickListener {
            viewModel.getRedPack(redPacket)
        }
    }
    /**
     * isYes picks the passenger-not-confirmed endpoint, and false picks the complaint endpoint. On
     * success with contact_time 0, the order is marked locally as contacted and intervened, with
     * contact_time in epoch seconds; for example, 1234567 ms is stored as 1234. Only a complaint
     * shows the confirmation dialog.
     */
    fun tousuRequest(isYes:Boolean) {
        RxHttp.postForm(if (isYes) Constants.Order_PessengersNotConfirm else Constants.Order_tousu)
            .add("order_id", viewModel.orderDetails.order_id)
            .asResponse(Any::class.java)
            .lifeOnMain(this)
            .subscribe(object : SilentObserver<Any>() {
                override fun onNext(o: Any) {
                    if (viewModel.orderDetails.contact_time == 0) {
                        viewModel.orderDetails.is_contact_passengers = 1
                        viewModel.orderDetails.is_intervene = 1
                        viewModel.orderDetails.contact_time = (System.currentTimeMillis() / 1000).toInt()
                    }
                    if(!isYes)  IAlertDialog.showDialogSingle(this@BaseChatActivity, "提 示", "申诉提交成功，平台客服正在处理中！", "好的"
                    ) { _, _ -> }
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    ToastUtils.showShort(e.message)
                }
            })
    }
    /**
     * pre is the server's price string. It is shown in the message and posted back unchanged as
     * price. A successful apply calls the forceUpdate hook.
     */
    fun showApplyDialog(pre:String){
        IAlertDialog.showDialog(this, "提示","您正在申请空驶补偿，预计补偿金额"+pre+"元（由乘客支付），是否确认提交？"
        ,"确认","取消"){_,_ ->
            RxHttp.postForm(Constants.Order_EmptyApply).add("order_id",orderSn)
                .add("price",pre).asResponse(
                    Any::class.java).lifeOnMain(this).subscribe(object: SilentObserver<Any>() {
                    override fun onNext(o: Any) {
                        ToastUtils.showShort("提交成功")
                        forceUpdate()
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)
                        ToastUtils.showShort(e.message)
                    }
                })
        }
    }
    /**
     * Starts the compensation flow: fetch price, then showApplyDialog, then Order_EmptyApply, then
     * forceUpdate. Errors only show a toast.
     */
    fun applyPriceRequest(){
        RxHttp.postForm(Constants.Order_GetEmptyPrice).add("order_id",orderSn).asResponse(String::class.java).lifeOnMain(this).subscribe(object: SilentObserver<String>() {
            override fun onNext(o: String) {
                showApplyDialog(o)
            }

            override fun onError(e: ApiException) {
                super.onError(e)
                ToastUtils.showShort(e.message)
            }
        })
    }

    /**
     * Empty hook, called after a successful compensation apply.
     */
    open fun forceUpdate(){

    }
    /**
     * This process-wide singleton outlives the activity. For a given id, the first inPage call
     * adds it to both lists, so isFirst is true. The second call removes it from firstList, making
     * isFirst false. Later calls change nothing, because list still contains the id and the remove
     * finds nothing.
     */
    object RecordList{
        private var list: ArrayList<String>
        private var firstList: ArrayList<String>
        init {
            list = arrayListOf()
            firstList= arrayListOf()
        }
        fun inPage(id: String){
            if(!list.contains(id)){
                firstList.add(id)
                list.add(id)
            }
            else{
                firstList.remove(id)
            }
        }
        fun isFirst(id: String):Boolean{
            return firstList.contains(id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so the bottom helper can handle activities it started.
        mBottomHelper?.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * The dialog collects a reason. Confirming passes it to blackUser, whose success calls
     * blackSuccess.
     */
    fun blackAlert(){
        var blackUserDialog=BlackUserDialog(this)
        blackUserDialog.reasonListener = object : BlackUserReason {
            override fun confirmWith(reason: String) {
                blackUser(reason)
            }
        }

        XPopup.Builder(this).asCustom(blackUserDialog).show()
    }
     fun  blackUser(reason: String){
        RxHttp.postForm(Constants.BLACK_ADD_USER).add("uid", viewModel.orderDetails.uid)
            .add("order_id", orderSn).add("black_reason", reason).asResponse(Any::class.java).lifeOnMain(this).subscribe(object : SilentObserver<Any>() {
                override fun onNext(o: Any) {
                    blackSuccess()
                }

                override fun onError(e: ApiException) {
                    super.onError(e)
                    ToastUtils.showShort(e.message)
                }
            })
    }
    /**
     * Hides ivRight, the base activity's right-hand toolbar view, after the server accepts the
     * blacklist.
     */
    open fun blackSuccess(){
        ToastUtils.showShort("拉黑成功")
        ivRight.visibility=View.GONE
    }

    /**
     * Empty hook, run just before voice recording begins.
     */
    open fun recordStart(){

    }

    /**
     * startSpeak turns speech back on after onGetNavigationText stopped it. The notice is added
     * only when startChange is true and the status is 3; otherwise playStringInfo is spoken alone.
     */
    open fun playStartSound() {
        mAMapNavi?.startSpeak()
        if(!startChange||viewModel.orderDetails.status!=3){
            mAMapNavi?.playTTS(playStringInfo,true)
        }
        else mAMapNavi?.playTTS("乘客上车地点有变更，请按最新导航路线行驶   "+playStringInfo,true)
        startChange=false
    }
    var stopFlag = false

    /**
     * The "。。。" marker appears in every text this method speaks. onGetNavigationText skips any
     * arrival text containing it, so a prompt this method produces is not intercepted again.
     */
    open fun playEnd(text:String){
        mAMapNavi?.startSpeak()
        if(!startChange||viewModel.orderDetails.status!=3){
            mAMapNavi?.playTTS(text+"。。。",true)
        }
        else mAMapNavi?.playTTS("乘客上车地点有变更，请按最新导航路线行驶。。。"+text,true)
        startChange=false
    }

    /**
     * Everything runs in one try, so a throw in any step skips the steps after it. The order sn is
     * cleared from YLChat, and navigation is stopped and the AMapNavi singleton destroyed, only if
     * it was obtained.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            YLChat.getInstance().setOrderSn("");
            MediaManager.reset()
            mAMapNaviView?.onDestroy()
            if (mAMapNavi != null) {
                mAMapNavi?.stopNavi()
                AMapNavi.destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    /**
     * This and the other empty listener callbacks do nothing here. Since overrides stay open,
     * subclasses may override them.
     */
    override fun onGetNavigationText(type: Int, text: String?) {
    }
    override fun notifyParallelRoad(p0: Int) {
    }
    override fun notifyParallelRoad(p0: AMapNaviParallelRoadStatus?) {
    }
    override fun hideLaneInfo() {
    }

    /**
     * A start prompt without the "。。" marker is silenced. After a 100 ms delay in lifecycleScope,
     * playStartSound speaks instead; the delay is cancelled if the activity is destroyed. An
     * unmarked arrival prompt is silenced and respoken through playEnd, or through playEnd("")
     * when playVoice is false. Any other text is left to the engine.
     */
    override fun onGetNavigationText(p0: String?) {
        if(playVoice) {
            if (p0 != null && p0.contains("准备出发") && !p0.contains("准备出发。。")) {
                mAMapNavi?.stopSpeak()
                lifecycleScope.launch {
                    delay(100)
                    playStartSound();
                }
            } else if (p0 != null && (p0.contains("到达目的地") || p0.contains("目的地在您")) && !p0.contains("。。。")) {
                mAMapNavi?.stopSpeak()
                playEnd(p0)
            }
        }
        else{
            if (p0 != null && (p0.contains("到达目的地") || p0.contains("目的地在您")) && !p0.contains("。。。")) {
                mAMapNavi?.stopSpeak()
                playEnd("")
            }
        }
    }
    /**
     * Going through toString avoids the double's binary expansion. DOWN truncates toward zero, so
     * (3.789, 2) gives 3.78 and (-3.789, 2) gives -3.78.
     */
    fun truncateDecimal(number: Double, decimalPlaces: Int): Double {
        val bd = BigDecimal(number.toString())
        return bd.setScale(decimalPlaces, RoundingMode.DOWN).toDouble()
    }
    /**
     * Same truncation for Float: (1.29f, 1) gives 1.2.
     */
    fun truncateDecimal(number: Float, decimalPlaces: Int): Float {
        val bd = BigDecimal(number.toString())
        return bd.setScale(decimalPlaces, RoundingMode.DOWN).toFloat()
    }
    /**
     * Measures with EXACTLY specs, lays out at that size, then draws into an ARGB_8888 bitmap.
     * Width and height are pixels and must be above zero for createBitmap.
     */
    fun viewToBitmap(view: View, width: Int, height: Int): Bitmap {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
    override fun onReCalculateRouteForTrafficJam() {

    }
    override fun onLocationChange(location: AMapNaviLocation?) {

    }
    override fun onArrivedWayPoint(p0: Int) {
    }
    override fun onReCalculateRouteForYaw() {
    }
    override fun onGpsSignalWeak(p0: Boolean) {
    }
    override fun onArriveDestination() {
    }
    override fun onGpsOpenStatus(p0: Boolean) {
    }
    override fun onStartNavi(mode: Int) {
    }
    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {
    }
    override fun updateIntervalCameraInfo(p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, p2: Int) {
    }
    override fun onInitNaviSuccess() {
    }
    override fun onEndEmulatorNavi() {
    }
    override fun onCalculateRouteSuccess(p0: AMapCalcRouteResult?) {
    }
    override fun onCalculateRouteSuccess(p0: IntArray?) {
    }
    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {
    }
    override fun OnUpdateTrafficFacility(p0: Array<AMapNaviTrafficFacilityInfo?>?) {
    }
    override fun showLaneInfo(p0: AMapLaneInfo?) {
    }
    override fun showLaneInfo(infos: Array<AMapLaneInfo>?, b: ByteArray?, b1: ByteArray?) {
    }
    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {
    }
    override fun onCalculateRouteFailure(p0: AMapCalcRouteResult?) {
    }
    override fun onInitNaviFailure() {
    }
    override fun onCalculateRouteFailure(p0: Int) {
    }
    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {
    }
    override fun onNaviInfoUpdate(p0: NaviInfo?) {

    }
    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {
    }
    override fun showCross(p0: AMapNaviCross?) {
    }
    override fun hideCross() {
    }
    override fun showModeCross(p0: AMapModelCross?) {
    }
    override fun hideModeCross() {
    }
    override fun onPlayRing(p0: Int) {

    }

    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {

    }

    override fun onTrafficStatusUpdate() {

    }
}

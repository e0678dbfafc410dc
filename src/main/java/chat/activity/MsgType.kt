package chat.activity

import java.io.Serializable

 class MsgType : Serializable{

    companion object {
        const val SEND_CALL_PHONE = 1;//拨打电话
        const val THROUGH_TO = 2;//接通
        const val CANCELLED = 3;//主动取消
        const val REFUSE_TO_ANSWER = 4;//拒绝/挂断
        const val NO_ANSWER_FOR_A_LONG_TIME = 5;//长时间未应答
        const val HUNG_UP = 6;//通话挂断
        const val USED_UP = 7;//余额不足
        const val RECEIVER_UNCONNECT_ERROR = 8;//未对通/接收方未对通
        const val RECEIVER_UNCONNECT_FINISH = 9;//未对通/接收方未对通
        const val ORDER_ADDRESS = 29;//发送起终点位置信息
        /**
         * This shares 5 with NO_ANSWER_FOR_A_LONG_TIME, so a when over msgType takes whichever of
         * the two branches comes first.
         */
        const val ORDER_CANCEL = 5;//主动取消/乘客取消订单
        const val ORDER_ADS_IGNORE = 27;//司机拒绝改单
        const val ORDER_PRICE_FROM_DRIVER = 28;//司机发送价格
        const val ORDER_PRICE_FROM_USER = 30;//乘客发送价格
        const val ORDER_PAY_PANEL = 31;//框框
        /**
         * 321 is a separate code from ORDER_PAY_END (32), not a variant of it that compares equal.
         */
        const val ORDER_PAY_END2 = 321;//到达目的地 支付成功
        const val ORDER_PAY_END =  32;//到达目的地 需要支付
        const val ORDER_COMMENT_END = 34;//评价 到达目的地后产生
        const val ORDER_TOUSU_INPUT = 35;//投诉
        const val ORDER_DEFAULT_PAY =  36;//默认支付
        const val ORDER_BH =  37 ;//司机设置订单保护

        const val ORDER_SFC_BH =  47 ;//设置订单保护

        /**
         * This shares 9 with RECEIVER_UNCONNECT_FINISH, so the code alone cannot tell the two
         * apart.
         */
        const val JIEDAN_TEXT = 9//接单
        /**
         * This is a var, not const, so it can be reassigned at runtime; it starts equal to
         * ORDER_ADS_IGNORE (27).
         */
        var CZC_SetTargetAddress = 27//设置 更改目的地

        ////////////////  固定群消息  ////////////////////////

        const val GROUP_NewUserAdd =  42 ;//固定群新增用户
        const val GROUP_JieChengKe =  43 ;//固定群接到用户
        const val GROUP_ShangChe =  44 ;//上车
        const val GROUP_XiaChe =  45 ;//下车

        ////////////////  专车 订单消息  ////////////////////////
        const val SFC_OrderInfo =  41;//行程详情
        const val SFC_SetOrderInfo =  40;//设置订单
        const val SFC_ORDER_ZJ_BH =  62;///专家保护
        const val SFC_ORDER_ZJ_RECEIVE =  49;///专家接单
        const val SFC_ORDER_ZJ_SEND =  52;///专家发单

        ////////////////  普通订单消息  ////////////////////////
        const val PT_ORDER_BH =65//普通单保护开关
        const val PT_ORDER_INFO =58//订单详情
        const val PT_ORDER_PRICE_BH = 56//价格校正  保护
        const val PT_ORDER_PRICE_PAY =  57;//到达终点支付
        const val PT_ORDER_PRICE_RECEIVE =  55;//价格校正  接单协助
        const val PT_ORDER_PRICE_SEND =  54;//价格校正
        const val PT_ORDER_ADS =  61;//改单申请
        const val PT_CheckAddress = 51//选择地址

        const val VOICE_CALL_PHONE =  60;//拨打电话



        /**
         * This shares 6 with HUNG_UP, so the code alone does not identify a video call.
         */
        const val ORDER_VIDEO = 6//视频通话

        const val DRIVER_EXAMINE = 1010

        //事件发送消息
        const val SpeakCancel = 18;//取消说话
        const val SpeakStart = 19;//开始说话
        const val TEXT = 20;//文本信息
        const val AUDIO = 21;//语音信息
        const val IMAGE = 22;//图片信息
        const val VIDEO = 23;//视频信息
        const val FILE = 24;//文件信息
        //事件消息
        const val POSTION = 26;//地址信息

        ////////////////  渠道消息  ////////////////////////

        const val CHANNEL_MESSAGE = 2000;//渠道消息

        const val SYS_TEXT = 100//系统文本消息
        const val SYS_ALERT = 101//消息弹窗
        const val SYS_TIME = 102//系统时间消息
        const val TAKE_PHOTO = 103//拍照


        const val AUDIO_PLAYED = 402//音频播放

        ////////////////  红包消息  ////////////////////////

        const val REDPACKET_SEND_PASSIVE =  72;//被动发送红包
        const val REDPACKET_ACTIVE =  71;//主动发送红包
        const val ORDER_CLICK_DRIVER =  70;//司机来接
        const val REDPACKET_SEND_BH =  69;//红包保护开关

    }
}

/*
 * Holds integer codes that tag chat and order messages between passenger and driver. The codes
 * cover calls, order negotiation, payment, group events, media types and system notices. They live
 * in the companion object, so callers compare a message's type against them without creating a
 * MsgType.
 */
package com.bririra.order.base

import java.io.Serializable

class MsgType : Serializable {
    companion object {
        const val SEND_CALL_PHONE = 1             // 一键拨打电话
        const val THROUGH_TO = 2		          // 通话已接通(10秒后发送）
        const val CANCELLED = 3                   // 通话一分钟内挂断
        const val REFUSE_TO_ANSWER = 4            // 呼叫时拒绝接听
        const val NO_ANSWER_FOR_A_LONG_TIME = 5   // 呼叫时超时未接听
        /**
         * Shares the value 5 with NO_ANSWER_FOR_A_LONG_TIME, so a check on the number alone
         * matches both codes.
         */
        const val ORDER_CANCEL = 5                // 用户取消订单（司机发送改为乘客）
        const val HUNG_UP = 6				      // 通话一分钟以上挂断
        const val USED_UP = 7                     // 超时自动取消
        const val RECEIVER_UNCONNECT_ERROR = 8    // 接单人未搜索到信号，可能未联网或没开android
        const val RECEIVER_UNCONNECT_FINISH = 9   // 接单人退出了应用或手机关机
        /**
         * Shares 9 with RECEIVER_UNCONNECT_FINISH, and ORDER_VIDEO below shares 6 with HUNG_UP, so
         * neither pair can be told apart by value.
         */
        const val JIEDAN_TEXT = 9                 // 司机接单给文字提示
        const val ORDER_VIDEO = 6                 // 司机给乘客录视频
        const val ORDER_BH = 37                   // 乘客在APP点击拨号020人按钮
        const val ORDER_SFC_BH = 47               // 乘客给司机拨打020电话

        const val PT_CheckAddress = 51           //接到订单  第二页是否同意起止地点

        const val DRIVER_EXAMINE = 1010  //审核用户信息

        const val ORDER_ADDRESS = 29              // 判断是否同意乘客的起止地点
        const val ORDER_ADS_IGNORE = 27           //乘客无意向
        /**
         * This is the only mutable code here. As a var rather than a const, it is read at runtime
         * and starts equal to ORDER_ADS_IGNORE. Any assignment changes the value for every reader
         * in the process.
         */
        var CZC_SetTargetAddress = 27             //设置乘客起止地点

        const val ORDER_PRICE_FROM_DRIVER = 28    // 司机报价
        const val ORDER_PRICE_FROM_USER = 30      // 乘客报价
        const val ORDER_PAY_PANEL = 31            // 司机发送订单完成（点击底部按钮）
        const val ORDER_PAY_END = 32              // 乘客确认支付
        const val ORDER_PAY_END2 = 321              // 乘客转账

        const val ORDER_COMMENT_END = 34          // 评价完毕，乘客发送，让司机关闭评价提示板
        const val ORDER_TOUSU_INPUT = 35          // 司机页面的取消订单
        const val ORDER_DEFAULT_PAY = 36          // 乘客确认默认支付（取消订单）

        const val TEXT = 20
        const val POSTION = 26                    // 报回当前位置（行程中）
        const val VOICE_CALL_PHONE = 60			// 拨打司机电话
        const val PT_ORDER_PRICE_RECEIVE = 55     // 垫付

        const val PT_ORDER_ADS = 61  //乘客实际起点定位

        const val PT_ORDER_BH = 65

        const val PT_ORDER_PRICE_SEND = 54  // 走后
        const val ORDER_CLICK_DRIVER = 70         // 乘客点击了司机出现的界面，通知司机更改文字提示

        const val PT_EVA = 33

        const val PT_ORDER_PRICE_BH = 56
        const val PT_ORDER_PRICE_PAY = 57
        const val PT_ORDER_INFO = 58

        const val GROUP_NewUserAdd = 42   //新用户加入群聊
        const val GROUP_JieChengKe = 43   //接乘客
        const val GROUP_ShangChe = 44     //上车
        const val GROUP_XiaChe = 45       //下车

        const val SFC_SetOrderInfo = 40
        const val SFC_OrderInfo = 41
        const val SFC_ORDER_ZJ_RECEIVE = 49     // 垫付
        const val SFC_ORDER_ZJ_SEND = 52        // 走后
        const val SFC_ORDER_ZJ_BH = 62     //乘客报活


        /**
         * Codes 100 to 103 mark system-generated entries: plain text, alerts, timestamps and
         * photo-upload notices.
         */
        const val SYS_TEXT = 100
        const val SYS_ALERT = 101

        const val SYS_TIME = 102			//系统显示的时间

        const val TAKE_PHOTO = 103			//系统显示的消息（上传位置图片等）

        const val AUDIO = 21

        const val IMAGE = 22

        const val VIDEO = 23

        const val FILE = 24

        //自定义语言状态
        const val SpeakCancel = 18
        const val SpeakStart = 19

        const val AUDIO_PLAYED = 402


        const val ORDER_TRANSFER_SUCCESS = 430        //转账成功

        const val CHANNEL_MESSAGE = 2000    //收到群消息


        /**
         * 发送给司机的红包激活
         */
        const val REDPACKET_ACTIVE = 71
        /**
         * 主动拼车入口 返送给司机的红包激活
         */
        const val REDPACKET_SEND_PASSIVE = 72
        /**
         * 支付完 订单中的转发出去和司机红包
         */
        const val REDPACKET_SEND_BH = 69
    }
}

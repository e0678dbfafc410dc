/*
 * Turns one stored chat record into an LMMessage for the chat screen. The sender value is picked
 * from the record's direction. The content JSON is parsed with Gson into a bean class chosen by
 * the message type, and chosen fields go into the text, uuid, length and address slots. Types with
 * no branch keep the defaults. The raw content and the record itself are also passed along with
 * the extracted fields.
 */
package chat.bean

import chat.activity.LMMessage

import com.google.gson.Gson

import uyl.cn.kyddrive.bean.TalkAdsIgnpreBean
import uyl.cn.kyddrive.jingang.bean.TalkOrderPriceZJData

class FixTalkBean {
    fun fixMessage(
        talkBean: TalkHistoryBean,
        isShowTime: Boolean,
        isFromLocal: Boolean
    ): LMMessage {
        var content = talkBean.content
        // Holds a uuid, not a display name: direction 2 gives driver_uuid, 1 gives user_uuid, and
        // any other value gives "0".
        var nickname = talkBean.direction.let {
            if (it == 2) {
                talkBean.driver_uuid
            } else if (it == 1) {
                talkBean.user_uuid
            } else {
                "0"
            }


        }
        // The type picks the bean class used to parse the content and decides which output slots
        // get filled.
        var messagetype: Int = talkBean.type
        // Types with no matching branch keep these defaults: empty text and uuid, and length "0".
        var text: String? = ""
        var uuid: String? = ""
        // No branch assigns time, so it always reaches LMMessage as an empty string.
        var time = ""
        var length = "0"

        var addressType = ""
        var addressName = ""
        var addressContact = ""
        // Each branch parses the content again with its own Gson instance, so content that is not
        // valid JSON throws here.
        when (messagetype) {
            61 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkTextBean::class.java)
                text = orderNewUserAddData.M
                addressType = ""
            }
            6 -> {//新用户下单
                var orderNewUserAddData = Gson().fromJson(content, TalkOrderNewUserAddBean::class.java)
                // For this type the uuid slot carries a URL, not an identifier.
                uuid = orderNewUserAddData.P.URL
                text = orderNewUserAddData.M
                addressType = ""
            }

            21 -> {//语音信息
                var tpic_data = Gson().fromJson(content, TalkVoiceBean::class.java)
                // Only voice messages change length from "0", using the P.LONG value.
                length = tpic_data.P.LONG
                uuid = tpic_data.P.URL
            }
            42 -> { //聊天界面之前下单后的下单用户的信息
                var orderNewUserAddData = Gson().fromJson(content, TalkOrderNewUserAddBean::class.java)
                uuid = orderNewUserAddData.P.URL
                text = orderNewUserAddData.M
            }
            in 43..45 -> { //有人下单
                var orderNewUserAddData = Gson().fromJson(content, GroupTalkOrderNewUserAddBean::class.java)
                // The uuid slot takes the head image URL from the nested OrderNewUserAddBean.
                uuid = orderNewUserAddData.P.HEADURL
                text = orderNewUserAddData.M
            }
            in 54..56 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkOrderPricePtBean::class.java)
                // Two prices share the general slots: CPRICE goes to text and DPRICE goes to uuid.
                text = orderNewUserAddData.P.CPRICE
                uuid = orderNewUserAddData.P.DPRICE

            }
            28, 37, 47 ->{
                var orderNewUserAddData = Gson().fromJson(content, TalkOrderPriceBean::class.java)
                text = orderNewUserAddData.P.PRICE
            }

            52 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkOrderPriceZJData::class.java)
                text = orderNewUserAddData.price


            }
            51 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkAddressBean::class.java)
                text = orderNewUserAddData.M
                addressType = orderNewUserAddData.P.ADDRESSTYPE
                addressName = orderNewUserAddData.P.ADDRESS
                // Name and phone are joined with two spaces, so "Li" and "123" become "Li  123".
                addressContact = orderNewUserAddData.P.NAME + "  " + orderNewUserAddData.P.PHONE

                uuid = ""
            }
            20, 29 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkTextBean::class.java)
                // Unlike type 61, which reads the top-level M, this branch takes text from the
                // nested P.TEXT.
                text = orderNewUserAddData.P.TEXT

            }

            27 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkAdsIgnpreBean::class.java)

            }
            30 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkBaseRecordBean::class.java)

            }

            5, 100 -> {
                var orderNewUserAddData = Gson().fromJson(content, TalkBaseRecordBean::class.java)
                text = orderNewUserAddData.M

            }
            22 -> {
                var tpic_data = Gson().fromJson(content, TalkPictureBean::class.java)
                uuid = tpic_data.P.URL
            }
            26 -> {
                var tpic_data = Gson().fromJson(content, TalkPostionBean::class.java)
                // The uuid slot carries the position's POINT value, and text carries its address.
                uuid = tpic_data.P.POINT
                text = tpic_data.P.ADDRESS
            }
        }
        // Arguments are positional. The fifth is always 1, and the three slots after length are
        // always empty strings here.
        return LMMessage(
            talkBean.id,
            messagetype,
            text,
            uuid,
            1,
            nickname,
            talkBean.create_time,
            time,
            length,
            "",
            "",
            "",
            addressType,
            addressName,
            addressContact,
            content,
            talkBean,
            isShowTime,
            isFromLocal
        )

    }
}

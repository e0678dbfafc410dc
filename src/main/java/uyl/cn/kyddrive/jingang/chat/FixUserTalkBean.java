/*
 * Maps one chat history record to an LMUserMessage. The direction decides sender, receiver, avatar
 * and user id. The type code decides which bean the JSON content is parsed into, and which of its
 * parts fill the message's info, url, seconds, count, minutes and tags. Types not listed keep the
 * defaults.
 */
package uyl.cn.kyddrive.jingang.chat;

import chat.bean.TalkHistoryBean;

import com.ralrarel.utils.GsonUtils;
import com.bririra.commondata.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import uyl.cn.kyddrive.jingang.chat.bean.TalkEvaData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkImgData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkPayData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkPayFinishData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkPosData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkPtInfoReceiveData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkPtInfoSendData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkSysTextData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkVideoData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkVoiceData;
import uyl.cn.kyddrive.jingang.chat.bean.TalkbillData;

public class FixUserTalkBean {

    /**
     * b goes into the message unchanged; both sides of the chat come from the record and the
     * logged-in user's UUID.
     */
    LMUserMessage fixMessage(TalkHistoryBean i, boolean b) {
        String toUserId = "";
        String fromUserId;
        String fromUserHead;
        String userId;
        // Both default to 1 and are overwritten only by the bill types.
        int Num1 = 1;
        int fixMinute = 1;
        // 方向为2时由本人发出
        if (i.getDirection() == 2) {
            // The logged-in user sends to the record's user, shown with the driver's avatar and an
            // empty userId; the else branch is the reverse, with the user's avatar and user_id.
            toUserId = i.getUser_uuid();
            fromUserId = UserUtils.getUUID();
            fromUserHead = i.getDriver().getHeadimg();
            userId = "";
        } else {
            fromUserId = i.getUser_uuid();
            toUserId = UserUtils.getUUID();
            fromUserHead = i.getUser().getHeadimg();
            userId = i.getUser_id();
        }
        String content = i.getContent();
        int type = i.getType();
        String info = "";
        String url = "";
        // The voice length stays a string, "0" unless the voice case sets it.
        String second = "0";
        // Empty rather than null unless an evaluation type replaces it.
        List<TalkEvaData.PBean.TAPSBean> mTaps = new ArrayList<>();

        // url carries more than links: a map point for location and a price for bills and
        // payments. Example: type 28 content with M, P.PRICE, T and H gives info M, url the price,
        // Num1 T and fixMinute H.
        switch (type) {
            default:
                info = "";
                break;

            //系统文本
            case 5:
            case 100:
                // Types 5 and 100 share the system-text bean and keep only its message text.
                TalkSysTextData sysTextData = GsonUtils.gsonIntance().gsonToBean(content, TalkSysTextData.class);
                info = sysTextData.getM();
                break;
            //图片
            case 22:
                TalkImgData talkImgData = GsonUtils.gsonIntance().gsonToBean(content, TalkImgData.class);
                url = talkImgData.getP().getURL();
                break;
            //视频
            case 6:
                TalkVideoData talkVideoData = GsonUtils.gsonIntance().gsonToBean(content, TalkVideoData.class);
                url = talkVideoData.getP().getURL();
                break;
            //语音
            case 21:
                TalkVoiceData talkVoiceData = GsonUtils.gsonIntance().gsonToBean(content, TalkVoiceData.class);
                url = talkVoiceData.getP().getURL();
                second = talkVoiceData.getP().getLONG();
                break;
            //位置
            case 26:
                TalkPosData talkPosData = GsonUtils.gsonIntance().gsonToBean(content, TalkPosData.class);
                url = talkPosData.getP().getPOINT();
                info = talkPosData.getP().getADDRESS();
                break;
            //计费单
            case 28:
            case 30:
            case 65:
                TalkbillData talkbillData = GsonUtils.gsonIntance().gsonToBean(content, TalkbillData.class);
                info = talkbillData.getM();
                //金额
                url = talkbillData.getP().getPRICE();
                Num1 = talkbillData.getT();
                fixMinute = talkbillData.getH();
                break;

            case 57:
                TalkPayData payData = GsonUtils.gsonIntance().gsonToBean(content, TalkPayData.class);
                info = payData.getM();
                break;
            case 61:
                TalkPtInfoSendData sendData = GsonUtils.gsonIntance().gsonToBean(content, TalkPtInfoSendData.class);
                info = sendData.getM();
                break;
            case 58:
                TalkPtInfoReceiveData receiveData = GsonUtils.gsonIntance().gsonToBean(content, TalkPtInfoReceiveData.class);
                info = receiveData.getM();
                break;
            //支付完成
            case 32:
            case 321:
                TalkPayFinishData payFinishData = GsonUtils.gsonIntance().gsonToBean(content, TalkPayFinishData.class);
                info = payFinishData.getM();
                //付款金额
                url = payFinishData.getPRICE();
                break;
            //评价
            case 33:
                TalkEvaData evaData = GsonUtils.gsonIntance().gsonToBean(content, TalkEvaData.class);
                info = evaData.getM();
                // Type 33 takes only the tag list; type 34 also puts F into url.
                mTaps = evaData.getP().getTAPS();
                break;
            case 34:
                TalkEvaData evaData1 = GsonUtils.gsonIntance().gsonToBean(content, TalkEvaData.class);
                info = evaData1.getM();
                url = evaData1.getF();
                mTaps = evaData1.getP().getTAPS();
                break;
        }
        // Arguments are positional: the fixed 1 and the empty strings fill constructor slots this
        // mapping doesn't use, so their order must match LMUserMessage's constructor.
        LMUserMessage userMessage = new LMUserMessage(i.getId(), i.getType(), info, url, 1, fromUserId, toUserId, fromUserHead, i.getCreate_time(), "", second, "", "", "", "", "", "", userId, b, Num1, fixMinute, mTaps);
        return userMessage;
    }
}

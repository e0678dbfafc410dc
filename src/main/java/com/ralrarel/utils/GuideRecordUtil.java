/*
 * Tracks finished guides and tips as bits in one int mask kept in a static field, merged with the
 * user info's guide value and saved to the server. GetFinished merges and tests bits, SetFinished
 * adds bits and uploads the whole mask, and reset clears the local copy. Bits are only ever added
 * by OR, so only reset removes them.
 */
package com.ralrarel.utils;

import android.util.Log;

import com.bririra.commondata.Constants;
import com.bririra.commondata.bean.UserInfoBean;
import com.bririra.commondata.utils.UserUtils;
import com.bririra.network.exception.ApiException;
import com.bririra.network.observer.BaseObserver;

import rxhttp.wrapper.param.RxHttp;

public class GuideRecordUtil {

    /**
     * Process-wide mask shared by all callers, built up from the user info and from SetFinished.
     */
    private static int CURRENT_VALUE = 0;

    public static void reset(){
        CURRENT_VALUE = 0;
    }

    public static boolean GetFinished(int newValue) {
        UserInfoBean user = UserUtils.getUserInfo();
        if (user != null){
            // Merging on every call keeps bits set locally even when the user info's guide value
            // lacks them.
            CURRENT_VALUE |= user.getGuide();
            Log.i("Guide","GetFinished:" + CURRENT_VALUE);
            // True only when every bit of newValue is set. For example, with mask 0b101, TIPS_02
            // (0b10) gives 0b101 & 0b10 = 0, which is not 0b10, so false; TIPS_01 | TIPS_03 gives
            // true.
            return (CURRENT_VALUE & newValue) == newValue;
        }
        // With no user info, the guide counts as finished.
        return true;
    }

    public static void SetFinished(int newValue) {
        CURRENT_VALUE |= newValue;
        // Uploads the whole accumulated mask as a decimal string in the guide field, not just
        // newValue. The reply is ignored and errors are only logged, and the local bit stays set
        // either way.
        RxHttp.postForm(Constants.Host_driver+Constants.User_SetGuide)
                .add("guide",""+CURRENT_VALUE)
                .asResponse(String.class)
                .subscribe(s -> { }, throwable -> Log.e("Guide", "SetFinished post error", throwable));

    }

    //引导的最小值
    public static final int GUIDE_MIN =                  0b00000000000000000000000000000000;
    //引导的最大值
    public static final int GUIDE_MAX =                  0b01111111111111111111111111111111;


    //引导进入主页
    public static final int GUIDE_MAIN_ACTIVITY =        0b00010000000000000000000000000000;
    //第一次打开抽屉菜单
    public static final int GUIDE_MAIN___DRAWER =        0b00100000000000000000000000000000;
    /**
     * Bit 30. The GUIDE bits 28 to 30 stay clear of the TIPS bits 0 to 27 and of the sign bit used
     * by GUIDE_MAX__________ (Integer.MIN_VALUE).
     */
    public static final int GUIDE______________ =        0b01000000000000000000000000000000;



    //以下为负数引导
    //引导的最大值
    public static final int GUIDE_MAX__________ = 0b10000000000000000000000000000000;



    /**
     * TIPS_01 through TIPS_28 are single bits 0 to 27 and can be combined with |; for example,
     * TIPS_08 is 1 << 7 = 128.
     */
    public static final int TIPS_01 = 0b00000000000000000000000000000001;
    public static final int TIPS_02 = 0b00000000000000000000000000000010;
    public static final int TIPS_03 = 0b00000000000000000000000000000100;
    public static final int TIPS_04 = 0b00000000000000000000000000001000;
    public static final int TIPS_05 = 0b00000000000000000000000000010000;
    public static final int TIPS_06 = 0b00000000000000000000000000100000;
    public static final int TIPS_07 = 0b00000000000000000000000001000000;
    public static final int TIPS_08 = 0b00000000000000000000000010000000;
    public static final int TIPS_09 = 0b00000000000000000000000100000000;
    public static final int TIPS_10 = 0b00000000000000000000001000000000;
    public static final int TIPS_11 = 0b00000000000000000000010000000000;
    public static final int TIPS_12 = 0b00000000000000000000100000000000;
    public static final int TIPS_13 = 0b00000000000000000001000000000000;
    public static final int TIPS_14 = 0b00000000000000000010000000000000;
    public static final int TIPS_15 = 0b00000000000000000100000000000000;
    public static final int TIPS_16 = 0b00000000000000001000000000000000;
    public static final int TIPS_17 = 0b00000000000000010000000000000000;
    public static final int TIPS_18 = 0b00000000000000100000000000000000;
    public static final int TIPS_19 = 0b00000000000001000000000000000000;
    public static final int TIPS_20 = 0b00000000000010000000000000000000;
    public static final int TIPS_21 = 0b00000000000100000000000000000000;
    public static final int TIPS_22 = 0b00000000001000000000000000000000;
    public static final int TIPS_23 = 0b00000000010000000000000000000000;
    public static final int TIPS_24 = 0b00000000100000000000000000000000;
    public static final int TIPS_25 = 0b00000001000000000000000000000000;
    public static final int TIPS_26 = 0b00000010000000000000000000000000;
    public static final int TIPS_27 = 0b00000100000000000000000000000000;
    public static final int TIPS_28 = 0b00001000000000000000000000000000;


    /**
     * 通过接口查询已完成订单，接口返回101时将【TIPS_08】标记为已完成
     */
    public static void CheckCompletedOrder(){
        // Skips the request once TIPS_08 is in the mask, as merged by GetFinished.
        if (GetFinished(TIPS_08)){
            return;
        }
        RxHttp.postForm(Constants.Host_driver+Constants.CompletedOrderNum)
                .asResponse(String.class).subscribe(new BaseObserver<String>() {
            @Override
            public void onError(ApiException e) {
                // Only code 101 marks TIPS_08, which also starts SetFinished's upload; any other
                // code gets BaseObserver's default handling.
                if (e.getCode() == 101) {
                    SetFinished(TIPS_08);
                }else{
                    super.onError(e);
                }
            }

            @Override
            public void onNext(String s) {
            }

        });
    }

}

/*
 * Masks a phone number for display, keeping only its edges visible, with the length rules chosen
 * by the branches in safePhone.
 */
package com.bririra.commondata.utils;

import com.blankj.utilcode.util.StringUtils;

public class SafeTextUtils {
    /**
     * 在对手机号进行模糊处理
     *
     * @param phoneNumber 电话号码
     * @return: 处理后的电话号码
     */
    public static String safePhone(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return "";
        }
        // Eleven or more characters keep the first 3 and the last 4, e.g. "13812345678" becomes
        // "138****5678". Five to ten characters keep only the last 4, e.g. "1234567" becomes
        // "****4567". Four or fewer characters are returned unmasked.
        if (phoneNumber.length() >= 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4);
        } else if (phoneNumber.length() > 4) {
            return "****" + phoneNumber.substring(phoneNumber.length() - 4);
        } else {
            return phoneNumber;
        }
    }
}

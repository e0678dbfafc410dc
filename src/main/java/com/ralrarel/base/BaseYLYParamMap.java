/*
 * Collects the shared fields for pushfile uploads: the current time in milliseconds, a UUID from
 * UserUtils, and the appid and accesskey constants.
 */
package com.ralrarel.base;

import com.bririra.commondata.Constants;
import com.bririra.commondata.utils.UserUtils;

import java.util.HashMap;

/*********************************************************************************************
 * 功能：网络请求HashMap
 ********************************************************************************************
 */
public class BaseYLYParamMap extends HashMap<String, String> {
    public BaseYLYParamMap() {
        super();
        // Taken when the map is built, so a map that is reused later carries the old timestamp.
        put("timestamp", String.valueOf(System.currentTimeMillis()));
        put("from", "" + UserUtils.getUUID());
        put("appid", "" + Constants.yly_appid);
        put("accesskey", "" + Constants.yly_accesskey);
    }
}

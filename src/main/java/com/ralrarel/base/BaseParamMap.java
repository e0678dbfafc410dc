/*
 * Collects the shared fields sent with driver-host requests. Each new map starts with ad_code, lat
 * and lng from UserUtils, and adds token only when a stored token exists and is not empty.
 */
package com.ralrarel.base;

import android.text.TextUtils;

import com.bririra.commondata.Constants;
import com.bririra.commondata.SpUtils;
import com.bririra.commondata.utils.UserUtils;

import java.util.HashMap;

/*********************************************************************************************
 * 功能：网络请求HashMap
 ********************************************************************************************
 */
public class BaseParamMap extends HashMap<String, String> {
    public BaseParamMap() {
        super();
        // Values are read when the map is built, so each request carries the current city code and
        // location.
        put("ad_code", UserUtils.getCityCode());
        // A token that is missing or empty leaves the token key out entirely rather than sending
        // it blank.
        if (SpUtils.getInstance().contains(Constants.token)) {
            String token = (String) SpUtils.getInstance().get(Constants.token, "");
            if (!TextUtils.isEmpty(token))
                put("token", "" + token);
        }
        // getLat and getLng must return non-null objects, or toString throws here.
        put("lat", UserUtils.getLat().toString());
        put("lng", UserUtils.getLng().toString());
    }
}

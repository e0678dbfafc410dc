// Stand-in for AMap's com.amap.api.services.core.ServiceSettings (search): the privacy consent the search SDK asks
// for; the stand-in search needs none and keeps nothing.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}

/*
 * Reports to the map SDK and the search SDK that the privacy notice was shown, and whether the
 * user agreed.
 */
package uyl.cn.kyddrive.utils;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.Utils;

/**
 * 隐私协议：用户同意后告知地图和搜索 SDK(未同意前它们不能工作)
 */
public class AgreementManager {

    public static void init(boolean agreed) {
        Context context = Utils.getApp();
        // The shown flags are always true; only the agreement follows the argument. The context
        // comes from Utils, which must already be initialized.
        MapsInitializer.updatePrivacyShow(context, true, true);
        MapsInitializer.updatePrivacyAgree(context, agreed);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, agreed);
    }
}

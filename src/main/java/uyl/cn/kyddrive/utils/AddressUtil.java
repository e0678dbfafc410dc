package uyl.cn.kyddrive.utils;

import android.text.TextUtils;

/**
 * 地址显示
 */
public class AddressUtil {

    /**
     * 去掉省、市前缀，从区县开始显示，如 "山东省青岛市城阳区正阳路1号" 得 "城阳区正阳路1号"；
     * 没有省市前缀时原样返回
     */
    public static String getQuString(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        String result = address;
        int province = result.indexOf("省");
        if (province >= 0 && province < result.length() - 1) {
            result = result.substring(province + 1);
        }
        int city = result.indexOf("市");
        // A 区 or 县 before 市 means 市 is part of the street or place, not a city prefix; the 区 of
        // 自治区 and 地区 (region and prefecture names) does not count.
        String head = city > 0 ? result.substring(0, city).replace("自治区", "").replace("地区", "") : "";
        if (city > 0 && city < result.length() - 1 && !head.contains("区") && !head.contains("县")) {
            result = result.substring(city + 1);
        }
        return result;
    }
}

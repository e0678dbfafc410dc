/*
 * Formats second-based Unix timestamps with Locale.CHINA in the default time zone.
 */
package uyl.cn.kyddrive.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化，时间戳单位为秒
 */
public class DateUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 秒时间戳按 pattern 格式化，如 (1700000000, "yyyy-MM-dd") 得 "2023-11-15"
     */
    public static String getDateToString(long seconds, String pattern) {
        // Seconds become milliseconds. Each call creates its own formatter, so nothing is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 字符串形式的秒时间戳，不是数字时原样返回
     */
    public static String getDateToString(String seconds, String pattern) {
        try {
            // Surrounding spaces are trimmed. Null input throws a NullPointerException that is
            // caught, and null is returned.
            return getDateToString(Long.parseLong(seconds.trim()), pattern);
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    /**
     * 带星期的时间：今天只显示 pattern，其余前面加星期，如 "星期三 14:05"
     */
    public static String getDateWeekToString(long seconds, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        String time = getDateToString(seconds, pattern);
        // "Today" means the same calendar day in the default zone, compared as yyyyMMdd strings.
        if (getDateToString(seconds, "yyyyMMdd").equals(getCurDate("yyyyMMdd"))) {
            return time;
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). A Wednesday gives 4, index 3, "星期三".
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " " + time;
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getCurDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}

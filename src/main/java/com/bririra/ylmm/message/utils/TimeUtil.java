/*
 * Formats a message time by its distance from today: within the current year it shows today,
 * yesterday or month and day, and earlier years also show the year.
 */
package com.bririra.ylmm.message.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天列表的日期格式
 */
public class TimeUtil {

    /**
     * 今天 HH:mm，昨天 HH:mm，今年 MM月dd日 HH:mm，更早 yyyy年MM月dd日 HH:mm
     */
    public static String DateformatTime(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Checked first, so the day-of-year subtraction below only ever compares days of the same
        // year.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(date);
        }
        // A later day this year gives a negative number and falls through to the month and day
        // format.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) return "今天 " + hm;
        if (days == 1) return "昨天 " + hm;
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(date);
    }
}

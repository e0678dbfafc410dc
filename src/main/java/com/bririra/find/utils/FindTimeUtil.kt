/*
 * Turns a Date, or a millisecond timestamp given as a string, into a short label for display. The
 * further the time is from now, the coarser the format. Both public methods run the same cascade:
 * this year, then today, then the day before today, then (string variant only) this week, else
 * month-day or full date. Each private check builds its own current Date, so every comparison uses
 * the device's local calendar at the moment of the call.
 */
package com.bririra.find.utils

import java.text.SimpleDateFormat
import java.util.Date

object FindTimeUtil {
    /**
     * For today, under 2 minutes gives 刚刚, under 60 minutes gives the minute count, and later
     * gives whole hours. For example, 135 minutes ago gives 2小时前. A time later today gives
     * negative minutes, so it also shows 刚刚.
     */
    fun niceDateString(date: Date): String {
        val timestamp: Long = date.time
        var timeString = ""
        if (isThisYear(date)) {
            val format = SimpleDateFormat("HH:mm")
            if (isToday(date)) {
                val curminites = minutesAgo(timestamp)
                timeString = if (curminites < 60) {
                    if (curminites <= 1) "刚刚" else curminites.toString() + "分钟前"
                } else {
                    (curminites / 60).toString() + "小时前"
                }
            } else timeString = if (isYestYesterday(date)) {
                "昨天 " + format.format(date)
            } else {
                SimpleDateFormat("MM-dd HH:mm").format(date)
            }
        } else {
            timeString = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        }
        return timeString
    }

    /**
     * Works like niceDateString, but after an hour today it shows only HH:mm, and older dates this
     * year may show a weekday name. time must parse as epoch milliseconds, otherwise toLong throws
     * NumberFormatException.
     */
    fun LongFormatTime(time:String):String{
        val date =  Date()
        date.time = time.toLong()
        var timeString = ""
        if (isThisYear(date)) {
            val format = SimpleDateFormat("HH:mm")
            if (isToday(date)) {
                val curminites = minutesAgo(time.toLong())
                timeString = if (curminites < 60) {
                    if (curminites <= 1) "刚刚" else curminites.toString() + "分钟前"
                } else {
                    format.format(date)
                }
            } else timeString = if (isYestYesterday(date)) {
                "昨天 " + format.format(date)
            } else if (isThisWeek(date)) {
                (if (date.getDay() == 1) "周一"  else null
                        ?: if (date.getDay() == 2) "周二" else null
                        ?: if (date.getDay() == 3) "周三" else null
                        ?: if (date.getDay() == 4) "周四" else null
                        ?: if (date.getDay() == 5) "周五" else null
                        ?: if (date.getDay() == 6) "周六" else null
                        ?: if (date.getDay() == 0) "周日" else null)+ " "+format.format(date)
            } else {
                // Dates this year that are neither today, yesterday nor this week fall through to
                // month-day.
                SimpleDateFormat("MM-dd HH:mm").format(date)
            }
        } else {
            timeString = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
        }
        return timeString
    }

    /**
     * Integer division truncates, so 119 999 ms ago counts as 1 minute.
     */
    private fun minutesAgo(time: Long): Int {
        return ((System.currentTimeMillis() - time) / 60000).toInt()
    }

    private fun isToday(date: Date): Boolean {
        val today = Date()
        return date.year == today.year && date.month == today.month && date.date == today.date
    }

    /**
     * Compares day-of-month only within the same year and month. For example, the 4th matches when
     * today is the 5th.
     */
    private fun isYestYesterday(date: Date): Boolean {
        val today = Date()
        return date.year == today.year && date.month == today.month && date.date + 1 == today.getDate()
    }

    /**
     * The day-of-week term reduces to date.day > 0, so Sundays never match. The rest needs the
     * same month and a gap of 1 to 6 days. For example, with today Wednesday the 10th, Monday the
     * 8th matches with a gap of 2.
     */
    private fun isThisWeek(date: Date): Boolean {
        val today = Date()
        return date.year == today.year && date.month == today.month && today.getDay() - date.day < today.getDay() && today.getDate() - date.date > 0 && today.getDate() - date.date < 7
    }

    /**
     * Date.year is a deprecated field counted from 1900, but only equality is needed here.
     */
    private fun isThisYear(date: Date): Boolean {
        val today = Date()
        return date.year == today.year
    }
}

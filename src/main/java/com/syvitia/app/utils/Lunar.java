package com.syvitia.app.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * Chinese lunar date of a day. Building one sets the static month and day, which callers then read.
 */
public class Lunar {

    public static final String[] monthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** Lunar month, 1 to 12. */
    public static int month;
    /** Lunar day of the month, 1 to 30. */
    public static int day;

    public Lunar(Calendar cal) {
        ChineseCalendar chinese = new ChineseCalendar(cal.getTime());
        month = chinese.get(ChineseCalendar.MONTH) + 1;
        day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /** Name of a lunar day: 1 gives 初一, 10 初十, 20 二十, 21 廿一, 30 三十. */
    public static String getDayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return TENS[day / 10] + UNITS[day % 10 - 1];
    }
}

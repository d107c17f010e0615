// Stand-in for haibin CalendarView's Calendar (library not served): one day of the month view,
// with an optional scheme (a short mark text and its color).
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable {
    private static final String[] LUNAR_DAYS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月",
            "八月", "九月", "十月", "冬月", "腊月"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The Chinese lunar day of this date ("初五"), or the lunar month name on its first day. */
    public String getLunar() {
        java.util.GregorianCalendar g = new java.util.GregorianCalendar(year, month - 1, day, 12, 0);
        android.icu.util.ChineseCalendar c = new android.icu.util.ChineseCalendar(g.getTime());
        int d = c.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
        if (d == 1) {
            return LUNAR_MONTHS[c.get(android.icu.util.ChineseCalendar.MONTH)];
        }
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return LUNAR_DAYS[d / 10] + DIGITS[d % 10];
    }

    /** Key used by setSchemeDate: yyyyMMdd. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : String.valueOf(month)) + (day < 10 ? "0" + day : String.valueOf(day));
    }
}

// Stand-in for XUtil's DateUtils (library not served).
package com.xuexiang.xutil.data;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    // The calendar year of the date
    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}

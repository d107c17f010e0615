// Stand-in for XUtil's DateUtils (library not served).
package com.xuexiang.xutil.data;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    // getYear: the calendar year of the date
    public static int k(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}

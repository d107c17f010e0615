/*
 * Orders TimeLine entries by ascending end time, comparing the values returned by getEndTime with
 * compareTo.
 */
package com.syvitia.app.utils.sortutil;

import com.syvitia.app.bean.TimeLine;

import java.util.Comparator;

/**
 * 根据结束时间进行排序
 */
public class SortTimeLineByEndTimeUtil implements Comparator {
    @Override
    public int compare(Object paramT1, Object paramT2) {
        TimeLine st1 = (TimeLine) paramT1;
        TimeLine st2 = (TimeLine) paramT2;
        // The tie branch below repeats this same comparison, so the result is always the ascending
        // end-time order.
        int flag = st1.getEndTime().compareTo(st2.getEndTime());
        if (flag == 0) {
            return st1.getEndTime().compareTo(st2.getEndTime());
        } else {
            return flag;
        }
    }
}

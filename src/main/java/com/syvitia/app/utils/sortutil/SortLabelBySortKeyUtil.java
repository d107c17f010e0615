/*
 * Orders Label objects by ascending sort key. Unlike the sibling comparators, it never reads the
 * user setting. As a raw Comparator, it fails with a ClassCastException if given anything that is
 * not a Label.
 */
package com.syvitia.app.utils.sortutil;

import com.syvitia.app.bean.Label;

import java.util.Comparator;

/**
 * 根据SortKey进行排序工具类
 */
public class SortLabelBySortKeyUtil implements Comparator {
    @Override
    public int compare(Object paramT1, Object paramT2) {
        Label st1 = (Label) paramT1;
        Label st2 = (Label) paramT2;
        int flag = 0;
        // tp is fixed at 1, so the descending branch is never taken and every result is the
        // ascending sort-key comparison.
        int tp = 1;
        if (0 == tp) {
            flag = st2.getSortKey().compareTo(st1.getSortKey());
        } else if (1 == tp) {
            flag = st1.getSortKey().compareTo(st2.getSortKey());
        }
        if (flag == 0) {
            return st1.getSortKey().compareTo(st2.getSortKey());
        } else  {
            return flag;
        }
    }
}

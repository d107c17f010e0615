/*
 * Orders Tasks by sort key, reading the default task add position setting on every comparison to
 * choose direction. 0 gives descending order, while 1 and any unrecognized value give ascending
 * order.
 */
package com.syvitia.app.utils.sortutil;

import com.syvitia.app.bean.Tasks;
import com.syvitia.app.utils.SettingUtils;

import java.util.Comparator;

/**
 * 根据SortKey进行排序工具类
 */
public class SortTaskBySortKeyUtil implements Comparator {

    @Override
    public int compare(Object paramT1, Object paramT2) {
        Tasks st1 = (Tasks) paramT1;
        Tasks st2 = (Tasks) paramT2;
        int flag = 0;
        // With keys 3 and 12, tp 0 returns 12.compareTo(3) > 0, so the task with key 12 comes
        // first in the sorted list.
        int tp = SettingUtils.getDefaultTaskAddPosition();
        if (0 == tp) {
            //逆序：根据DefaultTaskAddPosition决定，创建的task是否按时间越新越靠前，以此来决定是逆序还是顺序
            flag = st2.getSortKey().compareTo(st1.getSortKey());
        } else if (1 == tp) {
            //顺序：根据DefaultTaskAddPosition决定，创建的task是否按时间越新越后，以此来决定是逆序还是顺序
            flag = st1.getSortKey().compareTo(st2.getSortKey());
        }
        // Equal keys, or a tp outside 0 and 1, reach this line with flag 0 and get the ascending
        // comparison.
        if (flag == 0) {
            return st1.getSortKey().compareTo(st2.getSortKey());
        } else  {
            return flag;
        }
    }
}

/*
 * Orders Project objects by sort key, in a direction chosen by the default task add position
 * setting. The setting is read on every comparison, so one sort uses whatever value it holds at
 * that moment.
 */
package com.syvitia.app.utils.sortutil;

import com.syvitia.app.bean.Project;
import com.syvitia.app.utils.SettingUtils;

import java.util.Comparator;

public class SortProjectBySortKeyUtil implements Comparator {
    @Override
    public int compare(Object paramT1, Object paramT2) {
        Project st1 = (Project) paramT1;
        Project st2 = (Project) paramT2;
        int flag = 0;
        // Example: keys 3 and 5 with tp 0 give 5.compareTo(3) > 0, so the item with key 5 sorts
        // first; with tp 1 the item with key 3 comes first.
        int tp = SettingUtils.getDefaultTaskAddPosition();
        if (0 == tp) {
            //逆序：根据DefaultTaskAddPosition决定，创建的task是否按时间越新越靠前，以此来决定是逆序还是顺序
            flag = st2.getSortKey().compareTo(st1.getSortKey());
        } else if (1 == tp) {
            //顺序：根据DefaultTaskAddPosition决定，创建的task是否按时间越新越后，以此来决定是逆序还是顺序
            flag = st1.getSortKey().compareTo(st2.getSortKey());
        }
        // Any tp other than 0 or 1 leaves flag at 0, so this ascending comparison becomes the
        // fallback order.
        if (flag == 0) {
            return st1.getSortKey().compareTo(st2.getSortKey());
        } else  {
            return flag;
        }
    }
}

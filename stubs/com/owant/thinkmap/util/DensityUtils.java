// Stand-in for ThinkMap's DensityUtils (library not served).
package com.owant.thinkmap.util;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}

// Stand-in for SmartRefreshLayout 1.x's BallPulseFooter (library not served): an indeterminate bar
// shown at the bottom while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class BallPulseFooter extends InternalAbstract implements RefreshFooter {
    private boolean noMoreData;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        // Shows the platform's indeterminate horizontal progress bar, unlike the library's footer,
        // which draws pulsing balls.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return true;
    }

    @Override
    public void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }
}

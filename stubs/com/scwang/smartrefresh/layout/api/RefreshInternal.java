// Stand-in for SmartRefreshLayout 1.x's RefreshInternal (library not served): what a header or
// footer view is told by the layout. The one-letter names are the names the app's footer uses.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshInternal extends OnStateChangedListener {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized */
    void a(RefreshKernel kernel, int height, int maxDragHeight);

    /** onMoving */
    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** onReleased */
    void a(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** onStartAnimator */
    void b(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** onFinish: returns the time in ms to keep showing the finished state */
    int a(RefreshLayout refreshLayout, boolean success);

    /** onHorizontalDrag */
    void a(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag */
    boolean a();
}

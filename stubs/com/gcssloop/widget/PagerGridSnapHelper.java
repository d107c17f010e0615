// Stand-in for pager-layoutmanager's PagerGridSnapHelper (library not served): makes a
// PagerGridLayoutManager stop on whole pages, flinging to the next or previous page.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a PagerGridLayoutManager to whole pages. The snap view is the first item of the page
 * nearest the current offset. On a fling, a positive velocity along the scroll axis moves one page
 * forward; otherwise the list returns to the start of the page the offset lies in. Either way it
 * scrolls by page times pageSize minus the current offset.
 */
public class PagerGridSnapHelper extends SnapHelper {
    private RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private static int[] toPage(PagerGridLayoutManager lm, int page) {
        int d = page * lm.pageSize() - lm.getOffset();
        return lm.canScrollHorizontally() ? new int[]{d, 0} : new int[]{0, d};
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        return toPage(lm, lm.getPosition(targetView) / lm.perPage());
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        if (lm.pageSize() <= 0) {
            return null;
        }
        int first = Math.round(lm.getOffset() / (float) lm.pageSize()) * lm.perPage();
        return lm.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        if (lm.pageSize() <= 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = lm.canScrollHorizontally() ? velocityX : velocityY;
        int page = lm.getOffset() / lm.pageSize() + (velocity > 0 ? 1 : 0);
        return Math.max(0, Math.min(page, lm.pages() - 1)) * lm.perPage();
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return false;
        }
        PagerGridLayoutManager lm = (PagerGridLayoutManager) layoutManager;
        int target = findTargetSnapPosition(lm, velocityX, velocityY);
        if (target == RecyclerView.NO_POSITION) {
            return false;
        }
        int[] d = toPage(lm, target / lm.perPage());
        recyclerView.smoothScrollBy(d[0], d[1]);
        return true;
    }
}

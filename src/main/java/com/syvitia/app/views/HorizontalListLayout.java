/*
 * Wraps one horizontal RecyclerView and advances it with a self-reposting Runnable that
 * smooth-scrolls one item further every scrollInterval milliseconds. restartAutoScroll is the
 * single starting point: it cancels any pending step, then posts a new one only while the view is
 * attached and the interval is positive. setAdapter, setScrollInterval and attaching all call it,
 * and detaching cancels the step. currentIndex records the last index the timer scrolled to, not
 * where a user drag may have left the list.
 */
package com.syvitia.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal one-row list that scrolls by itself to the next item every scroll interval. Without
 * loop it stops at the last item; with loop it starts again from the first.
 */
public class HorizontalListLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private boolean loopEnabled = true;
    private int scrollInterval = 5000;
    /**
     * setAdapter resets this to 0 for a new adapter.
     */
    private int currentIndex;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // With no adapter or fewer than two items there is nothing to advance to. Returning
            // without reposting ends the cycle until restartAutoScroll runs again.
            if (adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            int next = currentIndex + 1;
            if (next >= adapter.getItemCount()) {
                // Without looping, the cycle stops at the last item. A later setLoopEnabled(true)
                // does not restart it; that needs a new adapter, a new interval or reattaching.
                if (!loopEnabled) {
                    return;
                }
                next = 0;
            }
            currentIndex = next;
            recyclerView.smoothScrollToPosition(next);
            // Reposting itself keeps exactly one pending callback alive, which removeCallbacks can
            // cancel.
            postDelayed(this, scrollInterval);
        }
    };

    public HorizontalListLayout(Context context) {
        this(context, null);
    }

    public HorizontalListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        currentIndex = 0;
        restartAutoScroll();
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    /**
     * Milliseconds between two automatic steps; 0 or less stops the automatic scrolling.
     */
    public void setScrollInterval(int scrollInterval) {
        this.scrollInterval = scrollInterval;
        restartAutoScroll();
    }

    private void restartAutoScroll() {
        // Cancelling first keeps repeated calls from stacking two callbacks, which would double
        // the pace.
        removeCallbacks(autoScroll);
        // Posting while detached is skipped; onAttachedToWindow posts once the view is attached.
        if (scrollInterval > 0 && isAttachedToWindow()) {
            postDelayed(autoScroll, scrollInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}

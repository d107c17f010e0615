// Stand-in for pager-layoutmanager's PagerGridLayoutManager (library not served): lays items out
// in pages of rows x columns, filled row by row, the pages side by side (or stacked), and tells its
// PageListener the page count and the page scrolled to.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private int offset;
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    int perPage() {
        return rows * columns;
    }

    int pageSize() {
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOffset() {
        return offset;
    }

    int pages() {
        return (getItemCount() + perPage() - 1) / perPage();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        if (pages() != pageCount) {
            pageCount = pages();
            if (pageListener != null) pageListener.onPageSizeChanged(pageCount);
        }
        updatePage();
    }

    private int maxOffset() {
        return Math.max(0, (pages() - 1) * pageSize());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        int itemW = width / columns;
        int itemH = height / rows;
        Rect insets = new Rect();
        for (int p = 0; p < getItemCount(); p++) {
            int page = p / perPage(), idx = p % perPage();
            int left = getPaddingLeft() + idx % columns * itemW;
            int top = getPaddingTop() + idx / columns * itemH;
            if (orientation == HORIZONTAL) {
                left += page * width - offset;
            } else {
                top += page * height - offset;
            }
            if (left + itemW <= 0 || left >= getWidth() || top + itemH <= 0 || top >= getHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(p);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            view.measure(View.MeasureSpec.makeMeasureSpec(itemW - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemH - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + itemW, top + itemH);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + d, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    /**
     * The page is reported only when scrolling stops and after layout, whereas the library by
     * default also reports the page change while scrolling.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updatePage();
        }
    }

    private void updatePage() {
        int size = pageSize();
        int page = size <= 0 ? 0 : Math.round(offset / (float) size);
        if (page != pageIndex) {
            pageIndex = page;
            if (PagerConfig.isShowLog()) Log.d("PagerGrid", "page " + page);
            if (pageListener != null) pageListener.onPageSelect(page);
        }
    }

    /**
     * Neither scrollToPosition nor smoothScrollToPosition is overridden, so the
     * RecyclerView.LayoutManager defaults leave the list where it is; the library's manager moves
     * to the page holding the position.
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int delta = targetPosition / perPage() * pageSize() - offset;
        int sign = Integer.signum(delta);
        return orientation == HORIZONTAL ? new PointF(sign, 0) : new PointF(0, sign);
    }
}

/*
 * Lays out every view a ListAdapter returns side by side in a LinearLayout inside a
 * HorizontalScrollView. The only reuse is passing the child already at the same index back to
 * getView. fillRow is the one place that syncs the row with the adapter. It runs on setAdapter, on
 * the adapter's change and invalidate notices through the registered observer, and in onMeasure
 * when the child count differs from the item count. Each item gets a click listener that reports
 * its position and item id, with a null parent.
 */
package com.syvitia.app.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row of the adapter's views. The row is rebuilt whenever the adapter
 * reports a data change; a tap on an item reports its position (with no parent AdapterView).
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout itemRow;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * This observer is registered with at most one adapter: setAdapter unregisters it from the old
     * adapter first, so a replaced adapter can no longer rebuild this row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        itemRow = new LinearLayout(context);
        itemRow.setOrientation(LinearLayout.HORIZONTAL);
        // The row's wrap_content width lets it grow past the screen, which is what the scroll view
        // scrolls.
        addView(itemRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Like an AdapterView, each layout pass shows the adapter's items as they are then.
        if (adapter != null && adapter.getCount() != itemRow.getChildCount()) {
            fillRow();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fillRow() {
        // A null adapter counts as zero items, so the trailing loop empties the row.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < itemRow.getChildCount() ? itemRow.getChildAt(i) : null;
            // The current child at i is passed as convertView. If the adapter returns that same
            // view, the child stays in place untouched.
            View item = adapter.getView(i, old, itemRow);
            if (item != old) {
                if (old != null) {
                    // Removing and then adding at the same index keeps the order of the other
                    // children.
                    itemRow.removeViewAt(i);
                }
                itemRow.addView(item, i);
            }
            // The listener captures a copy of i but reads onItemClickListener at tap time, so a
            // listener set after filling still receives taps.
            final int position = i;
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
        }
        // Removing at index count each time drops the surplus children. Example: 5 children and 3
        // items removes the child at index 3 twice, taking out the old indexes 3 and 4.
        while (itemRow.getChildCount() > count) {
            itemRow.removeViewAt(count);
        }
    }
}

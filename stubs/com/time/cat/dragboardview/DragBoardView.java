// Stand-in for DragBoardView (library not served): a horizontal list of board columns, each column
// one page wide item of the HorizontalAdapter.
package com.time.cat.dragboardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.time.cat.dragboardview.adapter.HorizontalAdapter;
import com.time.cat.dragboardview.helper.DragHelper;

public class DragBoardView extends FrameLayout {
    private final RecyclerView columns;
    private final DragHelper dragHelper = new DragHelper(this);

    public DragBoardView(Context context) {
        this(context, null);
    }

    public DragBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columns = new RecyclerView(context);
        columns.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHorizontalAdapter(HorizontalAdapter<?> adapter) {
        adapter.dragHelper = dragHelper;
        columns.setAdapter(adapter);
    }
}

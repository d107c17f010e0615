// Stand-in for XUI's TabControlView (library not served): a row of segment tabs, each with a title
// and a value, one selected at a time, reporting the newly selected tab.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabControlView extends LinearLayout {
    private String[] titles = new String[0];
    private String[] values = new String[0];
    private int selected = -1;
    private int accent = 0xFF299EE3;
    private OnTabSelectionChangedListener listener;

    public TabControlView(Context context) {
        this(context, null);
    }

    public TabControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            accent = value.data;
        }
    }

    public TabControlView setItems(String[] titles, String[] values) {
        if (titles.length != values.length) {
            throw new IllegalArgumentException("titles and values differ in length");
        }
        this.titles = titles;
        this.values = values;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            tab.setOnClickListener(v -> select(index, true));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(selected >= 0 && selected < titles.length ? selected : 0, false);
        return this;
    }

    public TabControlView setDefaultSelection(int index) {
        select(index, false);
        return this;
    }

    // Selects the tab with this value, telling the listener when notify is set.
    public TabControlView setSelection(String value, boolean notify) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                select(i, notify);
            }
        }
        return this;
    }

    public TabControlView setOnTabSelectionChangedListener(OnTabSelectionChangedListener listener) {
        this.listener = listener;
        return this;
    }

    private void select(int index, boolean notify) {
        if (index < 0 || index >= titles.length) {
            return;
        }
        boolean changed = index != selected;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, accent);
            bg.setColor(i == index ? accent : Color.TRANSPARENT);
            tab.setBackground(bg);
            tab.setTextColor(i == index ? Color.WHITE : accent);
        }
        if (notify && changed && listener != null) {
            listener.newSelection(titles[index], values[index]);
        }
    }

    public interface OnTabSelectionChangedListener {
        void newSelection(String title, String value);
    }
}

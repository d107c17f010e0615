// Stand-in for XUI's MarqueeFactory (library not served): turns a list of data into the item views a
// MarqueeView flips through, and reports clicks on them.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    private final List<T> views = new ArrayList<>();
    private List<E> data = new ArrayList<>();
    private OnItemClickListener<T, E> listener;
    private MarqueeView marqueeView;

    public MarqueeFactory(Context context) {
    }

    // The item view for one datum.
    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        this.data = data == null ? new ArrayList<E>() : data;
        views.clear();
        for (final E datum : this.data) {
            final T view = generateMarqueeItemView(datum);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClickListener(view, datum);
                }
            });
            views.add(view);
        }
        if (marqueeView != null) {
            marqueeView.refreshChildViews();
        }
    }

    public List<T> getMarqueeViews() {
        return views;
    }

    void attach(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(V view, E data);
    }
}

// Stand-in for DragBoardView's VerticalAdapter (library not served): the cards of one column;
// a(context, holder, item, position) binds each card.
package com.time.cat.dragboardview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.time.cat.dragboardview.helper.DragHelper;
import com.time.cat.dragboardview.model.DragItem;

import java.util.ArrayList;
import java.util.List;

public abstract class VerticalAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    private List<DragItem> data = new ArrayList<>();

    public VerticalAdapter(Context context, DragHelper dragHelper) {
        this.mContext = context;
    }

    public void setData(List<DragItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<DragItem> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(mContext, holder, data.get(position), position);
    }

    /** onBindViewHolder(context, holder, item, position) */
    public abstract void onBindViewHolder(Context context, VH holder, DragItem item, int position);
}

// Stand-in for DragBoardView's HorizontalAdapter (library not served): the board's columns, then
// one footer column when needFooter() says so. Subclasses give layouts, holders and binders; the
// one-letter names are the names the app's adapter uses.
package com.time.cat.dragboardview.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.time.cat.dragboardview.helper.DragHelper;
import com.time.cat.dragboardview.model.DragColumn;

import java.util.ArrayList;
import java.util.List;

public abstract class HorizontalAdapter<VH extends HorizontalAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_FOOTER = 2;

    /** the activity (mContext) */
    protected Activity mContext;
    /** the board's drag helper, set by DragBoardView.setHorizontalAdapter */
    public DragHelper dragHelper;
    private List<DragColumn> data = new ArrayList<>();

    public HorizontalAdapter(Activity context) {
        this.mContext = context;
    }

    public void setData(List<DragColumn> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<DragColumn> getData() {
        return data;
    }

    public void appendNewColumn(DragColumn column) {
        data.add(column);
        notifyItemInserted(data.size() - 1);
    }

    public abstract boolean needFooter();

    public abstract int getContentLayoutRes();

    public abstract int getFooterLayoutRes();

    /** onCreateViewHolder(View, viewType) */
    public abstract VH onCreateViewHolder(View parent, int viewType);

    public abstract void onBindContentViewHolder(VH holder, DragColumn dragColumn, int position);

    public abstract void onBindFooterViewHolder(VH holder, int position);

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_CONTENT : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return data.size() + (needFooter() ? 1 : 0);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CONTENT ? getContentLayoutRes() : getFooterLayoutRes();
        return onCreateViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_CONTENT) {
            onBindContentViewHolder(holder, data.get(position), position);
        } else {
            onBindFooterViewHolder(holder, position);
        }
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View convertView, int itemType) {
            super(convertView);
            if (itemType == TYPE_CONTENT) {
                findViewForContent(convertView);
            } else {
                findViewForFooter(convertView);
            }
        }

        /** The column's card list */
        public abstract RecyclerView getRecyclerView();

        public abstract void findViewForContent(View convertView);

        public abstract void findViewForFooter(View convertView);
    }
}

// Stand-in for XUI's MaterialSimpleListAdapter (library not served): a RecyclerView list of icon +
// text rows for a MaterialDialog, reporting the tapped row.
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;

/**
 * Each row is a single TextView built in code, with the item's icon as its start drawable. A tap
 * reports the row's current adapter position to the callback, together with whatever dialog
 * setDialog last stored, which is null until setDialog is called.
 */
public class MaterialSimpleListAdapter extends RecyclerView.Adapter<MaterialSimpleListAdapter.SimpleListVH> {
    private final List<MaterialSimpleListItem> items;
    private MaterialDialog dialog;
    private Callback callback;

    public MaterialSimpleListAdapter(List<MaterialSimpleListItem> items) {
        this.items = items;
    }

    // The callback told of the tapped row.
    public MaterialSimpleListAdapter setOnItemClickListener(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public SimpleListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        row.setPadding(pad, pad, pad, pad);
        row.setCompoundDrawablePadding((int) (16 * density));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SimpleListVH(row);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleListVH holder, int position) {
        MaterialSimpleListItem item = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(item.getContent());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (callback != null && index != RecyclerView.NO_POSITION) {
                callback.onMaterialListItemSelected(dialog, index, items.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface Callback {
        void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item);
    }

    static class SimpleListVH extends RecyclerView.ViewHolder {
        SimpleListVH(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}

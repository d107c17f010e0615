/*
 * Shows a list of CurrentFileModel entries in a RecyclerView, one item_current_file row each, with
 * a display name and the file path. onCreateViewHolder hands the adapter's current click and
 * long-click listeners to each new holder, and the holder forwards taps with the row's adapter
 * position. onBindViewHolder derives the display name from mapRoot. The list is held by reference,
 * so changes to it appear only after the caller notifies the adapter.
 */
package com.syvitia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import com.owant.thinkmap.model.CurrentFileModel;
import com.owant.thinkmap.view.RecycleItemClickListener;
import com.owant.thinkmap.view.RecycleItemLongClickListener;
import com.syvitia.app.R;

import java.util.ArrayList;

public class CurrentWorkAdapter extends RecyclerView.Adapter<CurrentWorkAdapter.CurrentFileViewHold> {
    public ArrayList<CurrentFileModel> fileModels;
    public RecycleItemClickListener clickListener;
    public RecycleItemLongClickListener longClickListener;
    public Context context;

    public CurrentWorkAdapter(Context mContext, ArrayList<CurrentFileModel> mLists) {
        this.context = mContext;
        this.fileModels = mLists;
    }
    @Override
    public CurrentFileViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_current_file, parent, false);
        // The listeners are captured when the holder is created, so setItemClickListener and
        // setItemLongClickListener must run before holders are made; holders created earlier keep
        // the listeners they were given.
        CurrentFileViewHold hold = new CurrentFileViewHold(view, clickListener, longClickListener);
        return hold;
    }

    @Override
    public void onBindViewHolder(CurrentFileViewHold holder, int position) {
        CurrentFileModel fileModel = fileModels.get(position);
        String thinkmapFile = fileModel.mapRoot;

        Logger.e("thinkmapFile: " + thinkmapFile, new Object[0]);
        // A name with exactly one underscore shows only the part after it: "12_Plan" splits into
        // two parts and shows "Plan". "Plan" gives one part and "a_b_c" gives three, and both show
        // the whole mapRoot. split drops trailing empty parts, so "Plan_" gives one part and is
        // also shown whole.
        String[] fileParam = thinkmapFile.split("_");
        Logger.e("fileParam: " + fileParam.length, new Object[0]);

        if (fileParam.length == 2) {
            holder.fileNameView.setText(fileParam[1]);
        } else {
            holder.fileNameView.setText(fileModel.mapRoot);
        }

        holder.filePathView.setText(fileModel.filePath);
    }

    @Override
    public int getItemCount() {
        return fileModels.size();
    }

    static class CurrentFileViewHold extends RecyclerView.ViewHolder {
        private TextView fileNameView;
        private TextView filePathView;
        private RecycleItemClickListener clickListener;
        private RecycleItemLongClickListener longClickListener;

        public CurrentFileViewHold(View itemView, final RecycleItemClickListener listener, final RecycleItemLongClickListener longListener) {
            super(itemView);
            fileNameView = itemView.findViewById(R.id.owant_file_root_value);
            filePathView = itemView.findViewById(R.id.owant_file_path);

            this.clickListener = listener;
            this.longClickListener = longListener;

            // item基础点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION while an update is
                        // pending, and that value is passed on unchanged.
                        clickListener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
            // item长按事件
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {

                        longClickListener.onItemLongClick(itemView, getAdapterPosition());
                    }
                    // Returning false leaves the long press unconsumed, so the framework can still
                    // deliver the ordinary click after it.
                    return false;
                }
            });
        }
    }

    /**
     * 设置回调接口
     */
    public void setItemClickListener(RecycleItemClickListener recycleItemClickListener) {
        this.clickListener = recycleItemClickListener;
    }

    /**
     * 设置回调接口
     */
    public void setItemLongClickListener(RecycleItemLongClickListener recycleItemLongClickListener) {
        this.longClickListener = recycleItemLongClickListener;
    }
}

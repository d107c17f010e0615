/*
 * Shows task attachment pictures in a RecyclerView. Each TaskAttachmentItem appears as a thumbnail
 * with a delete button, and while the list is below maxSelectNum one extra add cell sits after the
 * last picture. Tapping the add cell calls OnAddPicClickListener, and tapping a picture calls
 * OnItemClickListener with its position. Deleting marks the attachment in the local greenDAO table
 * and pushes it, with the task's new attachment count, through SyncServiceUtil. It then deletes
 * the local file and removes the row from the list it shares with the caller.
 */
package com.syvitia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xutil.file.FileUtils;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.greendao.AttachmentDao;
import com.syvitia.app.utils.SyncServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    private LayoutInflater inflater;
    private List<TaskAttachmentItem> items = new ArrayList<>();
    private OnAddPicClickListener addPicClickListener;
    /**
     * Default limit; once items reaches it the add cell disappears.
     */
    private int maxSelectNum = 9;
    protected OnItemClickListener itemClickListener;

    private AttachmentDao attachmentDao;

    public void setMaxSelectNum(int selectMax) {
        maxSelectNum = selectMax;
    }

    /**
     * Stores the list without notifying, so it suits setup before the first layout; updateItems
     * does the same and then refreshes the grid.
     */
    public void setItems(@NonNull List<TaskAttachmentItem> list) {
        this.items = list;
    }

    public void updateItems(@NonNull List<TaskAttachmentItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public ImageSelectGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        inflater = LayoutInflater.from(context);
        this.addPicClickListener = onAddPicClickListener;
        attachmentDao = MyApp.getDaoSession().getAttachmentDao();
    }

    /**
     * 返回内容数，若是小于最大值则+1
     */
    @Override
    public int getItemCount() {
        // With the limit of 9, three items give four cells: positions 0 to 2 are pictures and 3 is
        // the add cell. Nine items give nine cells and no add cell.
        if (items.size() < maxSelectNum) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    /**
     * 根据所在位置，设置类型
     */
    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 加载视图
     *
     * @return 自定义类型ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_select_image_grid_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * 位置是否在最后一个
     */
    private boolean isAddPosition(int position) {
        int size = items.size();
        // The add cell is the one right after the last picture. When the list is full, no position
        // reaches size, so every cell is a picture.
        return position == size;
    }

    /**
     * 填充内容
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // 若是最后一个，则显示添加图片并隐藏删除按钮
            viewHolder.imageView.setImageResource(R.drawable.ic_add_image);
            viewHolder.imageView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(v -> {
                // The position is read at click time, not captured at bind, because earlier
                // removals shift the rows. NO_POSITION means the row is being removed or laid out
                // again.
                int index = viewHolder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    // 更新远端附件信息
                    TaskAttachmentItem item = items.get(index);
                    item.getAttachment().setSyncFlag("D");
                    item.getAttachment().setLatestVersion(-1L);
                    attachmentDao.update(item.getAttachment());
                    SyncServiceUtil.uploadAttachment(item.getAttachment());
                    // 删除已添加的附件 图片文件
                    FileUtils.delete(item.getAttachment().getFileUrl());
                    // 更新远端任务信息附件数
                    items.get(index).getTask().setAttachmentNum(items.size() - 1);
                    SyncServiceUtil.uploadTask(items.get(index).getTask());
                    items.remove(index);
                    notifyItemRemoved(index);
                    // Marks the rows from index onward as changed so they rebind after the shift.
                    notifyItemRangeChanged(index, items.size());
                }
            });

            LocalMedia media = items.get(position).getMedia();
            media.getMimeType();
            String path = "";
            // A cut but uncompressed image uses its cut path, and any compressed image uses its
            // compress path whether or not it was also cut. Otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // Thumbnails are center-cropped, show a plain colour until loaded, and are cached on
            // disk in both original and transformed form.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f4).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext()).load(path).apply(options).into(viewHolder.imageView);
            //itemView 的点击事件
            if (itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * ViewHolder 引用的是 网格子项 布局
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_select_pic);
            deleteView = (LinearLayout) view.findViewById(R.id.ll_delete);
        }
    }

    /**
     * 添加图片 点击回调
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}

/*
 * Shows chosen pictures in a grid, followed by an add tile while there are fewer than maxSelect.
 * getItemCount and getItemViewType decide how many cells there are and whether a cell is the add
 * tile. onBindViewHolder either wires the tile to OnAddPicClickListener or loads the picture with
 * Glide and wires its delete button. Deleting a picture that has an Attachment marks it "D", saves
 * and uploads it, and deletes its file before the item leaves the list. setItems and updateItems
 * both replace the list, but only updateItems refreshes the view.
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

public class RewardImageGridAdapter extends RecyclerView.Adapter<RewardImageGridAdapter.ViewHolder> {
    private List<RewardGoodFileItem> items = new ArrayList<>();

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    private int maxSelect = 9;
    private LayoutInflater inflater;
    private OnAddPicClickListener onAddPicClickListener;
    private AttachmentDao attachmentDao;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public RewardImageGridAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.onAddPicClickListener = onAddPicClickListener;
        this.attachmentDao = MyApp.getDaoSession().getAttachmentDao();
    }

    public void setMaxSelect(int selectMax) {
        this.maxSelect = selectMax;
    }

    /**
     * Keeps the caller's list itself rather than a copy and does not notify. Delete clicks remove
     * from that same list.
     */
    public void setItems(@NonNull List<RewardGoodFileItem> list) {
        items = list;
    }

    public void updateItems(@NonNull List<RewardGoodFileItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With maxSelect 9, three pictures give four cells with the add tile at position 3; nine
        // pictures give nine cells and no tile.
        if (items.size() < maxSelect) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.adapter_select_image_grid_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The add tile can only be the cell right after the last picture. When the grid is full,
     * getItemCount stops at size, so no position matches.
     */
    private boolean isAddPosition(int position) {
        int size = items.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD) {
            // onAddPicClickListener is called without a null check, so the constructor must be
            // given one.
            viewHolder.imageView.setImageResource(R.drawable.ic_add_image);
            viewHolder.imageView.setOnClickListener(v -> onAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the delete button's space in the layout.
            viewHolder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            // 显示删除按钮
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(view -> {
                // The index is read at click time, not bind time, because earlier removals shift
                // this cell's position.
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界异常
                if (index != RecyclerView.NO_POSITION) {
                    // 更新sync标志位
                    RewardGoodFileItem item = items.get(index);
                    // A stored attachment is flagged "D", saved and uploaded before its file and
                    // list entry go; a picture picked but not yet saved has none and only leaves
                    // the list.
                    if (item.getAttachment() != null) {
                        item.getAttachment().setSyncFlag("D");
                        item.getAttachment().setLatestVersion(-1L);
                        attachmentDao.update(item.getAttachment());
                        // 上传SyncService
                        SyncServiceUtil.uploadAttachment(item.getAttachment());
                        // 根据文件url删除文件
                        FileUtils.delete(item.getAttachment().getFileUrl());
                    }
                    items.remove(index);
                    notifyItemRemoved(index);
                    // Rebinding from index onward refreshes the cells that moved up after the
                    // removal.
                    notifyItemRangeChanged(index, items.size());
                }
            });
            final LocalMedia media = items.get(position).getMedia();
            media.getMimeType();
            String path;
            // A cut but uncompressed picture shows its cut path, any compressed picture its
            // compressed path, and any other picture its original path.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // centerCrop fills the cell, the colour shows while loading, and DiskCacheStrategy.ALL
            // keeps both the source and the transformed image on disk.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.color.color_f4)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(viewHolder.imageView);

            // The click listener is attached only if it was set before this cell was bound; cells
            // bound earlier get none until they are rebound.
            if (onItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    onItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
    }

    /**
     * Both view types use one layout, holding the image and the delete container.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout deleteView;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_select_pic);
            deleteView = view.findViewById(R.id.ll_delete);
        }
    }

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}

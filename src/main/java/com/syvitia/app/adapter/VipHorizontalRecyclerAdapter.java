/*
 * Gives the banner one full-size, centre-cropped ImageView per item. The caller's
 * OnBannerItemClickListener receives the position of the tapped page.
 */
package com.syvitia.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

/**
 * Pages of the VIP feature banner: one picture per VipShowItem; a tap reports the item position.
 */
public class VipHorizontalRecyclerAdapter extends RecyclerView.Adapter<VipHorizontalRecyclerAdapter.ViewHolder> {

    /**
     * Held as given and never changed here; a null array counts as zero pages.
     */
    private final VipShowItem[] items;
    private BannerLayout.OnBannerItemClickListener onItemClickListener;

    public VipHorizontalRecyclerAdapter(VipShowItem[] items) {
        this.items = items;
    }

    public void setOnItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes each picture fill its banner page.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getImage is a drawable resource id.
        holder.imageView.setImageResource(items[position].getImage());
        holder.imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at tap time rather than captured when bound, because the
                // holder may have been rebound since. It can be RecyclerView.NO_POSITION while the
                // item is being removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}

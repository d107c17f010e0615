/*
 * Shows a banner of drawable resource ids. Each Integer item is given to Glide as a resource and
 * drawn into the cell's RadiusImageView. A tap passes the cell's position to the
 * OnBannerItemClickListener set through setOnItemClickListener. The setters return the adapter so
 * they can be chained after construction.
 */
package com.syvitia.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.syvitia.app.R;
import com.syvitia.app.global.ContextHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 社交分享轮播图控件
 */
public class ShareRecyclerAdapter extends BaseRecyclerAdapter<Integer> {
    private BannerLayout.OnBannerItemClickListener itemClickListener;
    /**
     * 是否启用缓存加载图片
     */
    private boolean enableCache = true;
    /**
     * 用于没有图片时候显示的颜色值，默认为灰色
     */
    private ColorDrawable placeholderDrawable = new ColorDrawable(Color.parseColor("#555555"));//默认一个灰色图片

    public ShareRecyclerAdapter() {
        super();
    }

    public ShareRecyclerAdapter(List<Integer> list) {
        super(list);
    }

    /**
     * Arrays.asList wraps the array, so the list passed to the base adapter is fixed-size and
     * backed by that array.
     */
    public ShareRecyclerAdapter(Integer[] list) {
        super(Arrays.asList(list));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.share_picture_list_item;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, final int position, Integer imgUrl) {
        RadiusImageView bkImageView = holder.findViewById(R.id.share_app_btn);
        Glide.with(ContextHolder.getContext()).load(imgUrl).into(bkImageView);
        bkImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. The position reported is the one
                // captured at bind time.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 设置是否启用缓存
     *
     * @param enableCache 是否启用缓存
     */
    public ShareRecyclerAdapter setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        return this;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    /**
     * 获取占位图
     */
    public ColorDrawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    /**
     * 设置占位图，这里默认用一个灰色图片占位
     *
     * @param placeholderDrawable 占位的色值
     */
    public ShareRecyclerAdapter setPlaceholderDrawable(ColorDrawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        return this;
    }

    /**
     * Returns this, so the listener can be set in the same chain as the other setters.
     */
    public ShareRecyclerAdapter setOnItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.itemClickListener = onBannerItemClickListener;
        return this;
    }
}

/*
 * Fills a grid of theme choices. The size of titles sets the cell count, and each cell i shows
 * titles.get(i) over the drawable backgroundPictures[i], loaded through Glide. A recycled view
 * reuses the ViewHolder kept in its tag instead of looking its children up again.
 */
package com.syvitia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.syvitia.app.R;

import java.util.List;

/**
 * 主题选择gridview adapter
 */
public class ThemeSelectAdapter extends BaseAdapter {

    private Context context;
    private List<String> titles;
    private int[] backgroundPictures;
    private LayoutInflater inflater;


    /**
     * backgroundPictures is indexed by the same position as titles, so it needs at least
     * titles.size() entries.
     */
    public ThemeSelectAdapter(Context context, int[] bkPicture, List<String> tName) {
        this.context = context;
        this.backgroundPictures = bkPicture;
        this.titles = tName;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.theme_gridlayout_item, null);
            holder = new ViewHolder();
            holder.backgroundPic = view.findViewById(R.id.theme_background_pic_view);
            holder.descView = view.findViewById(R.id.theme_item_desc_textview);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Glide.with(context)
                .load(ResUtils.getDrawable(backgroundPictures[i]))
                .thumbnail(0.1f)
                .into(holder.backgroundPic);
        holder.descView.setText(titles.get(i));

        return view;
    }

    static class ViewHolder {
        public RadiusImageView backgroundPic;
        public TextView descView;
    }
}

/*
 * Shows the stored labels as a two-column grid of named tiles with background images and records
 * the one the user taps. The constructor sets up the grid and the adapter. loadLabels then reads
 * every label whose SyncFlag is not "D", sorts them with the SortLabelBySortKeyUtil comparator and
 * refreshes the adapter. show clears the previous selection each time, so after dismissal
 * getSelectedLabel returns the tapped label, or null if the sheet was closed without a tap.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Label;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.utils.sortutil.SortLabelBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SelectSortDialog extends BottomSheetDialog implements View.OnClickListener {
    private View contentView;
    private SwipeRecyclerView recyclerView;
    private LabelDao labelDao;

    private int peekHeight = 0;

    /**
     * The list passed to the adapter; loadLabels refills this same instance and then notifies the
     * adapter.
     */
    private List<Label> labels = new ArrayList<>();

    private CommonAdapter<Label> adapter;

    private Label selectedLabel = null;

    public SelectSortDialog(@NonNull Activity context) {
        super(context,R.style.BottomSheetEdit);//设置style
        contentView = getLayoutInflater().inflate(R.layout.select_sort_dialog_layout, null);
        setContentView(contentView);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        labelDao = MyApp.getDaoSession().getLabelDao();

        recyclerView = (SwipeRecyclerView) contentView.findViewById(R.id.sort_dialog_recyclerview);
        // 2，设置RecyclerView。
        recyclerView.setLayoutManager(new GridLayoutManager(ContextHolder.getContext(), 2, GridLayoutManager.VERTICAL, false)); // 布局管理器。
        recyclerView.addItemDecoration(new SpacesItemDecoration(30));

        // 3，设置点击监听。
        recyclerView.setOnItemClickListener((view, adapterPosition) -> {
            // The adapter position is used directly as the index into labels because no header
            // rows are added; position 3 is the fourth label in sorted order.
            selectedLabel = labels.get(adapterPosition);
            dismiss();
    });
        recyclerView.setOnItemLongClickListener((view, adapterPosition) -> {
        });

        adapter = new CommonAdapter<Label>(ContextHolder.getContext(), R.layout.sort_dialog_list_item, labels) {
            @Override
            protected void convert(ViewHolder viewHolder, Label s, int position) {
                viewHolder.setText(R.id.sort_name_view, s.getLabelName());

                RadiusImageView imageView = (RadiusImageView) viewHolder.getView(R.id.sort_image_view);

                // 使用Glide加载网络图片
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f4)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                // Logs each label's image URL, at error level, every time a tile is bound.
                Logger.e("labelBK: " + s.getLabelBKUrl());
                Glide.with(mContext)
                        .load(s.getLabelBKUrl())
                        .apply(options)
                        .into(imageView);
            }
        };

        recyclerView.setAdapter(adapter);

        // 刷新界面。
        loadLabels();
    }

    private void loadLabels() {
        labels.clear();

        QueryBuilder<Label> qbLabel = labelDao.queryBuilder();
        qbLabel.where(LabelDao.Properties.SyncFlag.notEq("D"));
        labels.addAll(qbLabel.list());

        // Sorting happens after the query, and then the adapter redraws all the tiles.
        Collections.sort(labels, new SortLabelBySortKeyUtil());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    public Label getSelectedLabel() {
        return selectedLabel;
    }

    @Override
    public void show() {
        // Reset before showing so a selection from an earlier showing is not reported again.
        selectedLabel = null;
        super.show();
        // Peek height is measured and applied only on the first show; measure(0,0) gives the
        // content's natural height.
        if(peekHeight == 0) {
            contentView.measure(0,0);
            peekHeight= contentView.getMeasuredHeight();

            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(peekHeight);
        }
    }
}

/*
 * Lists the labels stored locally whose sync flag is not "D" in a RecyclerView, ordered by
 * SortLabelBySortKeyUtil. Tapping a row or the add button opens AddSortDialog, and its dismissal
 * reloads the list. A long press asks for confirmation, then marks the label deleted, saves it and
 * uploads it. loadLabels is the single path that refills the shared labels list and notifies the
 * adapter, so it can run only after initViews has created the adapter.
 */
package com.syvitia.app.fragment.sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.bean.Label;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddSortDialog;
import com.syvitia.app.greendao.LabelDao;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.sortutil.SortLabelBySortKeyUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Label ("sort") management: lists the labels; a tap edits one in AddSortDialog, a long press
 * deletes it (sync flag "D", uploaded), the button adds a new one.
 */
@Page(name = "sort_fragment")
public class SortFragment extends BaseFragment {

    /**
     * Backing list of the adapter. It is final and refilled in place by loadLabels, so the adapter
     * always reads the current contents.
     */
    private final List<Label> labels = new ArrayList<>();
    private LabelDao labelDao;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected TitleBar getTitleBar() {
        // The title bar is added to the root view at runtime, and its back action pops this page.
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), "标签管理", v -> popToBack());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort;
    }

    @Override
    protected void initViews() {
        labelDao = MyApp.getDaoSession().getLabelDao();
        RecyclerView listView = getRootView().findViewById(R.id.sort_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Anonymous adapter with a single view type; each row is a plain holder over
        // sort_dialog_list_item.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sort_dialog_list_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Label label = labels.get(position);
                ((TextView) holder.itemView.findViewById(R.id.sort_name_view)).setText(label.getLabelName());
                ImageView imageView = holder.itemView.findViewById(R.id.sort_image_view);
                // The background image loads asynchronously from the label's URL, with the request
                // tied to the row view.
                Glide.with(holder.itemView).load(label.getLabelBKUrl()).into(imageView);
                // Both listeners look up the label by the holder's position at click time rather
                // than the position it was bound at, so they follow the row after the list is
                // refilled.
                holder.itemView.setOnClickListener(v -> openSortDialog(labels.get(holder.getAdapterPosition())));
                holder.itemView.setOnLongClickListener(v -> {
                    confirmDelete(labels.get(holder.getAdapterPosition()));
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return labels.size();
            }
        };
        listView.setAdapter(adapter);
        // Runs after the adapter is assigned because loadLabels calls notifyDataSetChanged on it.
        loadLabels();
    }

    @Override
    protected void initListeners() {
        getRootView().findViewById(R.id.add_sort_btn).setOnClickListener(v -> openSortDialog(null));
    }

    /**
     * Opens the label editor for the label, or for a new label when it is null; reloads after.
     */
    private void openSortDialog(Label label) {
        AddSortDialog dialog = new AddSortDialog();
        dialog.show(getChildFragmentManager(), "add_sort_dialog");
        dialog.setEditingLabel(label);
        // The list reloads on every dismissal and ignores both callback arguments, so a cancelled
        // edit also refreshes it.
        dialog.setDismissCallBack((result, shouldRefresh) -> loadLabels());
    }

    private void confirmDelete(Label label) {
        new AlertDialog.Builder(requireContext())
                .setMessage("删除标签“" + label.getLabelName() + "”？")
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Deletion is soft: the row stays in the table with flag "D" so the change can
                    // be uploaded, and loadLabels hides it from the list.
                    label.setSyncFlag("D");
                    label.setLatestVersion(-1L);
                    labelDao.update(label);
                    SyncServiceUtil.uploadLabel(label);
                    loadLabels();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void loadLabels() {
        labels.clear();
        // In SQL a NULL flag does not pass the not-equal test, so labels whose flag is null are
        // left out as well.
        labels.addAll(labelDao.queryBuilder().where(LabelDao.Properties.SyncFlag.notEq("D")).list());
        Collections.sort(labels, new SortLabelBySortKeyUtil());
        // A full refresh is used because rows may have been added, removed and reordered at once.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Feeds a two-level expandable list: each ProjectGroup is a parent row and each entry of its
 * member list is a child row. The adapter holds only the list handed to setProjectGroups and reads
 * it on every count and bind call. A caller that replaces or edits that list must therefore notify
 * the adapter itself. The count methods say how many rows exist, and the create methods inflate
 * one of two layouts. The bind methods cast the holder back to ParentHolder or ChildHolder and
 * fill it from the matching group or member.
 */
package com.syvitia.app.adapter.expandproject;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.orhanobut.logger.Logger;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.yanzhenjie.recyclerview.ExpandableAdapter;
import com.syvitia.app.R;

import java.text.NumberFormat;
import java.util.List;

public class ProjectExpandedAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {

    /**
     * Backing list, stored as given and not copied; while it is null the adapter reports zero
     * parent rows.
     */
    private List<ProjectGroup> projectGroups;
    private LayoutInflater inflater;

    /**
     * Keeps only an inflater built from the context; the group list stays null until
     * setProjectGroups is called.
     */
    public ProjectExpandedAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setProjectGroups(List<ProjectGroup> projectGroupList) {
        this.projectGroups = projectGroupList;
    }

    @Override
    public int parentItemCount() {
        return projectGroups == null ? 0 : projectGroups.size();
    }

    @Override
    public int childItemCount(int parentPosition) {
        // A group whose member list is null reports no child rows.
        final List<ProjectGroupMember> memberList = projectGroups.get(parentPosition).getMemberList();
        return memberList == null ? 0 : memberList.size();
    }

    // SwipeRecyclerView 1.3.2 refuses its own default view types 1 and 2, so the rows use others.
    @Override
    public int parentItemViewType(int parentPosition) {
        // Every parent row shares this one type, and createParentHolder ignores the value; it must
        // stay different from the child type so parent and child views are not recycled for each
        // other.
        return 10;
    }

    @Override
    public int childItemViewType(int parentPosition, int childPosition) {
        // Every child row shares this one type, distinct from the parent type above.
        return 20;
    }

    @Override
    public ViewHolder createParentHolder(@NonNull ViewGroup root, int viewType) {
        View view = inflater.inflate(R.layout.project_item_expand_parent, root, false);
        // The holder gets this adapter, which it passes on to the library's base holder.
        return new ParentHolder(view, this);
    }

    @Override
    public ViewHolder createChildHolder(@NonNull ViewGroup root, int viewType) {
        View view = inflater.inflate(R.layout.project_item_expand_child, root, false);
        return new ChildHolder(view, this);
    }

    /**
     * The cast relies on createParentHolder being the source of every parent holder.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void bindParentHolder(@NonNull ViewHolder holder, int position) {
        ((ParentHolder) holder).bind(projectGroups.get(position));
    }

    /**
     * Here position indexes the member list of the group at parentPosition.
     */
    @Override
    public void bindChildHolder(@NonNull ViewHolder holder, int parentPosition, int position) {
        ((ChildHolder) holder).bind(projectGroups.get(parentPosition).getMemberList().get(position));
    }

    /**
     * Shows a group's name, an indicator for its expanded flag, and its done-of-all task progress
     * as both a bar and a whole-number percentage.
     */
    static class ParentHolder extends ViewHolder {
        private ImageView statusIcon;
        private AutoFitTextView titleView;
        private MaterialProgressBar progressBar;
        private AutoFitTextView percentView;

        public ParentHolder(@NonNull View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            titleView = (AutoFitTextView) itemView.findViewById(R.id.tv_title);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
            progressBar = (MaterialProgressBar) itemView.findViewById(R.id.project_progress_view);
            percentView = (AutoFitTextView) itemView.findViewById(R.id.project_persent_num_view);

        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public void bind(ProjectGroup data) {
            titleView.setText(data.getName());
            // The icon's selected state follows the group's own expanded flag.
            statusIcon.setSelected(data.isExpanded());

            Logger.e("data.allTaskNum: " + data.getAllTaskNum(), new Object[0]);
            Logger.e("data.doneTaskNum: " + data.getDoneTaskNum(), new Object[0]);

            // The bar's maximum is the total task count and its progress is the done count, so 3
            // of 4 fills three quarters of the bar.
            progressBar.setMax(data.getAllTaskNum());
            progressBar.setProgress(data.getDoneTaskNum());

            // 计算项目完成的百分比
            if (data.getAllTaskNum() != 0) {
                NumberFormat numberFormat = NumberFormat.getInstance();
                // NumberFormat treats a negative maximum as zero fraction digits, so the
                // percentage is rounded to a whole number in the default locale's format.
                numberFormat.setMaximumFractionDigits(-1);
                // Example: 2 done of 3 gives 66.67, shown as "67%"; 1 of 3 gives 33.33, shown as
                // "33%"; 4 of 4 gives "100%".
                String percentStr = numberFormat.format((float) data.getDoneTaskNum() / (float) data.getAllTaskNum() * 100) + "%";
                percentView.setText(percentStr);
            } else {
                // Taken when the total is zero, which keeps the division above from running as
                // 0/0.
                percentView.setText("0%");
            }
        }
    }

    /**
     * Shows only a member's name.
     */
    static class ChildHolder extends ViewHolder {
        TextView titleView;

        public ChildHolder(@NonNull View itemView, ExpandableAdapter adapter) {
            super(itemView, adapter);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void bind(ProjectGroupMember data) {
            titleView.setText(data.getName());
        }
    }
}

/*
 * Lists the stored projects as expandable groups in a bottom sheet and records which entry the
 * user taps. The constructor wires up the list. loadProjects then reads non-deleted, non-template
 * projects and their sub-projects from the greenDAO session, sorts both, and builds one
 * ProjectGroup per project whose members start with an entry for the project itself. Tapping a
 * group row expands or collapses it, and tapping a member fills selectedItem and selectedProject
 * and dismisses, after which callers read getSelectedItem and getSelectedProject. dismiss also
 * hides the soft keyboard of the owning activity.
 */
package com.syvitia.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.adapter.entity.SelectProjectDataItem;
import com.syvitia.app.adapter.expandproject.ProjectExpandedAdapter;
import com.syvitia.app.adapter.expandproject.ProjectGroup;
import com.syvitia.app.adapter.expandproject.ProjectGroupMember;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.global.ContextHolder;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.sortutil.SortProjectBySortKeyUtil;
import com.syvitia.app.utils.sortutil.SortSubProjectBySortKeyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SelectProjectDialog extends BottomSheetDialog implements View.OnClickListener {
    private Activity activity;

    private ProjectDao projectDao;
    private SubProjectDao subProjectDao;

    private View contentView;

    private SwipeRecyclerView recyclerView;
    private ImageView emptyView;

    private int peekHeight = 0;

    /**
     * Built in the same order as projects, so one parent index from the adapter addresses both
     * lists; for example, parent index 2 is the third project after sorting.
     */
    private List<ProjectGroup> groups = new ArrayList<>();
    private List<Project> projects = new ArrayList<>();

    private ProjectExpandedAdapter adapter;

    /**
     * A single instance that each member click overwrites field by field; getSelectedItem hands
     * back this same object every time.
     */
    private SelectProjectDataItem selectedItem = new SelectProjectDataItem();

    private Project selectedProject = null;

    public SelectProjectDialog(@NonNull Activity context) {
        super(context,R.style.BottomSheetEdit);//设置style
        activity = context;
        projectDao = MyApp.getDaoSession().getProjectDao();
        subProjectDao = MyApp.getDaoSession().getSubProjectDao();

        contentView = getLayoutInflater().inflate(R.layout.select_project_dialog_layout, null);
        setContentView(contentView);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);

        emptyView = (ImageView) contentView.findViewById(R.id.empty_view);
        recyclerView = (SwipeRecyclerView) contentView.findViewById(R.id.project_recycler_view);
        // 2，设置RecyclerView。
        recyclerView.setLayoutManager(new LinearLayoutManager(activity)); // 布局管理器。
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(activity, R.color.xui_config_color_background_phone))); // 分割线。
        // Adds spacing on top of the divider decoration added just before it.
        recyclerView.addItemDecoration(new SpacesItemDecoration(15));

        recyclerView.setLongPressDragEnabled(false); // 关闭长按拖拽。
        recyclerView.setItemViewSwipeEnabled(false); // 关闭滑动删除。

        // 3，设置点击监听。
        recyclerView.setOnItemClickListener((view, adapterPosition) -> {
            dismiss();
        });
        recyclerView.setOnItemLongClickListener((view, adapterPosition) -> {
        });

        // 点击分组时展开或收起，点击子项时记录所选项目并关闭。
        recyclerView.setOnItemClickListener((itemView, position) -> {
            // The adapter maps a flat row position to a parent index, and for member rows also to
            // an index inside that group's member list.
            if (adapter.isParentItem(position)) {
                int parentPosition = adapter.parentItemPosition(position);
                if (adapter.isExpanded(parentPosition)) {
                    // The group's flag is changed and the parent row redrawn before its members
                    // are removed or inserted, so the row shows the new state.
                    groups.get(parentPosition).setExpanded(false);
                    adapter.notifyParentChanged(parentPosition);
                    adapter.collapseParent(parentPosition);
                } else {
                    groups.get(parentPosition).setExpanded(true);
                    adapter.notifyParentChanged(parentPosition);
                    adapter.expandParent(parentPosition);
                }

            }
            else {
                int parentPosition = adapter.parentItemPosition(position);
                int childPosition = adapter.childItemPosition(position);

                dismiss();

                selectedProject = projects.get(parentPosition);

                selectedItem.setProjectKey(groups.get(parentPosition).getProjectKey());
                selectedItem.setProjectName(groups.get(parentPosition).getName());
                // Member index 0 is the entry standing for the project itself, so tapping it gives
                // the project's own name as the sub-project name. For a project with two
                // sub-projects the members are the project, then the first sub-project, then the
                // second, so child position 2 selects the second sub-project.
                selectedItem.setSubProjectName(groups.get(parentPosition).getMemberList().get(childPosition).getName());
                selectedItem.setSubProjectKey(groups.get(parentPosition).getMemberList().get(childPosition).getMeKey());

            }
        });

        // The adapter is created after the listeners but before loadProjects, which needs it to
        // receive the groups.
        adapter = new ProjectExpandedAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // 刷新界面。
        loadProjects();
    }

    /**
     * 创建拖拽管理器。
     */
    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 不同的ViewType不能拖拽换位置。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) return false;

                // Subtracts the header count to turn adapter positions into indexes in groups;
                // with one header, adapter position 3 is groups index 2.
                int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderCount();

                // Swaps the backing list before notifying, so the rows the adapter moves match the
                // data.
                Collections.swap(groups, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了换位请求。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();

                int position = adapterPosition - recyclerView.getHeaderCount();

                // When headers exist, adapter position 0 is the header, which is reported by a
                // toast instead of being removed from groups.
                if(recyclerView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    groups.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }

            }
        };
    }

    /**
     * 创建侧滑菜单：左侧添加和关闭，右侧删除和关闭。
     */
    private SwipeMenuCreator menuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {
        // Every menu item uses the same 45dp square size, resolved to pixels.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);

        int height = activity.getResources().getDimensionPixelSize(R.dimen.dp_45);

        // The left menu gets an add item then a close item, and the right menu a labelled delete
        // item then a purple close item, so menu positions 0 and 1 on each side map to them in
        // that order.
        SwipeMenuItem addItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_green)
                .setImage(R.drawable.ic_action_add)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(addItem); // 在Item左侧添加一个菜单。

        SwipeMenuItem closeItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_close)
                .setWidth(width)
                .setHeight(height);
        swipeLeftMenu.addMenuItem(closeItem); // 在Item左侧添加一个菜单。

        SwipeMenuItem delItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(delItem); // 在Item右侧添加一个菜单。

        SwipeMenuItem addItem1 = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_purple)
                .setImage(R.drawable.ic_action_close)
                .setWidth(width)
                .setHeight(height);
        swipeRightMenu.addMenuItem(addItem1); // 在Item右侧添加一个菜单。
    };

    public SelectProjectDataItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Menu点击监听。
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the open menu before reporting. It then tells the left and right menus apart
            // by direction and shows the list position and the item's index within that menu.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(),
                        "list第" + position + "; 右侧菜单第" + menuPosition, Toast.LENGTH_SHORT)
                        .show();
            } else if (direction == SwipeRecyclerView.LEFT_DIRECTION) {
                Toast.makeText(ContextHolder.getContext(),
                        "list第" + position + "; 左侧菜单第" + menuPosition, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    };

    public Project getSelectedProject() {
        return selectedProject;
    }

    private OnItemStateChangedListener itemStateListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }
    };

    private void loadProjects() {
        projects.clear();

        QueryBuilder<Project> qbProject = projectDao.queryBuilder();
        // Excludes rows whose SyncFlag is "D" and rows flagged as templates; greenDAO joins the
        // where conditions with AND.
        qbProject.where(ProjectDao.Properties.SyncFlag.notEq("D"),
                ProjectDao.Properties.IsTemplete.notEq(true)
                );
        projects.addAll(qbProject.list());

        // Sorted with the SortProjectBySortKeyUtil comparator before the groups are built, which
        // sets both the display order and the index match with groups.
        Collections.sort(projects, new SortProjectBySortKeyUtil());

        ProjectGroup group;
        for(int i = 0; i < projects.size(); i++) {
            group = new ProjectGroup();
            group.setProjectKey(projects.get(i).getProjectKey());
            group.setProjectState(projects.get(i).getProjectState());
            group.setName(projects.get(i).getProjectName());
            group.setAllTaskNum(projects.get(i).getTaskCount());
            group.setDoneTaskNum(projects.get(i).getDoneTaskCount());


            QueryBuilder<SubProject> qbSubProject = subProjectDao.queryBuilder();
            // Sub-projects are fetched with one query per project, by its key and with the same
            // two exclusions, then sorted by their own comparator.
            qbSubProject.where(SubProjectDao.Properties.IsTemplete.notEq(true),
                    SubProjectDao.Properties.ProjectKey.eq(projects.get(i).getProjectKey()),
                    SubProjectDao.Properties.SyncFlag.notEq("D")
            );
            List<SubProject> spList = qbSubProject.list();
             Collections.sort(spList, new SortSubProjectBySortKeyUtil());

            List<ProjectGroupMember> pgList = new ArrayList<ProjectGroupMember>();

            // 第一项代表项目本身。
            ProjectGroupMember x = new ProjectGroupMember();
            x.setName(projects.get(i).getProjectName());
            // This entry carries only the project's name and key, with no state or member key,
            // unlike the sub-project entries that follow it.
            x.setProjectKey(projects.get(i).getProjectKey());
            pgList.add(x);

            for(int j = 0; j < spList.size(); j++) {
                ProjectGroupMember pItem = new ProjectGroupMember();
                pItem.setState(spList.get(j).getSpState());
                pItem.setMeKey(spList.get(j).getSpKey());
                pItem.setProjectKey(spList.get(j).getProjectKey());
                pItem.setName(spList.get(j).getSpName());

                pgList.add(pItem);
            }

            group.setMemberList(pgList);

            groups.add(group);
        }

        adapter.setProjectGroups(groups);
        // Hands the whole group list to the adapter and redraws every row.
        adapter.notifyDataSetChanged();

        // The empty image is shown only when no project passed the filters.
        if(groups.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void show() {
        super.show();

        // Measured once; measure(0,0) requests the natural content height, which is set as the
        // peek height so the sheet opens fully.
        if(peekHeight == 0) {
            contentView.measure(0,0);
            peekHeight= contentView.getMeasuredHeight();

            FrameLayout bottomSheet = (FrameLayout) findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(peekHeight);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Uses the activity's decor view window token so an input focused in the activity loses
        // its keyboard when the sheet closes. The step is skipped if the service is not returned.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}

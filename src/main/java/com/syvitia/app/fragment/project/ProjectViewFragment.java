/*
 * Shows the user's projects that are neither templates nor flagged "D" in a draggable list with
 * swipe menus, filtered by a three-option state tab and sorted by sort key. allProjects is loaded
 * from greenDAO at start and replaced wholesale by a RefreshProjectListEvent. refreshProjectList
 * copies the entries whose state equals currentState into displayedProjects, the list behind the
 * adapter, so adds, edits, tab switches and events all pass through allProjects and then that
 * method. State changes, target binding, deletion and template saving each set a sync flag and a
 * latestVersion of -1, write through a DAO and hand the row to SyncServiceUtil. initViews must run
 * before any refresh, because it creates the adapter and registers with EventBus, which onDestroy
 * undoes.
 */
package com.syvitia.app.fragment.project;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.ProjectBoardActivity;
import com.syvitia.app.activity.thinkmap.editmap.ShowMapActivity;
import com.syvitia.app.adapter.SpacesItemDecoration;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.core.BaseFragment;
import com.syvitia.app.dialog.AddOrModifyProjectDialog;
import com.syvitia.app.dialog.SelectTargetDialog;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.syvitia.app.utils.Utils;
import com.syvitia.app.utils.sortutil.SortProjectBySortKeyUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * An XPage page with no transition animation; the widgets below come from the layout returned by
 * getLayoutId.
 */
@Page(anim = CoreAnim.none)
public class ProjectViewFragment extends BaseFragment {

    @BindView(R.id.project_view_recyclerview) SwipeRecyclerView pvRecylerView;
    @BindView(R.id.project_view_tabbar) TabControlView pvTabbar;
    @BindView(R.id.project_add_btn) FloatingActionButton mFabButton;
    @BindView(R.id.empty_view) ImageView emptyView;
    @BindView(R.id.pv_refreshLayout) SmartRefreshLayout refreshLayout;

    // 项目数据库
    private ProjectDao projectDao;
    private SubProjectDao subProjectDao;
    private TasksDao tasksDao;
    private SubTaskDao subTaskDao;

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private CommonAdapter<Project> adapter;
    /**
     * The adapter is built with this exact list, so the code only clears, refills, swaps or
     * removes its entries and never assigns a new list to the field.
     */
    private List<Project> displayedProjects = new ArrayList<>();
    /**
     * The source list that tab filtering reads; displayedProjects holds the same Project objects,
     * so changes made to a displayed item are also seen here.
     */
    private List<Project> allProjects = new ArrayList<>();
    /**
     * Used only to show the floating button again after scrolling.
     */
    private Handler handler = new Handler();
    /**
     * Index of the selected tab option (0, 1 or 2), compared with each project's state; it starts
     * at 1 to match the tab bar's default selection.
     */
    private int currentState = 1;
    /**
     * Formats the completion percentage in each row; it is set to show no fraction digits in
     * initViews.
     */
    private NumberFormat percentFormat = NumberFormat.getInstance();

    @Override
    protected TitleBar getTitleBar() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_project_view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        //小数不保留
        percentFormat.setMaximumFractionDigits(-1);

        // 初始化数据库
        this.projectDao = MyApp.getDaoSession().getProjectDao();
        this.subProjectDao = MyApp.getDaoSession().getSubProjectDao();
        this.tasksDao = MyApp.getDaoSession().getTasksDao();
        this.subTaskDao = MyApp.getDaoSession().getSubTaskDao();
        // Paired with the unregister in onDestroy; the two onEvent methods below receive on the
        // main thread.
        EventBus.getDefault().register(this);

        // Fills allProjects only; nothing is shown until refreshProjectList runs at the end of
        // this method, after the adapter exists.
        loadTemplates();
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.xui_config_color_background_phone));

        pvRecylerView.setLayoutManager(this.layoutManager);
        pvRecylerView.addItemDecoration(this.itemDecoration);
        // A long press starts a drag, handled by createItemMoveListener; item swipe is off, so
        // rows are moved only by dragging.
        pvRecylerView.setLongPressDragEnabled(true);
        pvRecylerView.setItemViewSwipeEnabled(false);
        pvRecylerView.addItemDecoration(new SpacesItemDecoration(50));
        pvRecylerView.setOnItemMenuClickListener(menuClickListener);
        pvRecylerView.setSwipeMenuCreator(swipeMenuCreator);
        pvRecylerView.setOnItemMoveListener(createItemMoveListener());// 监听拖拽
        // Turns the refresh layout's gestures off during a drag, so a vertical drag does not start
        // a pull-to-refresh.
        pvRecylerView.setOnItemStateChangedListener(stateChangedListener);// 监听拖拽状态，更新UI。
        pvRecylerView.setOnItemLongClickListener((view1, position) -> {
        });

        // The adapter position is used directly as an index into displayedProjects.
        pvRecylerView.setOnItemClickListener((view1, adapterPosition) -> openBoard(displayedProjects.get(adapterPosition)));

        // Each scroll callback hides the button and posts a show 300 ms later, so the button comes
        // back shortly after scrolling stops.
        pvRecylerView.setOnScrollChangeListener((view1, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            mFabButton.hide(); //隐藏
            handler.postDelayed(() -> mFabButton.show(), 300);//根据实际需要设定延迟显示时间
        });

        // Binds each row from the Project at that position; every value comes from the Project
        // fields, and no database query runs here.
        this.adapter = new CommonAdapter<Project>(getContext(), R.layout.project_view_item, displayedProjects) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            protected void convert(ViewHolder holder, Project project, int position) {
                holder.setText(R.id.show_project_name_view, project.getProjectName());
                // A null or empty description hides the description view, so rows without one take
                // less space.
                if (project.getProjectDesc() == null || project.getProjectDesc().isEmpty()) {
                    holder.setVisible(R.id.show_project_desc_view, false);
                } else {
                    holder.setVisible(R.id.show_project_desc_view, true);
                    holder.setText(R.id.show_project_desc_view, project.getProjectDesc());
                }
                holder.setText(R.id.project_progress_persent_view, project.getSubProjectNum() + "个");
                holder.setText(R.id.project_all_tasks_view, project.getTaskCount() + "条");
                holder.setText(R.id.project_completed_tasks_view, project.getDoneTaskCount() + "条");
                holder.setText(R.id.project_time_record_view, Utils.formatDuration(project.getExecTime()));

                MaterialProgressBar mProgressBar = (MaterialProgressBar) holder.getView(R.id.project_progress_view);
                // Both bars use taskCount as the maximum and doneTaskCount as the progress, so a
                // project with no tasks shows an empty bar.
                mProgressBar.setMax(project.getTaskCount());
                mProgressBar.setProgress(project.getDoneTaskCount());

                ProgressBar lineProgressBar = (ProgressBar) holder.getView(R.id.project_progressbar_view);
                lineProgressBar.setMax(project.getTaskCount());
                lineProgressBar.setProgress(project.getDoneTaskCount());

                // 按百分比计算
                if (project.getTaskCount() != 0) {
                    String result = percentFormat.format((float) project.getDoneTaskCount() / (float) project.getTaskCount() * 100) + "%";
                    holder.setText(R.id.project_persent_num_view, result);
                } else {
                    holder.setText(R.id.project_persent_num_view, "0%");
                }

                // Listeners are set again on every bind, so each button acts on the project of the
                // row now shown in this holder.
                holder.setOnClickListener(R.id.project_thinkmap_btn, view -> openThinkMap(project));

                holder.setOnClickListener(R.id.project_boardview_btn, view -> openBoard(project));
            }
        };
        pvRecylerView.setAdapter(adapter);

        // Creates a project in the current tab's state. The dismiss listener is set after show,
        // but it only runs when the dialog closes.
        mFabButton.setOnClickListener(view -> {
            AddOrModifyProjectDialog mProjectDialog = new AddOrModifyProjectDialog(getActivity());
            mProjectDialog.setProjectState(currentState);
            mProjectDialog.show();
            mProjectDialog.setOnDismissListener(dialog -> {
                // A new project with a null key counts as nothing created, so the list is left as
                // it is.
                if (mProjectDialog.getNewProject().getProjectKey() == null) {
                    return;
                }
                // The project is added to allProjects only; refreshProjectList then shows it if
                // its state equals currentState.
                allProjects.add(mProjectDialog.getNewProject());
                refreshProjectList();
            });
        });

        // Returning true consumes the long press, so nothing else handles it.
        mFabButton.setOnLongClickListener(view -> true);


        // Kept for the tab listener, which compares each selected value with these entries to find
        // its index.
        String[] titleArrays = ResUtils.getStringArray(R.array.project_view_option);
        // The same array supplies both titles and values. Any exception from setting them or the
        // default selection is only printed, and initialization goes on.
        try {
            pvTabbar.setItems(ResUtils.getStringArray(R.array.project_view_option), ResUtils.getStringArray(R.array.project_view_option));
            pvTabbar.setDefaultSelection(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The option's index becomes currentState. Choosing the third option sets 2 and shows only
        // projects whose state is 2.
        pvTabbar.setOnTabSelectionChangedListener((title, value) -> {
            if (value.equals(titleArrays[0])) {
                currentState = 0;
                refreshProjectList();
            } else if (value.equals(titleArrays[1])) {
                currentState = 1;
                refreshProjectList();
            } else if (value.equals(titleArrays[2])) {
                currentState = 2;
                refreshProjectList();
            }
        });

        // First fill of the visible list. It must come after the adapter is created, because
        // refreshProjectList notifies it.
        refreshProjectList();
    }

    /**
     * Saves the project key in settings before starting the board activity. The whole Project goes
     * in the extras as a Serializable under a fixed key.
     */
    private void openBoard(Project item) {
        SettingUtils.setProjectBoardKey(item.getProjectKey());
        Intent mIntent = new Intent(getActivity(), ProjectBoardActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("com.syvitia.app.project_intent_value", item);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    private void openThinkMap(Project item) {
        // A VIP type of 0 shows the VIP prompt instead of opening the mind map.
        if (Utils.getVipType() == 0) {
            Utils.showVipFuncDialog((XPageActivity) getActivity(), 2);
            return;
        }
        Intent mIntent = new Intent(getActivity(), ShowMapActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("com.syvitia.app.thinkmap_intent_value", item);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);
    }

    /**
     * Replaces allProjects with every project not flagged "D" and not marked as a template. It
     * does not touch displayedProjects, so refreshProjectList must follow.
     */
    private void loadTemplates() {
        allProjects.clear();
        QueryBuilder<Project> qbProject = this.projectDao.queryBuilder();
        qbProject.where(ProjectDao.Properties.SyncFlag.notEq("D"),
                ProjectDao.Properties.IsTemplete.notEq(true));
        allProjects.addAll(qbProject.list());
    }

    /**
     * Filters and sorts again from allProjects. If the states are [1, 0, 1] and currentState is 1,
     * the first and third projects are shown in SortProjectBySortKeyUtil order.
     */
    private void refreshProjectList() {
        //如果有改动，都刷新显示
        displayedProjects.clear();
        for (int i = 0; i < allProjects.size(); i++) {
            if (allProjects.get(i).getProjectState() == currentState) {
                displayedProjects.add(allProjects.get(i));
            }
        }
        Collections.sort(displayedProjects, new SortProjectBySortKeyUtil());
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * The empty image shows only when the current tab has no projects.
     */
    private void updateEmptyView() {
        if (displayedProjects.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh and load-more reload no data; they only end their animations after 200
        // ms and 600 ms.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {

            refreshLayout.finishRefresh();

        }, 200));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {

            refreshLayout.finishLoadMore();

        }, 600));
        // Plays the refresh animation once when the listeners are set; it does not change the
        // list.
        refreshLayout.autoRefresh();
    }

    /**
     * position is the row's index in displayedProjects at the time of the click, and the dialog
     * callbacks below use it later. The list must therefore not change while a dialog is open. The
     * right-hand items are 0 (change state) and 1 (bind target). The left-hand items are 0 (edit),
     * 1 (save as template) and 2 (delete), in the order swipeMenuCreator adds them.
     */
    private OnItemMenuClickListener menuClickListener = (menuBridge, position) -> {

        // 先关闭菜单
        menuBridge.closeMenu();
        // 右侧菜单的direction是-1，左侧是1
        int direction = menuBridge.getDirection();
        int menuPosition = menuBridge.getPosition();

        if (direction == -1) {
            // Shows the tab options with the project's current state preselected.
            if (menuPosition == 0) {
                //修改项目状态
                int projectState = displayedProjects.get(position).getProjectState();
                DialogLoader.getInstance().showSingleChoiceDialog(getContext(), getString(R.string.change_state),
                        R.array.project_view_option, projectState,
                        (dialog, which) -> {
                            // Picking the tab already shown changes nothing. Any other choice
                            // saves the new state and takes the row out of this tab.
                            if (which != currentState) {
                                Project item = displayedProjects.get(position);
                                item.setProjectState(which);
                                item.setSyncFlag("M");
                                item.setLatestVersion(-1L);
                                this.projectDao.update(item);
                                // The row leaves displayedProjects only. The same object stays in
                                // allProjects with its new state, so it appears under the other
                                // tab after a switch.
                                displayedProjects.remove(position);
                                adapter.notifyDataSetChanged();
                                SyncServiceUtil.uploadProject(item);
                                updateEmptyView();
                            }
                        },
                        getString(R.string.sure_str), getString(R.string.cancle_str));

            } else if (menuPosition == 1) {
                //绑定目标
                SelectTargetDialog mDialog = new SelectTargetDialog(getActivity());
                // The dismiss listener is set after show; it runs when the dialog closes.
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
                mDialog.setOnDismissListener(dialog -> {

                    // A null selected key means no target was picked, so nothing is written.
                    if (mDialog.getSelectedKey() == null) {
                        return;
                    }

                    displayedProjects.get(position).setTargetKey(mDialog.getSelectedKey());
                    displayedProjects.get(position).setSyncFlag("M");
                    displayedProjects.get(position).setLatestVersion(-1L);
                    this.projectDao.update(displayedProjects.get(position));
                    SyncServiceUtil.uploadProject(displayedProjects.get(position));

                    //如果项目有绑定目标，则项目的子任务也要跟着绑定
                    QueryBuilder<SubTask> qbSubTask = this.subTaskDao.queryBuilder();
                    qbSubTask.where(SubTaskDao.Properties.ProjectKey.eq(displayedProjects.get(position).getProjectKey()));
                    List<SubTask> itemList = qbSubTask.list();
                    for (int i = 0; i < itemList.size(); i++) {
                        itemList.get(i).setTargetKey(mDialog.getSelectedKey());
                        itemList.get(i).setSyncFlag("M");
                        itemList.get(i).setLatestVersion(-1L);
                        this.subTaskDao.update(itemList.get(i));
                        SyncServiceUtil.uploadSubTask(itemList.get(i));
                    }
                });
            } else if (menuPosition == 2) {
                //项目看板
                openBoard(displayedProjects.get(position));
            }

        } else if (direction == 1) {
            // The dialog edits the row's project. When it closes, a non-null editing project is
            // written into displayedProjects and the list is refreshed.
            if (menuPosition == 0) {
                //修改项目
                AddOrModifyProjectDialog mProjectDialog = new AddOrModifyProjectDialog(getActivity());
                mProjectDialog.setProjectState(currentState);
                mProjectDialog.show();
                mProjectDialog.setEditingProject(displayedProjects.get(position));
                mProjectDialog.setOnDismissListener(dialogInterface -> {
                    if (mProjectDialog.getEditingProject() != null) {
                        //更新数组
                        displayedProjects.set(position, mProjectDialog.getEditingProject());
                        refreshProjectList();
                    }
                });
            } else if (menuPosition == 1) {
                //保存为模板
                new MaterialDialog
                        .Builder(getContext())
                        .iconRes(R.mipmap.ic_launcher)
                        .title(R.string.save_as_templete)
                        .content(R.string.save_templete_content)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((mdialog, mwhich) -> {
                            // Copies the project and its records as new template rows; the project
                            // itself is left unchanged.
                            saveAsTemplate(position);
                            mdialog.dismiss();
                        }).show();
            } else if (menuPosition == 2) {
                //删除项目
                new MaterialDialog
                        .Builder(getContext())
                        .iconRes(R.mipmap.ic_launcher)
                        .title(R.string.delete_project)
                        .content(R.string.delete_project_content)
                        .positiveText(R.string.sure_str)
                        .negativeText(R.string.cancle_str)
                        .onPositive((mdialog, mwhich) -> {
                            // This is a soft delete. The row is flagged "D" and updated rather
                            // than removed, so loadTemplates skips it, and it is still uploaded as
                            // deleted.
                            mdialog.dismiss();
                            Project deleteItem = displayedProjects.get(position);
                            deleteItem.setSyncFlag("D");
                            deleteItem.setLatestVersion(-1L);
                            //遍历从所有项目中删除这个项目
                            for (int i = 0; i < allProjects.size(); i++) {
                                if (allProjects.get(i).getProjectKey().equals(deleteItem.getProjectKey())) {
                                    allProjects.remove(i);
                                    break;
                                }
                            }
                            this.projectDao.update(deleteItem);
                            displayedProjects.remove(position);
                            adapter.notifyDataSetChanged();
                            SyncServiceUtil.uploadProject(deleteItem);
                            updateEmptyView();
                        }).show();
            }
        }
    };

    /**
     * Copies the project into a new template project, then each of its subprojects not flagged
     * "D", then the tasks that belong to those subprojects. Every copy gets new keys, the flag "I"
     * and latestVersion -1, and is inserted and uploaded.
     */
    private void saveAsTemplate(int position) {
        //新建一个项目模板并插入数据库
        Project templeteProject = new Project();
        templeteProject.setIsTemplete(true);
        // The key comes from the current date and time, and the sort key reuses it. Two saves that
        // produce the same date-time key would get the same key.
        templeteProject.setProjectKey(Utils.toDateTimeKey(new Date()));
        templeteProject.setSortKey(templeteProject.getProjectKey());
        templeteProject.setProjectName(displayedProjects.get(position).getProjectName());
        templeteProject.setDoneTaskCount(displayedProjects.get(position).getDoneTaskCount());
        templeteProject.setTaskCount(displayedProjects.get(position).getTaskCount());
        templeteProject.setSubProjectNum(displayedProjects.get(position).getSubProjectNum());
        templeteProject.setRewardValue(displayedProjects.get(position).getRewardValue());
        templeteProject.setSyncFlag("I");
        templeteProject.setLatestVersion(-1L);
        templeteProject.setProjectDesc(displayedProjects.get(position).getProjectDesc());
        templeteProject.setCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
        templeteProject.setEndTime(displayedProjects.get(position).getEndTime());
        templeteProject.setExecTime(0L);
        templeteProject.setIsStar(displayedProjects.get(position).getIsStar());
        templeteProject.setLabelKey(displayedProjects.get(position).getLabelKey());
        // A template always starts in state 1 with no execution time, whatever the source
        // project's state and time.
        templeteProject.setProjectState(1);
        templeteProject.setTargetKey(displayedProjects.get(position).getTargetKey());
        templeteProject.setUsrKey(SettingUtils.getUserKey());
        this.projectDao.insert(templeteProject);
        SyncServiceUtil.uploadProject(templeteProject);


        //保存项目模板的子项目
        QueryBuilder<SubProject> spBuilder = this.subProjectDao.queryBuilder();
        spBuilder.where(SubProjectDao.Properties.ProjectKey.eq(displayedProjects.get(position).getProjectKey()),
                SubProjectDao.Properties.SyncFlag.notEq("D"));
        List<SubProject> spList = spBuilder.list();
        Logger.e("subProjectTempleteList: " + spList.size());
        List<Long> newspKeyList = new ArrayList<>();
        // newspKeyList is filled in spList order, so index i links each old subproject to the new
        // key of its copy.
        for (int i = 0; i < spList.size(); i++) {
            SubProject newItem = new SubProject();
            newItem.setProjectKey(templeteProject.getProjectKey());
            newItem.setSpKey(Utils.generateUniqueId());
            newItem.setSortKey(newItem.getSpKey());
            newspKeyList.add(newItem.getSpKey());
            newItem.setIsTemplete(true);
            newItem.setSpState(spList.get(i).getSpState());
            newItem.setSpDesc(spList.get(i).getSpDesc());
            newItem.setLabelKey(spList.get(i).getLabelKey());
            newItem.setRewardValue(spList.get(i).getRewardValue());
            newItem.setSpName(spList.get(i).getSpName());
            newItem.setExecTime(0L);
            newItem.setUsrKey(SettingUtils.getUserKey());
            newItem.setStartTime(AppConstants.DATE_FORMAT.format(new Date()));
            newItem.setSyncFlag("I");
            newItem.setLatestVersion(-1L);
            this.subProjectDao.insert(newItem);
            SyncServiceUtil.uploadSubProject(newItem);
        }


        //保存项目模板的任务
        //查询该项目所有的任务
        QueryBuilder<Tasks> qbTask = this.tasksDao.queryBuilder();
        qbTask.where(TasksDao.Properties.ProjectKey.eq(displayedProjects.get(position).getProjectKey()),
                TasksDao.Properties.SyncFlag.notEq("D"));
        List<Tasks> taskList = qbTask.list();
        Logger.e("saveTempleteTaskList: " + taskList.size());
        // A task is copied only when its subProjectKey equals the key of one of the copied
        // subprojects. If spList is [A, B], a task under B is placed under B's new key at
        // newspKeyList index 1. Tasks under no listed subproject are not copied.
        for (int i = 0; i < spList.size(); i++) {
            for (int j = 0; j < taskList.size(); j++) {
                //对比子项目的key跟任务所属子项目的key是否一样
                if (spList.get(i).getSpKey().equals(taskList.get(j).getSubProjectKey())) {
                    Tasks newTask = new Tasks();
                    newTask.setProjectKey(templeteProject.getProjectKey());
                    newTask.setSubProjectKey(newspKeyList.get(i));
                    newTask.setIsTemplete(true);
                    newTask.setSyncFlag("I");
                    newTask.setTaskName(taskList.get(j).getTaskName());
                    newTask.setTaskState(taskList.get(j).getTaskState());
                    newTask.setTaskKey(Utils.generateUniqueId());
                    newTask.setSortKey(newTask.getTaskKey());
                    newTask.setRewardValue(taskList.get(j).getRewardValue());
                    newTask.setUsrKey(SettingUtils.getUserKey());
                    newTask.setSubTaskNum(taskList.get(j).getSubTaskNum());
                    newTask.setIsRecordDialog(taskList.get(j).getIsRecordDialog());
                    newTask.setIsAutoMIT(taskList.get(j).getIsAutoMIT());
                    newTask.setIsMIT(taskList.get(j).getIsMIT());
                    newTask.setTaskDesc(taskList.get(j).getTaskDesc());
                    newTask.setRemindType(taskList.get(j).getRemindType());
                    newTask.setRepeatKey(taskList.get(j).getRepeatKey());
                    newTask.setLabelKey(taskList.get(j).getLabelKey());
                    newTask.setAttachmentNum(taskList.get(j).getAttachmentNum());
                    newTask.setTaskCreateTime(taskList.get(j).getTaskCreateTime());
                    newTask.setTomatoCount(taskList.get(j).getTomatoCount());
                    newTask.setTask4time(taskList.get(j).getTask4time());
                    newTask.setTaskType(taskList.get(j).getTaskType());
                    newTask.setTaskRepeatDate(taskList.get(j).getTaskRepeatDate());
                    newTask.setLatestVersion(-1L);
                    this.tasksDao.insert(newTask);
                    SyncServiceUtil.uploadTask(newTask);
                }
            }
        }
    }

    /**
     * Drag start turns off refresh and load-more, and going back to idle turns them on again.
     */
    private OnItemStateChangedListener stateChangedListener = new OnItemStateChangedListener() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int state) {
            if (state == ItemTouchHelper.ACTION_STATE_DRAG) {
                // 拖拽时禁用刷新布局
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);

            } else if (state == ItemTouchHelper.ACTION_STATE_IDLE) {
                // 手松开后恢复刷新布局
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);

            }
        }
    };

    /**
     * Builds the same menus for every row. Their order fixes the menuPosition values that
     * menuClickListener switches on, so both must change together.
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, position) -> {

        // 侧滑菜单的宽度都设置一样。
        int width = getResources().getDimensionPixelSize(R.dimen.dp_55);

        swipeLeftMenu.setOrientation(SwipeMenu.VERTICAL);
        swipeRightMenu.setOrientation(SwipeMenu.VERTICAL);
        //编辑按钮，绿色
        SwipeMenuItem editItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_green) // 设置背景资源。
                .setImage(R.drawable.white_action_edit)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeLeftMenu.addMenuItem(editItem); // 添加菜单到左侧。

        //保存模板按钮
        SwipeMenuItem modelItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_goldyellow) //金黄色
                .setImage(R.drawable.ic_action_add_templete)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeLeftMenu.addMenuItem(modelItem); // 添加菜单到左侧。

        //删除
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_red)
                .setImage(R.drawable.ic_action_delete)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeLeftMenu.addMenuItem(deleteItem); // 添加菜单到左侧。

        //项目转移
        SwipeMenuItem moveItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_blue)
                .setImage(R.drawable.ic_project_move)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeRightMenu.addMenuItem(moveItem); // 添加菜单到右侧。

        //思维导图
        SwipeMenuItem thinkmapItem = new SwipeMenuItem(getContext())
                .setBackground(R.drawable.selector_purple)
                .setImage(R.drawable.ic_action_target)
                .setWidth(width)
                .setHeight(0)
                .setWeight(1);
        swipeRightMenu.addMenuItem(thinkmapItem); // 添加菜单到右侧。

    };

    /**
     * Handles drag reordering. Only rows of the same view type can swap places.
     */
    protected OnItemMoveListener createItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 此方法在Item拖拽交换位置时被调用。
                // 第一个参数是被拖拽的Item的ViewHolder，
                // 第二个是目标位置的ViewHolder。
                // 交换完成后，调用adapter的notifyItemMoved(int, int)。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }
                // Adapter positions include header views, so the header count is subtracted to
                // index displayedProjects.
                int fromPosition = srcHolder.getAdapterPosition() - pvRecylerView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - pvRecylerView.getHeaderCount();
                // Only the in-memory order changes. No sort key is saved, and the next
                // refreshProjectList sorts by SortProjectBySortKeyUtil again.
                Collections.swap(displayedProjects, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // 此方法在Item在侧滑删除时被调用。
                // 第一个参数是被删除Item的ViewHolder。
                int adapterPosition = srcHolder.getAdapterPosition();
                int position = adapterPosition - pvRecylerView.getHeaderCount();
                // Position 0 is a header when headers exist, so only a toast is shown and no
                // project is removed.
                if (pvRecylerView.getHeaderCount() > 0 && adapterPosition == 0) {
                    Toast.makeText(getContext(), "HeaderView被删除。", Toast.LENGTH_SHORT).show();
                } else {
                    displayedProjects.remove(position);
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(getContext(), "现在的第" + position + "条被删除。", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshProjectListEvent event) {
        allProjects.clear();
        allProjects.addAll(event.getProjects());
        refreshProjectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshAllProjectListEvent event) {
        // 替换修改后的项目
        replaceProjectInList(event.getProject());
    }

    /**
     * In allProjects and in displayedProjects, only the first project with a matching key is
     * replaced. A project outside the current tab is replaced in allProjects only, though the list
     * is still redrawn.
     */
    private void replaceProjectInList(Project mProject) {
        for (int i = 0; i < allProjects.size(); i++) {
            if (mProject.getProjectKey().equals(allProjects.get(i).getProjectKey())) {
                allProjects.set(i, mProject);
                break;
            }
        }
        for (int i = 0; i < displayedProjects.size(); i++) {
            if (mProject.getProjectKey().equals(displayedProjects.get(i).getProjectKey())) {
                displayedProjects.set(i, mProject);
                break;
            }
        }
        // The lists are neither filtered nor sorted again, so a replacement with a different state
        // stays in this tab until the next refreshProjectList.
        adapter.notifyDataSetChanged();
    }

}

/*
 * Shows one project's tasks as a horizontal board of draggable columns: one column per group, plus
 * a leading default column for ungrouped tasks. onCreate reads the project from the intent extras
 * and closes the screen if it is missing. It then loads that project's groups and tasks through
 * the greenDAO session and turns them into columns. The loaded groups and tasks, the per-group
 * item lists and the column list are fields shared by the load and build steps, so a rebuild must
 * clear them first. A refresh event on the EventBus repeats the load and build on the main thread.
 */
package com.syvitia.app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.time.cat.dragboardview.DragBoardView;
import com.time.cat.dragboardview.model.DragColumn;
import com.time.cat.dragboardview.model.DragItem;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.adapter.entity.GroupTaskEntry;
import com.syvitia.app.adapter.entity.TaskItem;
import com.syvitia.app.adapter.projectboard.GroupColumnAdapter;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.core.BaseActivity;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class ProjectBoardActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    @BindView(R.id.project_board_toolbar)
    Toolbar toolbar;
    @BindView(R.id.project_name_view)
    TextView projectNameView;
    @BindView(R.id.layout_main_view)
    DragBoardView dragBoardView;
    private GroupColumnAdapter groupColumnAdapter;
    /**
     * Handed to the adapter's setData once in onCreate; rebuilds clear and refill this same list
     * and then call notifyDataSetChanged instead of passing a new list.
     */
    private List<DragColumn> columns = new ArrayList<>();
    private ProjectDao projectDao;
    private SubProjectDao subProjectDao;
    private TasksDao tasksDao;
    private Project project = null;
    private List<SubProject> subProjects = new ArrayList<>(); //根据projectkey筛选出来的所有的分组信息
    private List<Tasks> tasks = new ArrayList<>(); //根据projectkey筛选出来的所有的任务信息
    /**
     * Position i holds the items of subProjects.get(i), so both lists must keep the same length
     * and order; buildBoardColumns only appends, which is why a rebuild clears this first.
     */
    private List<List<DragItem>> groupItemLists = new ArrayList<>(); //每个分组下面存放的item数组

    @Override
    protected int getLayoutId() {
        return R.layout.project_board_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the missing-project exit, so onDestroy, which unregisters
        // unconditionally, always follows a register.
        EventBus.getDefault().register(this);

        //设置顶栏Toolbar
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.inflateMenu(R.menu.menu_projectboard);
        toolbar.setOnMenuItemClickListener(this);

        //DAO的初始化
        projectDao = MyApp.getDaoSession().getProjectDao();
        subProjectDao = MyApp.getDaoSession().getSubProjectDao();
        tasksDao = MyApp.getDaoSession().getTasksDao();

        //初始化Project信息
        Bundle bundle = getIntent().getExtras();
        // A missing project ends the screen before any query, since both queries filter on the
        // project's key.
        project = (Project) bundle.getSerializable("com.syvitia.app.project_intent_value");
        if (project != null) {
            projectNameView.setText(project.getProjectName());
        } else {
            finish();
            return;
        }
        // The board is looked up again by the same id as the bound field; it shows nothing until
        // buildBoardColumns fills columns.
        dragBoardView = (DragBoardView) findViewById(R.id.layout_main_view);
        groupColumnAdapter = new GroupColumnAdapter(this);
        groupColumnAdapter.setData(columns);
        dragBoardView.setHorizontalAdapter(groupColumnAdapter);

        loadSubProjectsAndTasks(); //初始化数据
        buildBoardColumns(); //根据数据信息构造信息
    }

    /**
     * Replaces the contents of subProjects and tasks; greenDAO joins the where conditions with
     * AND, so a row is kept only if it has this project's key, is not a template and has a sync
     * flag other than "D".
     */
    private void loadSubProjectsAndTasks() {
        subProjects.clear();
        QueryBuilder<SubProject> QbSubProject = subProjectDao.queryBuilder();
        QbSubProject
                .where(SubProjectDao.Properties.ProjectKey.eq(project.getProjectKey()),
                        SubProjectDao.Properties.IsTemplete.notEq(true),
                        SubProjectDao.Properties.SyncFlag.notEq("D"));
        subProjects.addAll(QbSubProject.list());

        tasks.clear();
        QueryBuilder<Tasks> QbTasks = tasksDao.queryBuilder();
        QbTasks
                .where(TasksDao.Properties.ProjectKey.eq(project.getProjectKey()),
                        TasksDao.Properties.IsTemplete.notEq(true),
                        TasksDao.Properties.SyncFlag.notEq("D"));
        tasks.addAll(QbTasks.list());
    }

    /**
     * Each task with a non-null, non-zero group key is copied into a TaskItem in the list of every
     * group whose key equals it, and the rest go to the default column, which comes first and is
     * added only when not empty. With groups A and B and tasks keyed null, 0, A, B and an
     * unmatched C, the columns are default with two items, A with one and B with one, and the C
     * task appears in none. Callers must clear columns and groupItemLists first, since both are
     * appended to.
     */
    private void buildBoardColumns() {
        GroupTaskEntry defaultGroup = new GroupTaskEntry();
        defaultGroup.setName("默认分组");
        List<DragItem> defaultItemList = new ArrayList<>();
        // 创建一个多维数组，根据 SubProject 的数量分别填充对应结构
        for (int i = 0; i < subProjects.size(); i++) {
            List<DragItem> groupItemList = new ArrayList<>();
            groupItemLists.add(groupItemList);
        }
        // 读取对应的 Tasks 中的信息，并分别将其放入对应的 groupItemList 中
        for (int i = 0; i < subProjects.size(); i++) {
            for (int j = 0; j < tasks.size(); j++) {
                // Null and 0 both mean no group; the null test comes first so comparing with 0
                // never unboxes a null.
                if (tasks.get(j).getSubProjectKey() != null && tasks.get(j).getSubProjectKey() != 0) {
                    if (subProjects.get(i).getSpKey().equals(tasks.get(j).getSubProjectKey())) {
                        TaskItem taskItem = new TaskItem();
                        taskItem.setId(tasks.get(j).getId());
                        taskItem.setTaskState(tasks.get(j).getTaskState());
                        taskItem.setTaskName(tasks.get(j).getTaskName());
                        taskItem.setTaskCreateTime(tasks.get(j).getTaskCreateTime());
                        taskItem.setTaskKey(tasks.get(j).getTaskKey());
                        taskItem.setProjectKey(tasks.get(j).getProjectKey());
                        taskItem.setSubProjectKey(tasks.get(j).getSubProjectKey());
                        taskItem.setSortKey(tasks.get(j).getSortKey());
                        taskItem.setAttachmentNum(tasks.get(j).getAttachmentNum());
                        taskItem.setTaskReminderDate(tasks.get(j).getTaskReminderDate());
                        taskItem.setTaskRepeatDate(tasks.get(j).getTaskRepeatDate());
                        taskItem.setIsMIT(tasks.get(j).getIsMIT());
                        taskItem.setSubTaskNum(tasks.get(j).getSubTaskNum());
                        taskItem.setTaskDesc(tasks.get(j).getTaskDesc());
                        taskItem.setTask4time(tasks.get(j).getTask4time());
                        groupItemLists.get(i).add(taskItem);
                    }
                }
            }
        }
        // 读取没有分组id的任务
        for (int i = 0; i < tasks.size(); i++) {
            // The exact complement of the grouped test above, so no task lands both here and in a
            // group column.
            if (tasks.get(i).getSubProjectKey() == null || tasks.get(i).getSubProjectKey() == 0) {
                TaskItem defaultTaskItem = new TaskItem();
                defaultTaskItem.setId(tasks.get(i).getId());
                defaultTaskItem.setTaskState(tasks.get(i).getTaskState());
                defaultTaskItem.setTaskName(tasks.get(i).getTaskName());
                defaultTaskItem.setTaskCreateTime(tasks.get(i).getTaskCreateTime());
                defaultTaskItem.setTaskKey(tasks.get(i).getTaskKey());
                defaultTaskItem.setSortKey(tasks.get(i).getSortKey());
                defaultTaskItem.setProjectKey(tasks.get(i).getProjectKey());
                defaultTaskItem.setAttachmentNum(tasks.get(i).getAttachmentNum());
                defaultTaskItem.setTaskReminderDate(tasks.get(i).getTaskReminderDate());
                defaultTaskItem.setTaskRepeatDate(tasks.get(i).getTaskRepeatDate());
                defaultTaskItem.setIsMIT(tasks.get(i).getIsMIT());
                defaultTaskItem.setSubTaskNum(tasks.get(i).getSubTaskNum());
                defaultTaskItem.setTaskDesc(tasks.get(i).getTaskDesc());
                defaultTaskItem.setTask4time(tasks.get(i).getTask4time());
                defaultItemList.add(defaultTaskItem);
            }
        }
        // 放入无id的信息
        defaultGroup.setItemList(defaultItemList);
        // An empty default column is left out, so when every task is grouped the first column is
        // the first group.
        if (defaultGroup.getItemList().size() != 0) {
            columns.add(defaultGroup);
        }

        // 放入获取到的分组信息
        for (int i = 0; i < subProjects.size(); i++) {
            GroupTaskEntry groupTaskEntry = new GroupTaskEntry();
            groupTaskEntry.setName(subProjects.get(i).getSpName());
            groupTaskEntry.setSpKey(subProjects.get(i).getSpKey());
            groupTaskEntry.setItemList(groupItemLists.get(i));
            columns.add(groupTaskEntry);
        }

        //更新适配器
        groupColumnAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_pb_help) {
            new MaterialDialog.Builder(this)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.use_help)
                    .content("①长按任务列表里的任务可以弹出更多的操作。②点击任务列表的任务可以进入任务的编辑界面。")
                    .positiveText(R.string.sure_str)
                    .negativeText(R.string.cancle_str)
                    .onPositive((mdialog, mwhich) -> mdialog.dismiss())
                    .show();
        }
        // Returns false for every item, the help item included, so the click is reported as not
        // consumed.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusUtils.RefreshProjectBoardEvent event){
        // The columns are built again from the stored tasks, so a task that changed group moves.
        columns.clear();
        // Without clearing, columns would repeat and groupItemLists.get(i) would return the old
        // lists, so each task would show twice.
        groupItemLists.clear();
        loadSubProjectsAndTasks();
        buildBoardColumns();
    }
}

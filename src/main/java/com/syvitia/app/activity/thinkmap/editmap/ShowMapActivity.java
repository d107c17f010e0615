/*
 * Shows a project as a four-level map read from greenDAO tables: the project is the root, then its
 * subprojects, their tasks, and each task's subtasks. The tree goes to a TreeView with a
 * right-growing layout. initViews binds the views, sets the project from the intent and wires the
 * toolbar, then calls loadTreeData. loadTreeData needs that project set first. addChildNode and
 * addSiblingNode open input dialogs that are built once, and add a node next to the TreeView's
 * focused node.
 */
package com.syvitia.app.activity.thinkmap.editmap;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.model.TreeModel;
import com.owant.thinkmap.util.DensityUtils;
import com.owant.thinkmap.view.TreeViewItemClick;
import com.owant.thinkmap.view.TreeViewItemLongClick;
import com.syvitia.app.MyApp;
import com.syvitia.app.R;
import com.syvitia.app.activity.thinkmap.EditAlertDialog;
import com.syvitia.app.activity.thinkmap.MapBaseActivity;
import com.syvitia.app.activity.thinkmap.views.RightTreeLayoutManager;
import com.syvitia.app.activity.thinkmap.views.TreeView;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ShowMapActivity extends MapBaseActivity implements
        Toolbar.OnMenuItemClickListener {

    private Toolbar toolbar;
    private TextView titleView;
    private TreeView treeView;
    private Button addSubButton;
    private Button addNodeButton;
    private Button focusMidButton;
    private Button codeModeButton;
    /**
     * Taken from the app-wide DaoSession in initViews; loadTreeData reads the three non-project
     * tables through them.
     */
    private ProjectDao projectDao;
    private SubProjectDao subProjectDao;
    private TasksDao tasksDao;
    private SubTaskDao subTaskDao;

    /**
     * Each dialog is built on first use and reused afterwards, so null here just means it has not
     * been shown yet.
     */
    private EditAlertDialog addChildDialog = null;
    private EditAlertDialog addSiblingDialog = null;
    private EditAlertDialog editDialog = null;
    private EditAlertDialog inputDialog = null;
    /**
     * Set from the intent extra in initViews; while it is null, loadTreeData returns without
     * building any tree.
     */
    private Project currentProject = null;
    @Override
    protected void initPreferences() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_think_map;
    }

    public void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.thinkmap_name_view);
        treeView = (TreeView) findViewById(R.id.edit_map_tree_view);
        addSubButton = (Button) findViewById(R.id.btn_add_sub);
        addNodeButton = (Button) findViewById(R.id.btn_add_node);
        focusMidButton = (Button) findViewById(R.id.btn_focus_mid);
        codeModeButton = (Button) findViewById(R.id.btn_code_mode);
    }

    @Override
    protected void initViews() {
        // Views must be bound first, because the title, toolbar, buttons and tree view are all
        // configured below.
        bindViews();
        projectDao = MyApp.getDaoSession().getProjectDao();
        subProjectDao = MyApp.getDaoSession().getSubProjectDao();
        tasksDao = MyApp.getDaoSession().getTasksDao();
        subTaskDao = MyApp.getDaoSession().getSubTaskDao();
        // If the extra is present but holds null, finish() is called, yet the setup below still
        // runs because nothing returns here. Without the extra a fixed default title is shown and
        // no tree is loaded.
        if(getIntent().hasExtra("com.syvitia.app.thinkmap_intent_value")) {
            Project project = (Project) getIntent().getExtras().getSerializable("com.syvitia.app.thinkmap_intent_value");
            currentProject = project;
            if(project != null) {
                titleView.setText(project.getProjectName());
            } else {
                finish();
            }
        } else {
            titleView.setText("思维脑图");
        }
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        toolbar.inflateMenu(R.menu.menu_thinkproject);
        toolbar.setOnMenuItemClickListener(this);

        addNodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        addSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        focusMidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        codeModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ShowMapActivity.this, "This feature is in development...", Toast.LENGTH_SHORT).show();
            }
        });

        // Gaps are 20 dp on both axes and the baseline is 720 dp (360 * 2), each converted to
        // pixels before being handed to the layout manager.
        int mTreeViewSpaceX = DensityUtils.dp2px(
                getApplicationContext(), 20);
        int mTreeViewSpaceY = DensityUtils.dp2px(
                getApplicationContext(), 20);
        int mTreeViewSpaceBaseLine = DensityUtils.dp2px(
                getApplicationContext(), 360 * 2);
        treeView.setTreeLayoutManager(new RightTreeLayoutManager(
                mTreeViewSpaceX, mTreeViewSpaceY, mTreeViewSpaceBaseLine));
        treeView.setTreeViewItemLongClick(new TreeViewItemLongClick() {
            @Override
            public void onLongClick(View view) {

            }
        });
        treeView.setTreeViewItemClick(new TreeViewItemClick() {
            @Override
            public void onItemClick(View item) {

            }
        });
        // Runs last, since it queries the DAOs and hands its result to treeView, both set up
        // above.
        loadTreeData();
    }

    /**
     * Builds the tree level by level, and each list passed to addNodeList starts with the parent,
     * then its children. Example: project P, subprojects A and B, task t0 under B, task t1 under
     * A, subtask s under t0. The lists are [P, A, B], then [A, t1] and [B, t0], then [t0, s] and
     * [t1].
     */
    private void loadTreeData() {
        if(currentProject == null) {
            return;
        }
        // All three queries keep only rows of this project that are not templates and whose sync
        // flag is not "D".
        QueryBuilder<SubProject> qbSubProject = subProjectDao.queryBuilder();
        qbSubProject.where(
                SubProjectDao.Properties.IsTemplete.notEq(true),
                SubProjectDao.Properties.ProjectKey.eq(currentProject.getProjectKey()),
                SubProjectDao.Properties.SyncFlag.notEq("D")
        );
        List<SubProject> allSubProject = qbSubProject.list();
        QueryBuilder<Tasks> qbTask = tasksDao.queryBuilder();
        qbTask.where(
                TasksDao.Properties.IsTemplete.notEq(true),
                TasksDao.Properties.ProjectKey.eq(currentProject.getProjectKey()),
                TasksDao.Properties.SyncFlag.notEq("D")
        );
        List<Tasks> allTaskList = qbTask.list();
        QueryBuilder<SubTask> qbSubTask = subTaskDao.queryBuilder();
        qbSubTask.where(
                SubTaskDao.Properties.IsTemplete.notEq(true),
                SubTaskDao.Properties.ProjectKey.eq(currentProject.getProjectKey()),
                SubTaskDao.Properties.SyncFlag.notEq("D")
        );
        List<SubTask> allSubTaskList = qbSubTask.list();

        Log.e("map", "subTaskSize: " + allSubTaskList.size());

        //子项目(第2层)
        NodeModel<String> root = new NodeModel<>(currentProject.getProjectName());
        TreeModel<String> treeModel = new TreeModel<>(root);

        // Root first, then one node per subproject in query order, so index i + 1 here matches
        // allSubProject index i.
        List<NodeModel<String>> spNodeList = new ArrayList<>();
        spNodeList.add(root);
        for (int i = 0; i < allSubProject.size(); i++) {
            NodeModel<String> nodeItem = new NodeModel<>(allSubProject.get(i).getSpName());
            spNodeList.add(nodeItem);
        }

        //第三层
        treeModel.addNodeList(spNodeList);

        // One list per subproject, later headed by that subproject's node and followed by its task
        // nodes.
        List<List<NodeModel<String>>> groupListTask = new ArrayList<>();//分组后的任务
        // Parallel to allTaskList: slot j gets task j's node once it is placed under a subproject,
        // and stays null otherwise.
        List<NodeModel<String>> taskNodeByIndex = new ArrayList<>();
        for(int i = 0; i < allTaskList.size(); i++) {
            taskNodeByIndex.add(null);
        }

        //子项目分组基础
        for(int i = 0; i < allSubProject.size(); i++) {
            List<NodeModel<String>> itemList = new ArrayList<>();
            groupListTask.add(itemList);
        }
        //任务分组
        if(spNodeList.size() != 0)
            spNodeList.remove(0);
        // With the root removed, spNodeList index i lines up with allSubProject index i, so each
        // group gets its own subproject node as head.
        for(int i = 0; i < spNodeList.size(); i++) {
            groupListTask.get(i).add(spNodeList.get(i));
        }
        for(int i = 0; i < allSubProject.size(); i++) {
            for(int j = 0; j < allTaskList.size(); j++) {
                // Keys are compared as strings, so values of different boxed types with the same
                // text still match. A task whose subproject key is null or matches no subproject
                // gets no node at all. If two subprojects share a key, the task is added under
                // each, but only the later node is kept in taskNodeByIndex.
                if(allTaskList.get(j).getSubProjectKey() != null && String.valueOf(allSubProject.get(i).getSpKey()).equals(String.valueOf(allTaskList.get(j).getSubProjectKey()))) {
                    NodeModel<String> item = new NodeModel<>(allTaskList.get(j).getTaskName());
                    groupListTask.get(i).add(item);
                    taskNodeByIndex.set(j, item);
                }
            }
        }
        for(int i = 0; i < allSubProject.size(); i++) {
            treeModel.addNodeList(groupListTask.get(i));
        }
        List<NodeModel<String>> taskNodeList = new ArrayList<>();
        //任务节点列表
        for(int i = 0; i < groupListTask.size(); i++) {
            // Copies each group without its leading subproject node; the total is only logged
            // below.
            List<NodeModel<String>> itemList = new ArrayList<>();
            itemList.addAll(groupListTask.get(i));
            itemList.remove(0);
            taskNodeList.addAll(itemList);
        }

        //第四层：子任务
        List<List<NodeModel<String>>> subTaskNodeList = new ArrayList<>();
        // One list per task, parallel to allTaskList, collecting that task's node followed by its
        // subtasks.
        for(int i = 0; i < allTaskList.size(); i++) {
            List<NodeModel<String>> itemList = new ArrayList<>();
            subTaskNodeList.add(itemList);
        }
        for(int i = 0; i < allTaskList.size(); i++) {
            // Only tasks placed in the tree get a head node; the others' lists start empty.
            if(taskNodeByIndex.get(i) != null)
                subTaskNodeList.get(i).add(taskNodeByIndex.get(i));
        }
        Log.e("map", "taskList: " + taskNodeList.size());
        for(int i = 0; i < allTaskList.size(); i++) {
            for(int j = 0; j < allSubTaskList.size(); j++) {
                // Subtasks are matched to tasks by taskKey, compared as strings. A subtask whose
                // task has no node still lands in that task's list.
                if(String.valueOf(allTaskList.get(i).getTaskKey()).equals(String.valueOf(allSubTaskList.get(j).getTaskKey()))) {
                    NodeModel<String> item = new NodeModel<>(allSubTaskList.get(j).getSubTaskName());
                    subTaskNodeList.get(i).add(item);
                    Log.e("map", "name: " + allSubTaskList.get(j).getSubTaskName());
                }
            }
        }
        for(int i = 0; i < allTaskList.size(); i++) {
            // This null check skips lists without a task node at their head. Adding them would put
            // a subtask in the parent position. In the example, if t1 had no subproject, a subtask
            // of t1 would be dropped here.
            if(taskNodeByIndex.get(i) != null)
                treeModel.addNodeList(subTaskNodeList.get(i));
        }
        //设置树节点
        treeView.setTreeModel(treeModel);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }

    @SuppressLint("InflateParams")
    public void addSiblingNode() {
        NodeModel<String> treeNode = treeView.getCurrentFocusNode();
        // The root has no parent and so cannot have a sibling; the user gets a toast instead of
        // the dialog.
        if (treeNode.getParentNode() == null) {
            Toast.makeText(this,
                    getString(R.string.cannot_add_node),
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The dialog and its callback are made only once; later calls only clear the old text and
        // show it again.
        if (addSiblingDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_edit_input, null);
            addSiblingDialog = new EditAlertDialog(this);
            addSiblingDialog.setView(v);
            addSiblingDialog.setDialogTitle(getString(R.string.add_a_same_floor_node));
            addSiblingDialog.setEnterCallBack(new EditAlertDialog.EnterCallBack() {
                @Override
                public void onEnter(String content) {
                    // Empty input still adds a node, named with the placeholder string.
                    String nodeName = TextUtils.isEmpty(content) ?
                            getString(R.string.null_node) : content;

                    treeView.addSiblingNode(nodeName);
                    dismissDialog(addSiblingDialog);
                    if (addSiblingDialog != null && addSiblingDialog.isShowing()) {
                        addSiblingDialog.dismiss();
                    }
                }
            });

            addSiblingDialog.show();
        } else {
            addSiblingDialog.clearInput();
            addSiblingDialog.show();
        }
    }

    @SuppressLint("InflateParams")
    public void addChildNode() {
        // No root check is needed here, because any focused node, the root included, can take a
        // child.
        if (addChildDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_edit_input, null);

            addChildDialog = new EditAlertDialog(this);
            addChildDialog.setView(v);
            addChildDialog.setDialogTitle(getString(R.string.add_a_sub_node));
            addChildDialog.setEnterCallBack(new EditAlertDialog.EnterCallBack() {
                @Override
                public void onEnter(String content) {
                    // Empty input falls back to the same placeholder name as for siblings.
                    String nodeName = TextUtils.isEmpty(content) ?
                            getString(R.string.null_node) : content;

                    treeView.addChildNode(nodeName);
                    dismissDialog(addChildDialog);
                }
            });

            addChildDialog.show();
        } else {
            // Clearing first keeps the previous entry from reappearing in the reused dialog.
            addChildDialog.clearInput();
            addChildDialog.show();
        }

    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called whatever the
     * dialog's state.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns true so the event is consumed; all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Share only shows a toast saying the feature is still being developed.
        if (item.getItemId() == R.id.action_share) {
            XToastUtils.toast("该功能正在开发中...");
        }
        // False is returned for every item, so no click is reported as handled.
        return false;
    }
}

/*
 * Displays one goal, taken from the launching intent, as a tree: the goal at the root, its
 * projects as children, and each project's tasks under its project, all read through greenDAO.
 * initViews reads the goal and the DAOs, wires the toolbar and buttons, and gives the tree view a
 * right-growing layout manager. loadData depends on both, since it returns early without a goal
 * and queries through the DAOs. Two input dialogs, built on first use and reused after, add a
 * sibling or a child to the tree view's focused node. The hardware back key is consumed, so the
 * toolbar's back icon closes the screen.
 */
package com.syvitia.app.activity.thinkmap.editmap;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvitia.app.bean.Target;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.XToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowTargetMapActivity extends MapBaseActivity implements Toolbar.OnMenuItemClickListener {
    private Toolbar toolbar;
    private TextView thinkMapNameView;
    private TreeView treeView;

    private Button addSubButton;
    private Button addNodeButton;
    private Button focusMidButton;
    private Button codeModeButton;

    /**
     * Fetched from the application's shared DAO session in initViews; loadData queries projectDao
     * and tasksDao.
     */
    private ProjectDao projectDao;
    private SubProjectDao subProjectDao;
    private TasksDao tasksDao;
    private SubTaskDao subTaskDao;

    /**
     * Each is built on first use and kept, so a later call only clears the input and shows the
     * same dialog again.
     */
    private EditAlertDialog subNodeDialog = null;
    private EditAlertDialog sameFloorNodeDialog = null;
    private EditAlertDialog nodeEditDialog = null;
    private EditAlertDialog titleEditDialog = null;

    /**
     * The goal being shown; it stays null when the intent has no goal extra, and loadData then
     * builds nothing.
     */
    private Target target = null;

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

    public void findViews() {
        toolbar = findViewById(R.id.toolbar);
        thinkMapNameView = findViewById(R.id.thinkmap_name_view);
        treeView = findViewById(R.id.edit_map_tree_view);

        addSubButton = findViewById(R.id.btn_add_sub);
        addNodeButton = findViewById(R.id.btn_add_node);
        focusMidButton = findViewById(R.id.btn_focus_mid);
        codeModeButton = findViewById(R.id.btn_code_mode);
    }

    @Override
    protected void initViews() {
        findViews();

        projectDao = MyApp.getDaoSession().getProjectDao();
        subProjectDao = MyApp.getDaoSession().getSubProjectDao();
        tasksDao = MyApp.getDaoSession().getTasksDao();
        subTaskDao = MyApp.getDaoSession().getSubTaskDao();

        // The goal comes as a Serializable extra under this key. An extra holding null finishes
        // the activity, but finish does not return, so the rest of initViews still runs. With no
        // extra at all, the screen stays open under a fixed default title and no goal.
        if (getIntent().hasExtra("com.syvitia.app.TARGET_MAP_INTENT_VALUE")){
            target = (Target) getIntent().getExtras().getSerializable("com.syvitia.app.TARGET_MAP_INTENT_VALUE");
            if (target!=null){
                thinkMapNameView.setText(target.getTtName());
            }else {
                finish();
            }
        }else {
            thinkMapNameView.setText("思维脑图");
        }
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        // This icon is the exit path, since onKeyDown consumes the hardware back key.
        toolbar.setNavigationOnClickListener(view -> finish());

        toolbar.inflateMenu(R.menu.menu_thinkmap);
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
                Toast.makeText(ShowTargetMapActivity.this, "This feature is in development...", Toast.LENGTH_SHORT).show();
            }
        });


        // Gaps and height are converted from dp to pixels, since the layout manager places views
        // in pixels; both gaps are 20 dp.
        int horizontalS = DensityUtils.dp2px(getApplicationContext(), 20);
        int verticalS = DensityUtils.dp2px(getApplicationContext(), 20);
        int screenHeight = DensityUtils.dp2px(getApplicationContext(), 720);
        treeView.setTreeLayoutManager(new RightTreeLayoutManager(horizontalS, verticalS, screenHeight));
        treeView.setTreeViewItemLongClick(new TreeViewItemLongClick() {
            @Override
            public void onLongClick(View view) {
            }
        });
        treeView.setTreeViewItemClick(new TreeViewItemClick() {
            @Override
            public void onItemClick(View nodeView) {
            }
        });

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * The goal's tree: the goal, its projects, and each project's tasks.
     */
    @Override
    protected void loadData() {
        // Without a goal, no model is built or handed to the tree view.
        if (target == null) {
            return;
        }
        NodeModel<String> root = new NodeModel<>(target.getTtName());
        TreeModel<String> treeModel = new TreeModel<>(root);
        // Projects of this goal, leaving out templates and rows whose sync flag equals "D"; the
        // task query below applies the same two exclusions per project.
        List<Project> projects = projectDao.queryBuilder().where(ProjectDao.Properties.IsTemplete.notEq(true),
                ProjectDao.Properties.TargetKey.eq(target.getTargetKey()),
                ProjectDao.Properties.SyncFlag.notEq("D")).list();
        for (Project project : projects) {
            NodeModel<String> projectNode = new NodeModel<>(project.getProjectName());
            // The list starts with the parent, here root, followed by the new project node; the
            // task list below uses the same parent-first shape.
            treeModel.addNodeList(Arrays.asList(root, projectNode));
            // The project node leads the list so its tasks follow it; a project with no tasks
            // still yields a one-element list.
            List<NodeModel<String>> taskNodes = new ArrayList<>();
            taskNodes.add(projectNode);
            for (Tasks task : tasksDao.queryBuilder().where(TasksDao.Properties.IsTemplete.notEq(true),
                    TasksDao.Properties.ProjectKey.eq(project.getProjectKey()),
                    TasksDao.Properties.SyncFlag.notEq("D")).list()) {
                taskNodes.add(new NodeModel<>(task.getTaskName()));
            }
            treeModel.addNodeList(taskNodes);
        }
        // The model reaches the tree view only after every project and task query has run.
        treeView.setTreeModel(treeModel);
    }


    public void showSameFloorNodeDialog() {
        // A sibling needs a parent, so a focused root, whose parent is null, gets a toast and no
        // dialog. A focus node must exist, since getParentNode is called on it directly.
        if (treeView.getCurrentFocusNode().getParentNode()==null) {
            Toast.makeText(this, getString(R.string.cannot_add_node), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sameFloorNodeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_input, null);
            sameFloorNodeDialog = new EditAlertDialog(this);
            sameFloorNodeDialog.setView(view);
            sameFloorNodeDialog.setDialogTitle(getString(R.string.add_a_same_floor_node));
            sameFloorNodeDialog.setEnterCallBack(new EditAlertDialog.EnterCallBack() {
                @Override
                public void onEnter(String s) {
                    // Empty input is replaced by a placeholder string resource, so the new node
                    // does not get blank text.
                    if (TextUtils.isEmpty(s)) {
                        s = getString(R.string.null_node);
                    }
                    treeView.addSiblingNode(s);
                    dismissDialog(sameFloorNodeDialog);
                    if (sameFloorNodeDialog!=null&&sameFloorNodeDialog.isShowing()) {
                        sameFloorNodeDialog.dismiss();
                    }
                }
            });
            sameFloorNodeDialog.show();
        } else {
            sameFloorNodeDialog.clearInput();
            sameFloorNodeDialog.show();
        }
    }


    public void showSubNodeDialog() {
        // Unlike the sibling dialog there is no root check, so a child can be added under any
        // focused node, the root included.
        if (subNodeDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_input, null);
            subNodeDialog = new EditAlertDialog(this);
            subNodeDialog.setView(view);
            subNodeDialog.setDialogTitle(getString(R.string.add_a_sub_node));
            subNodeDialog.setEnterCallBack(new EditAlertDialog.EnterCallBack() {
                @Override
                public void onEnter(String s) {
                    if (TextUtils.isEmpty(s)) {
                        s = getString(R.string.null_node);
                    }
                    treeView.addChildNode(s);
                    dismissDialog(subNodeDialog);
                }
            });
            subNodeDialog.show();
        } else {
            subNodeDialog.clearInput();
            subNodeDialog.show();

        }
    }

    /**
     * Acts only on a dialog that exists and is showing; null or hidden dialogs are left as they
     * are.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so the base class never sees it; every other
        // key falls through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Share only shows an info toast; false is returned for every item, reporting the click as
        // not handled.
        if (id==R.id.action_share){
            XToastUtils.info("该功能正在开发中...");
        }
        return false;
    }


}

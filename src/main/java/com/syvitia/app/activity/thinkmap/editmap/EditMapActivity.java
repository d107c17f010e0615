/*
 * Lets the user edit one mind map. initIntentData reads the file path, initViews wires the
 * toolbar, buttons and tree view and creates the presenter, and loadData has the presenter load a
 * map or start a new one. Each edit goes from a dialog callback to the presenter, which changes
 * the TreeModel and calls back refreshView, showTitle or focusCenter. The tree view's focused node
 * is the shared state that decides where nodes are added, renamed or removed.
 */
package com.syvitia.app.activity.thinkmap.editmap;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.model.TreeModel;
import com.owant.thinkmap.util.DensityUtils;
import com.syvitia.app.R;
import com.syvitia.app.activity.thinkmap.EditAlertDialog;
import com.syvitia.app.activity.thinkmap.MapBaseActivity;
import com.syvitia.app.activity.thinkmap.views.NodeView;
import com.syvitia.app.activity.thinkmap.views.RightTreeLayoutManager;
import com.syvitia.app.activity.thinkmap.views.TreeView;
import com.syvitia.app.activity.thinkmap.workspace.WorkSpaceActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a mind map of the workspace through EditMapPresenter: the map file named by the FILE_PATH
 * extra, or a new map without it, which the save dialog names. A long press on a node renames or
 * deletes it.
 */
public class EditMapActivity extends MapBaseActivity implements EditMapContract.View,
        Toolbar.OnMenuItemClickListener {
    /**
     * Intent extra key for the absolute path of the map file to open. WorkSpaceActivity sets it
     * for a listed map and leaves it out for a new one.
     */
    public static final String FILE_PATH = "com.syvitia.app.thinkmap_file_path";

    private EditMapContract.Presenter presenter;
    private String filePath;
    private TextView titleView;
    private TreeView treeView;

    private EditAlertDialog addChildDialog = null;
    private EditAlertDialog addSiblingDialog = null;
    private EditAlertDialog editDialog = null;
    private EditAlertDialog saveDialog = null;
    /**
     * Holds the text of the last confirmed sibling dialog, because the presenter pulls it through
     * getInputText rather than taking it as an argument.
     */
    private String inputText;
    /**
     * Name typed in the save dialog for a new map; it stays null until then and, once set, skips
     * the dialog on later saves.
     */
    private String mapName;

    @Override
    protected void initPreferences() {

    }

    @Override
    protected void initIntentData() {
        filePath = getIntent().getStringExtra(FILE_PATH);
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_think_map;
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.thinkmap_name_view);
        treeView = findViewById(R.id.edit_map_tree_view);
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.inflateMenu(R.menu.menu_save);
        toolbar.setOnMenuItemClickListener(this);

        findViewById(R.id.btn_add_sub).setOnClickListener(v -> showAddChildDialog());
        findViewById(R.id.btn_add_node).setOnClickListener(v -> showAddSiblingDialog());
        findViewById(R.id.btn_focus_mid).setOnClickListener(v -> presenter.focusOnCenter());
        findViewById(R.id.btn_code_mode).setVisibility(View.GONE);

        treeView.setTreeLayoutManager(new RightTreeLayoutManager(DensityUtils.dp2px(getApplicationContext(), 20),
                DensityUtils.dp2px(getApplicationContext(), 20), DensityUtils.dp2px(getApplicationContext(), 360 * 2)));
        // The tree view focuses the pressed node before this runs, so the edit dialog's rename and
        // delete, which act on getFocusNode, reach the same node.
        treeView.setTreeViewItemLongClick(view -> showEditDialog(((NodeView) view).getTreeNode()));
        // A null filePath (no extra) makes the presenter start a new map on loadMap instead of
        // reading a file.
        presenter = new EditMapPresenter(this, filePath);
    }

    @Override
    protected void loadData() {
        presenter.loadMap();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            saveMap();
            return true;
        }
        return false;
    }

    /** A map that has its file is written at once; a new one is named in the save dialog first. */
    @Override
    public void saveMap() {
        // After a successful export the presenter keeps the file path, so later saves go straight
        // to exportMap. mapName covers a new map whose export failed, so the retry reuses the
        // typed name.
        if (presenter.getFilePath() != null || mapName != null) {
            presenter.exportMap();
            return;
        }
        // The dialog and its callbacks are built once and reused; only the name list and the input
        // are refreshed each time.
        if (saveDialog == null) {
            saveDialog = inputDialog(getString(R.string.save_file));
            saveDialog.setEnterCallBack(content -> {
                // Must be set before exportMap, which reads getMapName to build the new file name;
                // for example "plan" gives plan.owant.
                mapName = content;
                presenter.exportMap();
                dismissDialog(saveDialog);
            });
            // In the save dialog the delete button leaves the map unsaved.
            saveDialog.setDeleteText(getString(R.string.do_not_save));
            saveDialog.setDeleteCallBack(new EditAlertDialog.DeleteCallBack() {
                @Override
                public void onDelete() {
                    finish();
                }

                @Override
                public void onDeleteNode(NodeModel<String> nodeModel) {
                }
            });
        }
        // Names of the maps already in the workspace, passed to the dialog's check list. They are
        // rebuilt on every opening, so a map saved meanwhile is included.
        List<String> names = new ArrayList<>();
        for (File file : WorkSpaceActivity.mapFiles()) {
            names.add(WorkSpaceActivity.mapName(file));
        }
        saveDialog.setCheckLists(names);
        // Prefilled with the root node's text, so by default the file is named after the map's
        // title.
        saveDialog.setInputText(presenter.getTitleText());
        saveDialog.show();
    }

    @SuppressLint("InflateParams")
    private EditAlertDialog inputDialog(String title) {
        EditAlertDialog dialog = new EditAlertDialog(this);
        dialog.setView(LayoutInflater.from(this).inflate(R.layout.dialog_edit_input, null));
        dialog.create();
        dialog.setDialogTitle(title);
        return dialog;
    }

    @Override
    public void showAddChildDialog() {
        if (addChildDialog == null) {
            addChildDialog = inputDialog(getString(R.string.add_a_sub_node));
            addChildDialog.setEnterCallBack(content -> {
                // Empty input still adds a node, labelled with the null_node string.
                presenter.addNode(TextUtils.isEmpty(content) ? getString(R.string.null_node) : content);
                dismissDialog(addChildDialog);
            });
        }
        addChildDialog.clearInput();
        addChildDialog.show();
    }

    /** The root has no parent, so no sibling can be added to it. */
    @Override
    public void showAddSiblingDialog() {
        // Also refuses when nothing is focused; the tree view focuses the root whenever a model is
        // set.
        if (getFocusNode() == null || getFocusNode().getParentNode() == null) {
            Toast.makeText(this, getString(R.string.cannot_add_node), Toast.LENGTH_SHORT).show();
            return;
        }
        if (addSiblingDialog == null) {
            addSiblingDialog = inputDialog(getString(R.string.add_a_same_floor_node));
            addSiblingDialog.setEnterCallBack(content -> {
                // Stored before addSiblingNode because the presenter reads the label back through
                // getInputText.
                inputText = TextUtils.isEmpty(content) ? getString(R.string.null_node) : content;
                presenter.addSiblingNode();
                dismissDialog(addSiblingDialog);
            });
        }
        addSiblingDialog.clearInput();
        addSiblingDialog.show();
    }

    private void showEditDialog(NodeModel<String> node) {
        if (editDialog == null) {
            editDialog = inputDialog(getString(R.string.edit_node));
            editDialog.setEnterCallBack(content -> {
                presenter.renameNode(TextUtils.isEmpty(content) ? getString(R.string.null_node) : content);
                dismissDialog(editDialog);
            });
            editDialog.setDeleteCallBack(new EditAlertDialog.DeleteCallBack() {
                @Override
                public void onDelete() {
                }

                @Override
                public void onDeleteNode(NodeModel<String> nodeModel) {
                    // removeNode detaches the focused node, with its subtree, from its parent; for
                    // the root it does nothing.
                    deleteNode();
                }
            });
        }
        // The one dialog serves every node, so the node and its current text are set anew on each
        // long press.
        editDialog.setNodeModel(node);
        editDialog.setInputText(node.getValue());
        editDialog.show();
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void closeDialogs() {
        dismissDialog(addChildDialog);
        dismissDialog(addSiblingDialog);
        dismissDialog(editDialog);
        dismissDialog(saveDialog);
    }

    @Override
    public void deleteNode() {
        presenter.removeNode();
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showTreeModel(TreeModel<String> treeModel) {
        treeView.setTreeModel(treeModel);
    }

    @Override
    public void refreshView() {
        // Rebuilds every node view from the presenter's model; the focused node keeps the focus
        // while it is still in the tree.
        treeView.setTreeModel(presenter.getTreeModel());
    }

    /** Scrolls the tree so that the focused node stands in the middle of the view. */
    @Override
    public void focusCenter() {
        View node = treeView.getNodeView(getFocusNode());
        if (node != null) {
            // Centres the node. For a node spanning 100 to 300 in a 400-wide view, scrollX is (400
            // - 400) / 2 = 0, because its middle, 200, already sits at the view's middle.
            treeView.scrollTo((node.getLeft() + node.getRight() - treeView.getWidth()) / 2,
                    (node.getTop() + node.getBottom() - treeView.getHeight()) / 2);
        }
    }

    @Override
    public NodeModel<String> getFocusNode() {
        return treeView.getCurrentFocusNode();
    }

    @Override
    public String getInputText() {
        return inputText;
    }

    /** The root of a new map carries the workspace's default title. */
    @Override
    public String getMapTitle() {
        return "思维脑图";
    }

    @Override
    public String getMapName() {
        return mapName;
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialog before the activity goes away, so none stays attached to a
        // destroyed window.
        closeDialogs();
        super.onDestroy();
    }
}

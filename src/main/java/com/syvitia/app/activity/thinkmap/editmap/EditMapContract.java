/*
 * Declares the two sides of the map-editing screen as nested interfaces, a presenter and a view.
 * The presenter holds a TreeModel of string nodes and offers node operations: add child or
 * sibling, remove, rename, expand, collapse, plus export and reset. The view shows the title, tree
 * and dialogs, and reports the focused node and typed input back to the presenter.
 */
package com.syvitia.app.activity.thinkmap.editmap;

import com.owant.thinkmap.base.BasePresenter;
import com.owant.thinkmap.base.BaseView;
import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.model.TreeModel;

import java.util.List;

public interface EditMapContract {
    interface Presenter extends BasePresenter {
        void setTreeModel(TreeModel<String> mTreeModel);
        void loadMap();
        void addNode(String content);
        void addSiblingNode();
        void removeNode();
        void renameNode(String title);
        void focusOnCenter();
        void exportMap();
        List getAllNodes();
        String getTitleText();
        void resetMap();
        void expandNode();
        void collapseNode();
        TreeModel<String> getTreeModel();
        String getFilePath();
    }

    interface View extends BaseView<Presenter> {
        void showTitle(String title);
        void showAddChildDialog();
        void focusCenter();
        void saveMap();
        void showTreeModel(TreeModel<String> treeModel);
        NodeModel<String> getFocusNode();
        String getInputText();
        void refreshView();
        void showAddSiblingDialog();
        void closeDialogs();
        String getMapTitle();
        void deleteNode();
        String getMapName();
    }
}

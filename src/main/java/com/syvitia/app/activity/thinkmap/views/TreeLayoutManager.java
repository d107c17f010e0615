/*
 * Contract for placing a TreeView's node views and reporting their covered area.
 */
package com.syvitia.app.activity.thinkmap.views;

import com.owant.thinkmap.view.ViewBox;

public interface TreeLayoutManager {
    void layoutTree(TreeView treeView);
    void layoutChildren(TreeView treeView, NodeView next);
    ViewBox getBounds();
}

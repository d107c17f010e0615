/*
 * Turns a TreeModel into child views. setTreeModel creates one NodeView per node and maps each
 * node to its view, onLayout lets the TreeLayoutManager position them, and dispatchDraw joins each
 * parent to its children with lines before the nodes are drawn. The focused node, set by a tap or
 * long press, is the shared state that EditMapActivity reads through getCurrentFocusNode. Both a
 * layout manager and a model must be set before anything is placed.
 */
package com.syvitia.app.activity.thinkmap.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.model.TreeModel;
import com.owant.thinkmap.view.TreeViewItemClick;
import com.owant.thinkmap.view.TreeViewItemLongClick;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Mind-map canvas: one NodeView per node of the tree model, placed by the TreeLayoutManager, with
 * a line from each node to each of its children. A tapped node becomes the focused node, which
 * addChildNode/addSiblingNode add to.
 */
public class TreeView extends ViewGroup {

    /**
     * Keyed by identity, so two nodes with the same text still get separate views; lookups need
     * the very node objects of the current model.
     */
    private final Map<NodeModel<String>, NodeView> nodeViews = new IdentityHashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TreeModel<String> treeModel;
    private TreeLayoutManager treeLayoutManager;
    private NodeModel<String> currentFocusNode;
    private TreeViewItemClick treeViewItemClick;
    private TreeViewItemLongClick treeViewItemLongClick;

    public TreeView(Context context) {
        this(context, null);
    }

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
        // The line width is 2 dp, for example 6 px at density 3.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setTreeLayoutManager(TreeLayoutManager treeLayoutManager) {
        this.treeLayoutManager = treeLayoutManager;
        requestLayout();
    }

    public TreeModel<String> getTreeModel() {
        return treeModel;
    }

    /**
     * Replaces all node views with views for the given model; the focused node keeps the focus
     * while it is still in the model, else the root gets it.
     */
    public void setTreeModel(TreeModel<String> treeModel) {
        this.treeModel = treeModel;
        removeAllViews();
        nodeViews.clear();
        if (treeModel != null) {
            addNodeViews(treeModel.getRootNode());
            // containsKey compares by identity. After a rebuild of the same model the focused node
            // stays; once that node has been removed, the root takes the focus.
            setFocus(nodeViews.containsKey(currentFocusNode) ? currentFocusNode : treeModel.getRootNode());
        } else {
            currentFocusNode = null;
        }
        requestLayout();
    }

    private void addNodeViews(NodeModel<String> node) {
        addNodeView(node);
        for (NodeModel<String> child : node.getChildNodes()) {
            addNodeViews(child);
        }
    }

    private void addNodeView(final NodeModel<String> node) {
        NodeView view = new NodeView(getContext());
        view.setTreeNode(node);
        view.setOnClickListener(v -> {
            setFocus(node);
            if (treeViewItemClick != null) {
                treeViewItemClick.onItemClick(v);
            }
        });
        view.setOnLongClickListener(v -> {
            // Focus is set before the listener runs, so a handler that reads getCurrentFocusNode
            // sees the pressed node.
            setFocus(node);
            if (treeViewItemLongClick != null) {
                treeViewItemLongClick.onLongClick(v);
            }
            // Consuming the long press keeps the view from also firing its click.
            return true;
        });
        nodeViews.put(node, view);
        addView(view);
    }

    private void setFocus(NodeModel<String> node) {
        currentFocusNode = node;
        for (Map.Entry<NodeModel<String>, NodeView> e : nodeViews.entrySet()) {
            // Only the focused node's view is selected; all others are cleared.
            e.getValue().setSelected(e.getKey() == node);
        }
    }

    public View getNodeView(NodeModel<String> node) {
        return nodeViews.get(node);
    }

    public NodeModel<String> getCurrentFocusNode() {
        return currentFocusNode;
    }

    public void setTreeViewItemClick(TreeViewItemClick treeViewItemClick) {
        this.treeViewItemClick = treeViewItemClick;
    }

    public void setTreeViewItemLongClick(TreeViewItemLongClick treeViewItemLongClick) {
        this.treeViewItemLongClick = treeViewItemLongClick;
    }

    /**
     * Adds a node named value under the focused node.
     */
    public void addChildNode(String value) {
        addNodeUnder(currentFocusNode, value);
    }

    /**
     * Adds a node named value next to the focused node (under its parent); nothing for the root.
     */
    public void addSiblingNode(String value) {
        if (currentFocusNode != null) {
            addNodeUnder(currentFocusNode.getParentNode(), value);
        }
    }

    private void addNodeUnder(NodeModel<String> parent, String value) {
        if (treeModel == null || parent == null) {
            return;
        }
        NodeModel<String> node = new NodeModel<>(value);
        // Only the new node's view is added, with no rebuild; requestLayout lets the layout
        // manager place it.
        treeModel.addNodeList(Arrays.asList(parent, node));
        addNodeView(node);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured unconstrained, so each node takes its natural size whatever the
        // size of this view.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (treeLayoutManager != null && treeModel != null) {
            treeLayoutManager.layoutTree(this);
            // Children are centred on their parent, so a tree can reach above the top: move it down.
            int shift = -treeLayoutManager.getBounds().top;
            // For example, a bounds top of -120 gives a shift of 120 and every node moves down 120
            // px. A top of 0 or more gives a shift of 0 or less, and the loop is skipped.
            for (int i = 0; shift > 0 && i < getChildCount(); i++) {
                getChildAt(i).offsetTopAndBottom(shift);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (treeModel != null) {
            for (Map.Entry<NodeModel<String>, NodeView> e : nodeViews.entrySet()) {
                View from = e.getValue();
                for (NodeModel<String> child : e.getKey().getChildNodes()) {
                    View to = nodeViews.get(child);
                    // Skips any child that is in the model but has no view.
                    if (to != null) {
                        // Each line runs from the parent's right edge, at its vertical middle, to
                        // the child's left edge, at its middle.
                        canvas.drawLine(from.getRight(), (from.getTop() + from.getBottom()) / 2f,
                                to.getLeft(), (to.getTop() + to.getBottom()) / 2f, linePaint);
                    }
                }
            }
        }
        // Called after the lines, so the node views are drawn over them.
        super.dispatchDraw(canvas);
    }
}

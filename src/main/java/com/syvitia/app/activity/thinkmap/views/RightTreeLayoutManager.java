/*
 * Positions node views so the tree grows left to right: the root sits near the top-left, and each
 * node's children stack in a column just right of it, centred on its vertical middle. layoutTree
 * places the root, then walks the model three times through one callback. dispatchNode picks the
 * pass by its message code: placing children, shifting nodes around each parent's first and last
 * children, and growing the shared bounds box. Sizes come from measured width and height, so the
 * views must be measured before layoutTree runs.
 */
package com.syvitia.app.activity.thinkmap.views;

import android.util.Log;
import android.view.View;

import com.owant.thinkmap.model.ForTreeItem;
import com.owant.thinkmap.model.NodeModel;
import com.owant.thinkmap.model.TreeModel;
import com.owant.thinkmap.view.ViewBox;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;

public class RightTreeLayoutManager implements TreeLayoutManager {
    private int horizontalGap;
    private int verticalGap;
    private int screenHeight;

    /**
     * Message codes sent through the model's traversals; dispatchNode maps each one to a pass.
     */
    final int msgLayoutNode = 1;
    final int msgAdjustSubtree = 2;
    final int msgMeasureBounds = 3;

    /**
     * Area covered by all node views after the latest layoutTree, cleared and regrown by the
     * bounds pass.
     */
    private ViewBox bounds = new ViewBox();
    public RightTreeLayoutManager(int horizontal, int vertical, int screenHeight) {
        this.horizontalGap = horizontal;
        this.verticalGap = vertical;
        this.screenHeight = screenHeight;
    }
    @Override
    public void layoutTree(TreeView treeView) {
        TreeModel<String> mTreeModel = treeView.getTreeModel();
        if (mTreeModel != null) {
            // The root is placed first because child placement reads each parent's current right
            // and top edges.
            View rootView = treeView.getNodeView(mTreeModel.getRootNode());
            if (rootView != null) {
                layoutRoot((NodeView) rootView);
            }
            // Each node visited by the traversals below is forwarded to dispatchNode together with
            // that traversal's code.
            mTreeModel.addForTreeItem(new ForTreeItem<NodeModel<String>>(){
                @Override
                public void next(int msg, NodeModel<String> next) {
                    dispatchNode(msg, next, treeView);
                }
            });

            // 是枝干树的对称的节点布局
            mTreeModel.ergodicTreeInWith(msgLayoutNode);
            // 调整子树之间的间距
            mTreeModel.ergodicTreeInWith(msgAdjustSubtree);
            // Bounds are reset right before the measuring pass, so only current positions count.
            bounds.clear();
            mTreeModel.ergodicTreeInDeep(msgMeasureBounds);
        }
    }

    @Override
    public ViewBox getBounds() {
        // bounds is set at construction and never reassigned in this class, so the box from the
        // latest layout is returned.
        if (bounds != null) {
            return bounds;
        }
        return null;
    }

    private void dispatchNode(int msg, NodeModel<String> next, TreeView treeView) {
        View view = treeView.getNodeView(next);
        // The casts assume every node view held by the tree view is a NodeView.
        if (msg == msgLayoutNode) {
            layoutChildrenRight(treeView, (NodeView) view);
        } else if (msg == msgAdjustSubtree) {
            layoutChildren(treeView, (NodeView) view);
        } else if (msg == msgMeasureBounds) {
            int l, t, r, b;
            l = view.getLeft();
            t = view.getTop();
            b = view.getBottom();
            r = view.getRight();

            // Each edge can only widen the box: for example, a view with left 40 when bounds.left
            // is 60 moves bounds.left to 40, while a view with left 80 leaves it unchanged.
            if (l < bounds.left)
                bounds.left = l;
            if (t < bounds.top)
                bounds.top = t;
            if (b > bounds.bottom)
                bounds.bottom = b;
            if (r > bounds.right)
                bounds.right = r;
        }
    }


    @Override
    public void layoutChildren(TreeView treeView, NodeView next) {
        TreeModel<String> mTree = treeView.getTreeModel();
        // Acts only when the view has a parent view and at least two children, so the first and
        // last children differ.
        int childrenNum = next.getTreeNode().getChildNodes().size();

        // layout all rightChildren children to fit the spacing requirements.
        if (next.getParent()!= null && (childrenNum>=2)) {
            NodeModel<String> fchild = next.getTreeNode().getChildNodes().get(0);
            NodeModel<String> lchild = next.getTreeNode().getChildNodes().get(childrenNum-1);
            Log.i("see fc", next.getTreeNode().getValue()+":"+fchild.getValue() +"," + lchild.getValue());

            int f = next.getTop();
            int t = treeView.getNodeView(fchild).getBottom();
            // Worked example with verticalGap 20: a node with top 100 and a first child whose
            // bottom is 90 gives fshift 100 - 90 + 20 = 30, and that group is later moved up by
            // 30.
            int fshift = f - t + verticalGap;

            int l = treeView.getNodeView(lchild).getTop();
            int e = next.getBottom();
            // Likewise, a node bottom of 140 and a last child top of 150 give lshift 150 - 140 +
            // 20 = 30, moving that group down by 30.
            int lshift = l- e + verticalGap;

            // The groups moved are what the model returns from getAllLowNodes for the last child
            // and from getAllPreNodes for the first child.
            ArrayList<NodeModel<String>> llowNodes = mTree.getAllLowNodes(lchild);
            ArrayList<NodeModel<String>> lpreNodes = mTree.getAllPreNodes(fchild);

            // shift last nodes down
            for (NodeModel<String> le : llowNodes) {
                NodeView leView = (NodeView) treeView.getNodeView(le);
                shiftSubtree(treeView,leView,lshift);
            }

            // shift first nodes up
            for(NodeModel<String> fe : lpreNodes) {
                NodeView feView = (NodeView) treeView.getNodeView(fe);
                shiftSubtree(treeView,feView,-fshift);
            }
        }
    }


    /**
     * Places a node's direct children in a column whose left edge is horizontalGap past the node's
     * right edge, centred on the node's vertical middle. Children are placed outward from the
     * middle in pairs, the lower index above and its mirror index below, so list order reads top
     * to bottom.
     */
    private void layoutChildrenRight(TreeView treeView, NodeView rootView) {

        NodeModel<String> root = rootView.getTreeNode();
        if (null==root){
            return;
        }
        LinkedList<NodeModel<String>> rightChildren = root.getChildNodes();
        int cLength = rightChildren.size();
        int mid = cLength / 2;

        int rCenterX = rootView.getRight() + horizontalGap;
        int rCenterY = rootView.getTop() + rootView.getMeasuredHeight() / 2;

        if (cLength == 0) {
            return;
        }

        // A single child is centred on the node's middle.
        if  (cLength == 1) {
            View rightMidChild = treeView.getNodeView(rightChildren.get(0));
            int midX = rCenterX;
            int midY = rCenterY - rightMidChild.getMeasuredHeight() / 2;

            rightMidChild.layout(midX, midY,
                    midX + rightMidChild.getMeasuredWidth(),
                    midY + rightMidChild.getMeasuredHeight());
        } else if ((cLength % 2)==0) {
            // Even count: no child sits on the centre line, and the innermost pair is split by one
            // verticalGap, half above and half below. With four children 40 px tall, gap 20 and
            // centre 200, children 1 and 2 get tops 150 and 210, then children 0 and 3 get tops 90
            // and 270.
            int rchildGloballeft = rCenterX;
            int rchildGlobaltop = rCenterY;
            int rchildGlobalbottom = rCenterY;
            for (int i = mid -1; i>=0; --i) {
                NodeView rlightChildView = (NodeView) treeView.getNodeView(rightChildren.get(i));
                NodeView rrightChildView = (NodeView) treeView.getNodeView(rightChildren.get(cLength-i-1));

                int rlchildLocalleft;
                int rrchildLocalleft;
                int rlchildLocaltop;
                int rrchildLocaltop;
                int rlchildLocalright;
                int rrchildLocalright;
                int rlchildLocalbottom;
                int rrchildLocalbottom;

                // Only the innermost pair uses half gaps around the centre; each outer pair stacks
                // a full gap beyond the previous top and bottom.
                if (i==mid -1) {
                    rlchildLocalleft= rchildGloballeft;
                    rlchildLocaltop = rchildGlobaltop - verticalGap/2 - rlightChildView.getMeasuredHeight();
                    rlchildLocalright = rlchildLocalleft + rlightChildView.getMeasuredWidth();
                    rlchildLocalbottom = rlchildLocaltop + rlightChildView.getMeasuredHeight();

                    rrchildLocalleft = rchildGloballeft;
                    rrchildLocaltop = rchildGlobalbottom + verticalGap/2;
                    rrchildLocalright = rrchildLocalleft + rrightChildView.getMeasuredWidth();
                    rrchildLocalbottom = rrchildLocaltop + rrightChildView.getMeasuredHeight();
                } else {
                    rlchildLocalleft= rchildGloballeft;
                    rlchildLocaltop = rchildGlobaltop - verticalGap - rlightChildView.getMeasuredHeight();
                    rlchildLocalright = rlchildLocalleft + rlightChildView.getMeasuredWidth();
                    rlchildLocalbottom = rlchildLocaltop + rlightChildView.getMeasuredHeight();

                    rrchildLocalleft = rchildGloballeft;
                    rrchildLocaltop = rchildGlobalbottom + verticalGap;
                    rrchildLocalright = rrchildLocalleft + rrightChildView.getMeasuredWidth();
                    rrchildLocalbottom = rrchildLocaltop + rrightChildView.getMeasuredHeight();
                }

                // layout the subtrees
                rlightChildView.layout(rlchildLocalleft, rlchildLocaltop,
                        rlchildLocalright,rlchildLocalbottom);
                rrightChildView.layout(rrchildLocalleft, rrchildLocaltop,
                        rrchildLocalright,rrchildLocalbottom);

                // push the global top and bottom
                rchildGloballeft = rlchildLocalleft;
                rchildGlobaltop = rlchildLocaltop;
                rchildGlobalbottom = rrchildLocalbottom;
            }
        } else {
            // Odd count: the child at index mid is centred on the node, then pairs go outward a
            // full gap apart. With three children 40 px tall, gap 20 and centre 200, child 1 gets
            // top 180, child 0 top 120 and child 2 top 240.
            View rightMidChild = treeView.getNodeView(rightChildren.get(mid));
            int midX = rCenterX;
            int midY = rCenterY - rightMidChild.getMeasuredHeight() / 2;
            rightMidChild.layout(midX, midY,
                    midX + rightMidChild.getMeasuredWidth(),
                    midY + rightMidChild.getMeasuredHeight());


            int rchildGloballeft = midX;
            int rchildGlobaltop = midY;
            int rchildGlobalbottom = rightMidChild.getBottom();
            for (int i = mid -1; i>=0; --i) {
                NodeView rlightChildView = (NodeView) treeView.getNodeView(rightChildren.get(i));
                NodeView rrightChildView = (NodeView) treeView.getNodeView(rightChildren.get(cLength-i-1));
                int rlightChildLeft = rchildGloballeft;
                int rlightChildTop = rchildGlobaltop - verticalGap - rlightChildView.getMeasuredHeight();
                int rlightChildRight = rlightChildLeft + rlightChildView.getMeasuredWidth();
                int rlightChildBottom = rlightChildTop + rlightChildView.getMeasuredHeight();

                int rrightchildLeft = rchildGloballeft;
                int rrightchildTop = rchildGlobalbottom + verticalGap;
                int rrightchildRight = rrightchildLeft + rrightChildView.getMeasuredWidth();
                int rrightchildBottom = rrightchildTop + rrightChildView.getMeasuredHeight();

                rlightChildView.layout(rlightChildLeft, rlightChildTop,
                        rlightChildRight, rlightChildBottom);
                rrightChildView.layout(rrightchildLeft, rrightchildTop,
                        rrightchildRight, rrightchildBottom);

                // Left never changes from rCenterX, so all children share one left edge; top and
                // bottom move to the new outermost edges.
                rchildGloballeft = rrightchildLeft;
                rchildGlobaltop = rlightChildTop;
                rchildGlobalbottom = rrightchildBottom;
            }
        }
    }


    /**
     * Moves a view and all its descendants vertically by down pixels, positive down and negative
     * up, visiting nodes breadth first through the deque. Left edges stay put, and sizes come from
     * measured width and height.
     */
    private void shiftSubtree(TreeView superTreeView, NodeView root, int down) {

        Deque<NodeModel<String>> deque = new ArrayDeque<>();
        NodeModel<String> record = root.getTreeNode();
        deque.add(record);
        while (!deque.isEmpty()) {
            record = deque.poll();
            NodeView recordView = (NodeView) superTreeView.getNodeView(record);
            int l, t, r, b;

            l = recordView.getLeft();
            t = recordView.getTop() + down;
            r = l + recordView.getMeasuredWidth();
            b = t + recordView.getMeasuredHeight();

            recordView.layout(l, t, r, b);

            LinkedList<NodeModel<String>> recordChildren = record.getChildNodes();
            for (NodeModel child : recordChildren) {
                deque.add(child);
            }
        }
    }

    /**
     * The left offset is verticalGap and the top offset is horizontalGap; with the 20 dp values
     * the activity passes, this gives a 20 dp margin on both axes.
     */
    private void layoutRoot(NodeView root) {
        final int rootLeft = verticalGap;
        final int rootTop = horizontalGap;
        final int rootRight = rootLeft + root.getMeasuredWidth();
        final int rootBottom = rootTop + root.getMeasuredHeight();
        root.layout(rootLeft, rootTop, rootRight, rootBottom);
    }
}

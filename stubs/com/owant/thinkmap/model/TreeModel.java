// Stand-in for ThinkMap's TreeModel (library not served): a tree of NodeModels with breadth-first
// and depth-first walks that hand each node to the registered ForTreeItem.
package com.owant.thinkmap.model;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TreeModel<T> implements Serializable {
    private final NodeModel<T> rootNode;
    private transient ForTreeItem<NodeModel<T>> forTreeItem;

    public TreeModel(NodeModel<T> rootNode) {
        this.rootNode = rootNode;
    }

    public NodeModel<T> getRootNode() {
        return rootNode;
    }

    public void addForTreeItem(ForTreeItem<NodeModel<T>> forTreeItem) {
        this.forTreeItem = forTreeItem;
    }

    /** The first node of the list is the parent, the others become its children. */
    public void addNodeList(List<NodeModel<T>> nodes) {
        for (int i = 1; i < nodes.size(); i++) {
            nodes.get(i).setParentNode(nodes.get(0));
            nodes.get(0).getChildNodes().add(nodes.get(i));
        }
    }

    /** Breadth-first walk from the root. */
    public void ergodicTreeInWith(int msg) {
        Deque<NodeModel<T>> queue = new ArrayDeque<>();
        queue.add(rootNode);
        while (!queue.isEmpty()) {
            NodeModel<T> node = queue.poll();
            if (forTreeItem != null) forTreeItem.next(msg, node);
            queue.addAll(node.getChildNodes());
        }
    }

    /** Depth-first walk from the root. */
    public void ergodicTreeInDeep(int msg) {
        Deque<NodeModel<T>> stack = new ArrayDeque<>();
        stack.push(rootNode);
        while (!stack.isEmpty()) {
            NodeModel<T> node = stack.pop();
            if (forTreeItem != null) forTreeItem.next(msg, node);
            for (int i = node.getChildNodes().size() - 1; i >= 0; i--) {
                stack.push(node.getChildNodes().get(i));
            }
        }
    }

    /** The nodes on the same level as midPreNode that come before it, from other subtrees too. */
    public ArrayList<NodeModel<T>> getAllPreNodes(NodeModel<T> midPreNode) {
        List<NodeModel<T>> level = levelOf(midPreNode);
        return new ArrayList<>(level.subList(0, Math.max(0, level.indexOf(midPreNode))));
    }

    /** The nodes on the same level as midLowNode that come after it. */
    public ArrayList<NodeModel<T>> getAllLowNodes(NodeModel<T> midLowNode) {
        List<NodeModel<T>> level = levelOf(midLowNode);
        int i = level.indexOf(midLowNode);
        return new ArrayList<>(i < 0 ? new ArrayList<>() : level.subList(i + 1, level.size()));
    }

    private List<NodeModel<T>> levelOf(NodeModel<T> node) {
        List<NodeModel<T>> level = new ArrayList<>();
        level.add(rootNode);
        while (!level.isEmpty() && !level.contains(node)) {
            List<NodeModel<T>> next = new ArrayList<>();
            for (NodeModel<T> n : level) next.addAll(n.getChildNodes());
            level = next;
        }
        return level;
    }
}

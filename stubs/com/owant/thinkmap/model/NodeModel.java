// Stand-in for ThinkMap's NodeModel (library not served): a tree node with a value, a parent, its
// children and a focus flag.
package com.owant.thinkmap.model;

import java.io.Serializable;
import java.util.LinkedList;

public class NodeModel<T> implements Serializable {
    private T value;
    private NodeModel<T> parentNode;
    private final LinkedList<NodeModel<T>> childNodes = new LinkedList<>();
    private boolean focus;

    public NodeModel(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public NodeModel<T> getParentNode() {
        return parentNode;
    }

    public void setParentNode(NodeModel<T> parentNode) {
        this.parentNode = parentNode;
    }

    public LinkedList<NodeModel<T>> getChildNodes() {
        return childNodes;
    }

    public boolean isFocus() {
        return focus;
    }
}

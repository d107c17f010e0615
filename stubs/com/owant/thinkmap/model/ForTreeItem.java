// Stand-in for ThinkMap's ForTreeItem (library not served): visitor called for each tree node.
package com.owant.thinkmap.model;

public interface ForTreeItem<T> {
    void next(int msg, T next);
}

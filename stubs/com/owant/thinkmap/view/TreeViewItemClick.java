// Stand-in for ThinkMap's TreeViewItemClick (library not served): the tree view calls onItemClick.
package com.owant.thinkmap.view;

import android.view.View;

public interface TreeViewItemClick {
    default void onItemClick(View item) {
    }
}

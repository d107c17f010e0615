// Stand-in for ThinkMap's TreeViewItemClick (library not served). The app implements it under both
// names, so each defaults to the other's empty behaviour: the tree view calls onItemClick.
package com.owant.thinkmap.view;

import android.view.View;

public interface TreeViewItemClick {
    default void onItemClick(View item) {
        a(item);
    }

    /** onItemClick */
    default void a(View item) {
    }
}

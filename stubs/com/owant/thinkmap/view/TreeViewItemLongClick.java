// Stand-in for ThinkMap's TreeViewItemLongClick (library not served).
package com.owant.thinkmap.view;

import android.view.View;

public interface TreeViewItemLongClick {
    void onLongClick(View view);
}

// Stand-in for ThinkMap's RecycleItemLongClickListener (library not served).
package com.owant.thinkmap.view;

import android.view.View;

public interface RecycleItemLongClickListener {
    void onItemLongClick(View view, int position);
}

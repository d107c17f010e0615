// Stand-in for ThinkMap's RecycleItemClickListener (library not served).
package com.owant.thinkmap.view;

import android.view.View;

public interface RecycleItemClickListener {
    void onItemClick(View view, int position);
}

// Stand-in for XUI's TitleUtils (library not served): puts a TitleBar at the top of a page's root view.
package com.xuexiang.xui.widget.actionbar;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {

    public static TitleBar addTitleBarDynamic(ViewGroup rootView, String title, View.OnClickListener leftClickListener) {
        TitleBar titleBar = new TitleBar(rootView.getContext());
        titleBar.setTitle(title);
        titleBar.setLeftClickListener(leftClickListener);
        TypedValue value = new TypedValue();
        if (rootView.getContext().getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            titleBar.setBackgroundColor(value.data);
        }
        rootView.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }

}

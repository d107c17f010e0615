// Stand-in for XUI's AdapterItem (library not served): one entry (title, optional icon) of a simple popup list.
package com.xuexiang.xui.adapter.simple;

public class AdapterItem {
    private final CharSequence title;
    private final int iconRes;

    public AdapterItem(CharSequence title) {
        this(title, 0);
    }

    public AdapterItem(CharSequence title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    // getTitle: the entry's title.
    public CharSequence b() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }
}

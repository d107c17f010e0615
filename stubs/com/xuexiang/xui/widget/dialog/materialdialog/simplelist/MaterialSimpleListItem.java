// Stand-in for XUI's MaterialSimpleListItem (library not served): one icon + text entry of a
// MaterialSimpleListAdapter.
package com.xuexiang.xui.widget.dialog.materialdialog.simplelist;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class MaterialSimpleListItem {
    private final Drawable icon;
    private final CharSequence content;

    private MaterialSimpleListItem(Builder builder) {
        icon = builder.icon;
        content = builder.content;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getContent() {
        return content;
    }

    public static class Builder {
        private final Context context;
        private Drawable icon;
        private CharSequence content;

        public Builder(Context context) {
            this.context = context;
        }

        // The entry's text.
        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        // The entry's icon from a drawable resource.
        public Builder icon(int iconRes) {
            icon = ContextCompat.getDrawable(context, iconRes);
            return this;
        }

        // The entry.
        public MaterialSimpleListItem build() {
            return new MaterialSimpleListItem(this);
        }
    }
}

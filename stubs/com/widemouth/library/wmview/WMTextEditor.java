// Stand-in for WMRichTextEditor's WMTextEditor (library not served): a WMEditText that a
// WMToolContainer's tools act on.
package com.widemouth.library.wmview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class WMTextEditor extends LinearLayout {
    private final WMEditText editText;

    public WMTextEditor(Context context) {
        this(context, null);
    }

    public WMTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new WMEditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WMEditText getEditText() {
        return editText;
    }

    public void fromHtml(String html) {
        editText.fromHtml(html);
    }

    public String getHtml() {
        return editText.getHtml();
    }

    public void setTextHint(String hint, int hintColorRes) {
        editText.setHint(hint);
        editText.setHintTextColor(getContext().getColor(hintColorRes));
    }

    public void setEditTextMinLines(int lines) {
        editText.setMinLines(lines);
    }

    public void setupToolContainer(WMToolContainer container) {
        container.setEditText(editText);
    }
}

// Stand-in for WMRichTextEditor's WMToolItem (library not served): a tool button that styles the
// selected text (or its paragraphs) of the editor it is attached to.
package com.widemouth.library.toolitem;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.widemouth.library.wmview.WMEditText;

public abstract class WMToolItem {
    protected WMEditText editText;

    public void setEditText(WMEditText editText) {
        this.editText = editText;
    }

    public View getView(Context context) {
        TextView button = new TextView(context);
        button.setText(label());
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 16, 0, 16);
        button.setOnClickListener(v -> {
            if (editText != null) {
                apply(editText.getText(), editText.getSelectionStart(), editText.getSelectionEnd());
            }
        });
        return button;
    }

    protected abstract String label();

    protected abstract void apply(Editable text, int start, int end);

    protected interface SpanKind {
        Object create();

        boolean matches(Object span);
    }

    /** Removes the kind's spans from the selection, or adds one over it when there is none. */
    protected static void toggle(Editable text, int start, int end, SpanKind kind, boolean paragraph) {
        if (paragraph) {
            start = start <= 0 ? 0 : text.toString().lastIndexOf('\n', start - 1) + 1;
            int e = text.toString().indexOf('\n', end);
            end = e < 0 ? text.length() : e;
        }
        if (start >= end) {
            return;
        }
        boolean removed = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (kind.matches(span)) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(kind.create(), start, end,
                    paragraph ? Spannable.SPAN_PARAGRAPH : Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** Adds the prefix at the start of each selected line, or removes it where all have it. */
    protected static void togglePrefix(Editable text, int start, int end, String prefix) {
        int lineStart = start <= 0 ? 0 : text.toString().lastIndexOf('\n', start - 1) + 1;
        boolean has = text.toString().startsWith(prefix, lineStart);
        if (has) {
            text.delete(lineStart, lineStart + prefix.length());
        } else {
            text.insert(lineStart, prefix);
        }
    }
}

// Stand-in for XUI's MultiLineEditText (library not served): a multi-line input box with a
// character counter below it. Layout attributes read (app namespace): mlet_hintText, mlet_maxCount.
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.AttrReader;

/**
 * The counter shows the current length against the cap, for example "12/240". The LengthFilter
 * also applies to setContentText, so the count never goes past the cap.
 */
public class MultiLineEditText extends LinearLayout {
    private final EditText editText;
    private final TextView countView;
    private final int maxCount;

    public MultiLineEditText(Context context) {
        this(context, null);
    }

    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        maxCount = AttrReader.integer(context, attrs, "mlet_maxCount", 240);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextColor(Color.GRAY);
        countView.setGravity(Gravity.END);
        addView(countView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        editText.setHint(AttrReader.text(context, attrs, "mlet_hintText"));
        updateCount();
    }

    private void updateCount() {
        countView.setText(editText.getText().length() + "/" + maxCount);
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    public MultiLineEditText setContentText(String text) {
        editText.setText(text);
        return this;
    }

    public MultiLineEditText setHintText(String hint) {
        editText.setHint(hint);
        return this;
    }

    public EditText getEditText() {
        return editText;
    }
}

// Stand-in for XUI's MaterialDialog (library not served): a framework AlertDialog that shows the
// builder's icon, title, content, list (plain, single or multiple choice, or a RecyclerView adapter),
// input field, progress bar or custom view and buttons, and calls the callbacks the caller passes.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.simplelist.MaterialSimpleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialDialog extends AlertDialog {
    private final Builder builder;
    private final LinearLayout rootView;
    private final TextView contentView;
    private ListView listView;
    private EditText inputView;
    private View customView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        int pad = dp(24);

        if (builder.title != null || builder.iconRes != 0) {
            LinearLayout titleRow = new LinearLayout(context);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            titleRow.setPadding(pad, pad, pad, dp(8));
            if (builder.iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(builder.iconRes);
                int size = builder.maxIconSize > 0 ? builder.maxIconSize : dp(40);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = dp(12);
                titleRow.addView(icon, lp);
            }
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            if (builder.titleColor != null) {
                titleView.setTextColor(builder.titleColor);
            }
            titleRow.addView(titleView);
            setCustomTitle(titleRow);
        }

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setPadding(pad, dp(8), pad, dp(8));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (builder.contentColor != null) {
            contentView.setTextColor(builder.contentColor);
        }
        setContentText(builder.content);
        rootView.addView(contentView);

        if (builder.progress) {
            ProgressBar bar;
            if (builder.indeterminate && !builder.horizontalProgress) {
                bar = new ProgressBar(context);
            } else {
                bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setIndeterminate(builder.indeterminate);
                bar.setMax(builder.progressMax);
            }
            rootView.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.items != null) {
            addItemList(context);
        } else if (builder.adapter != null) {
            if (builder.adapter instanceof MaterialSimpleListAdapter) {
                ((MaterialSimpleListAdapter) builder.adapter).setDialog(this);
            }
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutManager(builder.layoutManager != null ? builder.layoutManager : new LinearLayoutManager(context));
            recyclerView.setAdapter(builder.adapter);
            rootView.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.inputCallback != null) {
            inputView = new EditText(context);
            inputView.setHint(builder.inputHint);
            inputView.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                inputView.setInputType(builder.inputType);
            }
            rootView.addView(inputView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            inputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateInputState();
                }
            });
        }

        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(context).inflate(builder.customViewRes, rootView, false);
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                rootView.addView(scroll);
            } else {
                rootView.addView(customView);
            }
        }
        setView(rootView);

        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (OnClickListener) null);
        }
        setCancelable(builder.cancelable);
        if (builder.dismissListener != null) {
            setOnDismissListener(builder.dismissListener);
        }
    }

    private void addItemList(Context context) {
        listView = new ListView(context);
        int itemLayout = android.R.layout.simple_list_item_1;
        if (builder.singleChoiceCallback != null) {
            itemLayout = android.R.layout.simple_list_item_single_choice;
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        } else if (builder.multiChoiceCallback != null) {
            itemLayout = android.R.layout.simple_list_item_multiple_choice;
            listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        }
        listView.setAdapter(new ArrayAdapter<>(context, itemLayout, builder.items));
        if (builder.singleChoiceCallback != null && builder.selectedIndex >= 0 && builder.selectedIndex < builder.items.length) {
            listView.setItemChecked(builder.selectedIndex, true);
        }
        if (builder.selectedIndices != null) {
            for (Integer index : builder.selectedIndices) {
                if (index != null && index >= 0 && index < builder.items.length) {
                    listView.setItemChecked(index, true);
                }
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Without a positive button a single choice is reported as soon as it is tapped.
            if (builder.singleChoiceCallback != null && builder.positiveText == null) {
                builder.singleChoiceCallback.onSelection(this, view, position, builder.items[position]);
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
        rootView.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(v -> onPositiveClick());
            if (builder.positiveColor != null) {
                positive.setTextColor(builder.positiveColor);
            }
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(v -> onNegativeClick());
            if (builder.negativeColor != null) {
                negative.setTextColor(builder.negativeColor);
            }
        }
        updateInputState();
    }

    private void onPositiveClick() {
        if (builder.onPositive != null) {
            builder.onPositive.onClick(this, DialogAction.POSITIVE);
        }
        if (builder.singleChoiceCallback != null && listView != null) {
            int which = listView.getCheckedItemPosition();
            if (which != AbsListView.INVALID_POSITION) {
                View itemView = listView.getChildAt(which - listView.getFirstVisiblePosition());
                builder.singleChoiceCallback.onSelection(this, itemView, which, builder.items[which]);
            }
        }
        if (builder.multiChoiceCallback != null && listView != null) {
            List<Integer> which = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < builder.items.length; i++) {
                if (checked != null && checked.get(i)) {
                    which.add(i);
                }
            }
            CharSequence[] texts = new CharSequence[which.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = builder.items[which.get(i)];
            }
            builder.multiChoiceCallback.onSelection(this, which.toArray(new Integer[0]), texts);
        }
        if (builder.inputCallback != null && inputView != null) {
            builder.inputCallback.onInput(this, inputView.getText());
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private void onNegativeClick() {
        if (builder.onNegative != null) {
            builder.onNegative.onClick(this, DialogAction.NEGATIVE);
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    private void updateInputState() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (inputView == null || positive == null) {
            return;
        }
        int length = inputView.getText().length();
        boolean valid = length == 0 ? builder.inputAllowEmpty
                : length >= builder.inputMin && (builder.inputMax <= 0 || length <= builder.inputMax);
        positive.setEnabled(valid);
    }

    private void setContentText(CharSequence content) {
        contentView.setText(content);
        contentView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Replaces the content text.
    public void setContent(CharSequence content) {
        setContentText(content);
    }

    // The TextView that shows the content.
    public TextView getContentView() {
        return contentView;
    }

    // The custom view given to the builder (null without one).
    public View getCustomView() {
        return customView;
    }

    // The input field (null without input).
    public EditText getInputEditText() {
        return inputView;
    }

    // The dialog's body view.
    public View getView() {
        return rootView;
    }

    public interface SingleButtonCallback {
        // A button of the dialog was pressed.
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        Integer titleColor;
        CharSequence content;
        Integer contentColor;
        int iconRes;
        int maxIconSize;
        CharSequence positiveText;
        CharSequence negativeText;
        Integer positiveColor;
        Integer negativeColor;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        boolean autoDismiss = true;
        boolean cancelable = true;
        DialogInterface.OnDismissListener dismissListener;
        CharSequence[] items;
        int selectedIndex = -1;
        Integer[] selectedIndices;
        ListCallbackSingleChoice singleChoiceCallback;
        ListCallbackMultiChoice multiChoiceCallback;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;
        int inputType = -1;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty;
        InputCallback inputCallback;
        int inputMin;
        int inputMax;
        boolean progress;
        boolean indeterminate;
        int progressMax;
        boolean horizontalProgress;
        int customViewRes;
        boolean wrapInScrollView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        // Color of the title.
        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        // Color of the content text.
        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        // Largest icon size in pixels.
        public Builder maxIconSize(int maxIconSize) {
            this.maxIconSize = maxIconSize;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        // Text color of the positive button.
        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        // Text color of the negative button.
        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        // Whether a button press closes the dialog (default true).
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        // Whether back or a touch outside closes the dialog.
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder dismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        // The list entries from a string-array resource.
        public Builder items(int itemsRes) {
            items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        // Single choice with this entry selected; reported on the positive button.
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        // Multiple choice with these entries selected; reported on the positive button.
        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            multiChoiceCallback = callback;
            return this;
        }

        // A RecyclerView adapter as the dialog's list (a vertical list when layoutManager is null).
        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        // Input type of the input field.
        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        // An input field with hint and prefill; its text is reported on the positive button.
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputAllowEmpty = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        // The positive button is enabled only for input of this length.
        public Builder inputRange(int minLength, int maxLength) {
            inputMin = minLength;
            inputMax = maxLength;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            progress = true;
            this.indeterminate = indeterminate;
            progressMax = max;
            return this;
        }

        // Horizontal (true) or circular (false) indeterminate bar.
        public Builder progressIndeterminateStyle(boolean horizontal) {
            horizontalProgress = horizontal;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        // The dialog, not yet shown.
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }

    }
}

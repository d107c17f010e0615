/*
 * Builds its whole view in code inside a scroll view: a date picker, a reminder checkbox with a
 * time picker, a repeat spinner and three buttons. The caller sets the show item and, optionally,
 * sub-task mode, shows the dialog, and reads getResultItem() in the confirm listener. refreshView
 * copies the show item into the widgets and does nothing before they exist; onCreateView calls it
 * again once they are built. buildResult reads the widgets back into a new DateTimeResultItem.
 */
package com.syvitia.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvitia.app.adapter.DateTimeResultItem;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.Utils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a task's date, an optional reminder time and a repeat rule. "确定" makes getResultItem()
 * the choice, "清除" makes it null (no date); both then call the confirm listener. "取消" closes
 * without calling it. Dates are AppConstants.DATE_FORMAT strings, the reminder is "date HH:mm" and
 * the repeat rule uses the codes Utils.describeRepeatRule reads ("1-D", "1-W-3", "1-M-15", "1-N").
 */
public class SetDateTimeDialog extends BottomSheetDialogFragment {

    /**
     * Called after the user confirmed or cleared the date.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Spinner positions: 0 is no repeat, then daily, weekly, monthly and yearly; refreshView and
     * buildResult both rely on this order.
     */
    private static final String[] REPEAT_NAMES = {"不重复", "每天", "每周", "每月", "每年"};

    /**
     * showItem is the input the widgets start from; resultItem is the output, null until "确定" is
     * pressed and null again after "清除".
     */
    private DateTimeResultItem showItem;
    private DateTimeResultItem resultItem;
    private OnConfirmListener onConfirmListener;
    private boolean subTaskMode;

    private DatePicker datePicker;
    private CheckBox remindCheck;
    private TimePicker timePicker;
    private Spinner repeatSpinner;

    /**
     * May be called before the view exists; the values are then applied by the refreshView call at
     * the end of onCreateView.
     */
    public void setShowItem(DateTimeResultItem showItem) {
        this.showItem = showItem;
        refreshView();
    }

    /**
     * Sub-tasks do not repeat: the repeat choice is hidden and the result has no repeat rule.
     */
    public void setSubTaskMode() {
        subTaskMode = true;
        refreshView();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public DateTimeResultItem getResultItem() {
        return resultItem;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        root.addView(datePicker);
        remindCheck = new CheckBox(context);
        remindCheck.setText("提醒");
        root.addView(remindCheck);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        root.addView(timePicker);
        // The time picker is shown or hidden with the checkbox, so a time is visible only while a
        // reminder is checked.
        remindCheck.setOnCheckedChangeListener((button, checked) -> timePicker.setVisibility(checked ? View.VISIBLE : View.GONE));
        repeatSpinner = new Spinner(context);
        repeatSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, REPEAT_NAMES));
        root.addView(repeatSpinner);

        LinearLayout buttons = new LinearLayout(context);
        // Each button gets zero width and weight 1, so the three share the row equally.
        buttons.addView(button(context, "清除", v -> finish(null)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "取消", v -> dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确定", v -> finish(buildResult())), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        // Fills the new widgets from any show item set before the view existed.
        refreshView();
        return scrollView;
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Shows the values of the show item (today, no reminder, no repeat when it has none).
     */
    public void refreshView() {
        if (datePicker == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        String start = showItem == null ? null : showItem.getStartDateTime();
        // An empty, missing or unparseable start date leaves the picker on today.
        if (start != null && !start.isEmpty()) {
            try {
                calendar.setTime(AppConstants.DATE_FORMAT.parse(start));
            } catch (ParseException ignored) {
                // keeps today
            }
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        String remind = showItem == null ? null : showItem.getRemindTime();
        // The reminder must split into exactly two space-separated parts, and the second must have
        // one colon. For example, a second part "08:30" sets hour 8 and minute 30; a value without
        // a space leaves the reminder unchecked.
        String[] remindParts = remind == null ? new String[0] : remind.split(" ");
        boolean hasRemind = remindParts.length == 2 && remindParts[1].split(":").length == 2;
        remindCheck.setChecked(hasRemind);
        timePicker.setVisibility(hasRemind ? View.VISIBLE : View.GONE);
        if (hasRemind) {
            String[] hm = remindParts[1].split(":");
            timePicker.setCurrentHour(Integer.parseInt(hm[0].trim()));
            timePicker.setCurrentMinute(Integer.parseInt(hm[1].trim()));
        }

        String rule = showItem == null ? null : showItem.getRepeatRule();
        int repeat = 0;
        if (rule != null && rule.split("-").length > 1) {
            // Maps the rule's second part to a spinner position. For "1-W-3" the part is "W",
            // index 1 in "DWMN", giving position 2 (weekly); an unknown part gives indexOf -1,
            // giving 0 (no repeat).
            repeat = "DWMN".indexOf(rule.split("-")[1]) + 1;
        }
        repeatSpinner.setSelection(Math.max(0, repeat));
        // In sub-task mode only the spinner is hidden; buildResult then ignores its selection.
        repeatSpinner.setVisibility(subTaskMode ? View.GONE : View.VISIBLE);
    }

    private DateTimeResultItem buildResult() {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields are replaced; the time of day stays at the current time.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        String date = AppConstants.DATE_FORMAT.format(calendar.getTime());
        String remind = "";
        if (remindCheck.isChecked()) {
            // Locale.ROOT keeps ASCII digits; for example, 7:05 becomes " 07:05", appended to the
            // date.
            remind = date + String.format(Locale.ROOT, " %02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        String repeat = "";
        if (!subTaskMode) {
            switch (repeatSpinner.getSelectedItemPosition()) {
                case 1:
                    repeat = "1-D";
                    break;
                // Worked example: a Sunday has DAY_OF_WEEK 1, and (1+5)%7+1 = 7; a Monday has 2,
                // and (2+5)%7+1 = 1.
                case 2:
                    // Calendar counts Sunday as 1; the repeat code counts Monday as 1 .. Sunday as 7.
                    repeat = "1-W-" + ((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                    break;
                case 3:
                    // Monthly repeats fall on the chosen day of the month; for example, the 15th
                    // gives "1-M-15".
                    repeat = "1-M-" + calendar.get(Calendar.DAY_OF_MONTH);
                    break;
                case 4:
                    repeat = "1-N";
                    break;
                default:
                    break;
            }
        }
        // The first argument is the display text built from the date and the reminder; the third
        // argument is null for every result built here.
        return new DateTimeResultItem(Utils.formatTaskDate(date, remind), date, null, remind, repeat);
    }

    /**
     * The result is stored before dismissing and the listener runs after, so the listener already
     * sees the new getResultItem(); with no listener, the choice is only stored.
     */
    private void finish(DateTimeResultItem result) {
        resultItem = result;
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm();
        }
    }
}

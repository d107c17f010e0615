// Stand-in for Android-PickerView's TimePickerView (library not served): a bottom dialog holding
// the builder's custom layout, whose "timepicker" row gets one NumberPicker per shown field
// (year, month, day, hours, minutes, seconds). Lunar mode picks the Chinese calendar's year, month
// and day; the chosen time is handed to the OnTimeSelectListener by returnData.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView {
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月",
            "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** ChineseCalendar's EXTENDED_YEAR minus this is the Gregorian year the lunar year starts in. */
    private static final int LUNAR_YEAR_SHIFT = 2637;

    private final TimePickerBuilder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Dialog dialog;
    private boolean lunar;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);
        View root = builder.layoutRes != 0 ? LayoutInflater.from(context).inflate(builder.layoutRes, frame, false) : frame;
        if (root != frame) {
            frame.addView(root);
        }
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = id == 0 ? null : root.findViewById(id);
        LinearLayout row;
        if (found instanceof LinearLayout) {
            row = (LinearLayout) found;
            row.removeAllViews();
        } else {
            row = new LinearLayout(context);
            frame.addView(row);
        }
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> updateDays());
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            pickers[i] = picker;
        }
        setDate(builder.date != null ? builder.date.getTime() : new Date());
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
        // Always shown as a Dialog here, whereas the library adds the picker to the activity's
        // decor view as a bottom overlay unless dialog mode is set.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(frame);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static void range(NumberPicker picker, int min, int max, String[] labels) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        if (labels != null) {
            picker.setDisplayedValues(labels);
        }
    }

    private static String lunarDay(int d) {
        return d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十" : TENS[d / 10] + DIGITS[d % 10];
    }

    private void setDate(Date date) {
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int y, m, d;
        if (lunar) {
            ChineseCalendar cc = new ChineseCalendar(date);
            y = cc.get(ChineseCalendar.EXTENDED_YEAR) - LUNAR_YEAR_SHIFT;
            m = cc.get(ChineseCalendar.MONTH) + 1;
            d = cc.get(ChineseCalendar.DAY_OF_MONTH);
            range(pickers[1], 1, 12, LUNAR_MONTHS);
        } else {
            y = c.get(Calendar.YEAR);
            m = c.get(Calendar.MONTH) + 1;
            d = c.get(Calendar.DAY_OF_MONTH);
            range(pickers[1], 1, 12, null);
        }
        range(pickers[0], lunar ? startYear - 1 : startYear, endYear, null);
        pickers[0].setValue(y);
        pickers[1].setValue(m);
        updateDays();
        pickers[2].setValue(d);
        range(pickers[3], 0, 23, null);
        range(pickers[4], 0, 59, null);
        range(pickers[5], 0, 59, null);
        pickers[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        pickers[4].setValue(c.get(Calendar.MINUTE));
        pickers[5].setValue(c.get(Calendar.SECOND));
    }

    /** The picked year, month and day at midnight, as a calendar of the current mode. */
    private android.icu.util.Calendar dayCalendar() {
        if (lunar) {
            ChineseCalendar cc = new ChineseCalendar();
            cc.clear();
            cc.set(ChineseCalendar.EXTENDED_YEAR, pickers[0].getValue() + LUNAR_YEAR_SHIFT);
            cc.set(ChineseCalendar.MONTH, pickers[1].getValue() - 1);
            // Leap months can never be picked, since the month picker lists twelve months and the
            // leap flag stays zero, unlike the library's lunar wheel, which lists a year's leap
            // month.
            cc.set(ChineseCalendar.IS_LEAP_MONTH, 0);
            cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
            return cc;
        }
        return new android.icu.util.GregorianCalendar(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
    }

    private void updateDays() {
        int max = dayCalendar().getActualMaximum(android.icu.util.Calendar.DAY_OF_MONTH);
        int value = Math.min(pickers[2].getValue(), max);
        String[] labels = null;
        if (lunar) {
            labels = new String[max];
            for (int i = 1; i <= max; i++) labels[i - 1] = lunarDay(i);
        }
        range(pickers[2], 1, max, labels);
        pickers[2].setValue(Math.max(1, value));
    }

    private Date getDate() {
        android.icu.util.Calendar day = dayCalendar();
        day.set(android.icu.util.Calendar.DAY_OF_MONTH, pickers[2].getValue());
        Calendar c = new GregorianCalendar();
        c.setTime(day.getTime());
        c.set(Calendar.HOUR_OF_DAY, builder.type[3] ? pickers[3].getValue() : 0);
        c.set(Calendar.MINUTE, builder.type[4] ? pickers[4].getValue() : 0);
        c.set(Calendar.SECOND, builder.type[5] ? pickers[5].getValue() : 0);
        if (builder.startDate != null && c.before(builder.startDate)) return builder.startDate.getTime();
        if (builder.endDate != null && c.after(builder.endDate)) return builder.endDate.getTime();
        return c.getTime();
    }

    /** Switches the pickers between Gregorian and lunar, keeping the date */
    public void setLunarCalendar(boolean lunarCalendar) {
        Date date = getDate();
        lunar = lunarCalendar;
        setDate(date);
    }

    /** Hands the picked time to the listener */
    public void returnData() {
        if (builder.listener != null) {
            builder.listener.onTimeSelect(getDate(), null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

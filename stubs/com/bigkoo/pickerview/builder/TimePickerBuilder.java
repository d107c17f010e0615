// Stand-in for Android-PickerView's TimePickerBuilder (library not served): collects the options
// of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomListener customListener;
    public boolean[] type = {true, true, true, false, false, false};
    public boolean centerLabel = true;
    public int dividerColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setDate */
    public TimePickerBuilder a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate */
    public TimePickerBuilder a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** setLayoutRes */
    public TimePickerBuilder a(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    /** setType: which of year, month, day, hours, minutes, seconds are shown */
    public TimePickerBuilder a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** isCenterLabel */
    public TimePickerBuilder b(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** setDividerColor */
    public TimePickerBuilder e(int color) {
        this.dividerColor = color;
        return this;
    }

    /** build */
    public TimePickerView a() {
        return new TimePickerView(this);
    }
}

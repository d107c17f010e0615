// Stand-in for flavienlaurent datetimepicker's DatePickerDialog (the served artifact extends the
// support library's DialogFragment, which is not served): an androidx DialogFragment showing the
// framework DatePickerDialog within the year range, reporting the date to its listener.
package com.fourmob.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.GregorianCalendar;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        /** Month is zero-based */
        void onDateSet(DatePickerDialog dialog, int year, int month, int day);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private int minYear = 1900, maxYear = 2100;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        return dialog;
    }

    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(), (view, y, m, d) -> {
            year = y;
            month = m;
            day = d;
            if (listener != null) listener.onDateSet(this, y, m, d);
        }, year, month, day);
        dialog.getDatePicker().setMinDate(new GregorianCalendar(minYear, 0, 1).getTimeInMillis());
        dialog.getDatePicker().setMaxDate(new GregorianCalendar(maxYear, 11, 31).getTimeInMillis());
        return dialog;
    }
}

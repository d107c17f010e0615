// Stand-in for flavienlaurent datetimepicker's TimePickerDialog (the served artifact extends the
// support library's DialogFragment, which is not served): an androidx DialogFragment showing the
// framework TimePickerDialog, reporting the time to its listener.
package com.sleepbot.datetimepicker.time;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute);
    }

    private OnTimeSetListener listener;
    private int hour, minute;
    private boolean is24Hour;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.is24Hour = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(requireContext(), (view, h, m) -> {
            hour = h;
            minute = m;
            if (listener != null) listener.onTimeSet(this, h, m);
        }, hour, minute, is24Hour);
    }
}

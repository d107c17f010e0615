// Stand-in for XUI's CountDownButtonHelper (library not served): disables a button for a count-down
// in seconds, showing the seconds left on it, and reports each second and the end.
package com.xuexiang.xui.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownButtonHelper {
    private final TextView button;
    private final int countDownSeconds;
    private CountDownTimer timer;
    private CharSequence originalText;
    private OnCountDownListener listener;

    public CountDownButtonHelper(TextView button, int countDownSeconds) {
        this.button = button;
        this.countDownSeconds = countDownSeconds;
    }

    // The listener told of each second left and of the end.
    public CountDownButtonHelper setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
        return this;
    }

    // Stops a running count-down.
    public void recycle() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Disables the button and counts down, then enables it again.
    public void start() {
        recycle();
        originalText = button.getText();
        button.setEnabled(false);
        timer = new CountDownTimer(countDownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int left = (int) ((millisUntilFinished + 999) / 1000);
                button.setText(left + "s");
                if (listener != null) {
                    listener.onCountDown(left);
                }
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(originalText);
                timer = null;
                if (listener != null) {
                    listener.onFinished();
                }
            }
        };
        timer.start();
    }

    public interface OnCountDownListener {
        // Seconds left.
        void onCountDown(int time);

        // The count-down ended.
        void onFinished();
    }
}

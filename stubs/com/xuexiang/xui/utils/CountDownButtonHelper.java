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

    // setOnCountDownListener: the listener told of each second left and of the end.
    public CountDownButtonHelper a(OnCountDownListener listener) {
        this.listener = listener;
        return this;
    }

    // recycle: stops a running count-down.
    public void b() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // start: disables the button and counts down, then enables it again.
    public void c() {
        b();
        originalText = button.getText();
        button.setEnabled(false);
        timer = new CountDownTimer(countDownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int left = (int) ((millisUntilFinished + 999) / 1000);
                button.setText(left + "s");
                if (listener != null) {
                    listener.a(left);
                }
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(originalText);
                timer = null;
                if (listener != null) {
                    listener.a();
                }
            }
        };
        timer.start();
    }

    public interface OnCountDownListener {
        // onCountDown: seconds left.
        void a(int time);

        // onFinished: the count-down ended.
        void a();
    }
}

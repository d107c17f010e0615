// Stand-in for XUI's BaseSplashActivity (library not served): shows a full-screen splash image and,
// after the duration the subclass gives (faded in or simply delayed), hands on to the subclass.
package com.xuexiang.xui.widget.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseSplashActivity extends AppCompatActivity {
    private ImageView splashView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = this::onSplashFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashView = new ImageView(this);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(splashView);
        onCreateActivity();
    }

    // How long the splash stays, in milliseconds.
    protected long getSplashDurationMillis() {
        return 2000;
    }

    // Sets the splash up (called from onCreate).
    protected abstract void onCreateActivity();

    // Called once the splash time is over.
    protected abstract void onSplashFinished();

    // The splash image.
    protected void initSplashView(int splashImgResId) {
        splashView.setImageResource(splashImgResId);
    }

    // Starts the splash time, fading the image in when enableAlphaAnim is set.
    protected void startSplash(boolean enableAlphaAnim) {
        if (enableAlphaAnim) {
            splashView.setAlpha(0.2f);
            splashView.animate().alpha(1f).setDuration(getSplashDurationMillis()).withEndAction(finishRunnable).start();
        } else {
            handler.postDelayed(finishRunnable, getSplashDurationMillis());
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(finishRunnable);
        splashView.animate().cancel();
        super.onDestroy();
    }
}

// Stand-in for XUI's StatusBarUtils (library not served): status/navigation bar styling through the
// activity window.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusBarUtils {

    // initStatusBarStyle: status bar in the given color, with dark icons when the color is light.
    public static void a(Activity activity, boolean isDisplayCutout, int colorOn5x) {
        Window window = activity.getWindow();
        if (isDisplayCutout) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorOn5x);
        if (isLight(colorOn5x)) {
            f(activity);
        } else {
            e(activity);
        }
    }

    // setNavigationBarColor: navigation bar in the given color.
    public static void a(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    // fullScreen: hides the status bar (full-screen window).
    public static void b(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    // translucent: content drawn under a status bar of the given color.
    public static void c(Activity activity, int colorOn5x) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(colorOn5x);
    }

    // setStatusBarDarkMode: light (white) status bar icons.
    public static void e(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // setStatusBarLightMode: dark status bar icons for a light status bar.
    public static void f(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // translucent: content drawn under a transparent status bar.
    public static void g(Activity activity) {
        c(activity, Color.TRANSPARENT);
    }

    private static boolean isLight(int color) {
        return Color.alpha(color) > 0 && (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 160;
    }
}

// Stand-in for XUI's SnackbarUtils (library not served): a short material Snackbar with a background color.
package com.xuexiang.xui.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {
    private final Snackbar snackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    // A short snackbar with this message on the view's screen.
    public static SnackbarUtils Short(View view, String message) {
        return new SnackbarUtils(Snackbar.make(view, message, Snackbar.LENGTH_SHORT));
    }

    // Background color of the snackbar.
    public SnackbarUtils backColor(int color) {
        snackbar.getView().setBackgroundColor(color);
        return this;
    }

    // Shows the snackbar.
    public void show() {
        snackbar.show();
    }
}

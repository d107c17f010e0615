// Stand-in for XUI's KeyboardUtils (library not served): soft keyboard helpers through InputMethodManager.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    // False for the back and home keys (they are swallowed), true for any other key.
    public static boolean onDisableBackKeyDown(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME;
    }

    // Hides the soft keyboard from the window the view is in.
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Clears the focus of the view (or of the focused child inside it).
    public static void hideSoftInputClearFocus(View view) {
        if (view == null) {
            return;
        }
        View focused = view.findFocus();
        (focused != null ? focused : view).clearFocus();
    }

    // Shows the soft keyboard for the activity's window.
    public static void showSoftInputForce(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}

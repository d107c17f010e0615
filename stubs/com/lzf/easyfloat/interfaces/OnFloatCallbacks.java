// Stand-in for EasyFloat's OnFloatCallbacks (library not served): what happens to a float.
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {
    /** createdResult */
    void a(boolean isCreated, String msg, View view);

    /** show */
    void c(View view);

    /** hide */
    void b(View view);

    void dismiss();

    /** touchEvent */
    void b(View view, MotionEvent event);

    /** drag */
    void a(View view, MotionEvent event);

    /** dragEnd */
    void a(View view);
}

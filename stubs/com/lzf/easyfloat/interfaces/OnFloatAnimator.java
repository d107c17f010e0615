// Stand-in for EasyFloat's OnFloatAnimator (library not served): the float's show/hide animation.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnFloatAnimator {
    Animator enterAnim(View view);
}

// Stand-in for EasyFloat (library not served): a float view kept by tag. It is added to the
// activity's decor view, or, for a non-activity context with the overlay permission, to the
// window manager as an overlay window; dismiss(tag) removes it.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

public class EasyFloat {
    private static final Map<String, Builder> FLOATS = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Removes the float with this tag */
    public static void dismiss(String tag) {
        Builder builder = FLOATS.remove(tag);
        if (builder != null) {
            builder.remove();
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag = "default";
        private boolean dragEnable = true;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX, offsetY;
        private int leftBorder, topBorder, rightBorder = Integer.MAX_VALUE, bottomBorder = Integer.MAX_VALUE;
        private boolean widthMatch, heightMatch;
        private OnFloatAnimator animator;
        private OnFloatCallbacks callbacks;
        private View view;
        private WindowManager windowManager;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** The float may cover the status bar area (no effect in the decor) */
        public Builder setImmersionStatusBar(boolean immersion) {
            // The argument is ignored in this stub, while the library's builder uses it when
            // placing the float.
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            this.dragEnable = dragEnable;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        /** The area a drag may move the float in */
        public Builder setBorder(int left, int top, int right, int bottom) {
            leftBorder = left;
            topBorder = top;
            rightBorder = right;
            bottomBorder = bottom;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            this.widthMatch = widthMatch;
            this.heightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Creates the float, replacing one with the same tag */
        public void show() {
            // An existing float with the same tag is dismissed and replaced here, whereas the
            // library refuses the new float and reports the repeated tag through createdResult.
            EasyFloat.dismiss(tag);
            int w = widthMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            int h = heightMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean overlay = !(context instanceof Activity) && showPattern == ShowPattern.ALL_TIME
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
            // A non-activity context without overlay rights only gets a failed createdResult, as
            // in the library. An activity context always puts the float in the decor view here,
            // even for ALL_TIME, whereas the library then checks for the overlay permission and
            // asks for it.
            if (!(context instanceof Activity) && !overlay) {
                if (callbacks != null) callbacks.createdResult(false, "No permission to show the float", null);
                return;
            }
            FrameLayout holder = new FrameLayout(context);
            view = holder;
            LayoutInflater.from(context).inflate(layoutId, holder, true);
            if (overlay) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(w, h,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                lp.gravity = gravity;
                lp.x = offsetX;
                lp.y = offsetY;
                windowManager.addView(holder, lp);
            } else {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h, gravity);
                boolean bottom = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
                lp.leftMargin = offsetX;
                if (bottom) lp.bottomMargin = offsetY; else lp.topMargin = offsetY;
                ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(holder, lp);
            }
            FLOATS.put(tag, this);
            if (dragEnable) holder.setOnTouchListener(this::onTouch);
            if (invokeView != null) invokeView.invoke(holder);
            if (animator != null) animator.enterAnim(holder).start();
            if (callbacks != null) {
                callbacks.createdResult(true, tag, holder);
                callbacks.show(holder);
            }
        }

        private float lastX, lastY;

        private boolean onTouch(View v, MotionEvent event) {
            if (callbacks != null) callbacks.touchEvent(v, event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float x = Math.max(leftBorder, Math.min(rightBorder, v.getX() + event.getRawX() - lastX));
                    float y = Math.max(topBorder, Math.min(bottomBorder, v.getY() + event.getRawY() - lastY));
                    v.setX(x);
                    v.setY(y);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (callbacks != null) callbacks.drag(v, event);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (sidePattern == SidePattern.RESULT_HORIZONTAL && v.getParent() instanceof View) {
                        int parentWidth = ((View) v.getParent()).getWidth();
                        v.setX(v.getX() + v.getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - v.getWidth());
                    }
                    if (callbacks != null) callbacks.dragEnd(v);
                    return true;
                default:
                    return false;
            }
        }

        void remove() {
            if (view == null) {
                return;
            }
            if (windowManager != null) {
                windowManager.removeView(view);
            } else if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
            if (callbacks != null) callbacks.dismiss();
        }
    }
}

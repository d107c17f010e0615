// Stand-in for XUI's GuideCaseView (library not served): a dimmed full-screen overlay that leaves
// the focused view visible and shows a title beside it; a tap closes it.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dimmed overlay is added to the activity's decor view, with a rectangle padded 8dp around the
 * focused view left undimmed. The title goes below that rectangle or above it, or is centred when
 * the view is not shown. Any tap removes the overlay and runs the dismiss callback once, which
 * lets GuideCaseQueue show its next guide.
 */
public class GuideCaseView extends FrameLayout {
    private final Activity activity;
    private final View focusView;
    private final TextView titleView;
    private final Rect hole = new Rect();
    private Runnable onDismiss;

    private GuideCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        setWillNotDraw(false);
        setClickable(true);
        titleView = new TextView(activity);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> hide());
    }

    void show(Runnable onDismiss) {
        this.onDismiss = onDismiss;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (onDismiss != null) {
            Runnable next = onDismiss;
            onDismiss = null;
            next.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        hole.setEmpty();
        if (focusView != null && focusView.isShown()) {
            int[] focusLoc = new int[2];
            int[] ownLoc = new int[2];
            focusView.getLocationInWindow(focusLoc);
            getLocationInWindow(ownLoc);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            hole.set(focusLoc[0] - ownLoc[0] - pad, focusLoc[1] - ownLoc[1] - pad,
                    focusLoc[0] - ownLoc[0] + focusView.getWidth() + pad, focusLoc[1] - ownLoc[1] + focusView.getHeight() + pad);
        }
        // The title goes below the focused view when it is in the upper half, else above it.
        int h = titleView.getMeasuredHeight();
        int y = hole.isEmpty() ? (getHeight() - h) / 2
                : hole.centerY() < getHeight() / 2 ? hole.bottom + h : hole.top - 2 * h;
        titleView.layout(0, y, getWidth(), y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (!hole.isEmpty()) {
            canvas.clipOutRect(hole);
        }
        canvas.drawColor(0xB3000000);
        canvas.restore();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private View focusView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        // The text shown beside the focused view.
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        // The view left visible through the overlay.
        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        // The guide view, not yet shown.
        public GuideCaseView build() {
            return new GuideCaseView(this);
        }
    }
}

// Stand-in for XUI's MarqueeView (library not served): a ViewFlipper showing the views of a
// MarqueeFactory one after another with in/out animations.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    private MarqueeFactory<? extends View, ?> factory;
    private int animInRes;
    private int animOutRes;
    private long animDuration = 1000;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        factory.attach(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        removeAllViews();
        if (factory != null) {
            for (View view : factory.getMarqueeViews()) {
                if (view.getParent() == null) {
                    addView(view);
                }
            }
        }
    }

    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    public void setAnimDuration(long duration) {
        animDuration = duration;
        applyAnimations();
    }

    public void setAnimInAndOut(int animInRes, int animOutRes) {
        this.animInRes = animInRes;
        this.animOutRes = animOutRes;
        applyAnimations();
    }

    private void applyAnimations() {
        if (animInRes != 0) {
            setInAnimation(AnimationUtils.loadAnimation(getContext(), animInRes));
            getInAnimation().setDuration(animDuration);
        }
        if (animOutRes != 0) {
            setOutAnimation(AnimationUtils.loadAnimation(getContext(), animOutRes));
            getOutAnimation().setDuration(animDuration);
        }
    }
}

package com.syvitia.app.easyflipviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages like a book: every page stays in place, and the page being left turns away about
 * its left edge, uncovering the next page beneath it. Use with reverse drawing order so the
 * turning page is drawn on top.
 */
public class BookFlipPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1f || position > 1f) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        page.setTranslationX(-position * page.getWidth());
        page.setPivotX(0f);
        page.setPivotY(page.getHeight() / 2f);
        page.setRotationY(position < 0 ? 90f * position : 0f);
    }
}

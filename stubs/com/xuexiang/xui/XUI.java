// Stand-in for XUI's XUI entry class (library not served): keeps the application context for the
// resource helpers, applies the app theme and a default font read from assets.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class XUI {
    private static Application sContext;
    private static Typeface sTypeface;
    private static final Set<View> fontedDecors = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void init(Application application) {
        sContext = application;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return sContext;
    }

    // Gives the activity the app's XUI phone theme (style XUITheme_Phone) when the app defines it.
    public static void initTheme(Activity activity) {
        int style = activity.getResources().getIdentifier("XUITheme_Phone", "style", activity.getPackageName());
        if (style != 0) {
            activity.setTheme(style);
        }
    }

    // Uses the asset font at this path for the texts of every activity shown from now on.
    public static void initFontStyle(String fontPath) {
        Application app = (Application) getContext();
        sTypeface = Typeface.createFromAsset(app.getAssets(), fontPath);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                final View decor = activity.getWindow().getDecorView();
                applyFont(decor);
                if (fontedDecors.add(decor)) {
                    decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> applyFont(decor));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void applyFont(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            Typeface current = tv.getTypeface();
            if (current != sTypeface && (current == null || !current.isBold())) {
                tv.setTypeface(sTypeface);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }
}

/*
 * Launch builds the launcher activity and every activity it starts in turn, with a three-second
 * looper idle after each, and stops at the first one that starts nothing. The picture shows the
 * showing dialog if there is one, and the activity otherwise. The text dump always lists the
 * activity's visible texts, and the dialog's texts after them.
 */
package com.syvitia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.syvitia.app.global.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from the manifest's launcher activity under Robolectric,
 * with the backend stand-in on this machine, follows the screens it opens, and writes what the
 * screen shows to target/start/screen.txt (visible texts) and target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets BackendServer choose a free port; the returned base URL is stored under
        // AppConstants.BASE_URL_PROPERTY.
        System.setProperty(AppConstants.BASE_URL_PROPERTY, BackendServer.start(0));
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View screen = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        File out = new File("target/start");
        out.mkdirs();
        try (PrintWriter texts = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            texts.println("activity: " + activity.getClass().getName());
            collectTexts(activity.getWindow().getDecorView(), texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.println("dialog:");
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        // Both sides are at least 1, because Bitmap.createBitmap throws for a zero width or
        // height, as an unmeasured view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("start: screen written to " + out.getAbsolutePath());
    }

    /** Starts the launcher activity and follows each activity it starts; returns the one on screen. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop also stops on an intent without a component, since no class could be built from
        // it.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling for three seconds lets delayed posts, such as a timed move to the next
            // screen, run before the next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Walks depth-first and skips a view that is not VISIBLE along with its whole subtree; every
     * non-empty TextView text goes out on its own println.
     */
    private static void collectTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Tests the start path from the manifest's launcher activity. splash() builds SplashActivity from
 * the launch intent and settles, which leaves the privacy dialog for the test to answer. One test
 * agrees and follows to the guide, then relaunches to show the consent is remembered and that a
 * saved token leads to MainActivity. The other declines and expects the splash to close without
 * starting anything.
 */
package com.syvitia.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.activity.SplashActivity;
import com.syvitia.app.activity.UserGuideActivity;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start path, MyApp → SplashActivity → privacy consent → UserGuideActivity / MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** Starts the manifest's launcher activity, the splash. */
    private static SplashActivity splash() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // This fails at once if the manifest's launcher is no longer the splash.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        TestSupport.settle();
        return splash;
    }

    @Test
    public void firstLaunchAgreeReachesGuideAndLaterLaunchesSkipTheDialog() {
        SplashActivity splash = splash();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Agreeing stores the consent, starts the guide and finishes the splash.
        TestSupport.button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SettingUtils.isAgreePrivacy());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        UserGuideActivity guide = TestSupport.open(next);
        ViewPager banner = (ViewPager) ((ViewGroup) guide.findViewById(R.id.sgb)).getChildAt(0);
        // The guide's banner pager holds 3 pages.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("获取录音和日历权限失败", ShadowToast.getTextOfLatestToast()); // contacts are not granted

        // Resetting the dialog shadow makes the null check below prove that no dialog was shown on
        // the second launch.
        ShadowDialog.reset();
        splash = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(UserGuideActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With a token saved, the splash goes to MainActivity; this start is read from the
        // application's shadow rather than the splash's.
        TokenUtils.saveToken("t");
        splash();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheApp() {
        SplashActivity splash = splash();
        // Declining finishes the splash, leaves consent unset and starts nothing.
        TestSupport.button(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(SettingUtils.isAgreePrivacy());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

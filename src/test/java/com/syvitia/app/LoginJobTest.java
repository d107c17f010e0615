/*
 * Robolectric tests drive sign-in by phone and SMS code, starting from the last page of the user
 * guide, and then check logout from two profile screens. Sign-in runs against a backend started
 * once in @BeforeClass, and each test signs in its own phone number. started() pops the
 * application-wide queue of launched activities, so each intent can be read once, and only after
 * the tap that launches it. profilePage and assertLoginPage keep that order: launch main, tap a
 * row, settle, read the host; after logout, the next started intent must be the login page.
 */
package com.syvitia.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.activity.UserGuideActivity;
import com.syvitia.app.fragment.registerlogin.SMSLoginFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

import static com.syvitia.app.TestSupport.button;
import static com.syvitia.app.TestSupport.click;
import static com.syvitia.app.TestSupport.host;
import static com.syvitia.app.TestSupport.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in with phone + SMS code, logout and local data wipe. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Runs once before every test of the class, so server-side state such as recorded codes and
     * accounts is shared by all of them.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Returns the next intent recorded by the application shadow and removes it from the queue;
     * null means nothing was started since the last read.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Throws if the id is missing from the layout or the view isn't an EditText.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signInFromTheGuideWithPhoneAndSmsCode() throws Exception {
        // Stored before launch, so the guide runs as it does for a user who has already agreed to
        // the privacy terms.
        SettingUtils.setAgreePrivacy(true);
        UserGuideActivity guide = TestSupport.launch(UserGuideActivity.class);
        // The test depends on the guide container's child order: child 0 is the banner pager and
        // child 2 is the entry button.
        ViewPager banner = (ViewPager) ((ViewGroup) guide.findViewById(R.id.sgb)).getChildAt(0);
        // Jumps to the last page without animation; with 4 pages the index is 3.
        banner.setCurrentItem(banner.getAdapter().getCount() - 1, false);
        ((ViewGroup) guide.findViewById(R.id.sgb)).getChildAt(2).performClick();
        // The login activity comes from the guide's own started intent, and it must host the SMS
        // login fragment tagged with its class name.
        Activity login = open(shadowOf(guide).getNextStartedActivity());
        assertNotNull(((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentByTag(SMSLoginFragment.class.getName()));

        // With both fields empty the phone field gets the error first; the code field is only
        // checked once a phone is typed.
        click(login.findViewById(R.id.btn_login)); // empty phone
        assertNotNull(((EditText) login.findViewById(R.id.et_phone_number)).getError());
        type(login, R.id.et_phone_number, "13800000801");
        click(login.findViewById(R.id.btn_login)); // empty code
        assertNotNull(((EditText) login.findViewById(R.id.et_verify_code)).getError());

        // Asking for a code makes the backend record one for that number, and smsCode reads it
        // back, so the test needs no fixed value.
        click(login.findViewById(R.id.btn_get_verify_code));
        String code = BackendServer.smsCode("13800000801");
        assertNotNull(code);
        // Picks a code that always differs from the real one: if the server sent 0000 the test
        // types 1111, otherwise it types 0000.
        type(login, R.id.et_verify_code, code.equals("0000") ? "1111" : "0000");
        click(login.findViewById(R.id.btn_login)); // wrong code
        // A rejected code stores no token and clears the code field for another try.
        assertFalse(TokenUtils.hasToken());
        assertEquals("", ((EditText) login.findViewById(R.id.et_verify_code)).getText().toString());

        type(login, R.id.et_verify_code, code);
        click(login.findViewById(R.id.btn_login));
        assertTrue(TokenUtils.hasToken());
        // The stored user key must equal the body the login endpoint gives for the same phone and
        // code, so the pair is posted again to get the expected key.
        assertEquals(TestSupport.post(AppConstants.UMENG_LOGIN_URL, "phoneNum", "13800000801", "verifyCode", code),
                String.valueOf(SettingUtils.getUserKey()));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /**
     * settle lets posted work finish before host(main) returns the activity that the row opened.
     */
    private static Activity profilePage(int rowId) throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class);
        main.findViewById(rowId).performClick();
        TestSupport.settle();
        return host(main);
    }

    /**
     * Shared end state of both logout paths: the token is gone and the next started intent opens
     * the SMS login page.
     */
    private static void assertLoginPage() throws Exception {
        assertFalse(TokenUtils.hasToken());
        Activity login = open(started());
        assertNotNull(((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentByTag(SMSLoginFragment.class.getName()));
    }

    @Test
    public void logoutFromSettingsReturnsToLoginKeepingLocalData() throws Exception {
        TestSupport.signIn("13800000802");
        Activity settings = profilePage(R.id.base_setting);
        // This task is inserted after sign-in and must still be counted after this logout path.
        MyApp.getDaoSession().getTasksDao().insert(new Tasks());
        click(settings.findViewById(R.id.menu_logout));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        assertLoginPage();
        assertTrue(MyApp.getDaoSession().getTasksDao().count() > 0);
    }

    @Test
    public void logoutFromPersonalInfoWipesLocalDataUnlessTiming() throws Exception {
        TestSupport.signIn("13800000803");
        Activity info = profilePage(R.id.header_account_btn);
        MyApp.getDaoSession().getTasksDao().insert(new Tasks());
        // Cleared here so the assertion after the wipe can see it reset to true.
        SettingUtils.setFirstSyncAllData(false);
        // Sets up the timer case named in the assertion below; while it holds, the first logout
        // attempt keeps the token and the data.
        FuncOptionUtils.updateWorkState(null, 1, AppConstants.TomatoClockState.TOMATO_ON_STOP.ordinal());
        click(info.findViewById(R.id.menu_logout));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(TokenUtils.hasToken()); // a running timer refuses
        assertTrue(MyApp.getDaoSession().getTasksDao().count() > 0);

        // The refusal leaves a dialog open; it is closed so that only the next dialog is showing.
        ShadowDialog.getLatestDialog().dismiss();
        // The same call with -1 in place of 1 undoes the timer setup, so the account action from
        // the toolbar menu can go ahead.
        FuncOptionUtils.updateWorkState(null, -1, AppConstants.TomatoClockState.TOMATO_ON_STOP.ordinal());
        ((Toolbar) info.findViewById(R.id.appbar_layout_toolbar)).getMenu().performIdentifierAction(R.id.right_action_more, 0);
        button(DialogInterface.BUTTON_POSITIVE); // destroy account
        // Every store set up above is checked after the wipe: the sync flag is back to true and
        // the task, work-state and project tables are empty.
        assertTrue(SettingUtils.isFirstSyncAllData());
        assertEquals(0, MyApp.getDaoSession().getTasksDao().count());
        assertEquals(0, MyApp.getDaoSession().getWorkStateDao().count());
        assertEquals(0, MyApp.getDaoSession().getProjectDao().count());
        assertLoginPage();
    }
}

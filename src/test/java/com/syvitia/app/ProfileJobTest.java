/*
 * Robolectric tests for the profile page: its about, QQ-group and share entries, renaming the user
 * and binding an e-mail with a code the server sends, and a morning diary kept across the diary
 * screen's lifecycle. Before each test the same number is signed in and a new main activity is
 * launched. The user key returned by sign-in is used to read the server's user info back, and the
 * server, started once for the class, keeps state shared by all tests.
 */
package com.syvitia.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import android.app.AlertDialog;

import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.fragment.profile.AboutFragment;
import com.syvitia.app.fragment.profile.ProfileFragment;
import com.syvitia.app.global.AppConstants;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.BackendServer;

import static com.syvitia.app.TestSupport.drawer;
import static com.syvitia.app.TestSupport.host;
import static com.syvitia.app.TestSupport.nav;
import static com.syvitia.app.TestSupport.page;
import static com.syvitia.app.TestSupport.shown;
import static com.syvitia.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile page, personal info, share, QQ group, entries, morning diary. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * Set before each test from signIn's return value and sent as usrKey when the server's user
     * info is read back.
     */
    private long usrKey;
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Runs before each test, so every test starts signed in with a newly launched main activity.
     */
    @Before
    public void start() throws Exception {
        usrKey = TestSupport.signIn("13800000341");
        main = TestSupport.launchMain();
    }

    @Test
    public void profileOpensItsEntries() {
        ProfileFragment page = page(main, ProfileFragment.class);
        View root = page.getView();
        // the VIP block as the stored end date says: VipJobTest.vipStatusShown
        root.findViewById(R.id.menu_about).performClick();
        // The about row opens a page host showing the about page, and back finishes that host.
        XPageActivity about = host(main);
        assertTrue(shown(about) instanceof AboutFragment);
        about.onBackPressed();
        assertTrue(about.isFinishing());

        root.findViewById(R.id.join_qq_group).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        // Only the URI's scheme prefix and its tail are checked, not the part between them.
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(qq.getDataString().endsWith("YOUR_QQ_GROUP_KEY"));

        root.findViewById(R.id.share_app_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share button starts a chooser; the real send intent is its EXTRA_INTENT, and the
        // share dialog must be closed after the tap.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("SyviTia", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(share.isShowing());
    }

    @Test
    public void personalInfoEditsNameAndBindsMailWithTheSentCode() throws Exception {
        page(main, ProfileFragment.class).getView().findViewById(R.id.header_account_btn).performClick();
        XPageActivity info = host(main);

        info.findViewById(R.id.username_setting).performClick();
        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        nameDialog.getInputEditText().setText("Lin");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the rename reach the server and the profile header before both are read.
        TestSupport.settle();
        assertEquals("Lin", text(page(main, ProfileFragment.class).getView(), R.id.user_name_view));
        // The raw JSON body is matched as text, so the server has to write the pair without
        // spaces.
        assertTrue(TestSupport.post(AppConstants.GET_USER_INFO_URL, "usrKey", "" + usrKey).contains("\"usrName\":\"Lin\""));

        info.findViewById(R.id.email_setting).performClick();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.input_email_text)).setText("lin@example.com");
        // Asking for a code records it on the server for this address, and emailCode reads it
        // back.
        mail.findViewById(R.id.get_auth_code).performClick();
        TestSupport.settle();
        String code = BackendServer.emailCode("lin@example.com");
        ((EditText) mail.findViewById(R.id.input_auth_code)).setText(code + "9");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("您输入的验证码不正确~", ShadowToast.getTextOfLatestToast());
        // The code doesn't bind another address typed after it was sent.
        ((EditText) mail.findViewById(R.id.input_email_text)).setText("ann@example.com");
        ((EditText) mail.findViewById(R.id.input_auth_code)).setText(code);
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("您输入的验证码不正确~", ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.input_email_text)).setText("lin@example.com");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("邮箱绑定成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.post(AppConstants.GET_USER_INFO_URL, "usrKey", "" + usrKey).contains("\"usrEmail\":\"lin@example.com\""));
    }

    @Test
    public void morningDiaryIsKeptAndReadBack() {
        nav(main, R.id.nav_morningdiary);
        // The diary host is built from the intent the drawer tap started; setup() takes it through
        // create, start and resume.
        ActivityController<XPageActivity> diary = Robolectric.buildActivity(XPageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) diary.get().findViewById(R.id.diary_content_edit)).setText("Up at six.");
        // The text is read back only after the lifecycle ends, so it has to be stored on the way
        // out.
        diary.pause().stop().destroy();

        // A new diary page opened from the drawer must show the saved text.
        assertEquals("Up at six.", text(drawer(main, R.id.nav_morningdiary), R.id.diary_content_edit));
    }
}

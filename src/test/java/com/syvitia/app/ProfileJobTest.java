package com.syvitia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.fragment.profile.AboutFragment;
import com.syvitia.app.fragment.profile.ProfileFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.SettingUtils;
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

import java.util.Calendar;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34 profile page, J35 personal info, J41 share, J42 QQ group, J43 entries, J44 morning diary. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    private long usrKey;
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void start() throws Exception {
        usrKey = TestSupport.signIn("13800000341");
        main = TestSupport.launch(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
    }

    /** Runs the page host the last action started. */
    static XPageActivity nextPage(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        XPageActivity host = Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
        TestSupport.settle();
        return host;
    }

    private ProfileFragment profile() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                return (ProfileFragment) f;
            }
        }
        throw new AssertionError("no profile page");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsVipStateAndOpensItsEntries() {
        ProfileFragment page = profile();
        View root = page.getView();
        assertEquals("开通会员", text(root, R.id.vip_title_view));

        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 30);
        String date = AppConstants.DATE_FORMAT.format(end.getTime());
        SettingUtils.setVipEndDate(date);
        page.onResume();
        assertEquals("会员到期时间", text(root, R.id.vip_title_view));
        String[] ymd = date.split("/");
        assertEquals(ymd[0] + "年" + ymd[1] + "月" + ymd[2] + "日", text(root, R.id.vip_content_view));

        root.findViewById(R.id.menu_about).performClick();
        XPageActivity about = nextPage(main);
        assertTrue(about.getSupportFragmentManager().getFragments().get(0) instanceof AboutFragment);

        root.findViewById(R.id.join_qq_group).performClick();
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertTrue(qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(qq.getDataString().endsWith("YOUR_QQ_GROUP_KEY"));

        root.findViewById(R.id.share_app_btn).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("SyviTia", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(share.isShowing());
    }

    @Test
    public void personalInfoEditsNameAndBindsMailWithTheSentCode() throws Exception {
        profile().getView().findViewById(R.id.header_account_btn).performClick();
        XPageActivity info = nextPage(main);

        info.findViewById(R.id.username_setting).performClick();
        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        nameDialog.i().setText("Lin");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("Lin", text(profile().getView(), R.id.user_name_view));
        assertTrue(TestSupport.post(AppConstants.GET_USER_INFO_URL, "usrKey", "" + usrKey).contains("\"usrName\":\"Lin\""));

        info.findViewById(R.id.email_setting).performClick();
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) mail.findViewById(R.id.input_email_text)).setText("lin@example.com");
        mail.findViewById(R.id.get_auth_code).performClick();
        TestSupport.settle();
        String code = BackendServer.emailCode("lin@example.com");
        ((EditText) mail.findViewById(R.id.input_auth_code)).setText(code + "9");
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("您输入的验证码不正确~", ShadowToast.getTextOfLatestToast());
        ((EditText) mail.findViewById(R.id.input_auth_code)).setText(code);
        mail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("邮箱绑定成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.post(AppConstants.GET_USER_INFO_URL, "usrKey", "" + usrKey).contains("\"usrEmail\":\"lin@example.com\""));
    }

    @Test
    public void morningDiaryIsKeptAndReadBack() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_morningdiary, 0);
        ActivityController<XPageActivity> diary = Robolectric.buildActivity(XPageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) diary.get().findViewById(R.id.diary_content_edit)).setText("Up at six.");
        diary.pause().stop().destroy();

        nav.getMenu().performIdentifierAction(R.id.nav_morningdiary, 0);
        XPageActivity again = nextPage(main);
        assertEquals("Up at six.", text(again.getWindow().getDecorView(), R.id.diary_content_edit));
    }
}

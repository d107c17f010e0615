/*
 * Tests the membership features on Robolectric: the offer shown when a free user opens a gated
 * feature, the payment page it leads to, coupons, the daily check-in streak, invite codes, the
 * free-membership task list, how the membership state is shown, and the goal gate. Each test signs
 * in its own phone number against a test server started once for the class, so server-side state
 * from one test, such as check-ins or invitees, stays out of another. paymentPage is
 * package-visible and walks from the repeat-punch menu item through the offer's positive button to
 * the payment page. Outcomes are read from toasts, view text, Utils.getVipType() and the DAO
 * session.
 */
package com.syvitia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syvitia.app.activity.LoginActivity;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import static com.syvitia.app.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /** A free user's main activity opens the payment page through the VIP pitch's details button. */
    static Activity paymentPage(String phone) throws Exception {
        TestSupport.signIn(phone);
        MainActivity main = TestSupport.launch(MainActivity.class);
        // Opening repeat-punch as a free user shows the membership offer instead of the feature.
        nav(main, R.id.nav_repeatpunch);
        assertTrue(vipPitchShown());
        Dialog pitch = ShadowDialog.getLatestDialog();
        // The offer describes the seventh entry of vipFuncItems, the one tied to repeat-punch.
        assertEquals(Utils.vipFuncItems[6].getDescription(), ((TextView) pitch.findViewById(R.id.vip_func_content)).getText());
        button(AlertDialog.BUTTON_POSITIVE);
        // The payment page opens in the activity that host() returns for main.
        return host(main);
    }

    @Test
    public void pitchOpensPaymentAndPayingStaysUnpaid() throws Exception {
        Activity page = paymentPage("13800000401");
        // The pager opens on item 2, whose price views read 198 and 68.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.method_buy_vip_viewpager)).getCurrentItem());
        assertEquals("198", text(page, R.id.forever_price_view));
        assertEquals("68", text(page, R.id.year_price_view));

        click(page.findViewById(R.id.pay_money_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.impt_urgt_view)); // Alipay
        // The Alipay attempt comes back with a code 4000 toast, and no membership is granted.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("code: 4000"));
        click(page.findViewById(R.id.pay_money_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.impt_nrgt_view)); // WeChat Pay
        assertEquals("您已取消微信支付~", ShadowToast.getTextOfLatestToast());
        // 0 is the free type; vipStatusShown pairs 1 with a dated end and 2 with lifetime.
        assertEquals(0, Utils.getVipType());
    }

    @Test
    public void secondPitchDescribesItsFeature() throws Exception {
        TestSupport.signIn("13800000408");
        MainActivity main = TestSupport.launch(MainActivity.class);
        // The same offer text appears on the second open too; each offer is dismissed before the
        // next is opened.
        for (int i = 0; i < 2; i++) {
            nav(main, R.id.nav_repeatpunch);
            Dialog pitch = ShadowDialog.getLatestDialog();
            assertEquals(Utils.vipFuncItems[6].getDescription(), ((TextView) pitch.findViewById(R.id.vip_func_content)).getText());
            pitch.dismiss();
        }
    }

    @Test
    public void unknownCouponRefused() throws Exception {
        Activity page = paymentPage("13800000402");
        menu(page, R.id.action_exchange);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) find(input.getWindow().getDecorView(), v -> v instanceof EditText)).setText("NOSUCHCODE");
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("没有查询到这个优惠券~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Utils.getVipType());
    }

    @Test
    public void dailyCheckInStreak() throws Exception {
        Activity page = paymentPage("13800000403");
        View punch = page.findViewById(R.id.signcard_btn);
        // The first check-in of the day starts a streak of 1; a second tap the same day is
        // refused.
        click(punch);
        assertEquals("已连续签到1天", text(page, R.id.punchcard_day_view));
        click(punch);
        assertEquals("今天已经打卡完毕~", ShadowToast.getTextOfLatestToast());

        // the 20th day in a row asks the backend for VIP, which refuses
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // With the last check-in set to yesterday and 19 days counted, today's tap makes 19 + 1 =
        // 20, the day that asks the server for a membership.
        SettingUtils.setLastPunchcardDate(AppConstants.DATE_FORMAT.format(yesterday.getTime()));
        SettingUtils.setContinueTotalNum(19);
        click(punch);
        assertEquals("已连续签到20天", text(page, R.id.punchcard_day_view));
        assertEquals("服务器异常，会员兑换失败~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Utils.getVipType());
    }

    @Test
    public void inviteCodeAndInvitees() throws Exception {
        long me = TestSupport.signIn("13800000404");
        // The server returns the code as a JSON string, so the quotes are stripped before it is
        // typed in.
        String code = TestSupport.post(AppConstants.URL_INVITE_CODE, "usrKey", "" + me).replace("\"", "");
        // a friend signs up on the login page with the code
        Activity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800000499");
        click(login.findViewById(R.id.btn_get_verify_code));
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(BackendServer.smsCode("13800000499"));
        ((EditText) login.findViewById(R.id.et_invite_code)).setText(code);
        // The friend registers with the code; the inviter is signed in again on the next line.
        click(login.findViewById(R.id.btn_login));
        Activity page = paymentPage("13800000404");
        StringBuilder shown = new StringBuilder();
        // The code is shown across six text views; joined in order they must spell the whole code.
        for (int id : new int[]{R.id.if_text_01, R.id.if_text_02, R.id.if_text_03, R.id.if_text_04,
                R.id.if_text_05, R.id.if_text_06}) {
            shown.append(text(page, id));
        }
        assertEquals(code, shown.toString());
        // One friend signed up with the code, so one invitee is counted.
        assertEquals("当前已邀请1人", text(page, R.id.invite_num_view));
    }

    @Test
    public void freeVipTaskList() throws Exception {
        TestSupport.signIn("13800000405");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View offer = main.findViewById(R.id.get_free_vip_btn);
        // A free user sees the free-membership offer on the main screen.
        assertEquals(View.VISIBLE, offer.getVisibility());
        click(offer);
        TextView learn = ShadowDialog.getLatestDialog().findViewById(R.id.button6);
        click(learn);
        assertNotNull(host(main).findViewById(R.id.guide_lession_pager)); // the usage lesson
        // Moving the main looper's clock on five seconds lets the delayed completion of the lesson
        // task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TestSupport.settle();
        assertEquals("已完成", learn.getText().toString());
        File mark = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "syvitia/syvitia_learn.ztd");
        // Finishing the lesson leaves "1" in the marker file under the Documents folder.
        assertEquals("1", new String(Files.readAllBytes(mark.toPath()), "UTF-8").trim());
        // The server refuses the membership, so the type stays 0 while the task still counts as
        // done.
        assertEquals("会员未生效，请联系我们~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Utils.getVipType());
        // A second tap on the finished task is refused because the task was already joined.
        click(learn);
        assertEquals("你已经参与过这个任务了~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipStatusShown() throws Exception {
        TestSupport.signIn("13800000406");
        // Kept as a controller so pause and resume can make the page show a changed end date.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        MainActivity main = c.get();
        tab(main, R.id.nav_me);
        assertEquals("开通会员", text(main, R.id.vip_title_view));
        click(main.findViewById(R.id.header_account_btn));
        // The account page reports the membership as expired for this user.
        assertNotNull(find(host(main).getWindow().getDecorView(),
                v -> v instanceof TextView && "会员已过期".equals(((TextView) v).getText().toString())));

        // an end date stored in 30 days: a member until then; beyond 100 years: lifetime
        Calendar end = Calendar.getInstance();
        // An end date 30 days ahead gives type 1, a dated membership.
        end.add(Calendar.DATE, 30);
        String date = AppConstants.DATE_FORMAT.format(end.getTime());
        SettingUtils.setVipEndDate(date);
        assertEquals(1, Utils.getVipType());
        c.pause().resume();
        assertEquals("会员到期时间", text(main, R.id.vip_title_view));
        // The shown date is the stored text with its first slash turned into 年, the other into 月,
        // and 日 added at the end.
        assertEquals(date.replaceFirst("/", "年").replace("/", "月") + "日", text(main, R.id.vip_content_view));
        SettingUtils.setVipEndDate("2999/01/01");
        // An end date beyond 100 years counts as lifetime, type 2, and the membership panel is
        // hidden.
        assertEquals(2, Utils.getVipType());
        c.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.vip_layout).getVisibility());
    }

    @Test
    public void goalGateRefusesFreeUser() throws Exception {
        TestSupport.signIn("13800000407");
        MainActivity main = TestSupport.launch(MainActivity.class);
        assertEquals(0, Utils.getVipType());
        // adding a goal (the repeat list and planning gates are in InboxCalendarJobTest, the store's in RewardJobTest)
        Activity goals = drawer(main, R.id.nav_target);
        click(goals.findViewById(R.id.target_add_btn));
        assertTrue(vipPitchShown());
        // The offer appears and no goal is stored.
        assertEquals(0, MyApp.getDaoSession().getTargetDao().count());
    }
}

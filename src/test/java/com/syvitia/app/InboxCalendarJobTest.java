/*
 * Robolectric tests that drive the app's main screen and its pages through their views, against a
 * test server started once for the class. Each test seeds tasks and time records straight into the
 * DAO session before launching. The tests cover the inbox (quick add, swipe menus for date, reward
 * and delete, and completion), the calendar's day lists and record entry with overlap handling and
 * rewards, the planning wizard, and the repeat list. Plan, repeat list and record reward sit
 * behind a VIP gate: the tests check the refusal first, then set a far VIP end date and try again.
 * Shared steps come from TestSupport, and each test signs in with a distinct number.
 */
package com.syvitia.app;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.haibin.calendarview.CalendarView;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.bean.SubTask;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.bean.TimeLine;
import com.syvitia.app.easyflipviewpager.BookPageIntroFragment;
import com.syvitia.app.fragment.calendarview.CalendarViewFragment;
import com.syvitia.app.fragment.collect.CollectFragment;
import com.syvitia.app.fragment.plan.PlanCompleteFragment;
import com.syvitia.app.fragment.plan.PlanFragment;
import com.syvitia.app.fragment.repeatsignin.RepeatSigninFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.TimeLineDao;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.xuexiang.xpage.base.XPageActivity;
import java.util.Calendar;
import java.util.Date;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static com.syvitia.app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Inbox, calendar, retroactive record, planning wizard, repeat list (VIP gates). */
@RunWith(RobolectricTestRunner.class)
public class InboxCalendarJobTest {

    /**
     * Runs once before all tests in the class, so every test talks to the same server.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Reads the text of the given view in the row at adapter position 0 only, whatever the list's
     * length. The row must already be laid out, since findViewHolderForAdapterPosition returns
     * null otherwise.
     */
    static String rowText(RecyclerView list, int id) {
        return text(list.findViewHolderForAdapterPosition(0).itemView, id);
    }

    /**
     * Item count of the RecyclerView with that id under root.
     */
    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Today's date in the format the app stores on tasks, so it can be compared with
     * getTaskCreateTime.
     */
    static String today() {
        return AppConstants.DATE_FORMAT.format(new Date());
    }

    /** A day of this month other than today. */
    static String otherDay() {
        // Picks the 1st, or the 2nd when today is the 1st, so the day is never today but stays in
        // the current month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        return AppConstants.DATE_FORMAT.format(c.getTime());
    }

    /**
     * Seeds an open task (state 1, synced flag S) under the given key, which also serves as its
     * sort key. An empty date leaves the task in the inbox, as the inbox and plan tests rely on.
     */
    static void task(String name, String date, String repeat, long key) {
        Tasks t = new Tasks();
        t.setTaskName(name);
        t.setTaskCreateTime(date);
        t.setTaskRepeatDate(repeat);
        t.setTaskState(1);
        t.setTask4time(1);
        t.setIsTemplete(false);
        t.setSyncFlag("S");
        t.setTaskKey(key);
        t.setSortKey(key);
        MyApp.getDaoSession().getTasksDao().insert(t);
    }

    /**
     * Times are given as HH:mm and gain ":00", so a stored time reads like "day 10:00:00", which
     * is the form the overlap test compares against.
     */
    static void record(String name, String day, String start, String end) {
        TimeLine t = new TimeLine();
        t.setTlName(name);
        t.setStartTime(day + " " + start + ":00");
        t.setEndTime(day + " " + end + ":00");
        t.setSyncFlag("S");
        MyApp.getDaoSession().getTimeLineDao().insert(t);
    }

    /**
     * Opens the calendar tab and scrolls the calendar to the day. The date is split on "/" and
     * read as year, month, day. settle lets the day lists reload before the caller inspects them.
     */
    static View calendarOn(MainActivity main, String day) {
        tab(main, R.id.nav_calendar);
        View root = page(main, CalendarViewFragment.class).getView();
        String[] ymd = day.split("/");
        ((CalendarView) root.findViewById(R.id.calendarView)).scrollToCalendar(
                Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        TestSupport.settle();
        return root;
    }

    /**
     * Quick add, then the date action from the left swipe menu, then soft delete from the right
     * one.
     */
    @Test
    public void inboxAddGiveDateDelete() throws Exception {
        TestSupport.signIn("13800001101");
        MainActivity main = TestSupport.launch(MainActivity.class);
        tab(main, R.id.nav_collect);
        View root = page(main, CollectFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.collect_recycler_view);
        for (String name : new String[]{"Read book", "Call bank"}) {
            // Example: at 12.300 seconds past some second this sleeps 700 ms, so the two adds land
            // in different seconds and get different keys.
            Thread.sleep(1000 - System.currentTimeMillis() % 1000); // a task's key counts seconds: one each
            ((EditText) root.findViewById(R.id.collect_input_view)).setText(name);
            click(root.findViewById(R.id.collect_fast_add_btn));
        }
        // Both adds stay in the inbox, since quick add gives no date.
        assertEquals(2, list.getAdapter().getItemCount());

        // left menu item 0 opens the date dialog; a date takes the task out of the inbox
        swipeMenu(list, 0, R.id.swipe_left, 0);
        // Confirms the date dialog found by its tag without changing anything, so the dialog's
        // default date applies.
        click(find(main.getSupportFragmentManager().findFragmentByTag("set_date_time_dialog").getView(),
                v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
        assertEquals(1, list.getAdapter().getItemCount());
        // Row 0 was "Call bank", the task added last, so the newest task shows first.
        assertEquals(today(), named("Call bank").getTaskCreateTime());

        // right menu item 1 deletes after confirming
        swipeMenu(list, 0, R.id.swipe_right, 1);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting is soft: the row stays in the database, marked with sync flag D.
        assertEquals("D", named("Read book").getSyncFlag());
    }

    /**
     * One tap on the state area completes the only inbox task.
     */
    @Test
    public void inboxCompleteLastTask() throws Exception {
        TestSupport.signIn("13800001105");
        MainActivity main = TestSupport.launch(MainActivity.class);
        tab(main, R.id.nav_collect);
        View root = page(main, CollectFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.collect_recycler_view);
        ((EditText) root.findViewById(R.id.collect_input_view)).setText("Read book");
        click(root.findViewById(R.id.collect_fast_add_btn));
        // tapping the state area ticks the box: the task is completed once and leaves the list
        click(item(list, 0).findViewById(R.id.exec_state_layout));
        // settle lets any delayed list refresh run before the count is read.
        TestSupport.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        // State 0 is the completed state, against the 1 that task() seeds.
        assertEquals(0, (int) named("Read book").getTaskState());
    }

    /**
     * Closing the reward dialog without a choice must leave the stored reward alone.
     */
    @Test
    public void inboxRewardMenuKeepsReward() throws Exception {
        TestSupport.signIn("13800001106");
        task("Gift", "", "", 31L);
        Tasks gift = named("Gift");
        // The reward is written through the DAO before launch, so the list loads it with the task.
        gift.setRewardValue(30);
        MyApp.getDaoSession().getTasksDao().update(gift);
        MainActivity main = TestSupport.launch(MainActivity.class);
        tab(main, R.id.nav_collect);
        // left menu item 1 opens the reward dialog; closing it untouched keeps the task's reward
        swipeMenu(page(main, CollectFragment.class).getView().findViewById(R.id.collect_recycler_view), 0, R.id.swipe_left, 1);
        // Dismissed directly, without pressing any dialog button.
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.settle();
        assertEquals(30, (int) named("Gift").getRewardValue());
    }

    /**
     * A seeded task and record on another day appear in that day's lists, the today menu switches
     * back, and ticking a task offers a note.
     */
    @Test
    public void calendarDayTasksRecordsMenu() throws Exception {
        TestSupport.signIn("13800001102");
        // Another day keeps today's welcome task out of the lists checked first.
        String day = otherDay();
        task("Dentist", day, "", 1L);
        record("Run", day, "07:00", "07:45");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View root = calendarOn(main, day);
        RecyclerView tasks = root.findViewById(R.id.calendar_recycler_view);
        assertEquals(1, tasks.getAdapter().getItemCount());
        assertEquals("Dentist", rowText(tasks, R.id.mit_title));
        // the record tab is found by its label, and its row takes the tap
        click((View) find(root, v -> v instanceof TextView && v.isShown() && "Records".contentEquals(((TextView) v).getText())).getParent());
        RecyclerView records = root.findViewById(R.id.calendar_record_view);
        assertEquals(1, records.getAdapter().getItemCount());
        // 07:00 to 07:45 is shown as 45 minutes.
        assertEquals("[耗时·45分]", rowText(records, R.id.tlt_due_time_view));

        // menu "today": back to today, which holds the welcome task and no record
        menu(main, R.id.action_today);
        // The toast text is the app's confirmation of the switch back.
        assertEquals("已切回到今天的日期", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(root, R.id.calendar_record_view));
        assertEquals(1, count(root, R.id.calendar_recycler_view));

        // Ticking a day's task offers a note that names it, and Save stores it
        click(root.findViewById(R.id.task_list_layout));
        // Clicking the task tab shows today's task list again before a row is ticked.
        RecyclerView today = root.findViewById(R.id.calendar_recycler_view);
        // Finds the visible SmoothCheckBox in row 0 and ticks it.
        click(find(today.findViewHolderForAdapterPosition(0).itemView, v -> v instanceof com.xuexiang.xui.widget.button.SmoothCheckBox && v.isShown()));
        // The note dialog lives in its own window, so its decor view is the root searched below.
        View note = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("new_record_item")).getDialog().getWindow().getDecorView();
        String name = rowText(today, R.id.mit_title);
        assertEquals(name, text(note, R.id.show_title_name_view));
        click(note.findViewById(R.id.save_btn));
        // Exactly one record carrying the task's name was saved.
        assertEquals(1, MyApp.getDaoSession().getTimeLineDao().queryBuilder().where(com.syvitia.app.greendao.TimeLineDao.Properties.TlName.eq(name)).count());
    }

    /**
     * A fixed phone-sized screen gives the layout real widths to measure against.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring: a squeezed label wraps
    public void calendarTabsShareOneRow() throws Exception {
        TestSupport.signIn("13800001104");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View root = calendarOn(main, today());
        View tasks = root.findViewById(R.id.task_list_layout), label = root.findViewById(R.id.task_list_item);
        View mark = root.findViewById(R.id.list_indicator);
        // the two tabs side by side, the chosen one marked, one line each: the strip leaves the grid its room
        assertEquals(tasks.getTop(), root.findViewById(R.id.task_record_layout).getTop());
        // The indicator has a size and is no taller than the label beside it.
        assertTrue(mark.getWidth() > 0 && mark.getHeight() > 0 && mark.getHeight() <= label.getHeight());
        assertTrue(((View) tasks.getParent()).getHeight() <= 2 * label.getHeight());
    }

    /**
     * Clicks the pad key whose resource name is tat_<digit>_view, once per character. The tests
     * type four digits of start time and then four of end time: "09001000" is 09:00 to 10:00.
     */
    static void keys(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewById(pad.getResources().getIdentifier("tat_" + c + "_view", "id", pad.getContext().getPackageName())).performClick();
        }
    }

    /**
     * Record entry on a pad: reward is refused for a free user, an end before the start is
     * rejected, and an overlap hint appears before saving over two records.
     */
    @Test
    public void recordRefusedOverlapReward() throws Exception {
        TestSupport.signIn("13800001103");
        String day = otherDay();
        record("Reading", day, "09:30", "10:30");
        record("Tea", day, "09:10", "09:20");
        MainActivity main = TestSupport.launch(MainActivity.class);
        View root = calendarOn(main, day);
        click(root.findViewById(R.id.task_record_layout));
        click(root.findViewById(R.id.calendar_add_btn));
        View pad = null;
        // The input pad is a separate window, so it is looked up among all windows held by the
        // window manager. The last window holding the 1 key wins.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService("window"))).getViews()) {
            pad = v.findViewById(R.id.tat_1_view) != null ? v : pad;
        }
        com.syvitia.app.greendao.TimeLineDao dao = MyApp.getDaoSession().getTimeLineDao();

        // reward is a VIP function: a free user gets the VIP dialog
        click(pad.findViewById(R.id.tat_reward_btn));
        // vipPitchShown checks for the VIP dialog.
        assertTrue(vipPitchShown());
        ShadowDialog.getLatestDialog().dismiss();

        // an end before the start is refused
        ((EditText) pad.findViewById(R.id.fastinput_line_edit_view)).setText("Walk");
        // Start 10:00, end 09:00.
        keys(pad, "10000900");
        click(pad.findViewById(R.id.tat_show_hide_view));
        assertEquals("事件的结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        // Nothing was saved: only the two seeded records remain.
        assertEquals(2, dao.count());

        // 09:00-10:00 holds "Tea" and overlaps the start of "Reading" (09:30-10:30): the hint shows both
        keys(pad, "09001000");
        // The overlap hint must be visible and name both affected records, with the app's
        // partial-overlap wording.
        TextView hint = pad.findViewById(R.id.show_opt_result_detal_view);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(hint.getText().toString(), hint.getText().toString().contains("「Tea」") && hint.getText().toString().contains("部分重叠") && hint.getText().toString().contains("「Reading」"));

        // picking today's welcome task takes its name and reward (10 coins)
        TestSupport.settle();
        ((ViewGroup) ((ViewGroup) pad.findViewById(R.id.tat_task_list_view)).getChildAt(0)).getChildAt(0).performClick();
        // The total is read just before saving, so the check below isolates this record's reward.
        int coins = SettingUtils.getTotalReward();
        click(pad.findViewById(R.id.tat_show_hide_view));
        // The new record makes three rows; the deleted "Tea" is only flagged and still counts.
        assertEquals(3, dao.count());
        assertEquals(coins + 10, (int) SettingUtils.getTotalReward());
        // confirming deleted "Tea" and cut "Reading" to start at the new end: two records are left
        assertEquals(2, count(root, R.id.calendar_record_view));
        assertEquals("D", dao.queryBuilder().where(TimeLineDao.Properties.TlName.eq("Tea")).unique().getSyncFlag());
        assertEquals(day + " 10:00:00", dao.queryBuilder().where(TimeLineDao.Properties.TlName.eq("Reading")).unique().getStartTime());
    }

    /** VIP dialog up, no page opened. */
    static void refused(MainActivity main) {
        assertTrue(vipPitchShown());
        // No activity was started behind the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * The plan wizard is refused from both menus for a free user, then plans one task for today
     * and one for tomorrow once the VIP date is set.
     */
    @Test
    public void planWizardBehindVipGate() throws Exception {
        TestSupport.signIn("13800001201");
        task("Tidy desk", "", "", 11L);
        task("Pay rent", "", "", 12L);
        SubTask sub = new SubTask();
        sub.setSubTaskName("Find receipt");
        // The subtask belongs to "Pay rent" through key 12.
        sub.setTaskKey(12L);
        sub.setSyncFlag("S");
        sub.setSubTaskState(false);
        MyApp.getDaoSession().getSubTaskDao().insert(sub);
        MainActivity main = TestSupport.launch(MainActivity.class);
        tab(main, R.id.nav_collect);
        // Planning from the inbox menu is refused first, then from the trending tab's menu.
        menu(main, R.id.nav_collect_plan);
        refused(main);
        tab(main, R.id.nav_trending);
        menu(main, R.id.menu_plan_item);
        refused(main);

        // A far VIP end date unlocks the gated pages.
        SettingUtils.setVipEndDate("2099/12/31");
        tab(main, R.id.nav_collect);
        menu(main, R.id.nav_collect_plan);
        // host gives the XPageActivity that the plan page opened in.
        XPageActivity host = host(main);
        PlanFragment planPage = page(host, PlanFragment.class);
        View plan = planPage.getView();
        assertEquals("当前有2个任务需要规划~", text(plan, R.id.plan_task_count_view));
        int subtasks = 0;
        // Sums the subtask lists across the card fragments. Only "Pay rent" has one, so the total
        // is 1.
        for (Fragment f : planPage.getChildFragmentManager().getFragments()) {
            subtasks += f instanceof BookPageIntroFragment ? count(f.getView(), R.id.plan_recycler_view) : 0;
        }
        assertEquals(1, subtasks);

        // first card: "today"; second card: "tomorrow", which ends the run
        click(plan.findViewById(R.id.plan1_bottom2_opt_view));
        click(plan.findViewById(R.id.plan2_bottom1_opt_view));
        click(plan.findViewById(R.id.plan2_bottom5_opt_view));
        click(plan.findViewById(R.id.plan1_bottom3_opt_view));
        click(plan.findViewById(R.id.plan3_bottom1_opt_view));
        assertEquals(today(), named("Tidy desk").getTaskCreateTime());
        assertEquals(Utils.getTomorrowDate(), named("Pay rent").getTaskCreateTime());
        // The completion page opens in yet another host, reached from the plan host.
        View done = page(host(host), PlanCompleteFragment.class).getView();
        assertEquals("恭喜，今天的任务处理完毕！", text(done, R.id.plan_title_view));
        // Both tasks now have dates, so the inbox is empty.
        assertEquals(0, count(main.getWindow().getDecorView(), R.id.collect_recycler_view));
    }

    /**
     * Finishing the first of two cards must not close the wizard.
     */
    @Test
    public void planRunEndsOnlyAfterTheLastTask() throws Exception {
        TestSupport.signIn("13800001203");
        task("Water plants", "", "", 31L);
        task("Buy milk", "", "", 32L);
        MainActivity main = TestSupport.launch(MainActivity.class);
        // VIP is granted after launch, yet the gate is checked when the menu is used.
        SettingUtils.setVipEndDate("2099/12/31");
        tab(main, R.id.nav_collect);
        menu(main, R.id.nav_collect_plan);
        XPageActivity host = host(main);
        View plan = page(host, PlanFragment.class).getView();
        click(plan.findViewById(R.id.plan1_bottom3_opt_view));
        click(plan.findViewById(R.id.plan3_bottom1_opt_view)); // first card: tomorrow
        // isFinishing shows whether the plan host has started to close.
        assertFalse(host.isFinishing()); // the second card is still to plan
        click(plan.findViewById(R.id.plan3_bottom1_opt_view)); // second card: tomorrow
        assertEquals(Utils.getTomorrowDate(), named("Buy milk").getTaskCreateTime());
        assertTrue(host.isFinishing());
    }

    /**
     * Editing a card and closing the editor must not advance the run past that card.
     */
    @Test
    public void planRunStaysOnTheEditedTask() throws Exception {
        TestSupport.signIn("13800001204");
        task("Call mum", "", "", 41L);
        task("Fix bike", "", "", 42L);
        task("Read book", "", "", 43L);
        MainActivity main = TestSupport.launch(MainActivity.class);
        SettingUtils.setVipEndDate("2099/12/31");
        tab(main, R.id.nav_collect);
        menu(main, R.id.nav_collect_plan);
        View plan = page(host(main), PlanFragment.class).getView();
        click(plan.findViewById(R.id.plan1_bottom2_opt_view));
        click(plan.findViewById(R.id.plan2_bottom1_opt_view)); // first card: today
        click(plan.findViewById(R.id.plan2_bottom5_opt_view));
        click(plan.findViewById(R.id.plan1_bottom1_opt_view)); // second card: edit, closed unchanged
        ShadowDialog.getLatestDialog().dismiss();
        // settle lets the editor's closing callbacks run before the next click.
        settle();
        click(plan.findViewById(R.id.plan1_bottom3_opt_view));
        click(plan.findViewById(R.id.plan3_bottom1_opt_view)); // still the second card: tomorrow
        assertEquals(Utils.getTomorrowDate(), named("Fix bike").getTaskCreateTime());
        // The third task kept its empty date, so the run did not jump to it.
        assertEquals("", named("Read book").getTaskCreateTime());
    }

    /**
     * The repeat list is refused for a free user, then lists the seeded repeating task with its
     * rule text once VIP is set.
     */
    @Test
    public void repeatListBehindVipGate() throws Exception {
        TestSupport.signIn("13800001202");
        // The rule string is stored as given; the test expects it to show as the weekly text
        // asserted below.
        task("Gym", today(), "1-W-1-3", 21L);
        MainActivity main = TestSupport.launch(MainActivity.class);
        // nav opens the drawer entry; for a free user it only raises the VIP dialog.
        nav(main, R.id.nav_repeatpunch);
        refused(main);

        SettingUtils.setVipEndDate("2099/12/31");
        // drawer opens the same entry again, now with VIP, and returns the host whose page is
        // read.
        RecyclerView list = page(drawer(main, R.id.nav_repeatpunch), RepeatSigninFragment.class).getView()
                .findViewById(R.id.repeat_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Gym", rowText(list, R.id.repeat_title));
        assertEquals("每1周周一、周三、重复", rowText(list, R.id.repeat_rule_view));
    }
}

/*
 * Robolectric tests that drive MainActivity's today list, quick-add dialog, task detail dialog,
 * MIT strip and repeat-date logic against the greenDAO database and a local HTTP backend. Each
 * test builds tasks in memory with task() and adjusts them, then start() stores all of them in one
 * transaction, signs in and launches the screen, so every change to seeded tasks must come before
 * start(). Assertions read back through the rendered rows (titles(), mitNames()) and through
 * reload(), which re-queries a task by its key. Dates come from day(), today plus an offset in the
 * app's date format, so expectations follow the real clock.
 */
package com.syvitia.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.adapter.MITHeaderItem;
import com.syvitia.app.adapter.MITHeaderRecyclerAdapter;
import com.syvitia.app.bean.*;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.SubTaskDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.Utils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.*;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.syvitia.app.TestSupport.button;
import static com.syvitia.app.TestSupport.click;
import static com.syvitia.app.TestSupport.item;
import static com.syvitia.app.TestSupport.menu;
import static com.syvitia.app.TestSupport.vipPitchShown;
import static java.util.Collections.singletonList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Execute (today) list, quick add, task detail, MIT strip and repeating tasks, driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobTest {

    /**
     * Set by start(); every helper that looks up views dereferences it, so they all need start()
     * to have run.
     */
    private MainActivity main;
    /**
     * Tasks built by task() but not yet stored; list order is call order, which the seeded.get(n)
     * lookups rely on.
     */
    private final List<Tasks> seeded = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        // The server starts once per JVM and its base URL is published before any activity is
        // launched.
        TestSupport.startServer();
    }

    /** Today's open tasks by sort key (newest first unless set otherwise), then today's done ones. */
    @Test
    public void todayListQueryAndOrder() throws Exception {
        // Each key doubles as the sort key, so newest-first puts Newer (2) above Older (1);
        // tomorrow's, undated, "D"-flagged and template tasks are expected to stay out of the
        // list.
        task("Older", day(-1), 1);
        task("Newer", day(0), 2);
        task("Tomorrow", day(1), 3);
        task("Inbox", "", 4);
        task("Deleted", day(0), 5).setSyncFlag("D");
        task("Template", day(0), 6).setIsTemplete(true);
        task("DoneToday", day(0), 7).setTaskState(0);
        // Index 6 is the seventh task built, DoneToday; completed today, it stays listed after the
        // open tasks.
        seeded.get(6).setTaskCompletedTime(day(0));
        task("DoneBefore", day(-2), 8).setTaskState(0);
        // Index 7 is DoneBefore; completed yesterday, it is expected to be left out.
        seeded.get(7).setTaskCompletedTime(day(-1));
        start("13800000111");
        assertEquals(Arrays.asList("Newer", "Older", "DoneToday"), titles());

        // The first toggle hides done tasks, dropping DoneToday.
        menu(main, R.id.menu_hide_done);
        assertEquals(Arrays.asList("Newer", "Older"), titles());
        // With add position 1 the second toggle shows done tasks again and orders by ascending
        // sort key: Older (1) before Newer (2).
        SettingUtils.setDefaultTaskAddPosition(1);
        menu(main, R.id.menu_hide_done);
        assertEquals(Arrays.asList("Older", "Newer", "DoneToday"), titles());
    }

    /** Reorder, complete, change date, quadrant and delete from the rows and their swipe menus. */
    @Test
    public void executeListActions() throws Exception {
        // Sort keys 3, 2, 1, 0 list the rows A, B, C, D from the top.
        Tasks a = task("A", day(0), 3), b = task("B", day(0), 2), c = task("C", day(0), 1), d = task("D", day(0), 0);
        start("13800000112");
        SwipeRecyclerView list = main.findViewById(R.id.execute_recycler_view);
        // Reflection reaches the list's private touch helper so its move listener can be called
        // directly, as a finished drag from row 0 to row 1 would.
        Field helper = SwipeRecyclerView.class.getDeclaredField("mItemTouchHelper");
        helper.setAccessible(true);
        ((DefaultItemTouchHelper) helper.get(list)).getOnItemMoveListener()
                .onItemMove(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        TestSupport.settle();
        assertEquals(Arrays.asList("B", "A", "C", "D"), titles());
        // Moving A below B gives A the sort key B held, 2.
        assertEquals(2L, (long) reload(a).getSortKey());

        // Ticking the state area sets state 0 and sends A below the open tasks.
        click(row("A").findViewById(R.id.exec_state_layout));
        assertEquals(0, (int) reload(a).getTaskState());
        assertEquals(Arrays.asList("B", "C", "D", "A"), titles());

        // the first date change asks for the reminder permission; then the date dialog moves the task
        swipeMenu("B", R.id.swipe_right, 0);
        // Accepting the prompt only grants the permission; the swipe is repeated to reach the date
        // dialog.
        button(BUTTON_POSITIVE);
        swipeMenu("B", R.id.swipe_right, 0);
        // The date picker is set to tomorrow, then child 2 of the button row (confirm) applies it.
        Calendar tomorrow = cal(1);
        ((DatePicker) dateDialog(0)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        click(((ViewGroup) dateDialog(4)).getChildAt(2));
        assertEquals(day(1), reload(b).getTaskCreateTime());
        // B now belongs to tomorrow and leaves today's list.
        assertEquals(Arrays.asList("C", "D", "A"), titles());

        // Entry 1 of the right menu opens the quadrant picker; the chosen view changes task4time
        // from the default 1 that task() sets to 2.
        swipeMenu("C", R.id.swipe_right, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.nmpt_urgt_view));
        assertEquals(2, (int) reload(c).getTask4time());

        // Entry 2 deletes after confirmation; the row stays in the database with sync flag "D" and
        // drops off the list.
        swipeMenu("D", R.id.swipe_right, 2);
        button(BUTTON_POSITIVE);
        assertEquals("D", reload(d).getSyncFlag());
        assertEquals(Arrays.asList("C", "A"), titles());
    }

    /** Quick add from the Execute FAB with a label and a date/time picked in SetDateTimeDialog. */
    @Test
    public void quickAddTaskFromFab() throws Exception {
        // Two labels; Work has key 77 and a colour string, Home has key 76 and an empty colour.
        MyApp.getDaoSession().getLabelDao().insert(new Label(null, 76L, "Home", "", "", 0, 2, "", 0L, "S", 1L, 0L));
        MyApp.getDaoSession().getLabelDao().insert(new Label(null, 77L, "Work", "", "", 0, 3, "-16711936", 0L, "S", 2L, 0L));
        start("13800000113");
        click(main.findViewById(R.id.execute_add_btn));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.fat_task_name_view)).setText("Write report");
        click(add.findViewById(R.id.fat_sort_view));
        // Position 1 of the label list is expected to be Work, as the stored label key 77
        // confirms.
        click(item(add.findViewById(R.id.sort_recyclerview), 1));
        // Position 0 of the time list opens SetDateTimeDialog, whose reminder switch and time
        // picker are then set to 9:30.
        click(item(add.findViewById(R.id.time_set_recyclerview), 0));
        ((CheckBox) dateDialog(1)).setChecked(true);
        ((TimePicker) dateDialog(2)).setHour(9);
        ((TimePicker) dateDialog(2)).setMinute(30);
        click(((ViewGroup) dateDialog(4)).getChildAt(2));
        click(add.findViewById(R.id.fat_sure_btn));
        // The test closes the dialog itself and settles the main thread before reading the list.
        add.dismiss();
        TestSupport.settle();

        assertEquals(singletonList("Write report"), titles());
        Tasks saved = TestSupport.named("Write report");
        assertEquals(77L, (long) saved.getLabelKey());
        // Reminders are stored as the date, a space and HH:mm.
        assertEquals(day(0) + " 09:30", saved.getTaskReminderDate());
    }

    /** A task quick-added under the default label, one without a colour, is listed and stored. */
    @Test
    public void quickAddUnderLabelWithoutColour() throws Exception {
        // Only Home exists, and a task saved without choosing a label is expected to take its key,
        // 76.
        MyApp.getDaoSession().getLabelDao().insert(new Label(null, 76L, "Home", "", "", 0, 2, "", 0L, "S", 1L, 0L));
        start("13800000118");
        click(main.findViewById(R.id.execute_add_btn));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.fat_task_name_view)).setText("Water plants");
        click(add.findViewById(R.id.fat_sure_btn));
        add.dismiss();
        TestSupport.settle();
        assertEquals(76L, (long) TestSupport.named("Water plants").getLabelKey());
    }

    /** The detail dialog edits name, repeat and subtasks; adding a picture is for VIP members only. */
    @Test
    public void taskDetailEditsAndAttachmentGate() throws Exception {
        Tasks t = task("Draft", day(0), 1);
        start("13800000114");
        // Child 0 of swipe_content is the row body that takes item clicks and opens the detail
        // dialog.
        click(((ViewGroup) row("Draft").findViewById(R.id.swipe_content)).getChildAt(0));
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.task_name_view)).setText("Final");
        // With the reminder permission already marked, set_time_btn goes straight to the date
        // dialog, unlike the first date change in executeListActions.
        SettingUtils.setRemindPermissionSet(true);
        click(info.findViewById(R.id.set_time_btn));
        ((Spinner) dateDialog(3)).setSelection(1);
        click(((ViewGroup) dateDialog(4)).getChildAt(2));
        click(info.findViewById(R.id.subtask_btn));
        ((EditText) item(info.findViewById(R.id.sub_recycler_view), 0).findViewById(R.id.sub_task_edittext)).setText("Check figures");

        // Without a VIP end date the picture button shows the VIP pitch and starts no activity.
        click(info.findViewById(R.id.select_picture_btn));
        assertTrue(vipPitchShown());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A VIP end date far in the future unlocks the picker.
        SettingUtils.setVipEndDate("2999/01/01");
        click(info.findViewById(R.id.select_picture_btn));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());
        // The picture grid's add cell opens the same picker.
        click(item(info.findViewById(R.id.picture_list_view), 0).findViewById(R.id.iv_select_pic));
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(main).getNextStartedActivity().getAction());

        // Name, repeat and subtask are checked only after the dialog closes, when they are
        // expected to be stored.
        info.dismiss();
        TestSupport.settle();
        assertEquals("Final", reload(t).getTaskName());
        assertEquals("1-D", reload(t).getTaskRepeatDate());
        assertEquals(singletonList("Final"), titles());
        List<SubTask> subs = subTasks(t.getTaskKey());
        assertEquals(1, subs.size());
        assertEquals("Check figures", subs.get(0).getSubTaskName());
    }

    /** Complete in the detail dialog completes the task as ticking it does (reward, note sheet) and closes the dialog. */
    @Test
    public void taskDetailCompletes() throws Exception {
        Tasks t = task("Report", day(0), 1);
        // Set before start() so the stored task carries the reward that completing adds to the
        // total.
        t.setRewardValue(5);
        start("13800000117");
        click(((ViewGroup) row("Report").findViewById(R.id.swipe_content)).getChildAt(0));
        Dialog info = ShadowDialog.getLatestDialog();
        click(info.findViewById(R.id.completed_btn));
        assertFalse(info.isShowing());
        assertEquals(0, (int) reload(t).getTaskState());
        assertEquals(5, (int) SettingUtils.getTotalReward());
        // The note sheet shown after completing is found by its fragment tag.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("task_complete_tag"));
    }

    /** The MIT strip shows pinned tasks and subtasks, unpins and completes them; pinning stops at the daily MIT limit. */
    @Test
    public void mitStripAndPinLimit() throws Exception {
        Tasks pinned = task("Pinned", day(0), 2), other = task("Other", day(0), 1);
        pinned.setIsMIT(true);
        // A subtask of Other with key 5, pinned for today; subTask() inserts at once, so the extra
        // fields need an explicit update.
        SubTask sub = subTask("Pinned step", 5L, other);
        sub.setCreateTime(day(0));
        sub.setSubTaskState(false);
        sub.setIsMIT(true);
        sub.setIsTemplete(false);
        MyApp.getDaoSession().getSubTaskDao().update(sub);
        // With Pinned and the subtask pinned, a limit of 2 leaves the strip full.
        SettingUtils.setMitNumLimit(2);
        start("13800000115");
        assertEquals(Arrays.asList("Pinned", "Pinned step"), mitNames());

        // Pinning Other is refused at the limit, so its flag stays false.
        swipeMenu("Other", R.id.swipe_left, 0);
        assertFalse(reload(other).getIsMIT());

        // The unpin button frees one slot, leaving only the subtask in the strip.
        click(item(mitList(), 0).findViewById(R.id.mit_action_5_btn));
        assertFalse(reload(pinned).getIsMIT());
        assertEquals(singletonList("Pinned step"), mitNames());

        // With a slot free the same swipe pins Other, appended after the subtask.
        swipeMenu("Other", R.id.swipe_left, 0);
        assertTrue(reload(other).getIsMIT());
        assertEquals(Arrays.asList("Pinned step", "Other"), mitNames());

        // Position 0 is now the subtask; ticking it stores it as done and drops it from the strip.
        click(item(mitList(), 0).findViewById(R.id.mit_checkbox_view));
        assertTrue(MyApp.getDaoSession().getSubTaskDao().load(sub.getId()).getSubTaskState());
        assertEquals(singletonList("Other"), mitNames());
        // The note offered after completing names the subtask and is stored.
        View note = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("new_record_item")).getDialog().getWindow().getDecorView();
        assertEquals("Pinned step", TestSupport.text(note, R.id.show_title_name_view));
        click(note.findViewById(R.id.save_btn));
        // Saving writes the note as the first timeline row.
        assertEquals("Pinned step", MyApp.getDaoSession().getTimeLineDao().loadAll().get(0).getTlName());
    }

    /** Completing a repeating task creates its next occurrence (today at the earliest) with its subtasks. */
    @Test
    public void completingRepeatingTaskCreatesNextOccurrence() throws Exception {
        // Daily rule from three days ago with an 08:00 reminder and two subtasks, keys 10 and 11.
        Tasks r = task("Water plants", day(-3), 1);
        r.setTaskRepeatDate("1-D");
        r.setTaskReminderDate(day(-3) + " 08:00");
        subTask("step 1", 10L, r);
        subTask("step 2", 11L, r);
        start("13800000116");
        click(row("Water plants").findViewById(R.id.exec_state_layout));

        // The completed task loses its rule; the new task carries it, linked back through
        // RepeatKey.
        assertEquals("", reload(r).getTaskRepeatDate());
        Tasks next = tasks().where(TasksDao.Properties.RepeatKey.eq(r.getTaskKey())).unique();
        // One day after three days ago would be two days ago, but the next occurrence is raised to
        // today, keeping the 08:00 reminder time.
        assertEquals(day(0), next.getTaskCreateTime());
        assertEquals("1-D", next.getTaskRepeatDate());
        assertEquals(day(0) + " 08:00", next.getTaskReminderDate());
        assertEquals(2, subTasks(next.getTaskKey()).size());
    }

    /** The repeat rule "N-D|W|M|N-values[-end]" gives the next date, or null past the end date. */
    @Test
    public void repeatRule() {
        // Rule "1-D": every day, so March 11 goes to March 12.
        assertEquals("2026/03/12", Utils.calcNextRepeatDate("2026/03/11", "1-D"));
        // Every 2 weeks on days 1, 3 and 5; Wednesday the 11th moves to Friday the 13th of the
        // same week.
        assertEquals("2026/03/13", Utils.calcNextRepeatDate("2026/03/11", "2-W-1-3-5"));   // Wed -> Fri
        // After the week's last day the next date is Monday of the week two weeks on, the 23rd.
        assertEquals("2026/03/23", Utils.calcNextRepeatDate("2026/03/13", "2-W-1-3-5"));   // Fri -> Mon in two weeks
        // Monthly on the 5th and 20th; from the 25th, past the 20th, the next is April 5.
        assertEquals("2026/04/05", Utils.calcNextRepeatDate("2026/03/25", "1-M-5-20"));
        assertEquals("2026/02/05", Utils.calcNextRepeatDate("2026/01/31", "1-M-5-20"));   // from a 31st into February
        // Yearly from February 29 falls to February 28 in a year without a 29th.
        assertEquals("2025/02/28", Utils.calcNextRepeatDate("2024/02/29", "1-N"));
        // A trailing end date of March 12 stops the rule, since the next date, Friday the 13th, is
        // past it.
        assertNull(Utils.calcNextRepeatDate("2026/03/11", "1-W-1-3-5-2026/03/12"));
    }

    // ---- helpers ----

    private Tasks task(String name, String date, long key) {
        // An open task (state 1) in quadrant 1 with sync flag "S" whose key doubles as sort key;
        // it is held in seeded until start() stores it.
        Tasks t = new Tasks();
        t.setTaskName(name);
        t.setTaskKey(key);
        t.setSortKey(key);
        t.setTaskCreateTime(date);
        t.setTaskState(1);
        t.setIsMIT(false);
        t.setIsTemplete(false);
        t.setTask4time(1);
        t.setSyncFlag("S");
        seeded.add(t);
        return t;
    }

    /**
     * Inserted at once under the parent's task key, so the parent's key must already be set.
     */
    private static SubTask subTask(String name, long key, Tasks of) {
        SubTask s = new SubTask();
        s.setSubTaskName(name);
        s.setSubTaskKey(key);
        s.setSortKey(key);
        s.setTaskKey(of.getTaskKey());
        s.setSyncFlag("S");
        MyApp.getDaoSession().getSubTaskDao().insert(s);
        return s;
    }

    /** Stores the seeded tasks, signs in a user whose data is already on this device and opens the main screen. */
    private void start(String phone) throws Exception {
        // Every task seeded so far is written in a single transaction before the screen first
        // queries the database.
        MyApp.getDaoSession().getTasksDao().insertInTx(seeded);
        TestSupport.signIn(phone);
        SettingUtils.setFirstSyncAllData(false);
        main = TestSupport.launch(MainActivity.class);
    }

    private static org.greenrobot.greendao.query.QueryBuilder<Tasks> tasks() {
        return MyApp.getDaoSession().getTasksDao().queryBuilder();
    }

    private static Tasks reload(Tasks t) {
        // unique() expects at most one stored task per task key.
        return tasks().where(TasksDao.Properties.TaskKey.eq(t.getTaskKey())).unique();
    }

    private static List<SubTask> subTasks(Long taskKey) {
        return MyApp.getDaoSession().getSubTaskDao().queryBuilder().where(SubTaskDao.Properties.TaskKey.eq(taskKey)).list();
    }

    /**
     * Offsets today's local date by the given number of days; negative values go back.
     */
    private static Calendar cal(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    /**
     * Formatted like stored create times, so day(0) matches tasks dated today.
     */
    private static String day(int days) {
        return AppConstants.DATE_FORMAT.format(cal(days).getTime());
    }

    /**
     * Reads each title from a laid-out row via item(), so the result follows adapter order, done
     * rows included.
     */
    private List<String> titles() {
        RecyclerView list = main.findViewById(R.id.execute_recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(TestSupport.text(item(list, i), R.id.mit_title));
        }
        return out;
    }

    /**
     * A title not in the list gives index -1, for which item() finds no view holder.
     */
    private View row(String title) {
        return item(main.findViewById(R.id.execute_recycler_view), titles().indexOf(title));
    }

    private void swipeMenu(String title, int side, int index) {
        // side is R.id.swipe_left or R.id.swipe_right; index selects the entry within that menu.
        TestSupport.swipeMenu(main.findViewById(R.id.execute_recycler_view), titles().indexOf(title), side, index);
    }

    private RecyclerView mitList() {
        // The strip's list is the first child of mit_horizontal_layout.
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.mit_horizontal_layout)).getChildAt(0);
    }

    private List<String> mitNames() {
        MITHeaderRecyclerAdapter adapter = (MITHeaderRecyclerAdapter) mitList().getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            MITHeaderItem item = adapter.getItem(i);
            // Type 0 is a task item; any other type reads the subtask's name.
            out.add(item.getType() == 0 ? item.getTaskItem().getTaskName() : item.getSubTaskItem().getSubTaskName());
        }
        return out;
    }

    /** Child i of SetDateTimeDialog: 0 date, 1 reminder switch, 2 time, 3 repeat, 4 buttons (clear, cancel, confirm). */
    private View dateDialog(int i) {
        // The dialog is found by tag; the first child of its root view holds the date, switch,
        // time, repeat and button rows.
        View v = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("set_date_time_dialog")).getView();
        return ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(i);
    }
}

/*
 * Drives the app's timing features end to end on Robolectric: count-up and pomodoro started from
 * the Execute page's strip, the focus screen, the note sheet offered after a stop or a completion,
 * the background sound, and task and subtask reminder alarms armed by the keep-alive service. Each
 * test signs in a fresh user against a test server started once for the class, starts from a new
 * default EventBus, and reads results back from the DAO session, the shadowed AlarmManager and
 * NotificationManager, and the server. The helpers keep one-shot alarms apart from the repeating
 * keep-alive alarm and find an alarm by the last path segment of its intent's data URI.
 */
package com.syvitia.app;

import android.app.*;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.io.ByteStreams;
import com.google.gson.JsonParser;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.activity.TomatoClockScreenActivity;
import com.syvitia.app.bean.*;
import com.syvitia.app.dialog.AddRecordItemDialog;
import com.syvitia.app.service.BlankActivity;
import com.syvitia.app.service.TraceServiceImpl;
import com.syvitia.app.utils.EventBusUtils;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.syvitia.app.global.AppConstants.DATE_TIME_FORMAT;
import static com.syvitia.app.global.AppConstants.GET_ALL_TIMELINE_URL;
import static com.syvitia.app.global.AppConstants.TomatoClockState.*;
import static com.syvitia.app.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Timing and pomodoro, focus screen, phase-end float, reminders, post-action note. */
@RunWith(RobolectricTestRunner.class)
public class TimingJobTest {
    private Application app;
    /**
     * Its shadow records every alarm set during the test; reminders(), alarmAt() and fire() all
     * read or act through it.
     */
    private AlarmManager am;

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so the signIn in setUp always has a server to talk to.
        TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        // A fresh default EventBus, so activities of earlier tests don't get this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Reflection has to be allowed to write the field whatever its access; passing a null
        // target sets the static field, and EventBus.getDefault() then builds a new instance on
        // its next call.
        bus.setAccessible(true);
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A new user each test, so the sync brings down no records of another test.
        TestSupport.signIn(String.format("139%08d", System.nanoTime() % 100000000L));
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so a timer started by startService
        // or a pomodoro does not tick on into the next test.
        TraceServiceImpl.stopTrace(); // its timer is static
    }

    /** Runs the keep-alive service MyApp started. */
    private void startService() {
        // Takes the start intent off Robolectric's queue of started services, so it has to run
        // before anything else reads that queue; create() then startCommand(0, 1) runs onCreate
        // and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(TraceServiceImpl.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Pending local notifications (the keep-alive restart alarm is the repeating one). */
    private List<ScheduledAlarm> reminders() {
        List<ScheduledAlarm> list = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // interval is 0 for an alarm set without a repeat, so the repeating keep-alive alarm
            // is dropped and only reminders and phase-end alarms stay.
            if (a.interval == 0) list.add(a);
        }
        return list;
    }

    private long alarmAt(long id) {
        for (ScheduledAlarm a : reminders()) {
            // Compares against the decimal text of id, so id -4000 matches only a URI whose last
            // segment is "-4000"; the first match wins, and -1 means no pending reminder carries
            // that id.
            if (shadowOf(a.operation).getSavedIntent().getData().getLastPathSegment().equals("" + id)) return a.triggerAtTime;
        }
        return -1;
    }

    private void fire(ScheduledAlarm alarm) {
        shadowOf(am).fireAlarm(alarm);
        // Settling right after the fire lets the alarm's handling finish before the caller asserts
        // on notifications, records or started activities.
        TestSupport.settle();
    }

    private int notifications() {
        // Counts what is currently posted, so a notification cancelled by the app stops being
        // counted; the pomodoro test depends on this when it expects 0 after the float is tapped.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    private static WorkState workState() {
        // The tests treat the first row as the one current work state; get(0) throws if the table
        // is empty.
        return MyApp.getDaoSession().getWorkStateDao().loadAll().get(0);
    }

    private static List<TimeLine> timeLines() {
        return MyApp.getDaoSession().getTimeLineDao().loadAll();
    }

    private static View noteSheet(FragmentActivity main, String tag) {
        // Dialog views live in the dialog's own window rather than the activity's hierarchy, so
        // the search goes through the fragment's dialog window.
        return ((AddRecordItemDialog) main.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** Starts count-up (0) or pomodoro (1) on the first task of the Execute page's MIT strip. */
    private static Tasks startFromStrip(MainActivity main, int workType) {
        // The first strip button starts count-up and the second starts pomodoro; the assert on the
        // next line checks that the requested mode was recorded.
        click(main.findViewById(workType == 0 ? R.id.mit_action_1_btn : R.id.mit_action_2_btn));
        assertEquals(workType, (int) workState().getWorkType());
        // The WorkState match key leads back to the task being timed, which callers compare
        // against saved records and screen text.
        return FuncOptionUtils.getTaskByKey(workState().getMatchKey());
    }

    @Test
    public void countUpTimingPausesStopsAndTakesANote() throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class);
        Tasks task = startFromStrip(main, 0);
        // "计时中" is the running label; one more click on time_action_2_btn shows "已暂停", and the
        // next one resumes.
        assertEquals("计时中", text(main, R.id.mit_record_text_view));
        click(main.findViewById(R.id.time_action_2_btn));
        assertEquals("已暂停", text(main, R.id.mit_record_text_view));
        click(main.findViewById(R.id.time_action_2_btn));
        assertEquals("计时中", text(main, R.id.mit_record_text_view));

        // Stopping clears the work type to -1 and leaves exactly one saved record of type "任务计时".
        click(main.findViewById(R.id.time_action_3_btn));
        assertEquals(-1, (int) workState().getWorkType());
        assertEquals(1, timeLines().size());
        assertEquals("任务计时", timeLines().get(0).getTlType());

        // The note offered after the stop is a record of its own, also on the server; its picture points at it.
        View sheet = noteSheet(main, "time_record_tag");
        ((MultiLineEditText) sheet.findViewById(R.id.input_record_desc_view)).setContentText("went well");
        // An end date far ahead makes the user a member, so the picture slot opens the picker
        // instead of the membership offer a free user gets in the next test.
        SettingUtils.setVipEndDate("2099/01/01");
        RecyclerView grid = sheet.findViewById(R.id.picture_list_view);
        for (int i = 0; i < 2; i++) { // two pictures picked, the first taken off again before saving
            click(grid.getChildAt(i).findViewById(R.id.iv_select_pic));
            // Each picker start is answered with the test picture, as if the user had chosen it.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture()));
            TestSupport.settle();
        }
        // Removing the first of the two pictures leaves exactly one, which is what the attachment
        // count below expects.
        click(grid.getChildAt(0).findViewById(R.id.ll_delete));
        Thread.sleep(1000); // the user writes on: saving comes a second after the stop
        click(sheet.findViewById(R.id.save_btn));
        TimeLine note = timeLines().get(1);
        // The note must not reuse the timing record's key, since its attachment points at the
        // note's key.
        assertNotEquals(timeLines().get(0).getTlKey(), note.getTlKey());
        assertEquals(1, MyApp.getDaoSession().getAttachmentDao().loadAll().size());
        assertEquals(note.getTlKey(), MyApp.getDaoSession().getAttachmentDao().loadAll().get(0).getMatchKey());
        // The user is new to this test, so the server's list for them holds exactly the timing
        // record and the note: 1 + 1 = 2.
        assertEquals(2, JsonParser.parseString(post(GET_ALL_TIMELINE_URL, "usrKey", "" + SettingUtils.getUserKey())).getAsJsonArray().size());
        assertEquals("任务计时补充", note.getTlType());
        assertEquals(task.getTaskName(), timeLines().get(0).getTlName());
        assertEquals("went well", note.getTlDesc());
    }

    @Test
    public void noteAfterCompletingKeepsPicturesOfMembersWithTheRecord() throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.execute_recycler_view);
        // Tapping the first row's state area completes that task and opens the sheet tagged
        // "task_complete_tag".
        click(list.getChildAt(0).findViewById(R.id.exec_state_layout));
        View sheet = noteSheet(main, "task_complete_tag");
        View addPicture = ((RecyclerView) sheet.findViewById(R.id.picture_list_view)).getChildAt(0).findViewById(R.id.iv_select_pic);
        click(addPicture);
        // A free user gets the membership offer, not the picker.
        assertTrue(vipPitchShown());
        // No activity was started, so the picker did not open for the free user.
        assertNull(shadowOf(main).getNextStartedActivity());

        SettingUtils.setVipEndDate("2099/01/01");
        click(addPicture);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture()));
        TestSupport.settle();
        click(sheet.findViewById(R.id.save_btn));
        // The note is the newest record, stored after the completion's own record.
        TimeLine note = timeLines().get(timeLines().size() - 1);
        assertEquals("任务完成补充", note.getTlType());
        List<Attachment> pictures = MyApp.getDaoSession().getAttachmentDao().loadAll();
        assertEquals(1, pictures.size());
        assertEquals(note.getTlKey(), pictures.get(0).getMatchKey());
    }

    @Test
    public void pomodoroPhaseEndFloatMovesToTheRest() {
        // Work phase 30 minutes, short rest 7; the alarm times and float texts below follow from
        // these two values.
        SettingUtils.setTomatoWorkTime(30);
        SettingUtils.setTomatoShortRest(7);
        // Runs before the activity is built, so the start intent MyApp queued is still first in
        // line.
        startService();
        // Built through a controller so the test can later destroy the main screen and see the
        // float arrive another way.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestSupport.settle();
        startFromStrip(main, 1);
        assertEquals(TOMATO_ON_WORKING.ordinal(), (int) workState().getTomatoState());
        String clock = text(main, R.id.mit_tomato_record_view); // counting down from 30:00
        // A string compare: "29:58" passes since it sorts after "25" and before "30", while
        // "30:00" fails because it sorts after "30".
        assertTrue(clock, clock.compareTo("25") > 0 && clock.compareTo("30") < 0);
        assertEquals(1, reminders().size());
        // Phase end is start + 30 × 60000 = 1,800,000 ms, with 1000 ms allowed either side.
        assertEquals(workState().getStartTime() + 30 * 60000L, reminders().get(0).triggerAtTime, 1000);

        // The phase end notifies and shows the float on the main screen.
        fire(reminders().get(0));
        assertEquals(1, notifications());
        assertEquals("休息7分钟吧", text(main, R.id.tomato_desc_view));
        assertEquals("任务番茄时钟工作计时", timeLines().get(0).getTlType());
        click(main.findViewById(R.id.tomato_execute_btn));
        // Tapping the float's button removes the float view, cancels the phase-end notification
        // and moves the state to the short rest.
        assertNull(main.findViewById(R.id.tomato_desc_view));
        assertEquals(0, notifications());
        assertEquals(TOMATO_ON_SHORT_REST.ordinal(), (int) workState().getTomatoState());
        assertEquals("短休息中", text(main, R.id.mit_record_text_view));
        // The rest alarm is 7 × 60000 = 420,000 ms after the start time the rest phase recorded.
        assertEquals(workState().getStartTime() + 7 * 60000L, reminders().get(0).triggerAtTime, 1000);

        // Without the main screen the float comes through BlankActivity.
        controller.pause().stop().destroy();
        fire(reminders().get(0));
        Intent next;
        // Skips other activities started on the way; if the queue empties before a BlankActivity
        // start, next is null and the loop fails.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!BlankActivity.class.getName().equals(next.getComponent().getClassName()));
        BlankActivity blank = open(next);
        assertEquals("你刚休息了7分钟", text(blank, R.id.tomato_content_view));
    }

    @Test
    public void focusScreenRunsTheClockAndSavesOnStop() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        Tasks task = startFromStrip(main, 0);
        // time_action_1_btn opens the focus screen for the running count-up.
        click(main.findViewById(R.id.time_action_1_btn));
        TomatoClockScreenActivity screen = open(shadowOf(main).getNextStartedActivity());
        assertEquals("计时中", text(screen, R.id.mit_record_text_view));
        assertTrue(text(screen, R.id.show_task_name_view).contains(task.getTaskName()));

        click(screen.findViewById(R.id.tomato_stop_button));
        // The stop asks for confirmation; only the positive button saves and closes the screen.
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals(-1, (int) workState().getWorkType());
        assertEquals(1, timeLines().size());
        assertEquals("任务计时", timeLines().get(0).getTlType());
        // The note offered after the stop names the task and is stored.
        View note = noteSheet(screen, "new_record_item");
        assertTrue(text(note, R.id.show_title_name_view).contains(task.getTaskName()));
        click(note.findViewById(R.id.save_btn));
        assertEquals("任务计时补充", timeLines().get(1).getTlType());
    }

    @Test
    public void pickedBackgroundSoundOpensAsItsRawFile() throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class);
        startFromStrip(main, 0);
        // time_action_4_btn opens the sound picker dialog; its options are found by their view
        // tag.
        click(main.findViewById(R.id.time_action_4_btn));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(find(sheet, v -> Integer.valueOf(7).equals(v.getTag()))); // piano
        // The stored setting is a URI string the content resolver can open; its bytes must match
        // the raw resource exactly.
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(SettingUtils.getTimeRecordSound()));
             InputStream raw = app.getResources().openRawResource(R.raw.piano)) {
            assertArrayEquals(ByteStreams.toByteArray(raw), ByteStreams.toByteArray(in));
        }
    }

    /**
     * Stores a task in state 1 with the given reminder text, either one date-time or "start-end";
     * the key comes from nanoTime so tasks made in a row differ.
     */
    private static Tasks task(String reminder) {
        Tasks t = new Tasks();
        t.setTaskKey(System.nanoTime());
        t.setTaskName("Call Ann");
        t.setTaskState(1);
        t.setTaskReminderDate(reminder);
        MyApp.getDaoSession().getTasksDao().insert(t);
        return t;
    }

    @Test
    public void serviceArmsRemindersThatNotifyAtTheirTime() throws Exception {
        long now = System.currentTimeMillis();
        // soon is two minutes ahead and later four; the past reminder made below must arm nothing.
        String soon = DATE_TIME_FORMAT.format(new Date(now + 120000));
        String later = DATE_TIME_FORMAT.format(new Date(now + 240000));
        Tasks single = task(soon);
        Tasks range = task(soon + "-" + later);
        task(DATE_TIME_FORMAT.format(new Date(now - 120000)));
        SubTask sub = new SubTask();
        sub.setSubTaskKey(System.nanoTime());
        sub.setSubTaskReminder(later);
        sub.setSyncFlag("I");
        MyApp.getDaoSession().getSubTaskDao().insert(sub);
        // A task made a second after range, and a subtask with single's key, keep reminders of their own.
        Tasks next = task(soon);
        // With key range + 1, this task's id is -4 × range - 4, next to but apart from range's -4
        // × range and -4 × range - 1.
        next.setTaskKey(range.getTaskKey() + 1);
        MyApp.getDaoSession().getTasksDao().update(next);
        SubTask twin = new SubTask();
        // This subtask's id is -4 × key - 2 while single's is -4 × key, so sharing a key does not
        // merge their alarms.
        twin.setSubTaskKey(single.getTaskKey());
        twin.setSubTaskReminder(later);
        twin.setSyncFlag("I");
        MyApp.getDaoSession().getSubTaskDao().insert(twin);

        startService();
        // Parsing the formatted text back drops whatever DATE_TIME_FORMAT leaves out of now, so
        // the expected times match what the service read from the stored strings.
        long soonAt = DATE_TIME_FORMAT.parse(soon).getTime();
        long laterAt = DATE_TIME_FORMAT.parse(later).getTime();
        // One for single, two for range, one each for sub, next and twin: 6; the past reminder
        // adds none.
        assertEquals(6, reminders().size());
        assertEquals(soonAt, alarmAt(-single.getTaskKey() * 4));
        assertEquals(soonAt, alarmAt(-range.getTaskKey() * 4));
        assertEquals(laterAt, alarmAt(-range.getTaskKey() * 4 - 1));
        assertEquals(laterAt, alarmAt(-sub.getSubTaskKey() * 4 - 2));
        assertEquals(soonAt, alarmAt(-next.getTaskKey() * 4));
        assertEquals(laterAt, alarmAt(-twin.getSubTaskKey() * 4 - 2));

        // At its time the alarm posts the notification; a task reminder opens no float.
        assertEquals(0, notifications());
        fire(reminders().get(0));
        assertEquals(1, notifications());
        // A task reminder only notifies; no activity, float or otherwise, is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A reminder set later is armed when the app asks the service to refresh.
        Tasks added = task(later);
        // The service arms the new task only once this event is posted; nothing else here triggers
        // a refresh.
        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
        assertEquals(laterAt, alarmAt(-added.getTaskKey() * 4));
    }

    @Test
    public void pomodoroKeepsTheTaskReminder() {
        startService();
        MainActivity main = TestSupport.launch(MainActivity.class);
        // Every task of the user gets a reminder two minutes ahead, so each one has a live alarm
        // before the pomodoro starts.
        for (Tasks t : MyApp.getDaoSession().getTasksDao().loadAll()) {
            t.setTaskReminderDate(DATE_TIME_FORMAT.format(new Date(System.currentTimeMillis() + 120000)));
            MyApp.getDaoSession().getTasksDao().update(t);
        }
        EventBus.getDefault().post(new EventBusUtils.RefreshRemindAlarmEvent());
        int armed = reminders().size();
        Tasks task = startFromStrip(main, 1);
        // The pomodoro's phase-end alarm is added alongside the reminders rather than replacing
        // any of them.
        assertEquals(armed + 1, reminders().size());
        assertNotEquals(-1, alarmAt(-task.getTaskKey() * 4));
    }
}

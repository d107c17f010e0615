/*
 * Robolectric tests for the settings pages. Every test signs in the same account and builds
 * MainActivity in the @Before method. Each then opens a page from the profile tab or a toolbar
 * menu, changes one value, and checks the place that reads that value: a new task from Collect,
 * the restarted theme or locale, the MIT flag, or the calendar's title and list.
 */
package com.syvitia.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.fragment.calendarview.CalendarViewFragment;
import com.syvitia.app.fragment.collect.CollectFragment;
import com.syvitia.app.fragment.profile.ProfileFragment;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.SettingUtils;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.syvitia.app.TestSupport.button;
import static com.syvitia.app.TestSupport.find;
import static com.syvitia.app.TestSupport.host;
import static com.syvitia.app.TestSupport.page;
import static com.syvitia.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings pages and appearance: a value set on a page changes what its reader shows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * A fresh MainActivity for each test; the calendar test replaces it after seeding a task.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void start() throws Exception {
        TestSupport.signIn("13800000361");
        main = TestSupport.launchMain();
    }

    /**
     * Clicks the given entry in ProfileFragment's view and returns the XPageActivity that the
     * click opened.
     */
    private XPageActivity openFromProfile(int entry) {
        page(main, ProfileFragment.class).getView().findViewById(entry).performClick();
        return host(main);
    }

    @Test
    public void newTaskDefaultsAreWhatCollectGivesANewTask() {
        XPageActivity settings = openFromProfile(R.id.base_setting);
        settings.findViewById(R.id.new_task_default).performClick();
        TestSupport.settle();
        // The quadrant option nmpt_urgt_view and the reward option sb_text_04 are what the
        // assertions below read back as task4time 2 and reward 15.
        settings.findViewById(R.id.default_task_four).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.nmpt_urgt_view).performClick();
        settings.findViewById(R.id.default_reward_value).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sb_text_04).performClick();
        TestSupport.settle();

        EditText input = page(main, CollectFragment.class).getView().findViewById(R.id.collect_input_view);
        input.setText("Read a chapter");
        // The IME send action creates the task directly from the Collect input, with the new
        // defaults applied.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        List<Tasks> made = MyApp.getDaoSession().getTasksDao().queryBuilder()
                .where(TasksDao.Properties.TaskName.eq("Read a chapter")).list();
        assertEquals(1, made.size());
        assertEquals(2, (int) made.get(0).getTask4time());
        assertEquals(15, (int) made.get(0).getRewardValue());
    }

    @Test
    public void themeAndLanguageApplyAfterTheRestart() {
        XPageActivity exterior = openFromProfile(R.id.menu_theme_settings);
        GridView themes = exterior.findViewById(R.id.theme_grid_view);
        // a picture theme is a VIP function: a free user gets its pitch and keeps the theme
        themes.performItemClick(null, 12, 12);
        // Theme 0 is still selected after the refused picture theme.
        assertEquals(0, SettingUtils.getSelectedTheme());

        // Colour theme 3 asks to restart; confirming starts a launcher-category intent, and the
        // relaunched MainActivity must resolve colorAccent to theme 3's colour.
        themes.performItemClick(null, 3, 3);
        button(DialogInterface.BUTTON_POSITIVE);
        Intent restart = shadowOf(exterior).getNextStartedActivity();
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        MainActivity themed = TestSupport.launch(MainActivity.class);
        TypedValue accent = new TypedValue();
        themed.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        assertEquals(themed.getColor(R.color.app_color_theme_3), accent.data);

        // lrg_button4 picks English, which is stored as language 3 and restarts MainActivity
        // directly with that locale.
        exterior.findViewById(R.id.lrg_button4).performClick();
        Intent again = shadowOf(exterior).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        MainActivity english = TestSupport.open(again);
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(3, SettingUtils.getSelectedLanguage());
    }

    /** Switching MIT off and confirming the warning leaves the switch off and stores it. */
    @Test
    public void mitSwitchedOffStaysOff() {
        TestSupport.menu(main, R.id.menu_mit_set);
        // The show_mit row is searched for its first Switch, since the row id is not the switch
        // itself.
        Switch show = (Switch) find(host(main).findViewById(R.id.show_mit), v -> v instanceof Switch);
        show.performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertFalse(show.isChecked());
        assertFalse(SettingUtils.isMitState());
    }

    /** Switched off on the calendar settings page, the title's lunar text and repeating tasks leave the calendar. */
    @Test
    public void calendarSettingsHideLunarTextAndRepeatingTasks() {
        InboxCalendarJobTest.task("Gym", InboxCalendarJobTest.today(), "1-W-1-3", 31L);
        // A relaunch is needed because the calendar loads its tasks when it starts.
        main = TestSupport.launchMain(); // the calendar loads the new task
        TestSupport.tab(main, R.id.nav_calendar);
        View calendar = page(main, CalendarViewFragment.class).getView();
        // Before the change, the subtitle shows lunar text, so it is not empty.
        assertNotEquals("", text(main, R.id.custom_subtitle_view));
        int shown = InboxCalendarJobTest.count(calendar, R.id.calendar_recycler_view); // Gym among them

        TestSupport.menu(main, R.id.action_calendar_show_set);
        XPageActivity settings = host(main);
        find(settings.findViewById(R.id.show_luna_calendar), v -> v instanceof Switch).performClick();
        find(settings.findViewById(R.id.show_repeat), v -> v instanceof Switch).performClick();
        TestSupport.settle();
        assertEquals("", text(main, R.id.custom_subtitle_view));
        // Turning off repeating tasks removes exactly one item, the repeating Gym task.
        assertEquals(shown - 1, InboxCalendarJobTest.count(calendar, R.id.calendar_recycler_view));
    }

    /** Simplified Chinese chosen on the theme page shows the zh-CN words, the layouts' too, and the tabs still work. */
    @Test
    public void simplifiedChineseShowsChineseWords() {
        XPageActivity exterior = openFromProfile(R.id.menu_theme_settings);
        // lrg_button2 chooses simplified Chinese. The record label in the layout and the profile's
        // theme entry are then compared with the zh-CN strings.
        exterior.findViewById(R.id.lrg_button2).performClick();
        MainActivity chinese = TestSupport.open(shadowOf(exterior).getNextStartedActivity());
        assertEquals("记录", TestSupport.text(chinese, R.id.task_record_item));
        TestSupport.tab(chinese, R.id.nav_collect);
        // The Collect tab maps to page 3 of the view pager under the new locale as well.
        assertEquals(3, ((ViewPager) chinese.findViewById(R.id.view_pager)).getCurrentItem());
        assertNotNull(((Toolbar) chinese.findViewById(R.id.toolbar)).getMenu().findItem(R.id.nav_collect_plan));
        View theme = page(chinese, ProfileFragment.class).getView().findViewById(R.id.menu_theme_settings);
        assertNotNull(find(theme, v -> v instanceof TextView && "主题".contentEquals(((TextView) v).getText())));

        // Switching back to English on the same page restores the English tab titles.
        exterior.findViewById(R.id.lrg_button4).performClick();
        MainActivity english = TestSupport.open(shadowOf(exterior).getNextStartedActivity());
        Menu tabs = ((BottomNavigationView) english.findViewById(R.id.bottom_navigation)).getMenu();
        assertEquals("Collect", tabs.findItem(R.id.nav_collect).getTitle().toString());
    }
}

/*
 * One Robolectric test walks the main screen's navigation: the bottom bar, the view pager and the
 * drawer must agree on five pages in one order, and each drawer entry must open its screen. It
 * signs in a fixed number against the backend started once for the class. The steps run in an
 * order that matters: the VIP-gated repeat entry is tried before a VIP end date is stored and
 * again after it, so the first tap shows the offer and the second opens the list.
 */
package com.syvitia.app;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.activity.thinkmap.workspace.WorkSpaceActivity;
import com.syvitia.app.fragment.exterior.ExteriorSetFragment;
import com.syvitia.app.fragment.morningdiary.MorningDiaryEditFragment;
import com.syvitia.app.fragment.repeatsignin.RepeatSigninFragment;
import com.syvitia.app.fragment.rewardstore.RewardFragment;
import com.syvitia.app.fragment.target.TargetFragment;
import com.syvitia.app.utils.SettingUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvitia.app.TestSupport.drawer;
import static com.syvitia.app.TestSupport.open;
import static com.syvitia.app.TestSupport.shown;
import static com.syvitia.app.TestSupport.vipPitchShown;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once, before the only test of the class.
        TestSupport.startServer();
    }

    /** Each bottom item shows its page, title and toolbar menu; each drawer item opens its screen. */
    @Test
    public void bottomItemsAndDrawerItemsOpenTheirScreens() throws Exception {
        TestSupport.signIn("13800000001");
        MainActivity main = TestSupport.launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // On launch the pager is at index 2, the middle of five pages, matching the selected
        // trending item.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.nav_trending, bottom.getSelectedItemId());

        // the bottom items, the drawer's page items and the pager list the same pages in the same order
        String[] titles = main.getResources().getStringArray(R.array.home_titles);
        // Parallel arrays: index i is both the pager position and the bottom item, and menus[i] is
        // a toolbar action that page must add; for i = 1 the project item must give pager item 1
        // and the project-info action.
        int[] items = {R.id.nav_calendar, R.id.nav_project, R.id.nav_trending, R.id.nav_collect, R.id.nav_me};
        int[] menus = {R.id.action_today, R.id.nav_project_info, R.id.menu_mit_set, R.id.nav_collect_plan, R.id.action_privacy};
        for (int i = 0; i < items.length; i++) {
            bottom.setSelectedItemId(items[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], bottom.getMenu().findItem(items[i]).getTitle().toString());
            assertNotNull(toolbar.getMenu().findItem(menus[i]));
            // The drawer menu uses the same item ids as the bottom bar, and its checked item
            // follows the bottom selection.
            assertTrue(nav.getMenu().findItem(items[i]).isChecked());
        }
        // Selecting through the drawer moves the pager back to index 2 after the loop left it on
        // the last page.
        nav.getMenu().performIdentifierAction(R.id.nav_trending, 0);
        assertEquals(2, pager.getCurrentItem());

        // Classes are compared exactly, so a subclass of the expected page would fail.
        assertEquals(TargetFragment.class, shown(drawer(main, R.id.nav_target)).getClass());
        assertEquals(RewardFragment.class, shown(drawer(main, R.id.nav_rewardstore)).getClass());
        assertEquals(MorningDiaryEditFragment.class, shown(drawer(main, R.id.nav_morningdiary)).getClass());
        nav.getHeaderView(0).findViewById(R.id.change_theme_btn).performClick();
        // The theme button starts a page host whose extra names the page class to show.
        assertEquals(ExteriorSetFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getStringExtra("com.xuexiang.xpage.key_page_class"));
        nav.getMenu().performIdentifierAction(R.id.nav_thinkmap, 0);
        // The mind-map entry starts its own activity rather than a hosted page; opening it checks
        // that it builds.
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkSpaceActivity.class.getName(), map.getComponent().getClassName());
        open(map);

        // the repeat list is for VIP members: a free user gets the VIP offer instead
        nav.getMenu().performIdentifierAction(R.id.nav_repeatpunch, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(vipPitchShown());
        // A far-future end date makes the user VIP for the rest of the test, so the same entry
        // then opens the repeat list.
        SettingUtils.setVipEndDate("2999/01/01");
        assertEquals(RepeatSigninFragment.class, shown(drawer(main, R.id.nav_repeatpunch)).getClass());
    }
}

/*
 * Drives the reward store, task rewards, goals and labels through the app's own screens under
 * Robolectric. It then checks the result in three places: the greenDAO tables reached through
 * MyApp.getDaoSession(), the views, and, where coins are involved, the test server's answer. Each
 * test signs in with its own number before launching MainActivity, because the static helpers
 * below assume a signed-in user and a built activity. The helpers seed a task, find rows by title
 * and open Settings. They also walk the label sheet, including the gallery-pick-then-crop path for
 * pictures, and search nested fragment managers for tagged dialogs.
 */
package com.syvitia.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitia.app.activity.ClipImageActivity;
import com.syvitia.app.activity.CropImageActivity;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.bean.Label;
import com.syvitia.app.bean.RewardStore;
import com.syvitia.app.bean.Target;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.TargetDao;
import com.syvitia.app.utils.SettingUtils;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.io.File;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvitia.app.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardJobTest {

    /**
     * The server is started once for the class; every test then reaches it through
     * TestSupport.post and the app's own calls.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void rewardStoreExchange() throws Exception {
        // The returned usrKey identifies this account in every later server post of the test.
        long usrKey = TestSupport.signIn("13800000301");
        // The coins are set on the server before launch, so the store page's total of 100 can only
        // have come from the app reading the server.
        TestSupport.post(AppConstants.UPDATE_REWARD_COIN_URL, "usrKey", "" + usrKey, "rewardCoin", "100");
        MainActivity main = TestSupport.launch(MainActivity.class);
        Activity page = drawer(main, R.id.nav_rewardstore);
        assertEquals("100", text(page, R.id.total_reward_value_view));

        click(page.findViewById(R.id.rs_add_btn));
        // The sheet is looked up by tag with findFragment, which also searches child fragment
        // managers, not just the activity's top level.
        Dialog d = ((DialogFragment) findFragment(((FragmentActivity) page).getSupportFragmentManager(), "add_goods_dialog")).getDialog();
        ((EditText) d.findViewById(R.id.reward_name_view)).setText("Cinema");
        ((SuperTextView) d.findViewById(R.id.reward_num_view)).getCenterEditText().setText("30");
        // a picture: gallery pick, then the app's own crop page
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The order matters here: the gallery result has to be delivered before the crop request
        // exists, and the crop activity's own result code and intent are then handed back to the
        // page as its answer.
        click(d.findViewById(R.id.goods_image_view));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        ClipImageActivity clip = open(crop);
        click(clip.findViewById(R.id.clip_sure_btn));
        shadowOf(page).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        // The queued work from the crop result is drained before save is pressed, so the sheet
        // holds the picture when it stores the goods.
        TestSupport.settle();
        click(d.findViewById(R.id.save_btn));

        // get(0) relies on the store table starting empty for this account, so the new goods is
        // the only row.
        RewardStore goods = MyApp.getDaoSession().getRewardStoreDao().loadAll().get(0);
        assertEquals(30, goods.getRsPrice().intValue());
        assertTrue(new File(goods.getRsImageUrl()).isFile());
        RecyclerView list = page.findViewById(R.id.rs_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0));
        // Worked number: exchanging the price-30 goods from 100 coins leaves 70. The test checks
        // this in SettingUtils, on screen and on the server, and expects exactly one exchange
        // record.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        assertEquals(70, SettingUtils.getTotalReward().intValue());
        assertEquals("70", text(page, R.id.total_reward_value_view));
        assertEquals("70", TestSupport.post(AppConstants.GET_REWARD_COIN_URL, "usrKey", "" + usrKey));
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.record_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Inserts straight into the database a task created today with state 1, quadrant value 0 and
     * the given reward. Task key and sort key are fixed at 1 and the sync flag is "I", so two
     * calls in one test would give rows sharing key 1.
     */
    static Tasks todayTask(String name, int reward) {
        Tasks task = new Tasks();
        task.setTaskName(name);
        task.setTaskState(1);
        task.setTask4time(0);
        task.setRewardValue(reward);
        task.setIsTemplete(false);
        task.setTaskCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
        task.setTaskKey(1L);
        task.setSortKey(1L);
        task.setSyncFlag("I");
        MyApp.getDaoSession().getTasksDao().insert(task);
        return task;
    }

    /**
     * Scans the today list row by row and compares each mit_title with name; the first match wins.
     */
    static View taskRow(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.execute_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(text(row, R.id.mit_title))) {
                return row;
            }
        }
        // A missing task fails the test here with its name, instead of handing null to the
        // caller's click.
        throw new AssertionError("no task " + name);
    }

    @Test
    public void completingTaskEarnsItsReward() throws Exception {
        long usrKey = TestSupport.signIn("13800000302");
        todayTask("Run 5 km", 15);
        MainActivity main = TestSupport.launch(MainActivity.class);
        // Ticking the checkbox completes the task; starting from 0, its reward of 15 must show up
        // both locally and on the server.
        click(taskRow(main, "Run 5 km").findViewById(R.id.impturgt_checkbox_view));
        assertEquals(15, SettingUtils.getTotalReward().intValue());
        assertEquals("15", TestSupport.post(AppConstants.GET_REWARD_COIN_URL, "usrKey", "" + usrKey));
    }

    @Test
    public void notEnoughCoinsAndFreeStoreLimit() throws Exception {
        TestSupport.signIn("13800000303");
        for (long i = 1; i <= 3; i++) {
            // Three goods go straight into the table, so the free-user limit is reached without
            // opening the add sheet.
            MyApp.getDaoSession().getRewardStoreDao().insert(new RewardStore(null, i, "Goods", "", "", 30, 0, "", "", i, 0L, "I", -1L));
        }
        MainActivity main = TestSupport.launch(MainActivity.class);
        FragmentActivity page = (FragmentActivity) drawer(main, R.id.nav_rewardstore);

        // 0 coins: the exchange is refused and nothing is recorded
        click(row(page.findViewById(R.id.rs_recycler_view), 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        // The toast is compared verbatim with the app's refusal text, so a change to that string
        // resource fails this line.
        assertEquals("当前成就值不够兑换该商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SettingUtils.getTotalReward().intValue());
        assertEquals(0, MyApp.getDaoSession().getRewardRecordDao().count());

        // a free user with three goods gets the VIP pitch instead of a fourth
        click(page.findViewById(R.id.rs_add_btn));
        // A null fragment proves the add sheet never opened; vipPitchShown checks what appeared
        // instead.
        assertNull(findFragment(page.getSupportFragmentManager(), "add_goods_dialog"));
        assertTrue(vipPitchShown());

        // a VIP (end date in the future) may add more
        SettingUtils.setVipEndDate("2999/01/01");
        click(page.findViewById(R.id.rs_add_btn));
        assertNotNull(findFragment(page.getSupportFragmentManager(), "add_goods_dialog"));
    }

    @Test
    public void goalsAddChooseProgressDelete() throws Exception {
        TestSupport.signIn("13800000304");
        MainActivity main = TestSupport.launch(MainActivity.class);
        SettingUtils.setVipEndDate("2999/01/01"); // adding a goal is a VIP feature
        Activity page = drawer(main, R.id.nav_target);

        click(page.findViewById(R.id.target_add_btn));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.target_name_view)).setText("Learn piano");
        // A real wall-clock wait, not looper time; dismissing the sheet afterwards is what leads
        // to the stored goal, as the count check right after shows.
        Thread.sleep(510);
        add.dismiss();
        TestSupport.settle();
        RecyclerView list = page.findViewById(R.id.target_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // unique() returns the single row with this name and throws if more than one matches.
        Target goal = MyApp.getDaoSession().getTargetDao().queryBuilder().where(TargetDao.Properties.TtName.eq("Learn piano")).unique();

        // choose the goal for a project: its right swipe menu, second entry
        tab(main, R.id.nav_project);
        click(main.findViewById(R.id.project_add_btn));
        Dialog addProject = ShadowDialog.getLatestDialog();
        ((EditText) addProject.findViewById(R.id.project_name_view)).setText("Music");
        Thread.sleep(510);
        addProject.dismiss();
        TestSupport.settle();
        swipeMenu(main.findViewById(R.id.project_view_recyclerview), 0, R.id.swipe_right, 1);
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_listview), 0));
        // detachAll empties greenDAO's identity cache, so the query below reads the stored row
        // rather than a cached object.
        MyApp.getDaoSession().getProjectDao().detachAll();
        assertEquals(goal.getTargetKey(), MyApp.getDaoSession().getProjectDao().queryBuilder()
                .where(ProjectDao.Properties.ProjectName.eq("Music")).unique().getTargetKey());

        // in progress -> finished: it leaves this tab and shows under "Finished"
        swipeMenu(list, 0, R.id.swipe_left, 2);
        AlertDialog state = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ListView) find(state.getWindow().getDecorView(), v -> v instanceof ListView)).setItemChecked(2, true);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        // Child 2 of the tab bar is the tab that lists finished goals.
        click(((ViewGroup) page.findViewById(R.id.target_view_tabbar)).getChildAt(2));
        assertEquals(1, list.getAdapter().getItemCount());

        // Entry 1 of the left swipe menu deletes the goal. The row stays in the table with state 2
        // and flag "D", so the delete can still be uploaded.
        swipeMenu(list, 0, R.id.swipe_left, 1);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        // The identity cache is cleared again so load rereads the row from the table.
        MyApp.getDaoSession().getTargetDao().detachAll();
        Target stored = MyApp.getDaoSession().getTargetDao().load(goal.getId());
        assertEquals(2, stored.getTtState().intValue());
        assertEquals("D", stored.getSyncFlag());
    }

    @Test
    public void labelsAddChooseDelete() throws Exception {
        TestSupport.signIn("13800000305");
        // A reward of 0 keeps completion out of the picture; the returned instance is kept to
        // check its label key later.
        Tasks task = todayTask("Read", 0);
        MainActivity main = TestSupport.launch(MainActivity.class);
        FragmentActivity settings = settings(main);
        Dialog d = newLabel(settings, "Health");
        addBackground(settings, d);
        click(d.findViewById(R.id.save_sort_btn));
        Label label = MyApp.getDaoSession().getLabelDao().loadAll().get(0);
        assertEquals("Health", label.getLabelName());
        assertNotNull(label.getIconColor());
        assertTrue(new File(label.getLabelBKUrl()).isFile());
        RecyclerView labels = settings.findViewById(R.id.sort_list_view);
        assertEquals(1, labels.getAdapter().getItemCount());

        // choose it for a task in the task's detail sheet
        click(taskRow(main, "Read"));
        Dialog info = ShadowDialog.getLatestDialog();
        click(info.findViewById(R.id.header_bk_layout));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.sort_dialog_recyclerview), 0));
        info.dismiss();
        TestSupport.settle();
        // The in-memory task from todayTask carries the chosen label key once the detail sheet is
        // closed and settled.
        assertEquals(label.getLabelKey(), task.getLabelKey());

        // a long press deletes it
        row(labels, 0).performLongClick();
        // Settling lets the confirm dialog appear before its positive button is pressed.
        TestSupport.settle();
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, labels.getAdapter().getItemCount());
        // A delete only marks the same Label instance with "D"; the list no longer shows it.
        assertEquals("D", label.getSyncFlag());
    }

    @Test
    public void labelWithoutBackgroundSavesAndEdits() throws Exception {
        TestSupport.signIn("13800000306");
        FragmentActivity settings = settings(TestSupport.launch(MainActivity.class));
        Dialog d = newLabel(settings, "Health");
        click(d.findViewById(R.id.save_sort_btn));
        Label label = MyApp.getDaoSession().getLabelDao().loadAll().get(0);
        // With no background chosen, the label's background URL stays null.
        assertNull(label.getLabelBKUrl());

        renameFirstLabel(settings, "Sport");
        assertEquals("Sport", label.getLabelName());
        // The edit flips the sync flag to "M", so the rename goes up as a modification.
        assertEquals("M", label.getSyncFlag());

        // another device downloads it with no background to fetch
        MyApp.getDaoSession().getLabelDao().deleteAll();
        // With the local table emptied, the only label can come from the server, so its name
        // proves the rename was uploaded.
        com.syvitia.app.utils.SyncServiceUtil.downloadLabels();
        TestSupport.settle();
        assertEquals("Sport", MyApp.getDaoSession().getLabelDao().loadAll().get(0).getLabelName());
    }

    @Test
    public void labelEditKeepsItsBackground() throws Exception {
        TestSupport.signIn("13800000307");
        FragmentActivity settings = settings(TestSupport.launch(MainActivity.class));
        Dialog d = newLabel(settings, "Health");
        // two backgrounds; the label takes the second
        addBackground(settings, d);
        addBackground(settings, d);
        // Row 1 of the sheet's background list is the second background that was added.
        click(row(d.findViewById(R.id.sort_recyclerview), 1));
        click(d.findViewById(R.id.save_sort_btn));
        Label label = MyApp.getDaoSession().getLabelDao().loadAll().get(0);
        String second = label.getLabelBKUrl();
        // Attachments are read back in the order they were added, so row 1 holds the second
        // picture's file URL.
        assertEquals(MyApp.getDaoSession().getAttachmentDao().loadAll().get(1).getFileUrl(), second);

        renameFirstLabel(settings, "Sport"); // only the name changes
        assertEquals("Sport", label.getLabelName());
        assertEquals(second, label.getLabelBKUrl());
    }

    /** Settings, opened from the main screen's profile. */
    static FragmentActivity settings(MainActivity main) {
        click(main.findViewById(R.id.base_setting));
        // host(main) returns the activity that the click started, here Settings.
        return (FragmentActivity) host(main);
    }

    /** A background for the label sheet d: a gallery pick, then the app's crop page. */
    static void addBackground(FragmentActivity settings, Dialog d) throws Exception {
        // The permission is granted first so the tap starts the gallery pick.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(d.findViewById(R.id.add_new_labelbk_view));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        // Unlike the goods picture, the label's crop page is started as a plain activity, so it is
        // taken from the application's next started activity and saved with its toolbar action.
        CropImageActivity cropper = open(shadowOf(settings.getApplication()).getNextStartedActivity());
        menu(cropper, R.id.action_save);
    }

    /** A tap on the first label edits it: its name becomes name, and the sheet saves. */
    static void renameFirstLabel(FragmentActivity settings, String name) {
        // Tapping a label opens the same add_sort_dialog, filled for editing.
        click(row(settings.findViewById(R.id.sort_list_view), 0));
        Dialog d = ((DialogFragment) findFragment(settings.getSupportFragmentManager(), "add_sort_dialog")).getDialog();
        ((EditText) d.findViewById(R.id.sort_name_view)).setText(name);
        click(d.findViewById(R.id.save_sort_btn));
    }

    /** The labels page's add sheet, opened from Settings, with a name and a colour picked. */
    static Dialog newLabel(FragmentActivity settings, String name) {
        click(settings.findViewById(R.id.sort_setting));
        click(settings.findViewById(R.id.add_sort_btn));
        Dialog d = ((DialogFragment) findFragment(settings.getSupportFragmentManager(), "add_sort_dialog")).getDialog();
        ((EditText) d.findViewById(R.id.sort_name_view)).setText(name);
        View picker = d.findViewById(R.id.color_picker_view);
        // The picker has no size in the test, so it is laid out at 400 by 40 and tapped at its
        // centre, (200, 20), with a down and an up event.
        picker.layout(0, 0, 400, 40);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 20, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 20, 0));
        return d;
    }

    /**
     * Depth-first search: each fragment is checked by tag before its child manager is searched.
     * The first match is returned, and null if nothing matches.
     */
    static Fragment findFragment(FragmentManager fm, String tag) {
        for (Fragment f : fm.getFragments()) {
            Fragment found = tag.equals(f.getTag()) ? f : findFragment(f.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

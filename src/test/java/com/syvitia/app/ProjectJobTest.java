/*
 * Robolectric tests for projects: creating them from templates, moving a task between sub-project
 * columns on a board, soft delete, mind maps gated by VIP, and saving, syncing and editing
 * workspace maps. createFromTemplate is the shared setup: it signs in, adds project Garden from
 * the first template card and stores in templateSubProjects how many sub-projects that template
 * has, which the calling test compares against. title and cards read a board column's header and
 * card count, and enter fills the map dialog on top. Each test signs in its own number against the
 * server started once for the class.
 */
package com.syvitia.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.owant.thinkmap.model.NodeModel;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.activity.ProjectBoardActivity;
import com.syvitia.app.activity.thinkmap.editmap.EditMapActivity;
import com.syvitia.app.activity.thinkmap.editmap.ShowMapActivity;
import com.syvitia.app.activity.thinkmap.editmap.ShowTargetMapActivity;
import com.syvitia.app.activity.thinkmap.workspace.WorkSpaceActivity;
import com.syvitia.app.activity.thinkmap.views.TreeView;
import com.syvitia.app.bean.Project;
import com.syvitia.app.bean.SubProject;
import com.syvitia.app.bean.Target;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.fragment.project.ProjectViewFragment;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.ProjectDao;
import com.syvitia.app.greendao.SubProjectDao;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static com.syvitia.app.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    /**
     * Written by createFromTemplate and read by the test that called it; each call overwrites it,
     * so it is valid only after that call.
     */
    private static int templateSubProjects;

    /** Signs in, opens the app's Projects page and creates project "Garden" there from the first template. */
    private static ProjectViewFragment createFromTemplate(String phone) throws Exception {
        TestSupport.signIn(phone);
        MainActivity main = TestSupport.launch(MainActivity.class);
        ProjectViewFragment page = page(main, ProjectViewFragment.class);
        page.getView().findViewById(R.id.project_add_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The first template card; its title is read before the tap because it names the stored
        // template project whose sub-projects are counted below.
        View card = item(d.findViewById(R.id.pt_recyclerview), 0);
        String template = text(card, R.id.pt_title_view);
        card.performClick();
        ((EditText) d.findViewById(R.id.project_name_view)).setText("Garden");
        // No confirm button is pressed: closing the dialog with a name set must create the
        // project, and settle lets its rows be stored before the queries.
        d.dismiss();
        TestSupport.settle();
        // The template is itself a stored project with that name; greenDAO's unique() throws if
        // more than one row matches.
        Project tp = MyApp.getDaoSession().getProjectDao().queryBuilder()
                .where(ProjectDao.Properties.ProjectName.eq(template)).unique();
        templateSubProjects = (int) MyApp.getDaoSession().getSubProjectDao().queryBuilder()
                .where(SubProjectDao.Properties.ProjectKey.eq(tp.getProjectKey())).count();
        return page;
    }

    @Test
    public void projectFromTemplateOnItsBoard() throws Exception {
        ProjectViewFragment page = createFromTemplate("13800000201");
        Project p = MyApp.getDaoSession().getProjectDao().queryBuilder()
                .where(ProjectDao.Properties.ProjectName.eq("Garden")).unique();
        List<SubProject> sps = MyApp.getDaoSession().getSubProjectDao().queryBuilder()
                .where(SubProjectDao.Properties.ProjectKey.eq(p.getProjectKey())).list();
        // The new project gets one sub-project for each sub-project of the template.
        assertEquals(templateSubProjects, sps.size());
        RecyclerView list = page.getView().findViewById(R.id.project_view_recyclerview);
        // Only the new project is listed, not the template it came from.
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent board = shadowOf(page.getActivity()).getNextStartedActivity();
        ProjectBoardActivity b = open(board);
        // The board's first child is the column list: one column per sub-project plus one more, so
        // 4 sub-projects give 5 columns.
        RecyclerView columns = (RecyclerView) ((ViewGroup) b.findViewById(R.id.layout_main_view)).getChildAt(0);
        assertEquals(sps.size() + 1, columns.getAdapter().getItemCount());
        View column = row(columns, 0);
        assertEquals(sps.get(0).getSpName(), title(column));
        // a task added to the first column belongs to the project and that sub-project
        column.findViewById(R.id.add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.fat_task_name_view)).setText("Dig");
        // The sure button saves the task; the dialog is then dismissed explicitly before settling.
        add.findViewById(R.id.fat_sure_btn).performClick();
        add.dismiss();
        TestSupport.settle();
        Tasks t = named("Dig");
        assertEquals(p.getProjectKey(), t.getProjectKey());
        assertEquals(sps.get(0).getSpKey(), t.getSubProjectKey());
        RecyclerView cards = column.findViewById(R.id.rv);
        assertEquals(1, cards.getAdapter().getItemCount());

        // move the task to the second column through its info dialog and the project list
        row(cards, 0).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.project_item).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView groups = select.findViewById(R.id.project_recycler_view);
        // Row 0 is tapped before a row is picked; the search starts at index 2 and skips any row
        // titled like the task's current sub-project, so the new column differs from column 0.
        row(groups, 0).performClick();
        View pick = row(groups, 2);
        for (int i = 3; title(pick).equals(sps.get(0).getSpName()); i++) pick = row(groups, i);
        String spName = title(pick);
        pick.performClick();
        TestSupport.settle();
        info.dismiss();
        TestSupport.settle();
        // Reloaded from the DAO so the key comes from storage, then mapped back to a sub-project
        // name.
        Long moved = MyApp.getDaoSession().getTasksDao().load(t.getId()).getSubProjectKey();
        assertEquals(spName, FuncOptionUtils.getSubProjectByKey(moved).getSpName());
        // the open board shows the card in its new column only
        assertEquals(0, cards(columns, 0));
        int to = 1;
        while (!title(row(columns, to)).equals(spName)) to++;
        assertEquals(1, cards(columns, to));

        // delete (left swipe menu, third item): the row goes, the project stays flagged "D"
        swipeMenu(list, 0, R.id.swipe_left, 2);
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        // Deletion is soft: the row stays in storage with sync flag D.
        assertEquals("D", MyApp.getDaoSession().getProjectDao().load(p.getId()).getSyncFlag());
    }

    /** Two projects from one template: each gets the template's tasks in its own sub-projects, counted in its stored row. */
    @Test
    public void twoProjectsFromOneTemplateEachGetItsTasks() throws Exception {
        // a label on the server: the first sync then adds the templates' tasks
        TestSupport.post(AppConstants.PUT_SYNC_LABEL_URL, "usrKey", "" + TestSupport.signIn("13800000205"),
                "labelKey", "9006", "labelName", "Work", "syncFlag", "I");
        // Both names use the same template, found by title, so their task sets can be compared.
        ProjectViewFragment page = page(TestSupport.launch(MainActivity.class), ProjectViewFragment.class);
        for (String name : new String[]{"Garden", "Yard"}) {
            Thread.sleep(1000); // project keys are taken to the second
            page.getView().findViewById(R.id.project_add_btn).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            RecyclerView cards = d.findViewById(R.id.pt_recyclerview);
            int i = 0;
            while (!text(item(cards, i), R.id.pt_title_view).equals("产品设计")) i++; // 6 tasks
            item(cards, i).performClick();
            ((EditText) d.findViewById(R.id.project_name_view)).setText(name);
            d.dismiss();
            TestSupport.settle();
        }
        MyApp.getDaoSession().getProjectDao().detachAll(); // the stored rows, not the session's objects
        for (String name : new String[]{"Garden", "Yard"}) {
            Project p = MyApp.getDaoSession().getProjectDao().queryBuilder()
                    .where(ProjectDao.Properties.ProjectName.eq(name)).unique();
            List<Tasks> tasks = MyApp.getDaoSession().getTasksDao().queryBuilder()
                    .where(TasksDao.Properties.ProjectKey.eq(p.getProjectKey())).list();
            // Each project has the template's 6 tasks, and its stored task count agrees.
            assertEquals(6, tasks.size());
            assertEquals(6, (int) p.getTaskCount());
            // Every task's sub-project must belong to the same project, so the second project's
            // tasks can't point at Garden's sub-projects.
            for (Tasks t : tasks) {
                assertEquals(p.getProjectKey(), FuncOptionUtils.getSubProjectByKey(t.getSubProjectKey()).getProjectKey());
            }
        }
    }

    /**
     * Header text of a board column or list row.
     */
    private static String title(View row) {
        return text(row, R.id.tv_title);
    }

    /**
     * Card count of a board column, read from the column's own nested list.
     */
    private static int cards(RecyclerView columns, int column) {
        return ((RecyclerView) row(columns, column).findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void mindMapsForVipOnly() throws Exception {
        ProjectViewFragment page = createFromTemplate("13800000202");
        RecyclerView list = page.getView().findViewById(R.id.project_view_recyclerview);
        View thinkMap = row(list, 0).findViewById(R.id.project_thinkmap_btn);
        // Before a VIP date is stored the map button only shows the offer and starts nothing.
        thinkMap.performClick();
        assertTrue(vipPitchShown());
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());

        // A future end date unlocks the same button.
        SettingUtils.setVipEndDate("2099/01/01");
        thinkMap.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        ShowMapActivity map = open(intent);
        TreeView tree = map.findViewById(R.id.edit_map_tree_view);
        NodeModel<String> root = tree.getTreeModel().getRootNode();
        assertEquals("Garden", root.getValue());
        // The project is the root with one child per template sub-project, and the view holds 1 +
        // that many node views; 4 sub-projects give 5.
        assertEquals(templateSubProjects, root.getChildNodes().size());
        assertEquals(1 + templateSubProjects, tree.getChildCount());

        // goal map: a target's row in the goals page opens it with that target
        Target target = new Target();
        target.setTtName("Grow");
        target.setTtState(1);
        target.setIsTemplete(false);
        target.setSyncFlag("I");
        target.setSortKey(1L);
        target.setTargetKey(1L);
        MyApp.getDaoSession().getTargetDao().insert(target);
        Project garden = MyApp.getDaoSession().getProjectDao().queryBuilder()
                .where(ProjectDao.Properties.ProjectName.eq("Garden")).unique();
        garden.setTargetKey(1L);
        MyApp.getDaoSession().getProjectDao().update(garden);
        MainActivity main = (MainActivity) page.getActivity();
        XPageActivity host = drawer(main, R.id.nav_target);
        // The inserted goal is expected as the first row of the goals list.
        row(shown(host).getView().findViewById(R.id.target_recycler_view), 0).performClick();
        intent = shadowOf(host).getNextStartedActivity();
        ShowTargetMapActivity goalMap = open(intent);
        assertEquals("Grow", text(goalMap, R.id.thinkmap_name_view));
        NodeModel<String> goal = ((TreeView) goalMap.findViewById(R.id.edit_map_tree_view)).getTreeModel().getRootNode();
        assertEquals("Garden", goal.getChildNodes().get(0).getValue());
    }

    /** Types text into the input of the map dialog on top and taps its enter button. */
    private static void enter(String text) {
        // Acts on the latest dialog, so it must be called right after the action that opens one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_edit_et_input)).setText(text);
        click(d.findViewById(R.id.dialog_btn_enter));
    }

    @Test
    public void workspaceMapIsSavedListedAndOpened() throws Exception {
        long usrKey = TestSupport.signIn("13800000203");
        MainActivity main = TestSupport.launch(MainActivity.class);
        nav(main, R.id.nav_thinkmap);
        WorkSpaceActivity ws = open(shadowOf(main).getNextStartedActivity());
        // A new map starts with only its root; add-sub then opens the name dialog that enter
        // fills.
        click(ws.findViewById(R.id.work_space_new_map));
        EditMapActivity map = open(shadowOf(ws).getNextStartedActivity());
        click(map.findViewById(R.id.btn_add_sub));
        enter("Step");
        // Saving asks for a file name; saving as Plan writes Plan.owant and uploads it, so the
        // server lists an attachment whose URL ends with that name.
        menu(map, R.id.action_save);
        enter("Plan");
        assertTrue(new File(AppConstants.MAPS_DIRECTORY, "Plan.owant").exists());
        assertTrue(post(AppConstants.GET_ALL_ATTACHMENT_URL, "usrKey", "" + usrKey).matches(".*serviceFileUrl\":\"http[^\"]*Plan\\.owant.*"));

        // a second new map can't take the name of a saved one
        click(ws.findViewById(R.id.work_space_new_map));
        EditMapActivity other = open(shadowOf(ws).getNextStartedActivity());
        // Saving a second map under a taken name keeps the dialog open with the same-name message.
        menu(other, R.id.action_save);
        enter("Plan");
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        assertEquals(other.getString(R.string.same_name_file), text(save.getWindow().getDecorView(), R.id.dialog_edit_tv_had_same_file));

        // another device: its first sync downloads the map into its workspace
        for (File f : new File(AppConstants.MAPS_DIRECTORY).listFiles()) {
            assertTrue(f.delete());
        }
        MyApp.getDaoSession().getAttachmentDao().deleteAll();
        SyncServiceUtil.downloadAttachments();
        settle();
        nav(main, R.id.nav_thinkmap);
        ws = open(shadowOf(main).getNextStartedActivity());
        RecyclerView maps = ws.findViewById(R.id.work_space_list_view);
        // The listed map is named by its root value, and reopening it shows the child added before
        // saving.
        assertEquals("Plan", text(row(maps, 0), R.id.owant_file_root_value));
        click(row(maps, 0));
        map = open(shadowOf(ws).getNextStartedActivity());
        NodeModel<String> root = ((TreeView) map.findViewById(R.id.edit_map_tree_view)).getTreeModel().getRootNode();
        assertEquals("Step", root.getChildNodes().get(0).getValue());
    }

    @Test
    public void unreadableMapIsKeptAndSavedUnderANewName() throws Exception {
        TestSupport.signIn("13800000206");
        // A file with non-map content is written before the workspace starts, so it is listed at
        // row 0.
        File broken = new File(AppConstants.MAPS_DIRECTORY, "Broken.owant");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "garbage".getBytes());
        WorkSpaceActivity ws = TestSupport.launch(WorkSpaceActivity.class);
        click(row(ws.findViewById(R.id.work_space_list_view), 0));
        EditMapActivity map = open(shadowOf(ws).getNextStartedActivity());
        // Saving a map that couldn't be read writes no null.owant; a name dialog shows instead,
        // and the unreadable file is kept.
        menu(map, R.id.action_save);
        assertFalse(new File(AppConstants.MAPS_DIRECTORY, "null.owant").exists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(broken.exists());
    }

    @Test
    public void mapNodesAreRenamedAndDeletedButTheRootStays() throws Exception {
        TestSupport.signIn("13800000204");
        WorkSpaceActivity ws = TestSupport.launch(WorkSpaceActivity.class);
        click(ws.findViewById(R.id.work_space_new_map));
        EditMapActivity map = open(shadowOf(ws).getNextStartedActivity());
        TreeView tree = map.findViewById(R.id.edit_map_tree_view);
        NodeModel<String> root = tree.getTreeModel().getRootNode();
        // On a new map add-node is refused with a toast, while add-sub is allowed.
        click(map.findViewById(R.id.btn_add_node));
        assertEquals(map.getString(R.string.cannot_add_node), ShadowToast.getTextOfLatestToast());
        click(map.findViewById(R.id.btn_add_sub));
        enter("Step");
        // A long press selects Step, and add-node then adds Next beside it, giving the root two
        // children.
        tree.getNodeView(root.getChildNodes().get(0)).performLongClick();
        click(map.findViewById(R.id.btn_add_node));
        enter("Next");
        assertEquals(2, root.getChildNodes().size());
        // A long press on the root opens its dialog: the new name becomes the map's name, and its
        // delete button is disabled so the root can't be removed.
        tree.getNodeView(root).performLongClick();
        enter("Trip");
        assertEquals("Trip", text(map, R.id.thinkmap_name_view));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_delete).isEnabled());
        // Deleting the first child, Step, leaves Next as the only child.
        tree.getNodeView(root.getChildNodes().get(0)).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_delete));
        assertEquals("Next", root.getChildNodes().get(0).getValue());
        assertEquals(1, root.getChildNodes().size());
    }
}

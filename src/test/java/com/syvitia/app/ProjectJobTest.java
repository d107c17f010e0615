package com.syvitia.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.owant.thinkmap.model.NodeModel;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.activity.ProjectBoardActivity;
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
import com.xuexiang.xpage.base.XPageActivity;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectJobTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    private static int templateSubProjects;

    /** Signs in, opens the app's Projects page and creates project "Garden" there from the first template. */
    private static ProjectViewFragment createFromTemplate(String phone) throws Exception {
        TestSupport.signIn(phone);
        MainActivity main = TestSupport.launch(MainActivity.class);
        ProjectViewFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProjectViewFragment) page = (ProjectViewFragment) f;
        }
        page.getView().findViewById(R.id.project_add_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView templates = d.findViewById(R.id.pt_recyclerview);
        templates.measure(0, 0);
        templates.layout(0, 0, 2000, 400);
        View card = templates.findViewHolderForAdapterPosition(0).itemView;
        String template = ((TextView) card.findViewById(R.id.pt_title_view)).getText().toString();
        card.performClick();
        ((EditText) d.findViewById(R.id.project_name_view)).setText("Garden");
        d.dismiss();
        TestSupport.settle();
        Project tp = MyApp.getDaoSession().getProjectDao().queryBuilder()
                .where(ProjectDao.Properties.ProjectName.eq(template)).unique();
        templateSubProjects = (int) MyApp.getDaoSession().getSubProjectDao().queryBuilder()
                .where(SubProjectDao.Properties.ProjectKey.eq(tp.getProjectKey())).count();
        return page;
    }

    /** The row's view that takes the list's item clicks (inside a swipe-menu layout when the list has menus). */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View v = list.findViewHolderForAdapterPosition(position).itemView;
        for (int i = 0; v instanceof SwipeMenuLayout && i < 3; i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (!(c instanceof SwipeMenuView)) v = ((ViewGroup) c).getChildAt(0);
        }
        return v;
    }

    @Test
    public void projectFromTemplateOnItsBoard() throws Exception {
        ProjectViewFragment page = createFromTemplate("13800000201");
        Project p = MyApp.getDaoSession().getProjectDao().queryBuilder()
                .where(ProjectDao.Properties.ProjectName.eq("Garden")).unique();
        List<SubProject> sps = MyApp.getDaoSession().getSubProjectDao().queryBuilder()
                .where(SubProjectDao.Properties.ProjectKey.eq(p.getProjectKey())).list();
        assertEquals(templateSubProjects, sps.size());
        RecyclerView list = page.getView().findViewById(R.id.project_view_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent board = shadowOf(page.getActivity()).getNextStartedActivity();
        ProjectBoardActivity b = Robolectric.buildActivity(ProjectBoardActivity.class, board).setup().get();
        TestSupport.settle();
        RecyclerView columns = (RecyclerView) ((ViewGroup) b.findViewById(R.id.layout_main_view)).getChildAt(0);
        assertEquals(sps.size() + 1, columns.getAdapter().getItemCount());
        View column = row(columns, 0);
        assertEquals(sps.get(0).getSpName(), title(column));
        // a task added to the first column belongs to the project and that sub-project
        column.findViewById(R.id.add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.fat_task_name_view)).setText("Dig");
        add.findViewById(R.id.fat_sure_btn).performClick();
        add.dismiss();
        TestSupport.settle();
        Tasks t = MyApp.getDaoSession().getTasksDao().queryBuilder().where(TasksDao.Properties.TaskName.eq("Dig")).unique();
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
        row(groups, 0).performClick();
        View pick = row(groups, 2);
        for (int i = 3; title(pick).equals(sps.get(0).getSpName()); i++) pick = row(groups, i);
        String spName = title(pick);
        pick.performClick();
        TestSupport.settle();
        info.dismiss();
        TestSupport.settle();
        Long moved = MyApp.getDaoSession().getTasksDao().load(t.getId()).getSubProjectKey();
        assertEquals(spName, FuncOptionUtils.getSubProjectByKey(moved).getSpName());

        // delete (left swipe menu, third item): the row goes, the project stays flagged "D"
        row(list, 0);
        for (View m : menuItems((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView)) {
            SwipeMenuBridge bridge = (SwipeMenuBridge) m.getTag();
            if (bridge.getDirection() == 1 && bridge.getPosition() == 2) m.performClick();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("D", MyApp.getDaoSession().getProjectDao().load(p.getId()).getSyncFlag());
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static List<View> menuItems(ViewGroup swipeLayout) {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < swipeLayout.getChildCount(); i++) {
            if (swipeLayout.getChildAt(i) instanceof SwipeMenuView) {
                ViewGroup menu = (ViewGroup) swipeLayout.getChildAt(i);
                for (int j = 0; j < menu.getChildCount(); j++) items.add(menu.getChildAt(j));
            }
        }
        return items;
    }

    @Test
    public void mindMapsForVipOnly() throws Exception {
        ProjectViewFragment page = createFromTemplate("13800000202");
        RecyclerView list = page.getView().findViewById(R.id.project_view_recyclerview);
        View thinkMap = row(list, 0).findViewById(R.id.project_thinkmap_btn);
        thinkMap.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page.getActivity()).getNextStartedActivity());

        SettingUtils.setVipEndDate("2099/01/01");
        thinkMap.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        ShowMapActivity map = Robolectric.buildActivity(ShowMapActivity.class, intent).setup().get();
        TreeView tree = map.findViewById(R.id.edit_map_tree_view);
        NodeModel<String> root = tree.getTreeModel().getRootNode();
        assertEquals("Garden", root.getValue());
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
        MainActivity main = (MainActivity) page.getActivity();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_target, 0);
        XPageActivity host = Robolectric.buildActivity(XPageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.settle();
        Fragment goals = host.getSupportFragmentManager().getFragments().get(0);
        row(goals.getView().findViewById(R.id.target_recycler_view), 0).performClick();
        intent = shadowOf(host).getNextStartedActivity();
        ShowTargetMapActivity goalMap = Robolectric.buildActivity(ShowTargetMapActivity.class, intent).setup().get();
        assertEquals("Grow", ((TextView) goalMap.findViewById(R.id.thinkmap_name_view)).getText().toString());
    }

    @Test
    public void workspaceListsMapFiles() throws Exception {
        TestSupport.signIn("13800000203");
        MainActivity main = TestSupport.launch(MainActivity.class);
        File dir = new File(AppConstants.MAPS_DIRECTORY);
        dir.mkdirs();
        Files.write(new File(dir, "12_Plan.owant").toPath(), new byte[]{1});
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_thinkmap, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        WorkSpaceActivity ws = Robolectric.buildActivity(WorkSpaceActivity.class, intent).setup().get();
        RecyclerView maps = ws.findViewById(R.id.work_space_list_view);
        assertEquals("Plan", ((TextView) row(maps, 0).findViewById(R.id.owant_file_root_value)).getText().toString());
    }
}

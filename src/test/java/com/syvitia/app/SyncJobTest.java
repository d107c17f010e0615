/*
 * Sync tests that run the app's start-up sync against the test server. They seed rows on the
 * server with TestSupport.post and upload images as multipart posts with OkHttp. startApp builds,
 * settles and tears down MainActivity so that its sync runs. useDevice swaps the static database
 * behind MyApp by reflection, which lets one test act as two devices on separate files. edit
 * reproduces a local change and its upload, so one device's write can be seen coming down on the
 * other's next start.
 */
package com.syvitia.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.greendao.DaoMaster;
import com.syvitia.app.greendao.DaoSession;
import com.syvitia.app.greendao.TasksDao;
import com.syvitia.app.utils.FuncOptionUtils;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.SyncServiceUtil;
import com.xuexiang.xutil.app.PathUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** First-run full download, two-way sync, profile refresh, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    /**
     * The server's base URL, kept for the direct OkHttp uploads.
     */
    private static String base;

    @BeforeClass
    public static void server() throws Exception {
        base = TestSupport.startServer();
    }

    /** Uploads a PNG to the backend stand-in (multipart) and answers the stored file's URL. */
    private static String upload(String path, String usrKey, String name) throws Exception {
        // A blank 4 by 4 PNG is enough content; the server's JSON reply carries the stored file's
        // URL in its "Data" field.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("usrKey", usrKey)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))
                .build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(base + path).post(body).build())
                .execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().get("Data").getAsString();
    }

    /** Starts MainActivity on the current database, lets its sync run, and closes it again. */
    private static void startApp() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // Two settles are needed because each server answer leads to the next request; one would
        // leave the later calls pending.
        TestSupport.settle(); // chained answers: version, then change list and uploads
        // The activity is torn down so the next startApp builds a fresh one and runs its sync
        // again.
        c.pause().stop().destroy();
    }

    /** Points the app at another device's database (a second DaoMaster on its own file). */
    private static DaoSession useDevice(DaoSession session) throws Exception {
        // The static daoSession field is replaced, so all app code from here on reads and writes
        // the given database.
        Field f = MyApp.class.getDeclaredField("daoSession");
        f.setAccessible(true);
        f.set(null, session);
        return session;
    }

    private static Tasks task(DaoSession db, long key) {
        // unique() returns null when no row has the key, which the deletion checks rely on.
        return db.getTasksDao().queryBuilder().where(TasksDao.Properties.TaskKey.eq(key)).unique();
    }

    /** A local edit as the app makes it: flag, version -1, saved, then uploaded. */
    private static void edit(DaoSession db, Tasks t, String flag) {
        t.setSyncFlag(flag);
        // Version -1 together with the flag marks a local change that the server has not versioned
        // yet.
        t.setLatestVersion(-1L);
        db.getTasksDao().insertOrReplace(t);
        SyncServiceUtil.uploadTask(t);
        TestSupport.settle();
    }

    /**
     * Builds an unsaved task with the key also used as sort key, for the current user and state 1;
     * edit stores and uploads it.
     */
    private static Tasks newTask(long key, String name) {
        Tasks t = new Tasks();
        t.setTaskKey(key);
        t.setSortKey(key);
        t.setTaskName(name);
        t.setUsrKey(SettingUtils.getUserKey());
        t.setTaskState(1);
        t.setIsMIT(false);
        t.setIsTemplete(false);
        t.setIsAutoMIT(false);
        t.setTask4time(1);
        t.setTaskCreateTime(AppConstants.DATE_FORMAT.format(new Date()));
        return t;
    }

    @Test
    public void firstRunDownloadsEveryTableAndClearsTheFlag() throws Exception {
        String u = String.valueOf(TestSupport.signIn("13916000801"));
        String img = upload(AppConstants.UPDATE_USER_URL, u, "cup.png");
        String att = upload(AppConstants.UPDATE_USER_URL, u, "note.png");
        String bk = upload(AppConstants.UPDATE_USER_URL, u, "bk.png");
        // Every table gets one "I" row before the first start. The subtask names task 9001, the
        // subproject names project 9003, and the reward record names goods 9004, so the download
        // keeps these links.
        TestSupport.post(AppConstants.PUT_SYNC_TASK_URL, "usrKey", u, "taskKey", "9001", "taskName", "Server task",
                "syncFlag", "I", "taskCreateTime", "2020/01/01", "isTemplete", "false", "taskState", "1",
                "isMIT", "false", "isAutoMIT", "false", "task4time", "1", "subTaskNum", "1");
        TestSupport.post(AppConstants.PUT_SYNC_SUBTASK_URL, "usrKey", u, "subTaskKey", "9002", "taskKey", "9001",
                "subTaskName", "Server subtask", "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_PROJECT_URL, "usrKey", u, "projectKey", "9003", "projectName", "P",
                "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_REWARD_STORE_URL, "usrKey", u, "rsKey", "9004", "rsName", "Cup",
                "rsImageUrl", img, "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_ATTACHMENT_URL, "usrKey", u, "athKey", "9005", "fileType", ".png",
                "serviceFileUrl", att, "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_LABEL_URL, "usrKey", u, "labelKey", "9006", "labelName", "Work",
                "labelBKUrl", bk, "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_SUBPROJECT_URL, "usrKey", u, "spKey", "9007", "projectKey", "9003",
                "spName", "Phase", "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_TARGET_URL, "usrKey", u, "targetKey", "9008", "ttName", "Run",
                "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_TIMELINE_URL, "usrKey", u, "tlKey", "9009", "tlName", "Read",
                "syncFlag", "I");
        TestSupport.post(AppConstants.PUT_SYNC_REWARD_RECORD_URL, "usrKey", u, "rsKey", "9004", "rrName", "Cup",
                "recordTime", "2020/01/02", "syncFlag", "I");
        // The first-sync flag is set before start and must be cleared by the full download.
        assertTrue(SettingUtils.isFirstSyncAllData());

        startApp();

        DaoSession db = MyApp.getDaoSession();
        assertFalse(SettingUtils.isFirstSyncAllData());
        assertEquals("Server task", task(db, 9001).getTaskName());
        assertEquals("Server subtask", db.getSubTaskDao().loadAll().get(0).getSubTaskName());
        // the 10 template projects and 58 template subprojects are seeded beside the downloaded ones
        assertEquals(11, db.getProjectDao().count());
        assertEquals(59, db.getSubProjectDao().count());
        assertEquals("Run", db.getTargetDao().loadAll().get(0).getTtName());
        assertEquals("Read", db.getTimeLineDao().loadAll().get(0).getTlName());
        assertEquals("Cup", db.getRewardRecordDao().loadAll().get(0).getRrName());
        // the label's download seeds the template tasks with that label
        assertEquals(Long.valueOf(9006), task(db, 1).getLabelKey());
        assertTrue(task(db, 1).getIsTemplete());
        assertEquals(1, db.getRewardStoreDao().count());
        assertEquals(1, db.getAttachmentDao().count());
        assertEquals("Work", db.getLabelDao().loadAll().get(0).getLabelName());
        // the files the rows name are fetched
        for (String url : new String[]{img, att, bk}) {
            // Each fetched file is stored under the app's pictures path, named after the last path
            // segment of its URL.
            assertTrue(url, new File(PathUtils.getAppExtPicturesPath(), url.substring(url.lastIndexOf('/') + 1)).isFile());
        }
    }

    @Test
    public void twoDevicesConverge() throws Exception {
        TestSupport.signIn("13916000901");
        // device A: the first run on an empty account seeds the welcome task (local only, flag "S")
        startApp();
        DaoSession a = MyApp.getDaoSession();
        // After the first run on an empty account there is one non-template task, with 6 subtasks.
        assertEquals(1, a.getTasksDao().queryBuilder().where(TasksDao.Properties.IsTemplete.eq(false)).count());
        assertEquals(6, a.getSubTaskDao().count());

        // A adds two tasks: each goes up with PUT_SYNC_TASK and gets its version
        edit(a, newTask(101, "Write report"), "I");
        edit(a, newTask(102, "Call Ann"), "I");
        // A positive version proves the upload answered and the local row was updated.
        assertTrue(task(a, 101).getLatestVersion() > 0);
        assertTrue(TestSupport.post(AppConstants.GET_ALL_TASK_URL, "usrKey", "" + SettingUtils.getUserKey())
                .contains("Call Ann"));

        // device B (its own database) receives them with its next start's sync
        DaoSession b = useDevice(new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(),
                "device-b.db", null).getWritableDb()).newSession());
        startApp();
        assertEquals("Write report", task(b, 101).getTaskName());
        // Both devices end up holding the same server version for task 102.
        assertEquals(task(a, 102).getLatestVersion(), task(b, 102).getLatestVersion());
        // B renames one and deletes the other
        Tasks renamed = task(b, 101);
        renamed.setTaskName("Write final report");
        edit(b, renamed, "M");
        FuncOptionUtils.softDeleteTask(b.getTasksDao(), task(b, 102));
        // Settling lets the soft delete's upload finish before the test switches devices.
        TestSupport.settle();

        // A makes its own edit, then its next start brings B's changes down ("D" deletes)
        useDevice(a);
        edit(a, newTask(103, "Buy milk"), "I");
        startApp();
        assertEquals("Write final report", task(a, 101).getTaskName());
        // The "D" row from B removes task 102 from A altogether.
        assertNull(task(a, 102));
        // and B's next start brings A's new task and drops its own deleted row
        useDevice(b);
        startApp();
        assertEquals("Buy milk", task(b, 103).getTaskName());
        // B's own soft-deleted row is gone too after its next sync.
        assertNull(task(b, 102));
    }

    @Test
    public void aTaskDeletedElsewhereLeavesTheTodayListOnStart() throws Exception {
        String u = String.valueOf(TestSupport.signIn("13916001101"));
        startApp();
        edit(MyApp.getDaoSession(), newTask(301, "Old errand"), "I");
        // another device deletes it
        TestSupport.post(AppConstants.PUT_SYNC_TASK_URL, "usrKey", u, "taskKey", "301", "taskName", "Old errand",
                "syncFlag", "D");

        MainActivity main = TestSupport.launch(MainActivity.class);
        TestSupport.settle();
        assertNull(task(MyApp.getDaoSession(), 301));
        RecyclerView list = main.findViewById(R.id.execute_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertNotEquals("Old errand", TestSupport.text(TestSupport.item(list, i), R.id.mit_title));
        }
    }

    @Test
    public void profileAndServerDateAreRefreshedOnStart() throws Exception {
        String u = String.valueOf(TestSupport.signIn("13916001001"));
        TestSupport.post(AppConstants.PUT_SYNC_USER_URL, "usrKey", u, "usrName", "Lin");
        upload(AppConstants.UPDATE_USER_URL, u, "me.png");
        // stale local values: the server's answer replaces them (a VIP date the server doesn't hold is dropped)
        SettingUtils.setVipEndDate("2099/12/31");
        SettingUtils.setUserRegisterDate("2000/01/01");
        // TODAY_DATE is cleared so the check below proves that the launch set it again.
        AppConstants.TODAY_DATE = null;

        MainActivity main = TestSupport.launch(MainActivity.class);

        String today = AppConstants.DATE_FORMAT.format(new Date());
        // The server holds no VIP date for this account, so the local end date becomes empty.
        assertEquals("", SettingUtils.getVipEndDate());
        assertEquals(today, SettingUtils.getUserRegisterDate());
        assertEquals("Lin", SettingUtils.getUserName());
        assertEquals("Lin", TestSupport.text(main, R.id.tv_avatar));
        assertEquals(today, AppConstants.TODAY_DATE);
        // the uploaded avatar replaced the default head image
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_avatar)).getDrawable()).getBitmap();
        // sameAs compares pixels, so this passes only if the downloaded avatar replaced the
        // default head image.
        assertFalse(shown.sameAs(BitmapFactory.decodeResource(main.getResources(), R.drawable.ic_default_head)));
    }
}

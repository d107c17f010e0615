/*
 * Covers the avatar clip-and-upload flow, the label background crop, the update check and crash
 * logging on Robolectric, all under one signed-in user against a test server started once for the
 * class. The avatar test runs the profile page's photo popup, answers the gallery pick with the
 * test picture, drives ClipImageActivity itself, then hands that activity's result back to the
 * host page and checks the saved file and the avatar path the server returns. The crop test starts
 * CropImageActivity directly with a picture URI and checks the stored attachment row.
 */
package com.syvitia.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.syvitia.app.activity.ClipImageActivity;
import com.syvitia.app.activity.CropImageActivity;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.bean.Attachment;
import com.syvitia.app.fragment.profile.ProfileFragment;
import com.syvitia.app.global.AppConstants;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xupdate.XUpdate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.syvitia.app.TestSupport.host;
import static com.syvitia.app.TestSupport.menu;
import static com.syvitia.app.TestSupport.open;
import static com.syvitia.app.TestSupport.page;
import static com.syvitia.app.TestSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check, image clip/crop. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCropJobTest {

    /**
     * Key of the signed-in user, used to ask the server for their avatar.
     */
    private long usrKey;

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
    }

    @Before
    public void signIn() throws Exception {
        // Every test signs in with the same number, so they share one server-side user.
        usrKey = TestSupport.signIn("13800000521");
    }

    @Test
    public void avatarIsClippedSavedAndUploaded() throws Exception {
        MainActivity main = TestSupport.launchMain();
        page(main, ProfileFragment.class).getView().findViewById(R.id.header_account_btn).performClick();
        XPageActivity info = host(main);
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the photo option is tapped, so that tap does not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.user_avator).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        ShadowActivity host = shadowOf(info);
        Intent pick = host.getNextStartedActivityForResult().intent;
        // The gallery pick is answered with the test picture as if the user had chosen it.
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));

        Intent clipStart = host.getNextStartedActivityForResult().intent;
        assertEquals(1, clipStart.getIntExtra("type", 0));
        ClipImageActivity clip = open(clipStart);
        // Confirming the clip sets RESULT_OK and a result intent whose data points at a non-empty
        // file.
        clip.findViewById(R.id.clip_sure_btn).performClick();
        Intent clipped = shadowOf(clip).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertTrue(new File(clipped.getData().getPath()).length() > 0);

        // The result goes back under the clip's own start intent, so the host page reads it as the
        // reply to that request.
        host.receiveResult(clipStart, Activity.RESULT_OK, clipped);
        TestSupport.settle();
        // The clipped image is kept under the app's Documents folder as syvitia_user_photo.jpeg.
        File saved = new File(info.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "syvitia_user_photo.jpeg");
        assertTrue(saved.length() > 0);
        String photo = TestSupport.post(AppConstants.GET_USER_AVATAR_URL, "usrKey", "" + usrKey);
        assertTrue(photo, photo.contains("/files/"));
    }

    @Test
    public void labelBackgroundIsCroppedStoredAndUploaded() throws Exception {
        // The picture URI is passed as text under "crop_image_value".
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("crop_image_value", picture().toString());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, start).setup().get();
        menu(crop, R.id.action_save);
        assertTrue(crop.isFinishing());
        List<Attachment> rows = MyApp.getDaoSession().getAttachmentDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("label", rows.get(0).getFileType());
        assertTrue(new File(rows.get(0).getFileUrl()).length() > 0);
        // A server file URL on the row shows the upload finished, besides the local file holding
        // data.
        assertNotNull(rows.get(0).getServiceFileUrl());
    }

    @Test
    public void updateCheckOffersNothingAndReportsAFailedCheck() {
        // the check of the start goes through the app's service and parser: no version, no word
        TestSupport.launch(MainActivity.class);
        // The check run at launch found no newer version and showed no toast.
        assertNull(ShadowToast.getLatestToast());

        // Pointing the check at an endpoint the server doesn't serve makes it fail, and the
        // failure is shown as a toast with the HTTP status.
        XUpdate.newBuild(RuntimeEnvironment.getApplication()).updateUrl("/api/app/none").update();
        TestSupport.settle();
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashIsRecordedInTheCrashFolder() throws Exception {
        Thread failing = new Thread(() -> {
            throw new IllegalStateException("boom in a worker");
        });
        failing.start();
        // Joining waits until the thread has died, so the uncaught exception has been handled
        // before the folder is listed.
        failing.join();
        File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
        // Exactly one file is expected, so the crash folder has to be empty before this test.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("IllegalStateException: boom in a worker"));
    }
}

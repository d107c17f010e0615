package com.syvitia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.syvitia.app.activity.MainActivity;
import com.syvitia.app.bean.Tasks;
import com.syvitia.app.greendao.TasksDao;

import com.google.gson.JsonParser;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;
import com.syvitia.app.utils.Utils;
import com.xuexiang.xhttp2.request.BaseRequest;
import com.xuexiang.xpage.base.XPageActivity;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Predicate;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the tests: the backend stand-in, a signed-in user, activities run to rest. */
public final class TestSupport {

    private static String baseUrl;

    private TestSupport() {
    }

    /** Starts the backend stand-in once per JVM and points the app at it; call from @BeforeClass. */
    public static synchronized String startServer() throws Exception {
        if (baseUrl == null) {
            baseUrl = BackendServer.start(0);
        }
        System.setProperty(AppConstants.BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Posts form fields to an endpoint of the backend stand-in and returns the envelope's Data as text. */
    public static String post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("Data").toString();
        }
    }

    /** Leaves the app as a sign-in through the login page does: a user of the backend, its key and a token. */
    public static long signIn(String phone) throws Exception {
        post(AppConstants.SMS_VERIFY_CODE_URL, "phoneNum", phone);
        long usrKey = Long.parseLong(post(AppConstants.UMENG_LOGIN_URL, "phoneNum", phone, "openid", "", "verifyCode", BackendServer.smsCode(phone)));
        SettingUtils.setAgreePrivacy(true);
        SettingUtils.setUserKey(usrKey);
        TokenUtils.saveToken("token-" + usrKey);
        return usrKey;
    }

    /** Creates, starts and shows the activity, then lets its main-thread work and network answers settle. */
    public static <T extends Activity> T launch(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        settle();
        return activity;
    }

    /** A user's tap on v, after the app's fast-click guard interval (Utils.isClickAllowed) has passed. */
    public static boolean tap(View v) {
        pause();
        return v.performClick();
    }

    /** The user pauses: the next tap passes the app's fast-click guard, whatever the machine's speed. */
    private static void pause() {
        try {
            Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the app's background requests have answered; then the user pauses. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // on a slow machine an answer may still be on its way: wait for it without moving the clock
        for (int i = 0; i < 500 && httpCalls() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        pause();
    }

    /** Requests of the app's HTTP client (the XHttp stand-in's okhttp client) still running. */
    private static int httpCalls() {
        try {
            Field client = BaseRequest.class.getDeclaredField("CLIENT");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity the intent names (an intent the app started) and settles it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("nothing opened", intent);
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** MainActivity started as launch() does, with what its start opened dropped. */
    public static MainActivity launchMain() {
        MainActivity main = launch(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        return main;
    }

    /** A user's tap on v (it must take the click), then the main thread settles; returns v. */
    public static View click(View v) {
        assertTrue(tap(v));
        settle();
        return v;
    }

    /** Taps button which (DialogInterface.BUTTON_...) of the alert dialog on top (framework or appcompat). */
    public static void button(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which));
    }

    /** The first view under root that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The fragment of class cls in the activity (e.g. a page of MainActivity's pager). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The page a page host shows. */
    public static Fragment shown(XPageActivity host) {
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /** Selects a bottom navigation item of the main screen. */
    public static void tab(MainActivity main, int navId) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(navId);
        settle();
    }

    /** Runs a toolbar (R.id.toolbar) menu item of the activity. */
    public static void menu(Activity a, int itemId) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    /** Selects a drawer item of the main screen. */
    public static void nav(MainActivity main, int itemId) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    /** Selects a drawer item and runs the page host it starts. */
    public static XPageActivity drawer(MainActivity main, int itemId) {
        nav(main, itemId);
        return host(main);
    }

    /** The page host (XPageActivity) the activity started last, created and settled. */
    public static XPageActivity host(Activity from) {
        XPageActivity host = Robolectric.buildActivity(XPageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        return host;
    }

    /** The item view at an adapter position, laid out (scrolled to) if it is off screen. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The content view of a row, inside its swipe-menu layout when the list has menus: it takes the item clicks. */
    public static View row(RecyclerView list, int position) {
        View item = item(list, position);
        ViewGroup content = item.findViewById(R.id.swipe_content);
        return content == null ? item : content.getChildAt(0);
    }

    /** Taps entry index of a row's swipe menu (R.id.swipe_left or swipe_right), as a swipe would show it. */
    public static void swipeMenu(RecyclerView list, int position, int side, int index) {
        click(((ViewGroup) item(list, position).findViewById(side)).getChildAt(index));
    }

    /** Whether the dialog on top is the VIP pitch (Utils.showVipFuncDialog). */
    public static boolean vipPitchShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.vip_func_content) != null;
    }

    /** The stored task of that name. */
    public static Tasks named(String name) {
        return MyApp.getDaoSession().getTasksDao().queryBuilder().where(TasksDao.Properties.TaskName.eq(name)).unique();
    }

    /** A picked picture: a 400x300 PNG in the app's cache. */
    public static Uri picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}

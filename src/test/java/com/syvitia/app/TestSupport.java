package com.syvitia.app;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.syvitia.app.global.AppConstants;
import com.syvitia.app.utils.SettingUtils;
import com.syvitia.app.utils.TokenUtils;
import com.syvitia.app.utils.Utils;

import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import server.BackendServer;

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
        long usrKey = Long.parseLong(post(AppConstants.UMENG_LOGIN_URL, "phoneNum", phone, "openid", ""));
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
        shadowOf(Looper.getMainLooper()).idle();
        pause();
    }
}

package com.syvitia.app.utils;

import android.content.Context;
import android.content.Intent;

import com.syvitia.app.activity.LoginActivity;
import com.syvitia.app.global.ContextHolder;

/**
 * The login token: saved at sign-in, its presence means "signed in", removed at logout.
 */
public final class TokenUtils {

    private static final String KEY_TOKEN = "com.syvitia.app.token_key";

    private TokenUtils() {
    }

    public static boolean hasToken() {
        String token = MMKVUtils.getString2(KEY_TOKEN, "");
        return token != null && !token.isEmpty();
    }

    public static boolean saveToken(String token) {
        return MMKVUtils.putValue(KEY_TOKEN, token);
    }

    /** Removes the token and opens the login screen in a new task. */
    public static void handleLogout() {
        MMKVUtils.remove2(KEY_TOKEN);
        Context context = ContextHolder.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}

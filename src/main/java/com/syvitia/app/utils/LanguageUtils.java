/*
 * Keeps the app language in key-value storage and applies it to resources. saveLanguageTag stores
 * a tag, and applyLanguage, called for each activity, turns the stored tag into a Locale. Only
 * when the activity's resources use a different locale does applyLocale change the process default
 * locale and rewrite the configuration of both the activity's and the application's resources.
 */
package com.syvitia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language: the chosen language tag is saved, and applied to every activity as it is
 * created. The tag "systemLanguageTag" (or none saved) follows the system language.
 */
public final class LanguageUtils {

    private static final String KEY_LANGUAGE_TAG = "com.syvitia.app.language_tag_key";
    private static final String FOLLOW_SYSTEM = "systemLanguageTag";

    private LanguageUtils() {
    }

    public static void saveLanguageTag(String languageTag) {
        MMKVUtils.putValue(KEY_LANGUAGE_TAG, languageTag);
    }

    /** Applies the saved language to the activity (and the application) resources. */
    public static void applyLanguage(Activity activity) {
        // The follow-system tag is the fallback, and a null or empty tag is handled the same way,
        // so "fr" gives Locale fr while "" gives the system locale.
        String tag = MMKVUtils.getString2(KEY_LANGUAGE_TAG, FOLLOW_SYSTEM);
        Locale locale = tag == null || tag.isEmpty() || FOLLOW_SYSTEM.equals(tag)
                ? getSystemLocale() : Locale.forLanguageTag(tag);
        if (!isSameLocale(activity, locale)) {
            applyLocale(activity, locale);
        }
    }

    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        // The application context has its own Resources, so it is updated too; this is skipped
        // when the context already is the application.
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            updateResources(context.getApplicationContext().getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }

    @SuppressWarnings("deprecation")
    public static boolean isSameLocale(Context context, Locale locale) {
        return locale.equals(context.getResources().getConfiguration().locale);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}

/*
 * Tells whether a string looks like an email address, ignoring surrounding spaces; null is never
 * one.
 */
package com.syvitia.app.utils;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public final class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private StringUtils() {
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}

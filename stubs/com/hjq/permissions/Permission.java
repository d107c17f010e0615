// Stand-in for XXPermissions' Permission (library not served): permission groups.
package com.hjq.permissions;

public final class Permission {
    public static final class Group {
        /** CONTACTS */
        public static final String[] CONTACTS = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.GET_ACCOUNTS"};
    }
}

// Stand-in for XXPermissions' OnPermissionCallback (library not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** All is true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** Never is true when the user denied for good */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

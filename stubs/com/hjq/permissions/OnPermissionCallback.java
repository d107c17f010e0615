// Stand-in for XXPermissions' OnPermissionCallback (library not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** onGranted: all is true when every requested permission is granted */
    void b(List<String> permissions, boolean all);

    /** onDenied: never is true when the user denied for good */
    default void a(List<String> permissions, boolean never) {
    }
}

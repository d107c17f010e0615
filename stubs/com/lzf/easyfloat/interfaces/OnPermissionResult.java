// Stand-in for EasyFloat's OnPermissionResult (library not served).
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}

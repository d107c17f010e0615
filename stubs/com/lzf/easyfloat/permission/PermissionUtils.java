// Stand-in for EasyFloat's PermissionUtils (library not served): checks and asks for the
// draw-over-other-apps permission through the system settings screen.
package com.lzf.easyfloat.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {
    public static boolean checkPermission(FragmentActivity activity) {
        // Below Android M this stub always reports the permission as granted, while the library
        // runs vendor-specific checks on some devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    /** Opens the settings screen and reports the state on return */
    public static void requestPermission(FragmentActivity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.result = result;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "easyfloat_permission").commitNowAllowingStateLoss();
        fragment.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())), 199);
    }

    public static class RequestFragment extends Fragment {
        OnPermissionResult result;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            FragmentActivity activity = getActivity();
            if (result != null && activity != null) {
                result.permissionResult(checkPermission(activity));
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

// Stand-in for the WA SDK (sign-in, billing, tracking, customer service), which no registry serves.
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.wa.sdk.common.model.WAPermissionCallback;

public final class WACommonProxy {
    private WACommonProxy() {}

    /** Asks the system for the permission when it is not granted, then answers its state. */
    public static void checkSelfPermission(Activity activity, String permission, boolean forceRequest,
            String rationale, String deniedMessage, WAPermissionCallback callback) {
        boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) {
            Log.d("WACommonProxy", "requesting " + permission);
            activity.requestPermissions(new String[] {permission}, 1);
        }
        callback.onRequestPermissionResult(new String[] {permission}, new boolean[] {granted});
    }

    /** The stand-in starts no activity of its own, so no result is its. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("WACommonProxy", "activity result " + requestCode + " is not the SDK's");
        return false;
    }
}

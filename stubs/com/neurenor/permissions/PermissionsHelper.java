/*
 * Stand-in for the permissions library (com.neurenor.permissions), which no registry serves:
 * checks and requests runtime permissions through the support library and hands the answer to
 * the callback.
 */
package com.neurenor.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class PermissionsHelper {
    private static final int REQUEST_CODE = 1;

    private final Activity mActivity;
    private PermissionCallback mCallback;

    public PermissionsHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        mCallback = callback;
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (mCallback == null) return;
        Map<String, Boolean> grants = new HashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            grants.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        mCallback.onResponseReceived(grants);
    }
}

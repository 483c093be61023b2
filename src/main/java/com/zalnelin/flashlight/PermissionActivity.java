/*
 * A base activity that checks and requests the camera permission through a PermissionsHelper
 * created in onCreate. requestPermissions returns true at once when the permission is already
 * granted. Otherwise it shows an explanatory dialog and returns false. Only the dialog's yes
 * button starts the system request, and its result is handed to the helper in
 * onRequestPermissionsResult.
 */
package com.zalnelin.flashlight;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.neurenor.permissions.PermissionCallback;
import com.neurenor.permissions.PermissionsHelper;

public class PermissionActivity extends AppCompatActivity{
    PermissionsHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new PermissionsHelper(this);
    }

    public boolean requestPermissions(final PermissionCallback callback) {
        boolean result = false;

        if (checkPermissions()) {
            result = true;
        } else {
            AlertFragment alert = AlertFragment.newInstance(
                    false,
                    getString(R.string.header_permissions),
                    getString(R.string.message_permissions),
                    R.drawable.main_icon);

            alert.onOkListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHelper.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, callback);
                }
            };

            // Choosing not-now requests nothing, so the callback is never reached on that path.
            alert.show(getSupportFragmentManager(), "");
        }

        return result;
    }

    boolean checkPermissions() {
        return mHelper.isPermissionGranted(android.Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is not passed on, only the permission names and their results.
        mHelper.onRequestPermissionsResult(permissions, grantResults);
    }
}

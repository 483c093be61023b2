/*
 * Keeps the activity passed to startSession; show returns false and never calls the callback's
 * onClicked or onClosed.
 */
package com.zalnelin.flashlight;

import android.app.Activity;

public class FlyMobManager {
    Activity mActivity;

    public void startSession(Activity currentActivity) {
        mActivity = currentActivity;
    }

    public boolean show(FlyMobCallback callback) {
        return false;
    }

    public interface FlyMobCallback {
        void onClicked();
        void onClosed();
    }
}

/*
 * Stand-in for the ad networks' SDKs, which are not rebuilt: a session only records the activity
 * and key it was started with, and no ad is shown.
 */
package com.zalnelin.flashlight.managers.ad;

import android.app.Activity;

public class AdManager {
    Activity mActivity;
    Integer mKey;

    public void startSession(Activity currentActivity, int key) {
        mActivity = currentActivity;
        mKey = key;
    }
}

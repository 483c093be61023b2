/*
 * Stand-in for the StartApp ad network's SDK, which is not rebuilt: see AdManager.
 */
package com.zalnelin.flashlight.managers.ad;

public class StartAppManager extends AdManager {
    private static final StartAppManager mInstance = new StartAppManager();

    public static StartAppManager sharedInstance() {
        return mInstance;
    }
}

/*
 * Stand-in for the Flurry ad network's SDK, which is not rebuilt: see AdManager.
 */
package com.zalnelin.flashlight.managers.ad;

public class FlurryManager extends AdManager {
    private static final FlurryManager mInstance = new FlurryManager();

    public static FlurryManager sharedInstance() {
        return mInstance;
    }
}

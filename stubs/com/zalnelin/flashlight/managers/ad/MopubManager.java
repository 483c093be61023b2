/*
 * Stand-in for the Mopub ad network's SDK, which is not rebuilt: see AdManager.
 */
package com.zalnelin.flashlight.managers.ad;

public class MopubManager extends AdManager {
    private static final MopubManager mInstance = new MopubManager();

    public static MopubManager sharedInstance() {
        return mInstance;
    }
}

/*
 * Stand-in for the RevMob ad network's SDK, which is not rebuilt: see AdManager.
 */
package com.zalnelin.flashlight.managers.ad;

public class RevMobManager extends AdManager {
    private static final RevMobManager mInstance = new RevMobManager();

    public static RevMobManager sharedInstance() {
        return mInstance;
    }
}

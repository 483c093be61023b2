/*
 * Stand-in for the Mobfox ad network's SDK, which is not rebuilt: see AdManager.
 */
package com.zalnelin.flashlight.managers.ad;

public class MobfoxManager extends AdManager {
    private static final MobfoxManager mInstance = new MobfoxManager();

    public static MobfoxManager sharedInstance() {
        return mInstance;
    }
}

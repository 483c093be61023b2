/*
 * Stand-in for the AdCash ad network's SDK, which is not rebuilt: see AdManager.
 */
package com.zalnelin.flashlight.managers.ad;

public class AdCashManager extends AdManager {
    private static final AdCashManager mInstance = new AdCashManager();

    public static AdCashManager sharedInstance() {
        return mInstance;
    }
}

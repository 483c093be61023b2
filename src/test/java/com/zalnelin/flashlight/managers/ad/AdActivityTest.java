/*
 * Builds AdActivity up to resumed, then checks that its toolbar carries the activity title and
 * that each of the six ad-manager singletons holds this activity.
 */
package com.zalnelin.flashlight.managers.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.Toolbar;

import com.zalnelin.flashlight.AdActivity;
import com.zalnelin.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void showsToolbarAndStartsEveryAdSession() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // setSupportActionBar gives the toolbar the activity's title.
        assertEquals(activity.getTitle(), toolbar.getTitle());
        for (AdManager manager : new AdManager[]{StartAppManager.sharedInstance(), RevMobManager.sharedInstance(),
                MobfoxManager.sharedInstance(), MopubManager.sharedInstance(), AdCashManager.sharedInstance(),
                FlurryManager.sharedInstance()}) {
            // assertSame requires this very activity instance, not just any activity of the same
            // class.
            assertSame(activity, manager.mActivity);
        }
    }
}

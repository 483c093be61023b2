/*
 * Robolectric tests of the foreground service's notification and its LED control. Each test
 * publishes the sticky battery broadcast, launches the main screen, then runs the services that
 * screen asked for through Launch, because Robolectric does not start them itself. The last
 * foreground notification is then read or its RemoteViews inflated and clicked. One test also
 * checks that the service and the activity hold the same Flashlight.
 */
package com.zalnelin.flashlight;

import static com.zalnelin.flashlight.Launch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FlashlightServiceTest {

    @Test
    public void notificationShowsBatteryAndOpensMainActivity() throws Exception {
        Launch.setBattery(45, BatteryManager.BATTERY_PLUGGED_USB);
        Launch.startMain();
        Notification notification = shadowOf(Launch.runStartedServices()).getLastForegroundNotification();

        // Level 45 with a USB plug shows "45%" and "Charging".
        assertEquals(List.of("45%", "Charging"), Launch.notificationTexts());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A restart with no action (as after START_STICKY) rebuilds the notification.
        Launch.setBattery(30, BatteryManager.BATTERY_PLUGGED_WIRELESS);
        Robolectric.buildService(FlashlightService.class).create().startCommand(0, 2);
        // The expected text shows that a wireless plug counts as discharging here.
        assertEquals(List.of("30%", "Discharging"), Launch.notificationTexts());
    }

    @Test
    public void ledIconTogglesTheSameFlashlightAsMainActivity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Launch.setBattery(50, 0);
        MainActivity activity = Launch.startMain();
        // CAMERA is already granted, so the click turns the torch on directly, without the alert.
        click(activity.mOnOffButton);
        Notification notification = shadowOf(Launch.runStartedServices()).getLastForegroundNotification();
        assertEquals("torch", activity.mFlashlight.mCamera.getParameters().getFlashMode());

        // apply inflates the RemoteViews into real views, so the LED icon can be clicked; its
        // pending intent queues a new service start, which runStartedServices then runs.
        View views = notification.contentView.apply(activity, null);
        click(views.findViewById(R.id.led_icon));
        FlashlightService service = Launch.runStartedServices();

        // Both injections come from the one DoubleCheck provider, so the service toggled the
        // activity's own Flashlight.
        assertSame(activity.mFlashlight, service.mFlashlight);
        assertEquals("off", activity.mFlashlight.mCamera.getParameters().getFlashMode());
        // Switches the torch off again so the StrobeManager singleton is left stopped.
        activity.mOnOffButton.performClick();
    }

    /** A camera that another app holds: Camera.open throws, as on a device. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Every Camera.open call in this test throws.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void ledIconWithBusyCameraLeavesTheServiceRunning() throws Exception {
        Launch.setBattery(50, 0);
        MainActivity activity = Launch.startMain();
        Notification notification = shadowOf(Launch.runStartedServices()).getLastForegroundNotification();

        click(notification.contentView.apply(activity, null).findViewById(R.id.led_icon));

        // With the camera unavailable, the service still handles the LED start and its Flashlight
        // keeps no camera.
        assertNull(Launch.runStartedServices().mFlashlight.mCamera);
    }
}

/*
 * Robolectric tests of the main screen, started through Launch: the bound views, the permission
 * dialog path, strobe and SOS timing, screen light, battery text and settings. The timed tests run
 * the main looper in real time with sleeps, then sample the camera's flash mode or record the
 * manager's torch broadcasts. Each test that turns the torch on relies on the @After method to
 * switch it off, which works only if the test stored its activity in mActivity.
 */
package com.zalnelin.flashlight;

import static com.zalnelin.flashlight.Launch.click;
import static com.zalnelin.flashlight.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity mActivity;

    @After
    public void turnTorchOff() {
        // StrobeManager is a process-wide singleton: leave it stopped for the next test.
        if (mActivity != null && mActivity.mOnOffButton.isChecked()) mActivity.mOnOffButton.setChecked(false);
    }

    /**
     * Granting CAMERA before the click takes the switch's direct path, so no alert appears.
     */
    private MainActivity startGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        mActivity = Launch.startMain();
        click(mActivity.mOnOffButton);
        return mActivity;
    }

    private String flashMode() {
        return mActivity.mFlashlight.mCamera.getParameters().getFlashMode();
    }

    private AlertFragment alert() {
        // The alert is looked up by the empty tag.
        return (AlertFragment) mActivity.getSupportFragmentManager().findFragmentByTag("");
    }

    private void clickAlert(int id) {
        click(alert().getView().findViewById(id));
    }

    private void drag(float x, float y) {
        // One move event is enough: CircularSeekBar reads only the coordinates, not the action or
        // the down time.
        mActivity.mStrobePeriodSeekbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    /** Flash modes seen while the main looper runs for the given time. */
    private Set<String> modesFor(long millis) throws InterruptedException {
        Set<String> modes = new HashSet<>();
        // Each 20 ms sleep lets real time pass for the manager's timing, then idle runs the work
        // posted to the main looper, then the current mode is sampled. The set records which modes
        // appeared, not their order or how often.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
            modes.add(flashMode());
        }
        return modes;
    }

    @Test
    public void startShowsBoundViewsAndAsksForTheService() throws Exception {
        mActivity = Launch.startMain();

        assertNotNull(App.getComponent());
        assertNotNull(mActivity.mFlashlight);
        // The ring starts at 0 with SOS off, so the period text is "0".
        assertEquals("0", mActivity.mPeriodTextView.getText().toString());
        assertTrue(mActivity.mStrobePeriodSeekbar.isShown());
        assertEquals(View.GONE, mActivity.mCloseScreenLight.getVisibility());
        Intent service = shadowOf(mActivity).getNextStartedService();
        assertEquals(FlashlightService.class.getName(), service.getComponent().getClassName());
        assertEquals(FlashlightService.STARTFOREGROUND_ACTION, service.getAction());
    }

    @Test
    public void torchTurnsOnThroughThePermissionDialogAndOff() throws Exception {
        mActivity = Launch.startMain();
        click(mActivity.mOnOffButton);

        // Without the permission, the first click leaves the switch off and shows the permission
        // alert instead.
        assertFalse(mActivity.mOnOffButton.isChecked());
        assertEquals(mActivity.getString(R.string.header_permissions), alert().mAlertHeader.getText().toString());
        assertEquals(mActivity.getString(R.string.message_permissions), alert().mAlertMessage.getText().toString());
        clickAlert(R.id.yesButton);
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests, so the system's reply is delivered by
        // hand after the grant is recorded.
        mActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(mActivity.mOnOffButton.isChecked());
        assertEquals("torch", flashMode());

        click(mActivity.mOnOffButton);
        // The second click takes the unchecked path, and the camera's flash mode goes back to off.
        assertEquals("off", flashMode());
    }

    @Test
    public void denialAndNotNowLeaveTheTorchOff() throws Exception {
        mActivity = Launch.startMain();
        click(mActivity.mOnOffButton);
        clickAlert(R.id.notNowButton);
        // Not now ends the flow without asking the system for any permission.
        assertNull(shadowOf(mActivity).getLastRequestedPermission());

        click(mActivity.mOnOffButton);
        clickAlert(R.id.yesButton);
        ShadowActivity.PermissionsRequest request = shadowOf(mActivity).getLastRequestedPermission();
        mActivity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        assertFalse(mActivity.mOnOffButton.isChecked());
        // After a denial, turnTorchOn never ran, so the flashlight never opened a camera.
        assertNull(mActivity.mFlashlight.mCamera);
    }

    @Test
    public void draggedSeekBarMakesTheTorchBlink() throws Exception {
        startGranted();
        // Just left of the top: progress 99, a toggle every 100 ms.
        drag(100, 0);

        assertEquals("99", mActivity.mPeriodTextView.getText().toString());
        // 600 ms spans several toggles, so both modes must appear.
        assertEquals(new HashSet<>(List.of("torch", "off")), modesFor(600));
    }

    @Test
    public void progressOneIsSteadyAndTurningOnAgainAppliesTheSeekBar() throws Exception {
        startGranted();
        // Just right of the top: progress 1.
        drag(117, 0);
        assertEquals("1", mActivity.mPeriodTextView.getText().toString());
        // At progress 1 the torch stays steady: only "torch" is seen over 300 ms.
        assertEquals(Set.of("torch"), modesFor(300));

        // The ring moves while the torch is off, so the period is not sent then; the blinking
        // afterwards shows that turnTorchOn applies the ring's progress when it starts.
        mActivity.mOnOffButton.performClick();
        drag(100, 0);
        mActivity.mOnOffButton.performClick();
        assertEquals(new HashSet<>(List.of("torch", "off")), modesFor(600));
    }

    @Test
    public void periodTapTogglesSosCycle() throws Exception {
        startGranted();
        final List<Boolean> states = new ArrayList<>();
        BroadcastReceiver recorder = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                states.add(intent.getBooleanExtra(StrobeManager.EXTRA_TORCH_STATE, false));
            }
        };
        // Listens on the same local action as the activity's torch receiver, so it sees the same
        // sequence of states.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(recorder, new IntentFilter(StrobeManager.ACTION_SWITCH_TORCH));
        TextView period = mActivity.mPeriodTextView;
        period.performClick();
        assertEquals("SOS", period.getText().toString());

        // Waits for at most 200 rounds of 50 ms, about 10 seconds, until nine broadcasts have
        // arrived.
        for (int i = 0; i < 200 && states.size() < 9; i++) {
            Thread.sleep(50);
            idle();
        }
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(recorder);
        // The first tick repeats the steady state; then steps 0..7 of the cycle.
        assertEquals(List.of(true, true, false, true, false, true, false, true, true), states.subList(0, 9));
        // The camera matches the last recorded state, which shows the activity's receiver applied
        // the broadcasts.
        assertEquals(states.get(states.size() - 1) ? "torch" : "off", flashMode());

        period.performClick();
        // A second tap turns SOS off, and the text goes back to the ring's progress, 0.
        assertEquals("0", period.getText().toString());
        assertFalse(StrobeManager.getInstance().getSosEnabled());
    }

    @Test
    public void screenLightOpensAtFullBrightnessAndCloses() throws Exception {
        mActivity = Launch.startMain();
        click(mActivity.findViewById(R.id.screenButton));
        assertEquals(View.VISIBLE, mActivity.mCloseScreenLight.getVisibility());
        // 1 is the full-brightness override.
        assertEquals(1f, mActivity.getWindow().getAttributes().screenBrightness, 0f);

        click(mActivity.mCloseScreenLight);
        assertEquals(View.GONE, mActivity.mCloseScreenLight.getVisibility());
        // -1 means no override: the system controls brightness again.
        assertEquals(-1f, mActivity.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void batteryButtonFollowsTheBattery() throws Exception {
        Launch.setBattery(45, BatteryManager.BATTERY_PLUGGED_AC);
        mActivity = Launch.startMain();
        assertEquals("45%", mActivity.mBatteryButton.getText().toString());

        Launch.setBattery(80, 0);
        // A new sticky broadcast while the activity is resumed updates the button; the plug state
        // has no effect on its text.
        assertEquals("80%", mActivity.mBatteryButton.getText().toString());
    }

    @Test
    public void settingsButtonOpensAdActivity() throws Exception {
        mActivity = Launch.startMain();
        click(mActivity.findViewById(R.id.settingsButton));
        // The settings button starts AdActivity.
        assertEquals(AdActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }
}

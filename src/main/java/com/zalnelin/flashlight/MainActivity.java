/*
 * Main screen that drives the torch through the shared Flashlight and the StrobeManager singleton.
 * Turning the switch on initialises the flashlight, registers a local receiver for the manager's
 * torch broadcasts and starts the manager with the ring's progress as period; each broadcast then
 * switches the light on or off. Turning the switch off stops the manager, unregisters the receiver
 * and switches the light off. The battery receiver lives only between onResume and onPause, and
 * onCreate asks the foreground service to start on every create.
 */
package com.zalnelin.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.neurenor.permissions.PermissionCallback;

import java.util.Map;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Main screen: torch switch, strobe ring, SOS, screen light, battery level and settings.
 */
public class MainActivity extends PermissionActivity {

    @Inject
    Flashlight mFlashlight;

    @BindView(R.id.activity_main_on_off)
    SwitchButton mOnOffButton;

    @BindView(R.id.activity_main_strobe_period)
    CircularSeekBar mStrobePeriodSeekbar;

    @BindView(R.id.activity_main_period)
    TextView mPeriodTextView;

    @BindView(R.id.closeScreenLight)
    ImageButton mCloseScreenLight;

    @BindView(R.id.batteryButton)
    Button mBatteryButton;

    private final BroadcastReceiver mTorchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the extra is missing it reads as false, so the light goes off.
            if (intent.getBooleanExtra(StrobeManager.EXTRA_TORCH_STATE, false)) mFlashlight.on(); else mFlashlight.off();
        }
    };

    private final BroadcastReceiver mBatteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The level is scaled to a percentage and truncated: level 45 with scale 100 shows
            // "45%".
            mBatteryButton.setText((int) (level / (float) scale * 100.0f) + "%");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs App.onCreate to have built the component; mFlashlight is set here, before any
        // listener below can fire.
        App.getComponent().inject(this);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the bound fields are looked up by id in that layout
        // and the listeners below use them.
        ButterKnife.bind(this);

        mOnOffButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    turnTorchOff();
                } else if (requestPermissions(new PermissionCallback() {
                    @Override
                    public void onResponseReceived(Map<String, Boolean> grants) {
                        if (grants.get(android.Manifest.permission.CAMERA)) mOnOffButton.setChecked(true);
                    }
                })) {
                    turnTorchOn();
                } else {
                    // The switch stays off until the permission is granted.
                    mOnOffButton.setChecked(false);
                }
            }
        });

        mStrobePeriodSeekbar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar seekBar, int progress) {
                // While the torch is off, the period is not sent; turnTorchOn applies the ring's
                // current progress when it starts.
                if (mOnOffButton.isChecked()) StrobeManager.getInstance().setPeriod(progress);
                showPeriod();
            }
        });

        mPeriodTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the torch is off.
                if (!mOnOffButton.isChecked()) return;
                StrobeManager.getInstance().enableSos(!StrobeManager.getInstance().getSosEnabled());
                showPeriod();
            }
        });

        Intent service = new Intent(this, FlashlightService.class);
        service.setAction(FlashlightService.STARTFOREGROUND_ACTION);
        startService(service);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once; onPause undoes this registration.
        registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mBatteryReceiver);
        super.onPause();
    }

    void turnTorchOn() {
        mFlashlight.init(false);
        // Order: init, register, start, then the period. turnTorchOff undoes these steps in
        // reverse.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTorchReceiver, new IntentFilter(StrobeManager.ACTION_SWITCH_TORCH));
        StrobeManager.getInstance().start(this);
        StrobeManager.getInstance().setPeriod(mStrobePeriodSeekbar.getProgress());
        showPeriod();
    }

    void turnTorchOff() {
        StrobeManager.getInstance().stop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTorchReceiver);
        mFlashlight.off();
    }

    void showPeriod() {
        // Shows "SOS" while SOS is on; otherwise it shows the ring's progress as a number.
        mPeriodTextView.setText(StrobeManager.getInstance().getSosEnabled() ? "SOS" : String.valueOf(mStrobePeriodSeekbar.getProgress()));
    }

    @OnClick(R.id.screenButton)
    void onScreenButton() {
        mCloseScreenLight.setVisibility(View.VISIBLE);
        // FULL is 1 and the NONE used on close is -1, which hands brightness back to the system;
        // the close button is visible only while the override is set.
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
    }

    @OnClick(R.id.closeScreenLight)
    void onCloseScreenLight() {
        mCloseScreenLight.setVisibility(View.GONE);
        setScreenBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = brightness;
        // Changing the params object alone has no effect; the window applies them only through
        // setAttributes.
        getWindow().setAttributes(params);
    }

    @OnClick(R.id.settingsButton)
    void onSettingsButton() {
        startActivity(new Intent(this, AdActivity.class));
    }
}

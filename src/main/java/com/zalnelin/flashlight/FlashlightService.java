/*
 * A started foreground service that keeps an ongoing notification showing battery status and an
 * LED icon, and toggles the flashlight on request. onStartCommand first flips the injected
 * Flashlight for switch intents. It then builds and posts the notification for start intents, for
 * intents without an action, and for the null intent of a sticky restart. Tapping the notification
 * opens MainActivity in a fresh task, and tapping the icon sends a broadcast.
 */
package com.zalnelin.flashlight;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import javax.inject.Inject;

public class FlashlightService extends Service {
    public final static String TAG = FlashlightService.class.getSimpleName();

    public static final String STARTFOREGROUND_ACTION = "start.foreground.action";
    public static final String SWITCHLED_ACTION = "switch.led.action";
    public static final String SWITCHFLASHLIGHT_ACTION = "switch.flashlight.action";
    /**
     * Notification id for startForeground; Android rejects id 0.
     */
    public static int FOREGROUND_SERVICE = 101;

    @Inject
    Flashlight mFlashlight;

    public FlashlightService() {
        // The Flashlight field is filled here, before any lifecycle callback uses it.
        App.getComponent().inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A switch intent only toggles the torch; it does not rebuild or refresh the notification.
        if (intent != null && SWITCHFLASHLIGHT_ACTION.equals(intent.getAction()))
            mFlashlight.switchState();

        // The system delivers a null intent when it restarts this sticky service, so the
        // notification is posted again in that case.
        if (intent == null || intent.getAction() == null || intent.getAction().equals(STARTFOREGROUND_ACTION)) {
            Log.i(TAG, "Received Start Foreground Intent ");

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

            RemoteViews contentViews = new RemoteViews(getPackageName(), R.layout.notification_view);
            setupNotificationView(contentViews);
            updateBatteryLevel(contentViews);

            Notification notification = new NotificationCompat.Builder(this)
                    .setContent(contentViews)
                    .setSmallIcon(R.drawable.flashlight_white)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true).build();

            startForeground(FOREGROUND_SERVICE, notification);
        }

        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    void setupNotificationView(RemoteViews contentViews) {
        Intent ledIntent = new Intent(SWITCHLED_ACTION);
        PendingIntent pendingIntentLed = PendingIntent.getBroadcast(this, 0, ledIntent, 0);
        contentViews.setOnClickPendingIntent(R.id.led_icon, pendingIntentLed);
    }

    void updateBatteryLevel(RemoteViews contentViews) {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver returns the last sticky battery intent without registering
        // anything.
        Intent batteryStatus = registerReceiver(null, ifilter);

        int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        float batteryPct = level / (float) scale;
        // For example, level 45 of scale 100 gives 0.45 and shows 45%. The cast truncates, so
        // level 2 of scale 3 shows 66%.
        int levelInt = (int)(batteryPct * 100.0f);

        // Only USB and AC count as charging. Any other plug value, including -1 when the extra is
        // missing, shows Discharging.
        if (usbCharge || acCharge) {
            contentViews.setTextViewText(R.id.charge_tv, "Charging");
        } else {
            contentViews.setTextViewText(R.id.charge_tv, "Discharging");
        }

        contentViews.setTextViewText(R.id.battery_level_tv, levelInt + "%");
    }
}

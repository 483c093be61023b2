package com.zalnelin.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the app in Robolectric as Android would (mvn -B test -Dtest=Launch); not itself a test.
 * It does the host's part that Robolectric leaves out: the battery state and starting the services
 * that the app asked for. The tests start the app through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        setBattery(76, BatteryManager.BATTERY_PLUGGED_USB);
        MainActivity activity = startMain();
        runStartedServices();
        View decor = activity.getWindow().getDecorView();
        for (String line : texts(decor, true)) System.out.println("view " + line);
        for (String line : notificationTexts()) System.out.println("notification " + line);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot target/main.png");
    }

    /** The device's battery state, as the sticky broadcast that the system keeps. */
    static void setBattery(int level, int plugged) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        idle();
    }

    /** The launcher activity from the launcher intent, run to resumed and visible. */
    static MainActivity startMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().visible().get();
    }

    /** Starts each service that the app asked for, as the system would; returns the last. */
    static FlashlightService runStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        FlashlightService service = null;
        for (Intent intent; (intent = app.getNextStartedService()) != null; ) {
            service = Robolectric.buildService(FlashlightService.class, intent).create().startCommand(0, 1).get();
        }
        return service;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; ButterKnife takes the next one only once the main looper has run. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static List<String> notificationTexts() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            texts.addAll(texts(n.contentView.apply(app, null), false));
        }
        return texts;
    }

    /** The views below root that have an id, with their texts; or the texts alone. */
    static List<String> texts(View root, boolean withViews) {
        List<String> lines = new ArrayList<>();
        String text = root instanceof TextView ? ((TextView) root).getText().toString() : "";
        if (withViews && root.getId() > 0 && root.getId() >>> 24 == 0x7f) {
            lines.add(root.getClass().getSimpleName() + " " + root.getResources().getResourceEntryName(root.getId())
                    + (root.getVisibility() == View.VISIBLE ? "" : " (hidden)") + " \"" + text + "\"");
        } else if (!withViews && !text.isEmpty()) {
            lines.add(text);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                lines.addAll(texts(((ViewGroup) root).getChildAt(i), withViews));
            }
        }
        return lines;
    }
}

/*
 * Every broadcast this receiver gets, whatever its action, starts FlashlightService with
 * SWITCHFLASHLIGHT_ACTION, which makes the service toggle the torch.
 */
package com.zalnelin.flashlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationsReceiver extends BroadcastReceiver {
    public NotificationsReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, FlashlightService.class);
        i.setAction(FlashlightService.SWITCHFLASHLIGHT_ACTION);
        context.startService(i);
    }
}

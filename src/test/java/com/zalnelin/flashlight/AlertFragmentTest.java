/*
 * Robolectric tests of AlertFragment shown over the launched main screen. One test checks which
 * views the arguments and hideImage hide; the other records the order of the OK and Not now
 * callbacks. The show helper commits through the support fragment manager and then runs the main
 * looper, so the fragment's view exists before the asserts.
 */
package com.zalnelin.flashlight;

import static com.zalnelin.flashlight.Launch.click;
import static com.zalnelin.flashlight.Launch.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertFragmentTest {

    private AlertFragment show(AlertFragment alert) throws Exception {
        alert.show(Launch.startMain().getSupportFragmentManager(), "alert");
        idle();
        return alert;
    }

    @Test
    public void emptyHeaderOnlyOkAndHiddenImage() throws Exception {
        // An empty header with the first argument true leaves the header, the image and the Not
        // now button all gone.
        AlertFragment alert = AlertFragment.newInstance(true, "", "message", R.drawable.main_icon);
        alert.hideImage();
        show(alert);

        assertEquals(View.GONE, alert.mAlertHeader.getVisibility());
        assertEquals(View.GONE, alert.mAlertImage.getVisibility());
        assertEquals(View.GONE, alert.getView().findViewById(R.id.notNowButton).getVisibility());
        assertEquals("message", alert.mAlertMessage.getText().toString());
    }

    @Test
    public void okDismissesBeforeItsListenerAndNotNowRunsCancel() throws Exception {
        final List<String> calls = new ArrayList<>();
        final AlertFragment ok = AlertFragment.newInstance(false, "header", "message", R.drawable.main_icon);
        ok.onOkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This records whether the dialog is still showing inside the listener; the
                // expected "showing false" shows that dismissal runs before the listener.
                calls.add("ok, showing " + ok.getDialog().isShowing());
            }
        };
        click(show(ok).getView().findViewById(R.id.yesButton));

        AlertFragment notNow = AlertFragment.newInstance(false, "header", "message", R.drawable.main_icon);
        notNow.onCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("cancel");
            }
        };
        click(show(notNow).getView().findViewById(R.id.notNowButton));

        assertEquals(List.of("ok, showing false", "cancel"), calls);
        // Not now removes the fragment, and the image stays visible because hideImage was not
        // called.
        assertFalse(notNow.isAdded());
        assertEquals(View.VISIBLE, notNow.mAlertImage.getVisibility());
    }
}

/*
 * Connects a MainActivity to its views. The constructor looks up the on/off switch, the strobe
 * seek bar, the period text, the close button and the battery button, all of which are required.
 * It wires clicks on the close, screen and settings buttons to the activity's handlers through
 * debouncing listeners. The three clickable views are kept in fields so that unbind can remove
 * their listeners and clear the activity's references.
 */
package com.zalnelin.flashlight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296356;

  private View view2131296519;

  private View view2131296539;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding an activity searches from its window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mOnOffButton = Utils.findRequiredViewAsType(source, R.id.activity_main_on_off, "field 'mOnOffButton'", SwitchButton.class);
    target.mStrobePeriodSeekbar = Utils.findRequiredViewAsType(source, R.id.activity_main_strobe_period, "field 'mStrobePeriodSeekbar'", CircularSeekBar.class);
    target.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.activity_main_period, "field 'mPeriodTextView'", TextView.class);
    // The close button is both a field and a click target, so it is found once as a plain view,
    // cast to ImageButton, and then given a listener.
    view = Utils.findRequiredView(source, R.id.closeScreenLight, "field 'mCloseScreenLight' and method 'onCloseScreenLight'");
    target.mCloseScreenLight = Utils.castView(view, R.id.closeScreenLight, "field 'mCloseScreenLight'", ImageButton.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseScreenLight();
      }
    });
    target.mBatteryButton = Utils.findRequiredViewAsType(source, R.id.batteryButton, "field 'mBatteryButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.screenButton, "method 'onScreenButton'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsButton, "method 'onSettingsButton'");
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before the rest makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnOffButton = null;
    target.mStrobePeriodSeekbar = null;
    target.mPeriodTextView = null;
    target.mCloseScreenLight = null;
    target.mBatteryButton = null;

    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}

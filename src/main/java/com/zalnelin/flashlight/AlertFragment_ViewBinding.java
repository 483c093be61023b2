/*
 * Connects an AlertFragment to its inflated layout. The constructor finds the header, message and
 * image views, all of which must exist, and stores them in the fragment's fields. It then routes
 * clicks on the yes and not-now buttons to onYes and onNotNow through debouncing listeners. The
 * two button views are kept so that unbind can detach their listeners.
 */
package com.zalnelin.flashlight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlertFragment_ViewBinding implements Unbinder {
  private AlertFragment target;

  private View view2131296604;

  private View view2131296483;

  @UiThread
  public AlertFragment_ViewBinding(final AlertFragment target, View source) {
    this.target = target;

    View view;
    target.mAlertHeader = Utils.findRequiredViewAsType(source, R.id.alertHeader, "field 'mAlertHeader'", TextView.class);
    target.mAlertMessage = Utils.findRequiredViewAsType(source, R.id.alertMessage, "field 'mAlertMessage'", TextView.class);
    target.mAlertImage = Utils.findRequiredViewAsType(source, R.id.alertImage, "field 'mAlertImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yesButton, "method 'onYes'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.notNowButton, "method 'onNotNow'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertHeader = null;
    target.mAlertMessage = null;
    target.mAlertImage = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}

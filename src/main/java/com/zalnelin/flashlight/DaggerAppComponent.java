/*
 * Builds the graph once in the private constructor. The Flashlight factory is wrapped in
 * DoubleCheck so that every get returns one instance, and both member injectors share that
 * provider. The inject calls hand the activity or the service to the matching injector, so both
 * end up holding the same Flashlight.
 */
package com.zalnelin.flashlight;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * AppComponent with one Flashlight for the whole app, scoped by DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Flashlight> flashlightProvider;

  private MembersInjector<FlashlightService> flashlightServiceMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerAppComponent() {
    initialize();
  }

  public static AppComponent create() {
    return new DaggerAppComponent();
  }

  private void initialize() {
    // Without the DoubleCheck wrap, each injection would build its own Flashlight and the activity
    // and the service would drive different objects.
    this.flashlightProvider = DoubleCheck.provider(Flashlight_Factory.create());
    this.flashlightServiceMembersInjector = FlashlightService_MembersInjector.create(flashlightProvider);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(flashlightProvider);
  }

  @Override
  public void inject(FlashlightService service) {
    flashlightServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }
}

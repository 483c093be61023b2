/*
 * Fills a FlashlightService's Flashlight field from a provider. injectMembers rejects a null
 * service and then assigns the provided instance. The static injectMFlashlight assigns directly
 * without that check.
 */
package com.zalnelin.flashlight;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlashlightService_MembersInjector implements MembersInjector<FlashlightService> {
  private final Provider<Flashlight> mFlashlightProvider;

  public FlashlightService_MembersInjector(Provider<Flashlight> mFlashlightProvider) {
    // This check runs only when Java assertions are enabled.
    assert mFlashlightProvider != null;
    this.mFlashlightProvider = mFlashlightProvider;
  }

  public static MembersInjector<FlashlightService> create(
      Provider<Flashlight> mFlashlightProvider) {
    return new FlashlightService_MembersInjector(mFlashlightProvider);
  }

  @Override
  public void injectMembers(FlashlightService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFlashlight = mFlashlightProvider.get();
  }

  public static void injectMFlashlight(
      FlashlightService instance, Provider<Flashlight> mFlashlightProvider) {
    instance.mFlashlight = mFlashlightProvider.get();
  }
}

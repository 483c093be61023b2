/*
 * Sets MainActivity's mFlashlight from the provider it was built with, with one get per
 * injectMembers call. With the DoubleCheck provider from DaggerAppComponent, each call yields the
 * same instance.
 */
package com.zalnelin.flashlight;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity's injected field from a provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Flashlight> mFlashlightProvider;

  public MainActivity_MembersInjector(Provider<Flashlight> mFlashlightProvider) {
    assert mFlashlightProvider != null;
    this.mFlashlightProvider = mFlashlightProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Flashlight> mFlashlightProvider) {
    return new MainActivity_MembersInjector(mFlashlightProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails at once with a NullPointerException that explains the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mFlashlight = mFlashlightProvider.get();
  }
}

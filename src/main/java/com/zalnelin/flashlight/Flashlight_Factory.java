package com.zalnelin.flashlight;

import dagger.internal.Factory;

/**
 * Creates a Flashlight through its injectable constructor.
 */
public enum Flashlight_Factory implements Factory<Flashlight> {
  INSTANCE;

  @Override
  public Flashlight get() {
    return new Flashlight();
  }

  public static Factory<Flashlight> create() {
    return INSTANCE;
  }
}

/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.zalnelin.flashlight;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zalnelin.flashlight.permission.C2D_MESSAGE";
  }
}

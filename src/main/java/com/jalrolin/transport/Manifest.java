/*
 * Declares a nested permission class holding the JPush message permission name.
 */
package com.jalrolin.transport;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jalrolin.transport.permission.JPUSH_MESSAGE";
  }
}

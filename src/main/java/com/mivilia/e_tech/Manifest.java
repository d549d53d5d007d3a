/*
 * Holds one permission name as a string constant, reached as Manifest.permission.JPUSH_MESSAGE.
 */
package com.mivilia.e_tech;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.mivilia.e_tech.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds one permission name constant, prefixed with the application ID.
 */
package be.bravevia.plopsa;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "be.bravevia.mobile.plopsaland.permission.C2D_MESSAGE";
  }
}

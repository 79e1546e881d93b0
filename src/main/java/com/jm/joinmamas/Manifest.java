/*
 * Holds an empty nested permission class with no fields or methods.
 */
package com.jm.joinmamas;

public final class Manifest {
  public static final class permission {}
}

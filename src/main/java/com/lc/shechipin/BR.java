/*
 * Holds a single integer constant, _all, set to zero, and no other members.
 */
package com.lc.shechipin;

public class BR {
  public static final int _all = 0;
}

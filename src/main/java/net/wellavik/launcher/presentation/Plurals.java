/*
 * Holds plural resource ids for four counters. Read them with getQuantityString and a count, not
 * with getString.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Plurals of this module. */
public final class Plurals {
  public static final int cartCount = R.plurals.cartCount;
  public static final int messageCount = R.plurals.messageCount;
  public static final int notificationCount = R.plurals.notificationCount;
  public static final int wishlistCount = R.plurals.wishlistCount;
}

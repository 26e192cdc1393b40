/*
 * Holds the resource ids of this module's dimensions, each taken from the app's R class. Callers
 * read the actual size through resources, for example with getDimensionPixelSize.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Dimensions of this module. */
public final class DimenRes {
  /**
   * The field and the resource share this upper-case name. Like the other fields, it holds an id,
   * not a size.
   */
  public static final int GUESTS_ALBUM_RECYCLER_SPACE_BETWEEN_ITEMS = R.dimen.GUESTS_ALBUM_RECYCLER_SPACE_BETWEEN_ITEMS;
  public static final int biasEnd = R.dimen.biasEnd;
  public static final int biasStart = R.dimen.biasStart;
  public static final int dividerSize = R.dimen.dividerSize;
  public static final int itemSpacing = R.dimen.itemSpacing;
  public static final int marginBottomCollapsed = R.dimen.marginBottomCollapsed;
  public static final int marginBottomExpanded = R.dimen.marginBottomExpanded;
  public static final int separatorTopMargin = R.dimen.separatorTopMargin;
  public static final int websitesItemSpacing = R.dimen.websitesItemSpacing;
}

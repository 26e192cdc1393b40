/*
 * Maps each Visibility constant's ordinal to a fixed branch number from 1 to 4 once, when the
 * class loads, so a switch can index this array with a constant's ordinal instead of comparing
 * constants.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.model;

/**
 * Ordinal-to-branch table used by switches over {@link ExpandedFilterModel.Visibility}.
 */
public final class FilterVisibilityMapping {
   /**
    * Sized from values().length, so a constant that is not assigned in the static block keeps the
    * default branch 0.
    */
   public static final int[] $EnumSwitchMapping$0 = new int[ExpandedFilterModel.Visibility.values().length];

   static {
      $EnumSwitchMapping$0[ExpandedFilterModel.Visibility.VISIBLE.ordinal()] = 1;
      $EnumSwitchMapping$0[ExpandedFilterModel.Visibility.INVISIBLE.ordinal()] = 2;
      $EnumSwitchMapping$0[ExpandedFilterModel.Visibility.ALWAYS_VISIBLE.ordinal()] = 3;
      $EnumSwitchMapping$0[ExpandedFilterModel.Visibility.VISIBLE_WHEN_EMPTY.ordinal()] = 4;
   }
}

/*
 * Maps a Guest.Status ordinal to a switch case number, built once when the class initializes.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest;

// Maps enum ordinals to the branch indices of a when/switch.
public final class GuestSelectorStatusSwitchMap {
   public static final int[] guestStatusOrdinals = new int[Guest.Status.values().length];

   static {
      // ATTENDING comes first here as 1, unlike the view-holder tables, where PENDING is 1.
      guestStatusOrdinals[Guest.Status.ATTENDING.ordinal()] = 1;
      guestStatusOrdinals[Guest.Status.PENDING.ordinal()] = 2;
      guestStatusOrdinals[Guest.Status.DECLINED.ordinal()] = 3;
   }
}

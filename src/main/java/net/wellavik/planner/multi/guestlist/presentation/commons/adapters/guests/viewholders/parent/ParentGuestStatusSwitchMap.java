/*
 * Looks up a switch case number by Guest.Status ordinal, and the table is built once in the static
 * block.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.parent;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest;

// Maps enum ordinals to the branch indices of a when/switch.
public final class ParentGuestStatusSwitchMap {
   public static final int[] guestStatusOrdinals = new int[Guest.Status.values().length];

   static {
      // PENDING is 1, ATTENDING 2 and DECLINED 3, and the code that reads them must use the same
      // numbers.
      guestStatusOrdinals[Guest.Status.PENDING.ordinal()] = 1;
      guestStatusOrdinals[Guest.Status.ATTENDING.ordinal()] = 2;
      guestStatusOrdinals[Guest.Status.DECLINED.ordinal()] = 3;
   }
}

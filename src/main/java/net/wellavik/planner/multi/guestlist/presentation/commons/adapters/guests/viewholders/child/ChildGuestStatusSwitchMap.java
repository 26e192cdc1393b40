/*
 * Gives each Guest.Status constant a case number for a switch, set once by the static block when
 * the class is first initialized.
 */
package net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.viewholders.child;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest;

// Maps enum ordinals to the branch indices of a when/switch.
public final class ChildGuestStatusSwitchMap {
   /**
    * Sized from values(), so any ordinal is in range, and slots not set below stay 0.
    */
   public static final int[] guestStatusOrdinals = new int[Guest.Status.values().length];

   static {
      guestStatusOrdinals[Guest.Status.PENDING.ordinal()] = 1;
      guestStatusOrdinals[Guest.Status.ATTENDING.ordinal()] = 2;
      guestStatusOrdinals[Guest.Status.DECLINED.ordinal()] = 3;
   }
}

/*
 * Holds case tables for AddGuestOption and MessageOptions ordinals. Both are filled by one static
 * block at class initialization, and constants that are not set read 0.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption;
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions;

// Maps enum ordinals to the branch indices of when/switch statements.
public final class HomeAddGuestOptionSwitchMap {
   public static final int[] addGuestOptionOrdinals = new int[AddGuestOption.values().length];
   public static final int[] messageOptionOrdinals;

   static {
      addGuestOptionOrdinals[AddGuestOption.MANUALLY.ordinal()] = 1;
      addGuestOptionOrdinals[AddGuestOption.IMPORT_CONTACT.ordinal()] = 2;
      addGuestOptionOrdinals[AddGuestOption.SEND_LINK.ordinal()] = 3;
      // Allocated inside the block because the field is a blank final, and it has to exist before
      // the two writes below.
      messageOptionOrdinals = new int[MessageOptions.values().length];
      messageOptionOrdinals[MessageOptions.REQUEST_RSVP.ordinal()] = 1;
      messageOptionOrdinals[MessageOptions.SEND_ONLINE_INVITATION.ordinal()] = 2;
   }
}

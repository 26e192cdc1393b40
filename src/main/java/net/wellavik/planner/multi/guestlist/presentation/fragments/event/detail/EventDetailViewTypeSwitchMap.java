/*
 * Holds four ordinal-to-case tables: three for EventDetailViewType and one for AddGuestOption,
 * each filled once by the static block. Each array is sized by its enum's values().length, so any
 * ordinal is a valid index, and a constant without an entry reads 0. The blank final arrays are
 * each created before their entries are written, and the block's order keeps that true.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption;
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType;

// Maps enum ordinals to the branch indices of when/switch statements.
public final class EventDetailViewTypeSwitchMap {
   public static final int[] viewTypeOrdinals = new int[EventDetailViewType.values().length];
   public static final int[] viewTypeOrdinals2;
   public static final int[] viewTypeOrdinals3;
   public static final int[] addGuestOptionOrdinals;

   static {
      viewTypeOrdinals[EventDetailViewType.MENU.ordinal()] = 1;
      viewTypeOrdinals[EventDetailViewType.SEATING_CHART.ordinal()] = 2;
      viewTypeOrdinals[EventDetailViewType.LISTS.ordinal()] = 3;
      // Unlike the first table, this one numbers SEATING_CHART 1 and MENU 4 and also covers
      // GROUPS, while ATTENDANCE stays 0.
      viewTypeOrdinals2 = new int[EventDetailViewType.values().length];
      viewTypeOrdinals2[EventDetailViewType.SEATING_CHART.ordinal()] = 1;
      viewTypeOrdinals2[EventDetailViewType.GROUPS.ordinal()] = 2;
      viewTypeOrdinals2[EventDetailViewType.LISTS.ordinal()] = 3;
      viewTypeOrdinals2[EventDetailViewType.MENU.ordinal()] = 4;
      // Same numbering as the first table, so GROUPS and ATTENDANCE read 0 in both.
      viewTypeOrdinals3 = new int[EventDetailViewType.values().length];
      viewTypeOrdinals3[EventDetailViewType.MENU.ordinal()] = 1;
      viewTypeOrdinals3[EventDetailViewType.SEATING_CHART.ordinal()] = 2;
      viewTypeOrdinals3[EventDetailViewType.LISTS.ordinal()] = 3;
      addGuestOptionOrdinals = new int[AddGuestOption.values().length];
      addGuestOptionOrdinals[AddGuestOption.MANUALLY.ordinal()] = 1;
      addGuestOptionOrdinals[AddGuestOption.IMPORT_CONTACT.ordinal()] = 2;
      addGuestOptionOrdinals[AddGuestOption.SEND_LINK.ordinal()] = 3;
   }
}

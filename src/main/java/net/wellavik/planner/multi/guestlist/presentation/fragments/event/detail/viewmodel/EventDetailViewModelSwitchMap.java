/*
 * Numbers five EventDetailViewType constants 1 to 5 for a switch, once at class initialization.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel;

import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.model.EventDetailViewType;

// Maps enum ordinals to the branch indices of a when/switch.
public final class EventDetailViewModelSwitchMap {
   public static final int[] viewTypeOrdinals = new int[EventDetailViewType.values().length];

   static {
      // Order sets the numbers, from GROUPS 1 through LISTS 5, so swapping two lines swaps which
      // branch each view type reaches.
      viewTypeOrdinals[EventDetailViewType.GROUPS.ordinal()] = 1;
      viewTypeOrdinals[EventDetailViewType.ATTENDANCE.ordinal()] = 2;
      viewTypeOrdinals[EventDetailViewType.MENU.ordinal()] = 3;
      viewTypeOrdinals[EventDetailViewType.SEATING_CHART.ordinal()] = 4;
      viewTypeOrdinals[EventDetailViewType.LISTS.ordinal()] = 5;
   }
}

/*
 * Turns an EventFormSetting ordinal into case number 1, 2 or 3 for a switch, set once at class
 * initialization.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form;

import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting;

// Maps enum ordinals to the branch indices of a when/switch.
public final class EventFormSettingSwitchMap {
   public static final int[] settingOrdinals = new int[EventFormSetting.values().length];

   static {
      // TRACK_MEALS is 1 here, while both adapter tables give CREATE_SEATING_CHART 1.
      settingOrdinals[EventFormSetting.TRACK_MEALS.ordinal()] = 1;
      settingOrdinals[EventFormSetting.CREATE_SEATING_CHART.ordinal()] = 2;
      settingOrdinals[EventFormSetting.CREATE_LISTS.ordinal()] = 3;
   }
}

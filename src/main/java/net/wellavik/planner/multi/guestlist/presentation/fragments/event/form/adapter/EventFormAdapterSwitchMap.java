/*
 * Keeps two EventFormSetting ordinal tables filled by one static block, and the second is
 * allocated before its entries are set.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter;

import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting;

// Maps enum ordinals to the branch indices of when/switch statements.
public final class EventFormAdapterSwitchMap {
   public static final int[] settingOrdinals = new int[EventFormSetting.values().length];
   public static final int[] settingOrdinals2;

   static {
      // Only two settings are numbered here, so CREATE_LISTS reads 0 and falls outside cases 1 and
      // 2.
      settingOrdinals[EventFormSetting.CREATE_SEATING_CHART.ordinal()] = 1;
      settingOrdinals[EventFormSetting.TRACK_MEALS.ordinal()] = 2;
      settingOrdinals2 = new int[EventFormSetting.values().length];
      settingOrdinals2[EventFormSetting.CREATE_SEATING_CHART.ordinal()] = 1;
      settingOrdinals2[EventFormSetting.TRACK_MEALS.ordinal()] = 2;
      settingOrdinals2[EventFormSetting.CREATE_LISTS.ordinal()] = 3;
   }
}

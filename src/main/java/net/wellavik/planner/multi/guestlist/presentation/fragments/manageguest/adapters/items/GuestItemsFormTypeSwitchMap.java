/*
 * Gives case numbers for FormEventProperty.Type and Guest.Status ordinals through four arrays,
 * built in order by one static block at class initialization.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest;
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty;

// Maps enum ordinals to the branch indices of when/switch statements.
public final class GuestItemsFormTypeSwitchMap {
   public static final int[] formTypeOrdinals = new int[FormEventProperty.Type.values().length];
   public static final int[] guestStatusOrdinals;
   public static final int[] formTypeOrdinals2;
   public static final int[] formTypeOrdinals3;

   static {
      // All four types are numbered: ATTENDANCE 1, TABLE 2, MENU 3 and LIST 4.
      formTypeOrdinals[FormEventProperty.Type.ATTENDANCE.ordinal()] = 1;
      formTypeOrdinals[FormEventProperty.Type.TABLE.ordinal()] = 2;
      formTypeOrdinals[FormEventProperty.Type.MENU.ordinal()] = 3;
      formTypeOrdinals[FormEventProperty.Type.LIST.ordinal()] = 4;
      guestStatusOrdinals = new int[Guest.Status.values().length];
      // Only ATTENDING and DECLINED are numbered, so PENDING reads 0.
      guestStatusOrdinals[Guest.Status.ATTENDING.ordinal()] = 1;
      guestStatusOrdinals[Guest.Status.DECLINED.ordinal()] = 2;
      formTypeOrdinals2 = new int[FormEventProperty.Type.values().length];
      formTypeOrdinals2[FormEventProperty.Type.ATTENDANCE.ordinal()] = 1;
      // MENU and TABLE swap places compared with the first table, giving MENU 2 and TABLE 3.
      formTypeOrdinals2[FormEventProperty.Type.MENU.ordinal()] = 2;
      formTypeOrdinals2[FormEventProperty.Type.TABLE.ordinal()] = 3;
      formTypeOrdinals2[FormEventProperty.Type.LIST.ordinal()] = 4;
      formTypeOrdinals3 = new int[FormEventProperty.Type.values().length];
      // Only ATTENDANCE is 1, so a switch using this array separates ATTENDANCE from the other
      // types.
      formTypeOrdinals3[FormEventProperty.Type.ATTENDANCE.ordinal()] = 1;
   }
}

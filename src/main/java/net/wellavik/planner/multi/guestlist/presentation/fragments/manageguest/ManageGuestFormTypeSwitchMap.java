/*
 * Holds six FormEventProperty.Type ordinal tables, each numbering a different subset of TABLE,
 * MENU, LIST and ATTENDANCE for its own switch. All are sized by values().length and filled once
 * in the static block. A constant missing from a table reads 0 and matches no case.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest;

import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty;

// Maps enum ordinals to the branch indices of when/switch statements.
public final class ManageGuestFormTypeSwitchMap {
   public static final int[] formTypeOrdinals = new int[FormEventProperty.Type.values().length];
   public static final int[] formTypeOrdinals2;
   public static final int[] formTypeOrdinals3;
   public static final int[] formTypeOrdinals4;
   public static final int[] formTypeOrdinals5;
   public static final int[] formTypeOrdinals6;

   static {
      // Only TABLE is set, so ATTENDANCE, MENU and LIST all read 0 in this table.
      formTypeOrdinals[FormEventProperty.Type.TABLE.ordinal()] = 1;
      formTypeOrdinals2 = new int[FormEventProperty.Type.values().length];
      formTypeOrdinals2[FormEventProperty.Type.MENU.ordinal()] = 1;
      formTypeOrdinals2[FormEventProperty.Type.LIST.ordinal()] = 2;
      formTypeOrdinals3 = new int[FormEventProperty.Type.values().length];
      // The one table covering all four types, numbered from ATTENDANCE 1 to LIST 4.
      formTypeOrdinals3[FormEventProperty.Type.ATTENDANCE.ordinal()] = 1;
      formTypeOrdinals3[FormEventProperty.Type.TABLE.ordinal()] = 2;
      formTypeOrdinals3[FormEventProperty.Type.MENU.ordinal()] = 3;
      formTypeOrdinals3[FormEventProperty.Type.LIST.ordinal()] = 4;
      formTypeOrdinals4 = new int[FormEventProperty.Type.values().length];
      formTypeOrdinals4[FormEventProperty.Type.TABLE.ordinal()] = 1;
      formTypeOrdinals4[FormEventProperty.Type.MENU.ordinal()] = 2;
      formTypeOrdinals4[FormEventProperty.Type.LIST.ordinal()] = 3;
      // Same content as the second table, MENU 1 and LIST 2, kept as a separate array.
      formTypeOrdinals5 = new int[FormEventProperty.Type.values().length];
      formTypeOrdinals5[FormEventProperty.Type.MENU.ordinal()] = 1;
      formTypeOrdinals5[FormEventProperty.Type.LIST.ordinal()] = 2;
      formTypeOrdinals6 = new int[FormEventProperty.Type.values().length];
      // Only ATTENDANCE reads 1, and the other three types read 0.
      formTypeOrdinals6[FormEventProperty.Type.ATTENDANCE.ordinal()] = 1;
   }
}

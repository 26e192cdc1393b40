/*
 * Gives ROUND, SQUARE, RECTANGULAR and RECTANGULAR_ONE_SIDE the case numbers 1 to 4 in that order,
 * filled once at class initialization.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable;

// Maps enum ordinals to the branch indices of a when/switch.
public final class TableTypeModelSwitchMap {
   public static final int[] tableTypeOrdinals = new int[GuestTable.Type.values().length];

   static {
      // GENERIC is not set here, so its slot reads 0 and matches none of the cases 1 to 4.
      tableTypeOrdinals[GuestTable.Type.ROUND.ordinal()] = 1;
      tableTypeOrdinals[GuestTable.Type.SQUARE.ordinal()] = 2;
      tableTypeOrdinals[GuestTable.Type.RECTANGULAR.ordinal()] = 3;
      tableTypeOrdinals[GuestTable.Type.RECTANGULAR_ONE_SIDE.ordinal()] = 4;
   }
}

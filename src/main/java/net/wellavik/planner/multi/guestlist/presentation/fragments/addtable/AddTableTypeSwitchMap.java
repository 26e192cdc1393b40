package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable;

import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable;

// Maps enum ordinals to the branch indices of a when/switch.
public final class AddTableTypeSwitchMap {
   /**
    * Only GENERIC is mapped. Every other table type reads 0 and takes the default branch.
    */
   public static final int[] tableTypeOrdinals = new int[GuestTable.Type.values().length];

   static {
      tableTypeOrdinals[GuestTable.Type.GENERIC.ordinal()] = 1;
   }
}

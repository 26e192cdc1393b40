/*
 * Aliases the R.drawable ids the guest list screens draw: row icons, selection states, navigation
 * and note backgrounds, a placeholder, a success icon and table shapes.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Icons and art of the guest list screens, under the names the code uses.
 */
public final class GuestlistDrawables {
    /**
     * The hover row shows the add icon, where plain rows show the person icon.
     */
    public static final int hover_item_icon = R.drawable.guest_list_ic_add;
    public static final int item_icon = R.drawable.guest_list_ic_person;
    public static final int itemSelected = R.drawable.guest_list_item_selected;
    public static final int itemUnselected = R.drawable.guest_list_item_unselected;
    public static final int navigationIcon = R.drawable.guest_list_ic_arrow_back;
    public static final int noteBackground = R.drawable.guest_list_note_background;
    public static final int placeholder = R.drawable.guest_list_placeholder;
    public static final int successIcon = R.drawable.guest_list_ic_success;
    /**
     * One drawable per table shape: a generic one, rectangular, one-sided rectangular, round and
     * square.
     */
    public static final int tableGeneric = R.drawable.guest_list_table_generic;
    public static final int tableRectangular = R.drawable.guest_list_table_rectangular;
    public static final int tableRectangularOneSide = R.drawable.guest_list_table_rectangular_one_side;
    public static final int tableRound = R.drawable.guest_list_table_round;
    public static final int tableSquare = R.drawable.guest_list_table_square;
}

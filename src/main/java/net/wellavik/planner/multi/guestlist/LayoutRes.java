/*
 * Aliases each R.layout id that the guest list screens, rows, dialogs and bottom sheets inflate,
 * so adapters and bindings name layouts through this class. Constants are sorted by name, so
 * related layouts are spread out, and a few share ids with other classes.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * Layouts of the guest list screens and rows, under the names the code uses.
 */
public final class LayoutRes {
    /**
     * ADD_EVENT and GUEST_EVENT hold the same ids as Layouts.guestCard and Layouts.guestItem, the
     * add-event and event card layouts.
     */
    public static final int ADD_EVENT = R.layout.view_holder_guest_event_add;
    public static final int GUEST_EVENT = R.layout.view_holder_guest_event;
    public static final int actionButtonItem = R.layout.view_holder_guest_list_add_button;
    public static final int actionItem = R.layout.view_holder_message_guests_button;
    public static final int addGuestDialog = R.layout.dialog_add_guest;
    public static final int addGuestOptionsDialog = R.layout.dialog_add_guest_options;
    /**
     * addGuestsItem resolves to view_holder_empty_guest_list, the empty-list row, not an add-guest
     * row.
     */
    public static final int addGuestsItem = R.layout.view_holder_empty_guest_list;
    public static final int analyticsGrid = R.layout.view_holder_analytics_grid;
    public static final int analyticsGuestGroup = R.layout.view_holder_analytics_guest_group;
    public static final int analyticsHeaderLayout = R.layout.view_analytics_header;
    public static final int analyticsSectionLayout = R.layout.view_analytics_section;
    public static final int banner = R.layout.view_holder_banner_generic;
    public static final int bottom_sheet_add_another_guest = R.layout.bottom_sheet_add_another_guest;
    /**
     * childDividerItem resolves to view_holder_guest_list_add_guest, an add-guest row, not a
     * divider.
     */
    public static final int childDividerItem = R.layout.view_holder_guest_list_add_guest;
    public static final int dialogRequestRsvpMessage = R.layout.dialog_request_rsvp_message;
    public static final int eventDetailHeaderItem = R.layout.view_holder_detail_header;
    public static final int eventListItem = R.layout.view_holder_guest_events_list;
    public static final int eventTabChip = R.layout.item_event_tab_chip;
    public static final int eventTabs = R.layout.view_holder_event_tabs;
    public static final int fragmentRsvpInvitationPreview = R.layout.fragment_rsvp_invitation_preview;
    public static final int fragment_rsvp_request = R.layout.fragment_rsvp_request;
    /**
     * guestCard is the pending form item and guestCheck the RSVP guest row; neither is the plain
     * guest row, which is guestItem.
     */
    public static final int guestCard = R.layout.view_holder_pending_form_item;
    public static final int guestCheck = R.layout.view_holder_rsvp_guest;
    public static final int guestChip = R.layout.guest_chip;
    public static final int guestGroupHeader = R.layout.view_holder_guest_list_group;
    public static final int guestItem = R.layout.view_holder_guest_list_guest;
    /**
     * guestListAppBar and guestListCollapsing are whole fragment layouts;
     * FragmentEventDetailBinding.inflate uses guestListCollapsing, the event detail fragment.
     */
    public static final int guestListAppBar = R.layout.fragment_guest_list;
    public static final int guestListCheck = R.layout.view_holder_add_guest_item;
    public static final int guestListCollapsing = R.layout.fragment_event_detail;
    public static final int guestManagement = R.layout.dialog_guest_management;
    public static final int guestSettings = R.layout.bottom_sheet_guest_settings;
    /**
     * The holderMoveTable layouts are the expandable, placeholder, summary and table rows of the
     * move-table list.
     */
    public static final int holderMoveTableExpandable = R.layout.holder_move_table_expandable;
    public static final int holderMoveTablePlaceholder = R.layout.holder_move_table_placeholder;
    public static final int holderMoveTableSummary = R.layout.holder_move_table_summary;
    public static final int holderMoveTableTable = R.layout.holder_move_table_table;
    public static final int holder_guest_remove = R.layout.holder_guest_remove;
    public static final int importContacts = R.layout.bottom_sheet_import_contacts;
    public static final int item_selected_guest_chip = R.layout.item_selected_guest_chip;
    public static final int messageOptionsDialog = R.layout.dialog_message_options;
    /**
     * pendingGuestsBanner is the list row for pending guests, and pendingGuestsLayout is the
     * pending-guests bottom sheet.
     */
    public static final int pendingGuestsBanner = R.layout.view_holder_pending_guests;
    public static final int pendingGuestsLayout = R.layout.bottom_sheet_pending_guests;
    public static final int statusDialog = R.layout.dialog_guest_status;
    public static final int u = R.layout.fragment_move_table;
    /**
     * Three view holders follow: the guest information, table type and guest selector rows.
     */
    public static final int viewHolderGuestInformation = R.layout.view_holder_guest_information;
    public static final int viewHolderTableType = R.layout.view_holder_table_type;
    public static final int view_holder_guest_selector_item = R.layout.view_holder_guest_selector_item;
    public static final int websiteCreationDialog = R.layout.dialog_website_creation;
}

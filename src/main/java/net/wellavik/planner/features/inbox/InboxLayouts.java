/*
 * Maps the names the inbox bindings and adapters use to layout resources in the launcher's R
 * class. Most names differ from their layout's file name, so look up the value here instead of
 * guessing the layout from its name.
 */
package net.wellavik.planner.features.inbox;

import uy.com.casamiento.launcher.R;

/**
 * Layouts the inbox bindings and adapters inflate.
 */
public final class InboxLayouts {
    public static final int actionButton = R.layout.view_file_upload_card;
    public static final int basicInfoPair = R.layout.view_inbox_home_empty;
    public static final int bookingStatus = R.layout.view_holder_conversation_item;
    public static final int categoryChip = R.layout.view_category_chip;
    /**
     * BottomSheetChangeVendorStatusBinding.inflate inflates this layout, so its bind method
     * expects the title and four status views inside it.
     */
    public static final int changeVendorStatus = R.layout.bottom_sheet_change_vendor_status;
    public static final int collapsingInbox = R.layout.fragment_inbox_home;
    public static final int contentContainer = R.layout.view_inbox_conversation_state;
    public static final int conversationItem = R.layout.view_conversation_item;
    public static final int conversationList = R.layout.bottom_sheet_send_message_to_friend;
    /**
     * ViewHolderFriendBinding.inflate inflates this layout, and bind then looks for the friend
     * avatar and name in it.
     */
    public static final int friendItem = R.layout.view_holder_friend;
    public static final int headerChips = R.layout.view_inbox_home_header;
    public static final int imageTexts = R.layout.view_inbox_message_header;
    public static final int inboxActivity = R.layout.fragment_inbox_conversation;
    public static final int inboxEmptyState = R.layout.view_inbox_empty_state;
    public static final int inboxItem = R.layout.view_message_bubble;
    public static final int itemEmpty = R.layout.view_message_empty;
    public static final int messageInput = R.layout.view_message_input;
    public static final int paymentForm = R.layout.bottom_sheet_user_payment;
    public static final int singleText = R.layout.view_vendor_not_active;
    public static final int textPair = R.layout.view_message_presets;
    public static final int textsIcon = R.layout.view_amount_card;
}

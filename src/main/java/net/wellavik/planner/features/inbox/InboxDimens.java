/*
 * Maps the inbox names to dimension resource ids. Each value is a resource id, so callers resolve
 * it through the Resources of a Context to get pixels.
 */
package net.wellavik.planner.features.inbox;

import uy.com.casamiento.launcher.R;

/**
 * Dimensions of the inbox cards and message list.
 */
public final class InboxDimens {
    public static final int attachmentCardWidth = R.dimen.inbox_attachment_card_width;
    public static final int cardElevation = R.dimen.inbox_card_elevation;
    public static final int cardPadding = R.dimen.inbox_card_padding;
    public static final int cardRadius = R.dimen.inbox_card_radius;
    public static final int messageListPadding = R.dimen.inbox_message_list_padding;
}

/*
 * Maps the names the inbox code uses to colour resources in the launcher's R class. Each value is
 * a resource id that still has to be resolved against a Context before it is a colour.
 */
package net.wellavik.planner.features.inbox;

import uy.com.casamiento.launcher.R;

/**
 * Colours of the inbox rows and bubbles.
 */
public final class InboxColors {
    public static final int defaultTextColor = R.color.inbox_default_text_color;
    public static final int otherColor = R.color.inbox_other_color;
    public static final int primaryColor = R.color.inbox_primary_color;
    public static final int primaryTextColor = R.color.inbox_primary_text_color;
    public static final int primaryTint = R.color.inbox_primary_tint;
    public static final int secondaryColor = R.color.inbox_secondary_color;
    public static final int secondaryTextColor = R.color.inbox_secondary_text_color;
    public static final int secondaryTint = R.color.inbox_secondary_tint;
    public static final int userColor = R.color.inbox_user_color;
}

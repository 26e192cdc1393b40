/*
 * Holds three consecutive integer id constants for small, large and badge icons.
 */
package net.wellavik.notifications;

public final class NotificationIconIds {
    public static final int iconSmall = 2131165487;
    public static final int iconLarge = 2131165488;
    public static final int iconBadge = 2131165489;
}

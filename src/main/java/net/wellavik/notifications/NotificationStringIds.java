/*
 * Holds four integer id constants; messageRes, actionRes and channelRes are consecutive values.
 */
package net.wellavik.notifications;

public final class NotificationStringIds {
    public static final int titleRes = 2131558863;
    public static final int messageRes = 2131559001;
    public static final int actionRes = 2131559002;
    public static final int channelRes = 2131559003;
}

/*
 * Ties each name the shared views use to one planner_ colour resource. Some colours carry two
 * names, so changing such a resource affects every name that points to it.
 */
package net.wellavik.planner.ui;

/**
 * Colours of the shared planner views, under the names the views use.
 */
public final class ColorRes {
    public static final int defaultColor = R.color.planner_default;
    public static final int errorColor = R.color.planner_error;
    public static final int grayColor = R.color.planner_gray;
    /**
     * Snake-case name kept beside the camel-case ones; it resolves to planner_hint.
     */
    public static final int hint_color = R.color.planner_hint;
    public static final int linkPlaceholderTint = R.color.planner_link_placeholder_tint;
    public static final int mutedText = R.color.planner_muted_text;
    public static final int receiverBadge = R.color.planner_receiver_badge;
    public static final int receiverBubble = R.color.planner_receiver_bubble;
    public static final int receiverFooter = R.color.planner_receiver_footer;
    public static final int receiverIcon = R.color.planner_receiver_icon;
    public static final int receiverText = R.color.planner_receiver_text;
    public static final int saveDisabled = R.color.planner_save_disabled;
    public static final int saveEnabled = R.color.planner_save_enabled;
    public static final int senderBadge = R.color.planner_sender_badge;
    public static final int senderBubble = R.color.planner_sender_bubble;
    public static final int textColor = R.color.planner_text;
    /**
     * Same colour as textColor; both names resolve to planner_text, so editing that resource
     * changes both.
     */
    public static final int text_color = R.color.planner_text;
}

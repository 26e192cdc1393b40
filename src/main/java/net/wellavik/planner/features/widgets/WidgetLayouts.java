/*
 * Holds two fixed int constants, contentLayoutId and itemLayoutId, for other code to reference.
 */
package net.wellavik.planner.features.widgets;

public final class WidgetLayouts {
    public static final int contentLayoutId = 2131559020;
    public static final int itemLayoutId = 2131559021;
}

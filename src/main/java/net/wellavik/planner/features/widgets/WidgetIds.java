/*
 * Holds two fixed int constants, widgetWidth and widgetHeight, for other code to reference.
 */
package net.wellavik.planner.features.widgets;

public final class WidgetIds {
    public static final int widgetWidth = 2131166034;
    public static final int widgetHeight = 2131166035;
}

/*
 * Holds one fixed int constant, icon, for other code to reference.
 */
package net.wellavik.planner.features.widgets;

public final class WidgetDrawables {
    public static final int icon = 2131230846;
}

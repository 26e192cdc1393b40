/*
 * Publishes four fixed ids and re-exports two of them as bottomSheetTheme and dateHeaderTheme.
 * Those aliases are declared after the static block, so they copy values it has already set.
 */
package net.wellavik.planner.ui;

public final class StringIds {
    public static final int stringId7f13012e;
    public static final int stringId7f13014c;
    public static final int stringId7f130356;
    public static final int stringId7f130357;

    static {
        stringId7f13012e = 2131951918;
        stringId7f13014c = 2131951948;
        stringId7f130356 = 2131952470;
        stringId7f130357 = 2131952471;
    }

    // The styles under the names their callers use (pinned in res/values/public_planner_ui.xml).
    public static final int bottomSheetTheme = stringId7f13012e;
    public static final int dateHeaderTheme = stringId7f13014c;
}

/*
 * Holds one literal integer id and titleFont, which takes its value from a font resource in
 * R.font.
 */
package net.wellavik.planner.multi.checklist;

public final class StringIds {
    public static final int id7f090003=2131296259;
    public static final int titleFont = R.font.input_font;
}

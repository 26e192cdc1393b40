/*
 * Builds four lookup tables indexed by StyleVariant ordinal, filled once by the static initializer
 * when the class loads. The first table maps ACCENT to 1, PRIMARY to 2 and SECONDARY to 3. The
 * other three map only ACCENT and PRIMARY, so SECONDARY and any other variant read 0 there.
 */
package net.wellavik.libraries.lib_design_system.views.gpbutton;

import net.wellavik.libraries.lib_design_system.classes.StyleVariant;

public final class GPButtonSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[StyleVariant.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        StyleVariant accent = StyleVariant.ACCENT;
        $EnumSwitchMapping$0[accent.ordinal()] = 1;
        StyleVariant primary = StyleVariant.PRIMARY;
        $EnumSwitchMapping$0[primary.ordinal()] = 2;
        $EnumSwitchMapping$0[StyleVariant.SECONDARY.ordinal()] = 3;
        // Each table is sized from values().length, so no variant's ordinal can index past the
        // end.
        $EnumSwitchMapping$1 = new int[StyleVariant.values().length];
        $EnumSwitchMapping$1[accent.ordinal()] = 1;
        $EnumSwitchMapping$1[primary.ordinal()] = 2;
        $EnumSwitchMapping$2 = new int[StyleVariant.values().length];
        $EnumSwitchMapping$2[accent.ordinal()] = 1;
        $EnumSwitchMapping$2[primary.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[StyleVariant.values().length];
        $EnumSwitchMapping$3[accent.ordinal()] = 1;
        $EnumSwitchMapping$3[primary.ordinal()] = 2;
    }
}

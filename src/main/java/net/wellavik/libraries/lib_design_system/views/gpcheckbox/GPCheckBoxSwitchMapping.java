package net.wellavik.libraries.lib_design_system.views.gpcheckbox;

/**
 * Maps each GPCheckBox.ComponentState ordinal to a case number from 1 to 5. Any state added later reads 0
 * until it is listed here.
 */
public final class GPCheckBoxSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[GPCheckBox.ComponentState.values().length];

    static {
        $EnumSwitchMapping$0[GPCheckBox.ComponentState.UNCHECKED.ordinal()] = 1;
        $EnumSwitchMapping$0[GPCheckBox.ComponentState.HOVER.ordinal()] = 2;
        $EnumSwitchMapping$0[GPCheckBox.ComponentState.CHECKED.ordinal()] = 3;
        $EnumSwitchMapping$0[GPCheckBox.ComponentState.DISABLED.ordinal()] = 4;
        $EnumSwitchMapping$0[GPCheckBox.ComponentState.ERROR.ordinal()] = 5;
    }
}

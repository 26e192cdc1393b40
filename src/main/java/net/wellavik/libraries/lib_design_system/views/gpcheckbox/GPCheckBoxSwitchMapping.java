package net.wellavik.libraries.lib_design_system.views.gpcheckbox;

/**
 * Maps each GPCheckBox.State ordinal to a case number from 1 to 5. Any state added later reads 0
 * until it is listed here.
 */
public final class GPCheckBoxSwitchMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[GPCheckBox.State.values().length];

    static {
        $EnumSwitchMapping$0[GPCheckBox.State.UNCHECKED.ordinal()] = 1;
        $EnumSwitchMapping$0[GPCheckBox.State.HOVER.ordinal()] = 2;
        $EnumSwitchMapping$0[GPCheckBox.State.CHECKED.ordinal()] = 3;
        $EnumSwitchMapping$0[GPCheckBox.State.DISABLED.ordinal()] = 4;
        $EnumSwitchMapping$0[GPCheckBox.State.ERROR.ordinal()] = 5;
    }
}

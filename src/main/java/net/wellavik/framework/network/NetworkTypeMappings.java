/*
 * Lookup table, built once at class load, that turns a NetworkType.Generation ordinal into a case
 * number: G2 gives 1 through G5 giving 4, and any other constant gives 0.
 */
package net.wellavik.framework.network;

public final class NetworkTypeMappings {
    public static final int[] $EnumSwitchMapping$0 = new int[NetworkType.Generation.values().length];

    static {
        $EnumSwitchMapping$0[NetworkType.Generation.G2.ordinal()] = 1;
        $EnumSwitchMapping$0[NetworkType.Generation.G3.ordinal()] = 2;
        $EnumSwitchMapping$0[NetworkType.Generation.G4.ordinal()] = 3;
        $EnumSwitchMapping$0[NetworkType.Generation.G5.ordinal()] = 4;
    }
}

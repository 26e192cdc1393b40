/*
 * Two lookup tables, filled once during class initialization, that turn a p0 constant's ordinal
 * into a case number: DEFAULT 1, ATOMIC 2, UNDISPATCHED 3, LAZY 4. Both tables hold the same
 * values, and any p0 constant not listed keeps 0, the array default.
 */
package kotlinx.coroutines;

public final class o0 {
    public static final int[] $EnumSwitchMapping$0 = new int[p0.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        p0 defaultStart = p0.DEFAULT;
        $EnumSwitchMapping$0[defaultStart.ordinal()] = 1;
        p0 atomicStart = p0.ATOMIC;
        $EnumSwitchMapping$0[atomicStart.ordinal()] = 2;
        p0 undispatchedStart = p0.UNDISPATCHED;
        $EnumSwitchMapping$0[undispatchedStart.ordinal()] = 3;
        p0 lazyStart = p0.LAZY;
        $EnumSwitchMapping$0[lazyStart.ordinal()] = 4;
        $EnumSwitchMapping$1 = new int[p0.values().length];
        $EnumSwitchMapping$1[defaultStart.ordinal()] = 1;
        $EnumSwitchMapping$1[atomicStart.ordinal()] = 2;
        $EnumSwitchMapping$1[undispatchedStart.ordinal()] = 3;
        $EnumSwitchMapping$1[lazyStart.ordinal()] = 4;
    }
}

/*
 * Builds eleven Direction-to-case tables in one static block. Apart from $0, $1 and $10, the
 * tables repeat a few shapes. $3, $5, $7 and $9 give BOTTOM 1 and TOP 2. $4, $6 and $8 give LEFT 1
 * and RIGHT 2. $2 reverses that to RIGHT 1 and LEFT 2.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.animations;

/**
 * Each array maps Direction ordinals to the case numbers of one switch; a direction left at 0
 * takes the default branch of that switch.
 */
public final class SlideDirectionSwitchMapping {
    /**
     * This is the only table filled at its declaration. It sets just BOTTOM to 1 and RIGHT to 2,
     * so TOP and LEFT read 0 here.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[Direction.values().length];
    /**
     * Declared blank and assigned in the static block, each sized from Direction.values().length
     * so every ordinal is a valid index.
     */
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;
    public static final int[] $EnumSwitchMapping$4;
    public static final int[] $EnumSwitchMapping$5;
    public static final int[] $EnumSwitchMapping$6;
    public static final int[] $EnumSwitchMapping$7;
    public static final int[] $EnumSwitchMapping$8;
    public static final int[] $EnumSwitchMapping$9;
    public static final int[] $EnumSwitchMapping$10;

    static {
        // Each constant is fetched once into a local and reused by every later table. top and left
        // are first needed by $1.
        Direction bottom = Direction.BOTTOM;
        $EnumSwitchMapping$0[bottom.ordinal()] = 1;
        Direction right = Direction.RIGHT;
        $EnumSwitchMapping$0[right.ordinal()] = 2;
        // $1 covers all four directions: BOTTOM 1, TOP 2, LEFT 3, RIGHT 4.
        $EnumSwitchMapping$1 = new int[Direction.values().length];
        $EnumSwitchMapping$1[bottom.ordinal()] = 1;
        Direction top = Direction.TOP;
        $EnumSwitchMapping$1[top.ordinal()] = 2;
        Direction left = Direction.LEFT;
        $EnumSwitchMapping$1[left.ordinal()] = 3;
        $EnumSwitchMapping$1[right.ordinal()] = 4;
        $EnumSwitchMapping$2 = new int[Direction.values().length];
        $EnumSwitchMapping$2[right.ordinal()] = 1;
        $EnumSwitchMapping$2[left.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[Direction.values().length];
        $EnumSwitchMapping$3[bottom.ordinal()] = 1;
        $EnumSwitchMapping$3[top.ordinal()] = 2;
        $EnumSwitchMapping$4 = new int[Direction.values().length];
        $EnumSwitchMapping$4[left.ordinal()] = 1;
        $EnumSwitchMapping$4[right.ordinal()] = 2;
        $EnumSwitchMapping$5 = new int[Direction.values().length];
        $EnumSwitchMapping$5[bottom.ordinal()] = 1;
        $EnumSwitchMapping$5[top.ordinal()] = 2;
        $EnumSwitchMapping$6 = new int[Direction.values().length];
        $EnumSwitchMapping$6[left.ordinal()] = 1;
        $EnumSwitchMapping$6[right.ordinal()] = 2;
        $EnumSwitchMapping$7 = new int[Direction.values().length];
        $EnumSwitchMapping$7[bottom.ordinal()] = 1;
        $EnumSwitchMapping$7[top.ordinal()] = 2;
        $EnumSwitchMapping$8 = new int[Direction.values().length];
        $EnumSwitchMapping$8[left.ordinal()] = 1;
        $EnumSwitchMapping$8[right.ordinal()] = 2;
        $EnumSwitchMapping$9 = new int[Direction.values().length];
        $EnumSwitchMapping$9[bottom.ordinal()] = 1;
        $EnumSwitchMapping$9[top.ordinal()] = 2;
        // $10 also covers four directions but orders them LEFT 1, RIGHT 2, BOTTOM 3, TOP 4. TOP is
        // therefore case 2 in $1 but case 4 here.
        $EnumSwitchMapping$10 = new int[Direction.values().length];
        $EnumSwitchMapping$10[left.ordinal()] = 1;
        $EnumSwitchMapping$10[right.ordinal()] = 2;
        $EnumSwitchMapping$10[bottom.ordinal()] = 3;
        $EnumSwitchMapping$10[top.ordinal()] = 4;
    }
}

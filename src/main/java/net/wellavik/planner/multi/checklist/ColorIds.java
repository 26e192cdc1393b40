/*
 * Holds three literal integer ids as public constants; nothing in it is computed.
 */
package net.wellavik.planner.multi.checklist;

public final class ColorIds {
    public static final int id7f0e000a=2131623946;
    public static final int id7f0e000b=2131623947;
    public static final int id7f0e000f=2131623951;
}

package net.wellavik.planner.ui;

/**
 * The numeric suffix of each name is the hexadecimal form of its value, e.g. attrId7f040476 holds
 * 0x7f040476 = 2130969718.
 */
public final class AttrIds {
    public static final int attrId7f040476;
    public static final int attrId7f04047b;

    static {
        attrId7f040476 = 2130969718;
        attrId7f04047b = 2130969723;
    }

    // Attribute values can't be pinned (aapt v1), so the names callers use point at the generated
    // toolbar style and title text appearance attributes.
    public static final int materialToolbarStyle = R.attr.toolbarStyle;
    public static final int textAppearance = R.attr.titleTextAppearance;
}

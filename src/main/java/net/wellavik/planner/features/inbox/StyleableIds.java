package net.wellavik.planner.features.inbox;

/**
 * Styleable attribute array and the index of its only entry.
 */
public final class StyleableIds {
    /**
     * Styleable arrays are read with obtainStyledAttributes, which returns values in the order of
     * this array.
     */
    public static final int[] attributeArray = new int[]{
            0x7f04046e
    };
    /**
     * Index into attributeArray; it is 0 because the array holds exactly one attribute.
     */
    public static final int attributeIndex = 0;
}

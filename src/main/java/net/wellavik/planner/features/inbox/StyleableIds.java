package net.wellavik.planner.features.inbox;

import uy.com.casamiento.launcher.R;

/**
 * Styleable attribute array and the index of its only entry.
 */
public final class StyleableIds {
    /**
     * Styleable arrays are read with obtainStyledAttributes, which returns values in the order of
     * this array.
     */
    public static final int[] attributeArray = R.styleable.VendorNotActiveView;
    /**
     * Index into attributeArray; it is 0 because the array holds exactly one attribute.
     */
    public static final int attributeIndex = 0;
}

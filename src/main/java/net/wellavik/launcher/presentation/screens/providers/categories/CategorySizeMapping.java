/*
 * Maps ItemSize ordinals to SMALL 1, NORMAL 2 and LARGE 3; a size not listed here reads 0, because
 * the array starts zeroed.
 */
package net.wellavik.launcher.presentation.screens.providers.categories;

public final class CategorySizeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[CategoriesAdapter.ItemSize.values().length];

    static {
        $EnumSwitchMapping$0[CategoriesAdapter.ItemSize.SMALL.ordinal()] = 1;
        $EnumSwitchMapping$0[CategoriesAdapter.ItemSize.NORMAL.ordinal()] = 2;
        $EnumSwitchMapping$0[CategoriesAdapter.ItemSize.LARGE.ordinal()] = 3;
    }
}

/*
 * Holds two integer layout ids, each read by one city search binding's inflate.
 */
package net.wellavik.planner.features.city_search;

public final class CitySearchLayoutIds {
    public static final int itemLayoutId = 2131558511;
    public static final int listLayoutId = 2131558479;
}

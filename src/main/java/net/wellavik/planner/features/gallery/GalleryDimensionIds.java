/*
 * Holds two integer constants named as gallery margin and padding ids.
 */
package net.wellavik.planner.features.gallery;

public final class GalleryDimensionIds {
    public static final int galleryMargin = 2131100153;
    public static final int galleryPadding = 2131099837;
}

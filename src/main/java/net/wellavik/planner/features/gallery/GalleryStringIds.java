/*
 * Holds two integer id constants for a gallery title and subtitle.
 */
package net.wellavik.planner.features.gallery;

public final class GalleryStringIds {
    public static final int subtitleRes = 2131886179;
    public static final int titleRes = 2131886177;
}

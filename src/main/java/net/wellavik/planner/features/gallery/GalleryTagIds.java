/*
 * Holds two integer id constants, one for image tags, one for video.
 */
package net.wellavik.planner.features.gallery;

public final class GalleryTagIds {
    public static final int imageTag = 2131296258;
    public static final int videoTag = 2131296261;
}

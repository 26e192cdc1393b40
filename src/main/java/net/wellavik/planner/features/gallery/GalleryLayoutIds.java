/*
 * Maps the names the gallery bindings use to layout resources in the launcher's R class. Each name
 * is one static constant and nothing more.
 */
package net.wellavik.planner.features.gallery;

import uy.com.casamiento.launcher.R;

/**
 * Layouts the gallery bindings inflate.
 */
public final class GalleryLayoutIds {
    public static final int dualImageLayoutId = R.layout.gallery_tour;
    public static final int imageItemLayoutId = R.layout.gallery_image_item;
    public static final int infoLayoutId = R.layout.view_gallery_top_bar;
    public static final int playerLayoutId = R.layout.fragment_gallery_video;
    public static final int screenLayoutId = R.layout.gallery_screen;
    public static final int webViewLayoutId = R.layout.gallery_web_view;
}

/*
 * Maps the names the gallery bindings use to view ids in the launcher's R class, one static
 * constant per view.
 */
package net.wellavik.planner.features.gallery;

import uy.com.casamiento.launcher.R;

/**
 * View ids of the gallery layouts, looked up by the gallery bindings.
 */
public final class GalleryViewIds {
    public static final int actionButton = R.id.gallery_action_button;
    /**
     * close lives inside the top bar, while closeButton stands on its own. GalleryActivity wires
     * the top bar's close to finish and shows closeButton only when the item is not in advanced
     * mode and no video is playing.
     */
    public static final int close = R.id.gallery_top_bar_close;
    public static final int closeButton = R.id.gallery_close_button;
    public static final int contentGroup = R.id.gallery_content_group;
    public static final int firstImage = R.id.gallery_tour_image;
    public static final int image = R.id.gallery_image;
    public static final int loading = R.id.gallery_image_loading;
    public static final int pager = R.id.gallery_pager;
    public static final int playerLayout = R.id.gallery_player_layout;
    public static final int playerProgressBar = R.id.gallery_player_progress;
    public static final int playerView = R.id.gallery_player_view;
    public static final int screenshot = R.id.gallery_tour_screenshot;
    public static final int subtitle = R.id.gallery_top_bar_subtitle;
    public static final int title = R.id.gallery_top_bar_title;
    public static final int topBar = R.id.gallery_top_bar;
    public static final int webView = R.id.gallery_web_view;
}

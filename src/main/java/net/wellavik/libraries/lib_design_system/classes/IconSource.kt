package net.wellavik.libraries.lib_design_system.classes

import android.graphics.drawable.Drawable

/**
 * Where a component's icon comes from: a remote image or a drawable at hand.
 */
sealed class IconSource {
    /**
     * The url is loaded from the network; a DrawableIcon needs no load.
     */
    class BannerIcon(val url: String) : IconSource()

    class DrawableIcon(val drawable: Drawable) : IconSource()
}

package net.wellavik.launcher.presentation.homescreen.model.linkslayer

import net.wellavik.domain.homescreen.linkslayer.model.LinksLayer
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel

/**
 * The layer's action URL goes in the footer, which the layer hands back when it is shown; the show
 * and close tracking go in the primary and secondary meta, each link's tracking in its own meta.
 */
val LinksLayer.map: LinkLayerModel
    get() = LinkLayerModel(
        title = title,
        subtitle = subtitle,
        footer = action,
        primary = LinkLayerModel.LinkMeta(
            kind = showTracking?.category,
            label = showTracking?.action,
            value = showTracking?.label
        ),
        secondary = LinkLayerModel.LinkMeta(
            kind = closeTracking?.category,
            label = closeTracking?.action,
            value = closeTracking?.label
        ),
        items = items?.map { item ->
            LinkLayerModel.LinkItem(
                label = item.title,
                url = item.url,
                iconUrl = item.image?.original,
                text = LinkLayerModel.LinkText(
                    primary = item.subtitle,
                    secondary = null
                ),
                meta = LinkLayerModel.LinkMeta(
                    kind = item.clickTracking?.category,
                    label = item.clickTracking?.action,
                    value = item.clickTracking?.label
                )
            )
        }
    )

package net.wellavik.launcher.presentation.homescreen.model.linkslayer

import net.wellavik.domain.homescreen.linkslayer.model.LinksLayer
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel

private fun LinksLayer.TrackingInfo2.toMeta() = LinkLayerModel.LinkMeta(category, action, label)

/**
 * Field for field copy of the home's links layer into the shared links-layer model: the action URL,
 * the show and close tracking, and each link with its image and click tracking.
 */
val LinksLayer.map: LinkLayerModel
    get() = LinkLayerModel(
        title = title,
        subtitle = subtitle,
        action = action,
        showTracking = showTracking?.toMeta(),
        closeTracking = closeTracking?.toMeta(),
        items = items?.map { item ->
            LinkLayerModel.LinkItem(
                title = item.title,
                subtitle = item.subtitle,
                url = item.url,
                image = item.image?.let { LinkLayerModel.LinkText(it.original, it.retina) },
                clickTracking = item.clickTracking?.toMeta()
            )
        }
    )

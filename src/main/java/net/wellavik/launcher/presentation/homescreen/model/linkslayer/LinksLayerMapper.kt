package net.wellavik.launcher.presentation.homescreen.model.linkslayer

import net.wellavik.domain.homescreen.linkslayer.model.LinksLayer
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel

val LinksLayer.map: LinkLayerModel
    get() = LinkLayerModel(
        action = action,
        subtitle = subtitle,
        title = title,
        showTracking = LinkLayerModel.LinkMeta(
            category = showTracking?.category,
            action = showTracking?.action,
            label = showTracking?.label
        ),
        closeTracking = LinkLayerModel.LinkMeta(
            category = closeTracking?.category,
            action = closeTracking?.action,
            label = closeTracking?.label
        ),
        items = items?.map { item ->
            LinkLayerModel.LinkItem(
                title = item.title,
                subtitle = item.subtitle,
                url = item.url,
                image = LinkLayerModel.LinkText(
                    original = item.image?.original,
                    retina = item.image?.retina
                ),
                clickTracking = LinkLayerModel.LinkMeta(
                    category = item.clickTracking?.category,
                    action = item.clickTracking?.action,
                    label = item.clickTracking?.label
                )
            )
        }
    )

/*
 * Converts the remote link model into the shared Link type, copying arrow, url and title
 * unchanged.
 */
package net.wellavik.core.core_domain_deal.data

import net.wellavik.core.core_domain_deal.data.datasources.remote.model.RemoteLink
import net.wellavik.libraries.base.classes.Link

fun RemoteLink.toLink(): Link {
    return Link(
        arrow = arrow,
        url = url,
        title = title
    )
}

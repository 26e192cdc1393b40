/*
 * Holds one planning tool's icon, title and two link suffixes, and keeps authUrl and unauthUrl
 * equal to the current web base url followed by those suffixes.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.properties.Delegates
import net.wellavik.launcher.environment.providers.UrlProvider

class PlanningTool(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    authLink: String,
    unauthLink: String
) {
    // Rebuilds both links whenever the base url changes
    var webBaseUrl: String by Delegates.observable(UrlProvider.getWebBaseUrl()) { _, _, new ->
        authUrl = new + authLink
        unauthUrl = new + unauthLink
    }

    /**
     * The observer runs only on later assignments, so these initialisers build the first urls from
     * the starting base url.
     */
    var authUrl: String = webBaseUrl + authLink
    var unauthUrl: String = webBaseUrl + unauthLink
}

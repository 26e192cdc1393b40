/*
 * Copies network AlertData field for field into the home-screen Alert, with no conversion, so a
 * null delay passes through unchanged.
 */
package net.wellavik.launcher.presentation.homescreen.model.alert

import net.wellavik.data.network.models.homescreen.AlertData

val AlertData.map: Alert
    get() {
        return Alert(
            type = type,
            title = title,
            subtitle = subtitle,
            url = url,
            appearanceDelay = appearanceDelay
        )
    }

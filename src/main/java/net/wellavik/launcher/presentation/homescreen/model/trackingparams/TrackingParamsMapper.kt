/*
 * Extension properties convert tracking data from domain entities into presentation Parcelables,
 * and from those into tracking models. Each getter builds a new object on every access.
 */
package net.wellavik.launcher.presentation.homescreen.model.trackingparams

import net.wellavik.domain.common.model.TrackClickEntity
import net.wellavik.domain.common.model.TrackShowEntity
import net.wellavik.domain.common.model.TrackingParamsEntity
import net.wellavik.launcher.tracking.model.TrackClickTracking
import net.wellavik.launcher.tracking.model.TrackShowTracking

/**
 * A null show or click entry stays null through the safe calls.
 */
internal val TrackingParamsEntity.map
    get() = TrackingParams(
        show?.map,
        click?.map
    )

/**
 * Copies the first eight fields, and dataOriginZone is not passed on.
 */
internal val TrackClick.toClickTracking
    get() = TrackClickTracking(
        dataTrackC, dataTrackA, dataTrackL, dataTrackV, dataTrackNi, dataVendorId, dataHref, dataThumbId
    )

internal val TrackShow.toShowTracking
    get() = TrackShowTracking(
        dataTrackC, dataTrackA, dataTrackL, dataTrackV, dataTrackNi
    )

internal val TrackShowEntity.map
    get() = TrackShow(
        dataTrackC, dataTrackA, dataTrackL, dataTrackV, dataTrackNi
    )

internal val TrackClickEntity.map
    get() = TrackClick(
        dataTrackC, dataTrackA, dataTrackL, dataTrackV, dataTrackNi, dataVendorId, dataHref, dataThumbId, dataOriginZone
    )

/*
 * Converts network tracking data into domain entities field by field, with the combined mapper
 * delegating to the show and click mappers.
 */
package net.wellavik.domain.common.model

import net.wellavik.data.network.models.homescreen.TrackClickData
import net.wellavik.data.network.models.homescreen.TrackShowData
import net.wellavik.data.network.models.homescreen.TrackingParamsData

/**
 * The arguments are positional, so they must stay in the TrackClickEntity constructor order.
 */
fun TrackClickData.toClickEntity(): TrackClickEntity =
        TrackClickEntity(
                dataTrackC,
                dataTrackA,
                dataTrackL,
                dataTrackV,
                dataTrackNi,
                dataVendorId,
                dataHref,
                dataThumbId,
                dataOriginZone)


/**
 * The arguments are positional and follow the TrackShowEntity constructor order.
 */
fun TrackShowData.toShowEntity(): TrackShowEntity =
        TrackShowEntity(
                dataTrackC,
                dataTrackA,
                dataTrackL,
                dataTrackV,
                dataTrackNi)


/**
 * A null show or click part stays null rather than failing the mapping.
 */
fun TrackingParamsData.toTrackingParamsEntity(): TrackingParamsEntity =
        TrackingParamsEntity(
                show?.toShowEntity(),
                click?.toClickEntity())

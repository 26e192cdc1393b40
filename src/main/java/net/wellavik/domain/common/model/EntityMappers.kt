package net.wellavik.domain.common.model

import net.wellavik.data.network.models.homescreen.TrackClickData
import net.wellavik.data.network.models.homescreen.TrackShowData
import net.wellavik.data.network.models.homescreen.TrackingParamsData

/**
 * Copies each field one-to-one and keeps nulls; the arguments are positional, so their order must
 * match the constructor.
 */
fun toClickEntity(trackClick: TrackClickData): TrackClickEntity =
        TrackClickEntity(
                trackClick.dataTrackC,
                trackClick.dataTrackA,
                trackClick.dataTrackL,
                trackClick.dataTrackV,
                trackClick.dataTrackNi,
                trackClick.dataVendorId,
                trackClick.dataHref,
                trackClick.dataThumbId,
                trackClick.dataOriginZone)


/**
 * Copies each field one-to-one and keeps nulls, with positional order matching the constructor.
 */
fun toShowEntity(trackShow: TrackShowData): TrackShowEntity =
        TrackShowEntity(
                trackShow.dataTrackC,
                trackShow.dataTrackA,
                trackShow.dataTrackL,
                trackShow.dataTrackV,
                trackShow.dataTrackNi)


/**
 * A missing show or click block stays null instead of becoming an empty entity.
 */
fun toTrackingParamsEntity(trackingParams: TrackingParamsData): TrackingParamsEntity =
        TrackingParamsEntity(
                trackingParams.show?.let { toShowEntity(it) },
                trackingParams.click?.let { toClickEntity(it) })

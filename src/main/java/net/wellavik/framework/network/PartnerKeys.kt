package net.wellavik.framework.network

import net.wellavik.planner.cpp.KaluesProvider

/**
 * The partner key sent as "x-app-partner-key", from the native keys.
 */
object PartnerKeys {
    /**
     * A getter, so each read asks the native keys again rather than caching.
     */
    val partnerKey: String
        get() = KaluesProvider.apiPartner()
}

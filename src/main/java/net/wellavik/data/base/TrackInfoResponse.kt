/*
 * Open base class whose trackingInfo starts as null and can be assigned only inside this class.
 */
package net.wellavik.data.base

public open class TrackInfoResponse {
    public var trackingInfo: TrackingInfo? = null
            private set
}

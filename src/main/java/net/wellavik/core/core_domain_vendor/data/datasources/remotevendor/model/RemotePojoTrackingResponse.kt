/*
 * Wraps a remote payload of type T with an optional error or an optional response that carries the
 * results and their tracking metadata.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

open class RemotePojoTrackingResponse<T> {
    /**
     * The setter is private, so outside code only reads this field after deserialization fills it.
     */
    var error: Error? = null
        private set

    var response: Response<T>? = null

    class Response<T>(
        val results: T? = null,
        val trackingInfo: RemotePojoTrackingResponse.TrackingInfo? = null
    )

    class Error(
        val code: Int?,
        val message: String?
    )

    class TrackingInfo(
        val title: String?,
        val url: String?,
        val path: String?,
        val reduced: String?,
        val customDimensions: Map<String, String>?,
        val contentGroups: Map<String, String>?
    )

}

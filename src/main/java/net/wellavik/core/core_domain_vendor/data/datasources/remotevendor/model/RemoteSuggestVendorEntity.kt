package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

/**
 * Vendors a search page suggests besides its results, with the nearby places that have more.
 */
class RemoteSuggestVendorEntity(
    val title: String?,
    val icon: String?,
    val button: RemoteLinkEntity?,
    val items: List<RemoteProviderEntity.Vendor>?,
    val near: Near?
) {
    class Near(val title: String?, val items: List<NearItem>?)

    /**
     * counter is kept as a String, so any parsing of it is left to the reader.
     */
    class NearItem(val title: String?, val counter: String?, val url: String?)
}

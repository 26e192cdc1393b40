package net.wellavik.core.core_domain_vendor.domain.entities

/**
 * Vendors a search page suggests besides its results, with the nearby places that have more.
 */
class SuggestVendorEntity(
    val title: String?,
    val icon: String?,
    val button: LinkEntity?,
    val items: List<ProviderEntity.Vendor>?,
    val near: Near?
) {
    class Near(val title: String?, val items: List<NearItem>?)

    /**
     * Mirrors RemoteSuggestVendorEntity.NearItem; counter stays a String here too.
     */
    class NearItem(val title: String?, val counter: String?, val url: String?)
}

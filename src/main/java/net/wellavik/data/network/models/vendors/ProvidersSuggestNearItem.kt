/*
 * Models a nearby suggestion with title, counter and url, plus a validity check.
 */
package net.wellavik.data.network.models.vendors

data class ProvidersSuggestNearItem(
    var title : String? = null,
    var counter : String? = null,
    var url : String? = null
) {
    companion object {
        fun isValid(item: ProvidersSuggestNearItem?): Boolean {
            // Null item gives false; counter is never checked.
            return item?.title?.isNotEmpty() == true && item.url?.isNotEmpty() == true
        }
    }
}

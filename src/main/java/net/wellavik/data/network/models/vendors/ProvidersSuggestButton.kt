/*
 * Models a suggest button with title, counter and url, plus a validity check.
 */
package net.wellavik.data.network.models.vendors

data class ProvidersSuggestButton (
    var title : String? = null,
    var counter : String? = null,
    var url : String? = null
) {
    companion object {
        fun isValid(button: ProvidersSuggestButton?): Boolean {
            // Null button gives false; counter is never checked.
            return button?.title?.isNotEmpty() == true && button.url?.isNotEmpty() == true
        }
    }
}

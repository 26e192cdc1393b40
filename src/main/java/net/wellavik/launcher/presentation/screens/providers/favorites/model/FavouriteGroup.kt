/*
 * Holds one favourites section (title, count, link button, entries), with every field nullable,
 * and checks whether the title and button are present.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.model

import androidx.annotation.Keep
import net.wellavik.launcher.models.Link

@Keep
class FavouriteGroup(
    val sectionTitle: String?,
    val totalItems: Int?,
    val button: Link?,
    val items: List<Favourite>?
) {
    /**
     * Every field defaults to null; only the section and button fields are var, so they can be set
     * after an entry is built.
     */
    @Keep
    class Favourite(
        val title: String? = null,
        val description: String? = null,
        val url: String? = null,
        val image: String? = null,
        val icon: String? = null,
        val booked: Boolean? = null,
        var sectionTitle: String? = null,
        var sectionNumber: Int? = null,
        var buttonTitle: String? = null,
        var buttonUrl: String? = null
    )

    /**
     * A null or empty items list still passes, since only the title and the button are checked.
     */
    fun isValidResponse(): Boolean {
        val sectionTitleSuccess = !sectionTitle.isNullOrBlank()
        val buttonSuccess = button != null
        return sectionTitleSuccess && buttonSuccess
    }

}

/*
 * Declares the view model contract for the recommended vendors card, adding vendor loading and
 * card fetching to the inherited card and tracking roles.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorEntity
import net.wellavik.domain.homescreen.recommendedvendors.RecommendedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface RecommendedVendorsCardViewModel : CardProvider<RecommendedVendorEntity>, CardTracker {

    /**
     * Returns nothing; the matching vendor items are published through vendors as one-shot events.
     */
    fun loadVendors(thumbId: String, categoryId: String)

    fun get()

    val vendors: MutableLiveData<ConsumableEvent<List<RecommendedVendorItemEntity>>>
}

/*
 * Declares the keep-searching-vendors card contract: a card provider and tracker that loads its
 * card through get and reloads vendor items when a thumb is chosen.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorEntity
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorItemEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardProvider
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.CardTracker
import net.wellavik.libraries.lib_events.model.ConsumableEvent

interface KeepSearchingVendorsCardViewModel : CardProvider<SearchedVendorEntity>, CardTracker {
    fun selectThumb(thumbId: String, categoryId: String)
    /**
     * Vendor items from the latest selectThumb result, each list wrapped in a single-use event.
     */
    val vendors: MutableLiveData<ConsumableEvent<List<SearchedVendorItemEntity>>>
    fun get()
}

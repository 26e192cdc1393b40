/*
 * Carries the click events the card adapter raises, one LiveData per kind, for the screen to
 * observe.
 */
package net.wellavik.launcher.presentation.homescreen.cards

import androidx.lifecycle.MutableLiveData
import net.wellavik.domain.homescreen.keepsearchingvendors.SearchedVendorCategoryEntity
import net.wellavik.domain.homescreen.vendorteam.VendorTeamItemEntity

data class HomeScreenCardAdapterOutput(
    val openVendorSearchDialog: MutableLiveData<SearchedVendorCategoryEntity> = MutableLiveData(),
    val openVendorSearch: MutableLiveData<Any> = MutableLiveData(),
    val openVendorTeamItem: MutableLiveData<VendorTeamItemEntity> = MutableLiveData()
)

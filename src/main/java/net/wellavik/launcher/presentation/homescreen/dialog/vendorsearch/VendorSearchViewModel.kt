/*
 * Runs a vendor search dialog: each text change starts a search by name within the current
 * category, and the results fill an observable list that the adapter reports selections from. The
 * dialog's Source in state decides what selecting an item or clearing the search does. Those
 * branches can update the profile venue, add the vendor, or only record the choice. Shared values
 * such as the selected item, category id, category URL and the progress and dismiss events live in
 * hscVM.state, so hscVM must be assigned before any method that reads it runs. Every request is
 * observed on the main thread and kept in disposables, and errors go to one shared handler.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import net.wellavik.domain.homescreen.profile.model.ProfileEntity
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchAddEntity
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchEntity
import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity
import net.wellavik.domain.homescreen.vendorsearch.usecases.AddVendorUseCase
import net.wellavik.domain.homescreen.vendorsearch.usecases.SearchVendorsUseCase
import net.wellavik.launcher.presentation.base.binding.TextChangedBinder
import net.wellavik.launcher.presentation.base.lifecycle.EventfulObservableList
import net.wellavik.launcher.presentation.base.lifecycle.NonNullLiveData
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData
import net.wellavik.launcher.presentation.base.mvvm.DisposableViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import timber.log.Timber

/**
 * Receives text edits through TextChangedBinder and row callbacks through
 * VendorSearchAdapter.Listener.
 */
class VendorSearchViewModel(
    app: Application,
    private val getEditProfileUseCase: GetProfileUseCase,
    private val getVendorsSearchUseCase: SearchVendorsUseCase,
    private val addVendorUseCase: AddVendorUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase
) : DisposableViewModel(app), TextChangedBinder.OnTextChangedListener,
    VendorSearchAdapter.Listener {

    /** Required init after construction */
    lateinit var hscVM: HomeScreenViewModel2

    /**
     * The Source value chosen here drives onItemSelected, onSearchCleared and dispatchState, and a
     * null value makes all three do nothing.
     */
    val state = MutableLiveData<VendorSearchDialogFragment.Source>()
    /**
     * Returns the same LiveData object as state.
     */
    val source get() = state
    val homeScreenViewModel get() = hscVM

    fun setDataSource(homeScreenViewModel: HomeScreenViewModel2) {
        hscVM = homeScreenViewModel
    }

    val searchText = MutableLiveData<String>()
    val vendorsLoading = NullSafeLiveData(false)
    val vendorItems = EventfulObservableList<VendorSearchItemEntity>()
    /**
     * Set to true only in the FROM_EDIT_PROFILE branch of onItemSelected, and set back to false by
     * any text change that is not skipped.
     */
    var itemSelected = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Flipped by toggleSelection and read by addVendor, where true sends "1" and false sends "0".
     */
    val selectionToggled = NonNullLiveData(false)
    val selectedItemName = MutableLiveData<String>()
    val addingVendor = NullSafeLiveData(false)
    /**
     * Only posted when recommending is on, so its Boolean part is always true.
     */
    val addVendorEvent = MutableLiveData<ConsumableEvent<Pair<String, Boolean>>>()
    val loading = NullSafeLiveData(false)
    val searchEnabled = NullSafeLiveData(false)
    val addVendorSuccessEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    /**
     * Replaced by each successful search result and opened by onSearchCleared for FROM_HOME, so it
     * stays null until the first search succeeds.
     */
    private var addVendorLink: String? = null
    /**
     * A one-shot flag set by onItemSelected, so the next onTextChanged call keeps the selection
     * and search text and just resets the flag.
     */
    private var ignoreTextChange = false

    /**
     * Shared by every request; it clears only loading, while the search resets vendorsLoading in
     * its own doFinally.
     */
    private val errorHandler = { t: Throwable ->
        loading.value = false
        Timber.tag("API_RESULT").d("%s", t.toString())
    }

    /**
     * Does nothing when no item is selected; otherwise the selected id and vendorSearchCategoryId
     * must be non-null, because the !! operators throw on null.
     */
    fun addVendor() {
        if (hscVM.state.selectedItem.value != null) {
            val shouldRecommend = selectionToggled.requireValue()

            if (shouldRecommend) {
                val event = Pair<String, Boolean>(
                    hscVM.state.selectedItem.value!!.id!!,
                    shouldRecommend
                )

                addVendorEvent.value = ConsumableEvent(event)
            }

            disposables.add(
                addVendorUseCase.addVendor(
                    hscVM.state.selectedItem.value!!.id!!,
                    hscVM.state.vendorSearchCategoryId.value!!,
                    if (shouldRecommend) "1" else "0"
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(::onAddVendorsSuccess, errorHandler)
            )
        }
    }

    /**
     * Acts only when the response has a URL: it reloads the home data, raises the progress event
     * and opens that URL.
     */
    private fun onAddVendorsSuccess(entity: VendorSearchAddEntity) {
        entity.url?.let { url ->
            hscVM.loadData()
            showProgress()
            hscVM.openUrl(url)
        }
    }

    fun toggleSelection() = selectionToggled.setValue(!selectionToggled.requireValue())

    fun showProgress() {
        hscVM.state.progressEvent.value = ConsumableEvent(true)
    }

    /**
     * A null venue sets all four category fields to null; the category id is stored as a String
     * because the search and add calls take it that way.
     */
    private fun onGetProfileSuccess(editProfileEntity: ProfileEntity) {
        hscVM.state.vendorSearchCategoryId.value =
            editProfileEntity.venue?.categoryId?.toString()
        hscVM.state.categoryDescription.value =
            editProfileEntity.venue?.categoryDescription
        hscVM.state.categoryIcon.value = editProfileEntity.venue?.categoryIcon
        hscVM.state.categoryUrl.value = editProfileEntity.venue?.categoryUrl

        loading.value = false
    }

    /**
     * Builds the new list separately, then swaps it into vendorItems. For example, two results
     * produce three rows, because a blank item is always appended last.
     */
    private fun onGetVendorsSearchSuccess(entity: VendorSearchEntity) {
        addingVendor.value = false
        addVendorLink = entity.addVendorLink

        val list = EventfulObservableList<VendorSearchItemEntity>().apply {
            if (entity.items != null) {
                addAll(entity.items!!)
            }

            add(VendorSearchItemEntity("", "", ""))
        }

        vendorItems.clear()
        vendorItems.addAll(list)
    }

    /**
     * Posts a one-shot event that observers can consume only once.
     */
    fun notifyAddVendorSuccess() {
        addVendorSuccessEvent.value = ConsumableEvent(true)
    }

    /**
     * Opens the categoryUrl that onGetProfileSuccess stored, so it only has a URL after the
     * profile has loaded.
     */
    fun submitCustomVendor() {
        hscVM.state.dismissEvent.value = ConsumableEvent(true)
        showProgress()
        hscVM.openUrl(hscVM.state.categoryUrl.value)
    }

    /**
     * A false result skips the reload, but loading is cleared either way.
     */
    private fun onUpdateProfileSuccess(success: Boolean) {
        if (success) {
            hscVM.state.progressEvent.value = ConsumableEvent(true)
            hscVM.loadData(true)
        }

        loading.value = false
    }

    fun loadProfile() {
        loading.value = true
        disposables.add(
            getEditProfileUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onGetProfileSuccess, errorHandler)
        )
    }

    /**
     * Only the last three arguments carry values, all taken from the selected item; with no
     * selection they are all null.
     */
    fun updateProfileVenue() {
        loading.value = true
        disposables.add(
            updateProfileUseCase.updateProfile(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                hscVM.state.selectedItem.value?.id,
                hscVM.state.selectedItem.value?.name,
                hscVM.state.selectedItem.value?.listedVendor
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onUpdateProfileSuccess, errorHandler)
        )
    }

    override fun onTextChanged(text: String?) {
        // Runs before the ignore check, so the search button state tracks the text even on a
        // skipped change.
        searchEnabled.value = !text.isNullOrEmpty()

        if (ignoreTextChange) {
            ignoreTextChange = false
        } else {
            hscVM.state.selectedItem.value = null
            itemSelected.value = false
            searchText.value = text

            // Empty or null text, or a missing category id, starts no request and just clears the
            // loading flag.
            val categoryId = hscVM.state.vendorSearchCategoryId.value
            if (!searchText.value.isNullOrEmpty() && categoryId != null) {
                vendorsLoading.value = true

                disposables.add(
                    getVendorsSearchUseCase.searchVendorsByName(
                        searchText.value!!,
                        categoryId
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally { vendorsLoading.value = false }
                        .subscribe(
                            ::onGetVendorsSearchSuccess,
                            { // Error
                                // Marks the add-vendor state when the search fails; a later
                                // successful search sets it back to false.
                                addingVendor.value = true
                                errorHandler(it)
                            }
                        )
                )
            } else {
                vendorsLoading.value = false
            }
        }
    }

    override fun onItemSelected(item: VendorSearchItemEntity) {
        // Set first so that the text change expected after a selection does not clear the item
        // just stored.
        ignoreTextChange = true
        hscVM.state.selectedItem.value = item

        when (state.value) {
            VendorSearchDialogFragment.Source.FROM_SUMMARY_PROFILE -> updateProfileVenue()
            VendorSearchDialogFragment.Source.FROM_HOME -> {
                showProgress()
                addVendor()
            }
            VendorSearchDialogFragment.Source.FROM_EDIT_PROFILE -> {
                selectedItemName.value = hscVM.state.selectedItem.value?.name
                itemSelected.value = true
            }
            null -> {}
        }
    }

    /**
     * For FROM_HOME this opens the link from the last search. For other sources with non-empty
     * text, it wraps the typed text in a new item whose other strings are empty and whose flag is
     * false, so "Bakery" becomes the selected item.
     */
    override fun onSearchCleared() {
        if (state.value == VendorSearchDialogFragment.Source.FROM_HOME) {
            showProgress()
            hscVM.openUrl(addVendorLink)
        } else if (!TextUtils.isEmpty(searchText.value)) {
            hscVM.state.selectedItem.value =
                VendorSearchItemEntity("", searchText.value!!, "", false)
            showProgress()
        }
    }

    /**
     * Only the summary-profile source loads the profile here, which fills vendorSearchCategoryId;
     * until it is set, onTextChanged starts no search.
     */
    fun dispatchState() {
        when (state.value) {
            VendorSearchDialogFragment.Source.FROM_SUMMARY_PROFILE -> loadProfile()
            VendorSearchDialogFragment.Source.FROM_HOME,
            VendorSearchDialogFragment.Source.FROM_EDIT_PROFILE -> {
                // Do nothing
            }
            null -> {}
        }
    }

}

/*
 * Runs a vendor search dialog: text pushed into onTextChanged is debounced for 400 ms, then
 * searched by name within the current category. Results, loading and visibility flags are
 * published through LiveData. Selecting a vendor stores it and sets a flag, so the next debounced
 * text skips its search. Adding the selected vendor, submitting the search or opening the category
 * link each end with a close event, after handing URLs or text to callbacks the host registered.
 * vendorSearchCategory must be assigned before a search or action, since reading an unset lateinit
 * throws.
 */
package net.wellavik.planner.features.vendor_search.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_vendor.usecases.addvendor.AddVendorUseCase
import net.wellavik.core.core_domain_vendor.usecases.searchvendorbyname.SearchVendorByNameUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.models.SearchVendorAdded
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.SearchVendorResponse
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory

class VendorSearchViewModel(
    private val initiallyHired: Boolean,
    private val searchVendorByNameUseCase: SearchVendorByNameUseCase,
    private val addVendorUseCase: AddVendorUseCase,
) : ViewModel(), VendorSearchContract {

    /**
     * Read by every non-empty search, by addSelectedVendor and by openLink, so it must be set
     * before any of them run.
     */
    override lateinit var vendorSearchCategory: VendorSearchCategory

    private val disposables = CompositeDisposable()
    override val onTextChanged: PublishSubject<String> = PublishSubject.create()
    /**
     * Taken from each successful search response; submitSearch calls its callback only once this
     * is non-null.
     */
    private var searchLink: String? = null
    /**
     * True after the last search failed, which keeps the search row visible even while text is
     * present.
     */
    var searchFailed = false
    var selectionAllowed = false
        private set
    /**
     * Set by each selection and cleared by the next debounced text, which is then dropped without
     * searching.
     */
    private var dismissPending = false
    var onSearchCallback: ((String, String) -> Unit)? = null
        private set
    var onAddedUrlCallback: ((String) -> Unit)? = null
        private set
    var onLinkClickCallback: ((String) -> Unit)? = null
        private set

    private val vendorListLive by lazy { MutableLiveData<List<SearchVendorItem>>() }
    private val closeEventLive by lazy { MutableLiveData<ConsumableEvent<Boolean>>() }
    private val searchTextLive by lazy { MutableLiveData<String>() }
    private val selectedNameLive by lazy { MutableLiveData<String>() }
    private val loadingLive by lazy { MutableLiveData<Boolean>().apply { value = false } }
    private val hiredLive by lazy { MutableLiveData<Boolean>().apply { value = initiallyHired } }
    private val searchingLive by lazy { MutableLiveData<Boolean>().apply { value = false } }
    private val addVisibilityLive by lazy { MutableLiveData<Int>().apply { value = View.GONE } }
    private val searchVisibilityLive by lazy { MutableLiveData<Int>().apply { value = View.GONE } }
    /**
     * Holds a false event from the start, so dismissEvent has a value before requestClose sets it
     * to true.
     */
    private val dismissLive by lazy { MutableLiveData<ConsumableEvent<Boolean>>().apply { value = ConsumableEvent(false) } }

    override val vendorList: LiveData<List<SearchVendorItem>> get() = vendorListLive
    override val closeEvent: LiveData<ConsumableEvent<Boolean>> get() = closeEventLive
    override val selectedName: LiveData<String> get() = selectedNameLive
    override val loadingState: LiveData<Boolean> get() = loadingLive
    override val hiredState: LiveData<Boolean> get() = hiredLive
    override val searchingState: LiveData<Boolean> get() = searchingLive
    override val addVisibility: LiveData<Int> get() = addVisibilityLive
    override val searchVisibility: LiveData<Int> get() = searchVisibilityLive
    override val dismissEvent: LiveData<ConsumableEvent<Boolean>> get() = dismissLive

    /**
     * Lives until onCleared disposes it. Results are delivered on the main thread because
     * handleOnTextChanged writes LiveData through setValue.
     */
    init {
        // Debounce typing before running a search
        onTextChanged
            .debounce(400L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleOnTextChanged(it) }
            .addTo(disposables)
    }

    override fun setOnSearch(callback: (String, String) -> Unit) {
        onSearchCallback = callback
    }

    override fun setOnAddedUrl(callback: (String) -> Unit) {
        onAddedUrlCallback = callback
    }

    override fun setOnLinkClick(callback: (String) -> Unit) {
        onLinkClickCallback = callback
    }

    override fun setSelectionAllowed(allowed: Boolean) {
        selectionAllowed = allowed
    }

    override fun onCloseClicked() {
        close()
    }

    override fun requestClose() {
        dismissLive.value = ConsumableEvent(true)
    }

    override fun onCleared() {
        disposables.clear()
    }

    override fun selectVendor(item: SearchVendorItem) {
        selectedVendor = item
        dismissPending = true
        // When selection is not allowed, the vendor is still stored and the pending flag still
        // set, so addSelectedVendor can use it, but the name and add row stay unchanged.
        if (selectionAllowed) {
            selectedNameLive.value = selectedVendor?.name
            // A searching value of true makes updateAddVisibility hide the add row.
            searchingLive.value = true
            updateAddVisibility()
        }
    }

    override fun toggleHired() {
        // Returns early on null, although the lazy initialiser seeds the value with
        // initiallyHired.
        val current = hiredLive.value ?: return
        hiredLive.value = !current
    }

    /**
     * The callback fires only when both a search link and search text exist, and the close event
     * is sent either way.
     */
    override fun submitSearch() {
        val link = searchLink
        if (link != null) {
            val text = searchText.value
            if (text != null) {
                onSearchCallback?.invoke(text, link)
            }
        }
        close()
    }

    override fun addSelectedVendor() {
        // Returns without a request when no vendor is selected or hired has no value.
        val vendor = selectedVendor ?: return
        val hired = hiredLive.value ?: return
        addVendorUseCase.addVendor(vendor.companyId, vendorSearchCategory.categoryId.toString(), hired, SearchVendorAdded::class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddVendorConsumer())
            .addTo(disposables)
    }

    override fun openLink() {
        onLinkClickCallback?.invoke(vendorSearchCategory.url)
        close()
    }

    private fun handleOnTextChanged(input: String) {
        // Text set by selecting a vendor does not trigger a new search
        if (dismissPending) {
            dismissPending = false
            return
        }
        // The text and searching flag must be written before both visibility updates, which read
        // them. Example: typing "flor" after a selection leaves searching false with non-empty
        // text, so the add row becomes VISIBLE.
        searchTextLive.value = input
        searchingLive.value = false
        updateAddVisibility()
        updateSearchVisibility()
        val text = searchTextLive.value
        if (!text.isNullOrEmpty()) {
            // Cleared again by SearchResponseConsumer once a result of any kind arrives.
            loadingLive.value = true
            searchVendorByNameUseCase.searchByName(text, vendorSearchCategory.categoryId.toString(), SearchVendorResponse::class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchResponseConsumer())
                .addTo(disposables)
        } else {
            // Empty text stops the spinner without searching and leaves the previous vendor list
            // in place.
            loadingLive.value = false
        }
    }

    private fun updateSearchVisibility() {
        val text = searchTextLive.value
        // Example: text "a" with searchFailed false gives GONE, while empty text or a failed
        // search gives VISIBLE.
        searchVisibilityLive.value = if (!text.isNullOrEmpty() && !searchFailed) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Shows the add row only for non-empty text while searching is not true.
     */
    fun updateAddVisibility() {
        val text = searchTextLive.value
        addVisibilityLive.value = if (!text.isNullOrEmpty() && searchingLive.value != true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun onSearchResponse(response: SearchVendorResponse) {
        searchFailed = false
        updateSearchVisibility()
        // Kept for submitSearch, which passes it to the search callback.
        searchLink = response.link.url
        val items = mutableListOf<SearchVendorItem>()
        items.addAll(response.items)
        // An item with empty fields is appended after the results, so the published list never has
        // fewer than one entry.
        items.add(SearchVendorItem("", "", ""))
        vendorListLive.value = items
    }

    private fun onVendorAddedResult(result: SearchVendorAdded) {
        // An empty url skips the callback, but the dialog still closes.
        if (result.url.isNotEmpty()) {
            onAddedUrlCallback?.invoke(result.url)
        }
        close()
    }

    private fun close() {
        closeEventLive.value = ConsumableEvent(true)
    }

    val searchText: LiveData<String> get() = searchTextLive
    /**
     * Set by selectVendor and read by addSelectedVendor.
     */
    var selectedVendor: SearchVendorItem? = null
        private set

    /**
     * A null result changes no list or flag, but loading is still cleared after the when block.
     */
    private inner class SearchResponseConsumer : Consumer<Result<SearchVendorResponse, ErrorResponse>> {
        override fun accept(result: Result<SearchVendorResponse, ErrorResponse>?) {
            when (result) {
                is Failure -> {
                    searchFailed = true
                    updateSearchVisibility()
                }
                is Success -> onSearchResponse(result.value)
                null -> Unit
            }
            loadingLive.value = false
        }
    }

    private inner class AddVendorConsumer : Consumer<Result<SearchVendorAdded, ErrorResponse>> {
        override fun accept(result: Result<SearchVendorAdded, ErrorResponse>?) {
            // Failures and null are ignored, so no close event is sent and no error state is set.
            when (result) {
                is Success -> onVendorAddedResult(result.value)
                else -> Unit
            }
        }
    }
}

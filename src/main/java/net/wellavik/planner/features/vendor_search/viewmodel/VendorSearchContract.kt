/*
 * Declares what a vendor search screen observes and what it can call. It exposes LiveData for
 * visibility, loading, selection and hired flags, plus one-shot close and dismiss events. It also
 * offers a subject that receives typed text and setters for callbacks the host supplies.
 */
package net.wellavik.planner.features.vendor_search.viewmodel

import androidx.lifecycle.LiveData
import io.reactivex.subjects.PublishSubject
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory

interface VendorSearchContract {
    val addVisibility: LiveData<Int>
    val searchVisibility: LiveData<Int>
    val searchingState: LiveData<Boolean>
    val loadingState: LiveData<Boolean>
    val selectedName: LiveData<String>
    val hiredState: LiveData<Boolean>
    val vendorList: LiveData<List<SearchVendorItem>>
    /**
     * Sent after user actions such as add, submit or open link, while dismissEvent is sent by
     * requestClose.
     */
    val closeEvent: LiveData<ConsumableEvent<Boolean>>
    val dismissEvent: LiveData<ConsumableEvent<Boolean>>
    val onTextChanged: PublishSubject<String>
    var vendorSearchCategory: VendorSearchCategory

    fun openLink()
    fun addSelectedVendor()
    fun toggleHired()
    fun submitSearch()
    fun onCloseClicked()
    fun selectVendor(item: SearchVendorItem)

    /**
     * Receives the typed search text first and the search link second.
     */
    fun setOnSearch(callback: (String, String) -> Unit)
    fun setOnAddedUrl(callback: (String) -> Unit)
    fun setOnLinkClick(callback: (String) -> Unit)
    fun setSelectionAllowed(allowed: Boolean)
    fun requestClose()
}

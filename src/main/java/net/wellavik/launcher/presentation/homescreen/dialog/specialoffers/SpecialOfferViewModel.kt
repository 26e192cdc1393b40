/*
 * Holds the state for the special offer dialog: the two offers, a selection flag for each, and
 * ConsumableEvent values that the dialog observes so dismiss, accept and view-all are each handled
 * once. Each click handler first sends a tracking call through TrackingHelper and then posts its
 * event. Impression logging runs the deal update use case once for every offer whose id is
 * numeric.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.functions.Consumer
import net.wellavik.domain.homescreen.deals.usecase.SingleDealUpdateUseCase
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.lib_events.model.ConsumableEvent

class SpecialOfferViewModel(
    app: Application,
    val analyticsUtils: TrackingHelper,
    private val logDealImpression: SingleDealUpdateUseCase
) : ViewModel() {

    /**
     * The same list instance is placed in selectedOffersEvent, and accepting again appends to it.
     */
    private val selectedOfferIds = mutableListOf<String>()

    val primaryOffer = MutableLiveData<Offer>()
    val secondaryOffer = MutableLiveData<Offer>()
    val primarySelected = NullSafeLiveData(false)
    val secondarySelected = NullSafeLiveData(false)
    val selectedOffersEvent = NullSafeLiveData<ConsumableEvent<List<String>>>()
    val dismissEvent = NullSafeLiveData<ConsumableEvent<Boolean>>()
    val viewAllUrl = MutableLiveData<String>()
    val viewAllEvent = MutableLiveData<ConsumableEvent<Boolean>>()

    fun logImpressions(offers: List<Offer>) {
        offers.forEach {
            // Only numeric ids are logged; for example "42" becomes a deal update for 42, while
            // "abc" is skipped.
            it.id.toIntOrNull()?.let {
                // The subscription is not kept, the Boolean result is discarded, and failures are
                // only written to Timber at debug level.
                logDealImpression.updateDeal(it).subscribe(NoOpConsumer, ErrorLoggingConsumer)
            }
        }
    }


    fun onDismissClicked() {
        analyticsUtils.runJavascript("ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-no_dialog', 0, 1);")
        dismissEvent.value = ConsumableEvent(true)
    }

    fun onAcceptClicked() {
        analyticsUtils.runJavascript("ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers_prompt+i-accept+native', 0, 1);")

        // The selection flags start as false, so their !! is safe. The offer !! does need that
        // offer to be set, so selecting the secondary when only one offer was supplied throws.
        if (primarySelected.value!!)
            selectedOfferIds.add(primaryOffer.value!!.id)

        if (secondarySelected.value!!)
            selectedOfferIds.add(secondaryOffer.value!!.id)

        selectedOffersEvent.value = ConsumableEvent(selectedOfferIds)
    }

    fun toggleOfferSelection(offerId: String, primary: Boolean) {
        // Only the primary flag picks the slot; each call flips that slot's flag, e.g. false to
        // true on the first tap and back to false on the second.
        if (primary) primarySelected.value = !primarySelected.value!! else secondarySelected.value = !secondarySelected.value!!
    }

    fun onViewAllClicked() {
        analyticsUtils.runJavascript("ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-view_dialog', 0, 1);")
        viewAllEvent.value = ConsumableEvent(true)
    }

    object NoOpConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            //no op
        }
    }

    object ErrorLoggingConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // errors are only logged
            timber.log.Timber.d(t)
        }
    }
}

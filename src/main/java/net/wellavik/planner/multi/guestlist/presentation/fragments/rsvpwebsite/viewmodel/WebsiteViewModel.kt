/*
 * Creates a wedding website from the names, date and URL held in its fields, and reports progress
 * through viewState. createWebsite posts Loading, runs the creator on the IO scheduler, and then
 * posts Content with the created WeddingWebsite or Error with a mapped error on
 * mainThreadScheduler. The fields are read at call time, so they must be set before createWebsite.
 * onRetry repeats the same request, and onCleared disposes any pending subscription.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteError
import net.wellavik.core.domain.guest.usecases.createwebsite.WebsiteCreator
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteErrorResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteResult

open class WebsiteViewModel(private val createWebsiteUC: WebsiteCreator) : ViewModel(), WebsiteView, EntityConverter, RxDisposableOwner by DefaultRxDisposableOwner() {

    private val viewStateHolder: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }
    /**
     * Returns the single lazily created holder, so what the post methods write is what observers
     * of viewState receive.
     */
    override val viewState: MutableLiveData<ViewState<*>> get() = viewStateHolder
    override var userName: String = ""
    override var partnerName: String = ""
    override var weddingDate: Long? = null
    private var websiteUrl: String = ""

    /**
     * These posts use setValue, which LiveData allows only on the main thread; this is why
     * createWebsite observes results on mainThreadScheduler.
     */
    private fun postContent(result: WebsiteResult) {
        viewStateHolder.value = ViewState.Content(result)
    }

    private fun postLoading() {
        viewStateHolder.value = ViewState.Loading
    }

    private fun postError(response: ErrorResponse) {
        viewStateHolder.value = ViewState.Error(response)
    }

    // Maps the use case's errors to this screen's own error types; others pass through unchanged
    private fun wrapErrorResponse(response: ErrorResponse) =
            when (response) {
                is CreateWebsiteError.BadRequest -> WebsiteErrorResponse.ExceptionError(response)
                is CreateWebsiteError.UnexpectedError -> WebsiteErrorResponse.CauseError(response)
                else -> response
            }

    override fun createWebsite() {
        // Loading is posted synchronously before the request starts, so the view shows progress
        // right away.
        postLoading()
        // A null wedding date is sent as 0, and empty names or URL are sent as they are. Any error
        // thrown by the stream becomes a Failure holding ErrorResponse.Unexpected, so the
        // subscriber only receives values.
        val disposable = createWebsiteUC.create(WebsiteInfoInput(userName, partnerName, weddingDate
                ?: 0, websiteUrl), WeddingWebsite::class)
                .onErrorResumeNext { exception -> Single.just(Failure(ErrorResponse.Unexpected(exception))) }
                .subscribeOn(getIoScheduler())
                .observeOn(mainThreadScheduler)
                .subscribe {
                    // A Failure from BadRequest arrives as ExceptionError, while an Unexpected
                    // from the resume step passes through unchanged. A Success value is the
                    // WeddingWebsite requested above.
                    when (it) {
                        is Failure -> postError(wrapErrorResponse(it.error))
                        is Success -> postContent(WebsiteResult.LoadedWebsite(it.value))
                    }
                }
        // Tracking the subscription lets onCleared cancel a request that is still in flight.
        disposable.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops results from being posted after the view model is cleared.
        disposables.dispose()
    }

    override fun onRetry() {
        // The retry resends whatever the fields hold now, including the last URL set.
        createWebsite()
    }

    override fun setWebsiteUrl(websiteUrl: String) {
        this.websiteUrl = websiteUrl
    }

    /**
     * This getter is not part of WebsiteView, so reading the URL back requires the concrete view
     * model.
     */
    fun getWebsiteUrl(): String = websiteUrl
}

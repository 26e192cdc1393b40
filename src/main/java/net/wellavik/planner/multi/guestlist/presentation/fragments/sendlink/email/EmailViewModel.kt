/*
 * Backs a form that saves an email address for an existing guest; only updateEntity does work,
 * while create and remove throw. A save posts a loading state, runs the add-guest-email use case
 * off the main thread, and posts either the updated entity or an error to the state LiveData.
 * Subscriptions go into the owner's disposables, which are disposed when the view model is
 * cleared.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailError
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.ui.views.basicinputform.FormError
import net.wellavik.planner.ui.views.basicinputform.FormState

class EmailViewModel(
    private val addGuestEmailUseCase: AddGuestEmailUseCase
) : ViewModel(), EmailEntryView, RxDisposableOwner by DefaultRxDisposableOwner() {

    private val stateLiveData by lazy { MutableLiveData<ConsumableEvent<ViewState<*>>>() }

    /**
     * Set by the host; onRetry invokes it and does nothing while it is null.
     */
    var onCompleted: (() -> Unit)? = null

    override val state: MutableLiveData<ConsumableEvent<ViewState<*>>>
        get() = stateLiveData

    override fun createEntity(entityName: String) {
        throw IllegalAccessError("Cannot add a RSVP guest email")
    }

    override fun updateEntity(entityId: Int, entityName: String) {
        postLoading()
        addGuestEmailUseCase.addGuestEmail(entityId, entityName)
            .onErrorResumeNext { exception: Throwable ->
                Single.just(Failure(ErrorResponse.Unexpected(exception)))
            }
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Success ->
                        postContent(FormState.EntityUpdated(entityId, entityName))
                    is Failure ->
                        postError(normalizeError(result.error))
                }
            }
            .addTo(disposables)
    }

    override fun removeEntity(entityId: Int) {
        throw IllegalAccessError("Cannot remove a RSVP guest email")
    }

    /**
     * Disposing stops an in-flight save from posting to state after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun isValid(entityName: String): Boolean =
        super.isValid(entityName) && Patterns.EMAIL_ADDRESS.matcher(entityName).matches()

    override fun onRetry() { onCompleted?.invoke() }


    /**
     * Loading is sent as Content wrapping FormState.Loading, not as its own ViewState type.
     */
    private fun postLoading() {
        val result = ViewState.Content(FormState.Loading)
        state.value = ConsumableEvent(result)
    }


    private fun postContent(content: Any?) {
        val result = ViewState.Content(content)
        state.value = ConsumableEvent(result)
    }


    private fun postError(error: Throwable) {
        val result = ViewState.Error(error)
        state.value = ConsumableEvent(result)
    }

    // A rejected email is reported to the form as a generic save error
    private fun normalizeError(serverError: ErrorResponse) = when (serverError) {
        is AddGuestEmailError.AddGuestEmailRejected -> {
            FormError.SaveError()
        }
        else -> serverError
    }
}

/*
 * Checks an email, then runs the password-recovery use case on an IO scheduler and publishes
 * Loading, Content or Error states through LiveData. Errors from the use case are turned into a
 * Failure result before mapping, so they reach the screen as ViewState.Error instead of as an Rx
 * error. Each subscription is added to the shared disposables container, which is disposed when
 * the ViewModel is cleared.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_auth.usecases.recoverpass.RecoverPasswordUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.isValid
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordResult
import net.wellavik.planner.multi.auth.activities.resetpassword.model.ResetPasswordError

class ResetPasswordViewModel(private val recoverPassUC: RecoverPasswordUseCase) : ViewModel(),
    ResetPasswordContract,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * The LiveData is created on first access, so observers and the first postValue share the same
     * instance.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy {
        MutableLiveData<ViewState<*>>()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here keeps requests that are still running from writing to viewState after the
        // ViewModel is gone.
        disposables.dispose()
    }

    override fun recoverPassword(email: String) {

        // An email that fails isValid never reaches the use case; it goes straight to an error
        // state with no cause.
        if (email.isValid()) {
            viewState.postValue(ViewState.Loading)
            // The error mapper sits before map, so a thrown error becomes a Failure that
            // ResultToViewStateMapper turns into ViewState.Error.
            recoverPassUC.recoverPassword(email)
                .onErrorResumeNext(UnexpectedErrorMapper)
                .subscribeOn(getIoScheduler())
                .map(ResultToViewStateMapper(email))
                .observeOn(mainThreadScheduler)
                .subscribe { value -> viewState.value = value }
                .addTo(disposables)
        } else {
            viewState.postValue(ViewState.Error(ResetPasswordError.UnexpectedError()))
        }
    }

    /**
     * Replaces any upstream error with a Single that succeeds with
     * Failure(ErrorResponse.Unexpected(throwable)), so the chain goes on to the view-state
     * mapping.
     */
    private object UnexpectedErrorMapper : Function<Throwable, SingleSource<out Result<Any, ErrorResponse>>> {
        override fun apply(throwable: Throwable): SingleSource<out Result<Any, ErrorResponse>> {
            return Single.just(Failure(ErrorResponse.Unexpected(throwable)))
        }
    }


    /**
     * Keeps the requested email so that a Success is shown as EmailSent for that address; the
     * Success payload itself is not read.
     */
    private class ResultToViewStateMapper(val email: String) : Function<Result<Any, ErrorResponse>, ViewState<*>> {
        override fun apply(result: Result<Any, ErrorResponse>): ViewState<*> {
            return when (result) {
                is Success -> {
                    ViewState.Content(ResetPasswordResult.EmailSent(email))
                }
                is Failure -> ViewState.Error(result.error)
            }
        }
    }
}

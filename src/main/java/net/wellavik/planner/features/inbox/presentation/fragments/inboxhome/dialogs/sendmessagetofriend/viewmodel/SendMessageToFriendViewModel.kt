/*
 * Loads the user's friends and publishes each stage as a ViewState on viewState. loadFriends first
 * posts Loading and then subscribes to the use case. FriendListErrorMapper turns any thrown error
 * into a Failure, and remapErrorFor adjusts each Failure's error before it becomes an Error state;
 * a Success becomes Content wrapping a FriendList. Every subscription is added to the delegated
 * disposables, which onCleared disposes.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.SingleSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.FriendError
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.FriendListUseCase
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.Friend
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.FriendList
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.FriendListError

class SendMessageToFriendViewModel(
    private val getFriendListUC: FriendListUseCase
) : ViewModel(),
    SendMessageToFriendViewModelApi,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    override val viewState: MutableLiveData<ViewState<*>> by lazy {
        MutableLiveData<ViewState<*>>()
    }

    /**
     * Disposing here means pending loads no longer post to viewState after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Each call starts a separate subscription; earlier ones are not cancelled.
     */
    override fun loadFriends() {
        viewState.postValue(ViewState.Loading)
        // onErrorResumeNext sits before map, so a thrown error reaches map as a Failure and ends
        // as an Error state instead of ending the subscription.
        getFriendListUC.getFriendList(Friend::class)
            .onErrorResumeNext(FriendListErrorMapper)
            .subscribeOn(getIoScheduler())
            .map {
                when (it) {
                    is Failure -> ViewState.Error(remapErrorFor(it.error))
                    is Success -> ViewState.Content(FriendList(it.value))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                viewState.postValue(it)
            }.addTo(disposables)
    }

    /**
     * ClientError, which FriendListErrorMapper builds for every stream exception, becomes a
     * NotFound with no cause; any other error passes through unchanged.
     */
    private fun remapErrorFor(error: ErrorResponse): ErrorResponse {
        return when (error) {
            is FriendError.ClientError -> FriendListError.NotFound()
            else -> error
        }
    }

    private object FriendListErrorMapper :
        Function<Throwable, SingleSource<out Result<List<Friend>, ErrorResponse>>> {
        override fun apply(
            exception: Throwable
        ): SingleSource<out Result<List<Friend>, ErrorResponse>> {
            return Single.just(Failure(FriendError.ClientError(exception)))
        }
    }
}

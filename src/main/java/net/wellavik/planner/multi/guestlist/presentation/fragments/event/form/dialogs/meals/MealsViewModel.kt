/*
 * Shows an event's menus in a settings dialog and deletes menus by id, publishing every step on
 * viewState. dismissDialog fetches menus through MenuListProvider. showSettingTitle deletes
 * through DeleteMenuUseCase and reloads by calling dismissDialog once the delete succeeds. Errors
 * thrown by either source are turned into Failure values before mapError chooses the reported
 * ErrorResponse. Subscriptions go into the disposables supplied by RxDisposableOwner delegation.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuError
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListError
import net.wellavik.core.domain.guest.usecases.getmenulist.MenuListProvider
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestMenu
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.SettingsState

/**
 * The eventId given here is sent with every menu fetch and delete.
 */
internal class MealsViewModel(
    private val eventId: Int,
    private val getMenuListUC: MenuListProvider,
    private val deleteMenuUC: DeleteMenuUseCase
) :
    ViewModel(),
    MealsDialogContract,
    RxDisposableOwner by DefaultRxDisposableOwner(),
    ConnectionTypeProvider {

    /**
     * Built lazily by MenuViewStateFactory the first time the view or this class reads it.
     */
    override val viewState: MutableLiveData<ViewState<*>> by lazy(MenuViewStateFactory)

    /**
     * Unlike the lists dialog, this starts false; only a successful delete sets it to true.
     */
    override var isChecked: Boolean = false

    /**
     * Retry performs the same load as the initial one.
     */
    override fun onRetry() {
        dismissDialog()
    }

    // Loads the event's menus into viewState
    override fun dismissDialog() {
        // Posted rather than set, so this call works from any thread; the result arrives later
        // through value on the main thread.
        viewState.postValue(ViewState.Loading)

        // GuestMenu::class is passed, and Success is expected to carry List<GuestMenu>. Mapping to
        // ViewState happens before observeOn, off the main thread.
        getMenuListUC.getMenuList(eventId, GuestMenu::class)
            .onErrorResumeNext(GetMenusErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Failure -> ViewState.Error(mapError(result.error))
                    is Success -> ViewState.Content(mapMenuItems(result.value))
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state -> viewState.value = state }
            .addTo(disposables)
    }

    // Deletes the menu with the given id, then reloads the menus
    override fun showSettingTitle(titleId: Int) {
        // The delete and the following reload each post their own Loading.
        viewState.postValue(ViewState.Loading)

        // titleId is used as the menu id. A Failure stops here with an Error state, and the menus
        // are not reloaded.
        deleteMenuUC.delete(menuId = titleId, eventId = eventId)
            .onErrorResumeNext(DeleteMenuErrorMapper)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { result ->
                when (result) {
                    is Failure -> viewState.value = ViewState.Error(mapError(result.error))
                    is Success -> {
                        // Set before the reload starts, so it is already true when the reloaded
                        // menus arrive.
                        isChecked = true
                        dismissDialog()
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * An empty menu list maps to an empty item list; a menu with id 7 and name "Vegan" becomes
     * StandardItem(7, "Vegan").
     */
    private fun mapMenuItems(list: List<GuestMenu>): List<EventFormSettingItem.StandardItem> {
        return list.map { menu -> EventFormSettingItem.StandardItem(menu.id, menu.name) }
    }

    /**
     * GetMenuCauseError becomes SettingsState.Loading and DeleteMenuCauseError becomes
     * SettingsState.Empty; every other response is returned as it is.
     */
    private fun mapError(response: ErrorResponse): ErrorResponse {
        return when (response) {
            is GetMenuListError.GetMenuCauseError -> SettingsState.Loading
            is DeleteMenuError.DeleteMenuCauseError -> SettingsState.Empty
            else -> response
        }
    }

    /**
     * Lazy initializer as a function object, returning a new MutableLiveData with no value set.
     */
    private object MenuViewStateFactory : (() -> MutableLiveData<ViewState<*>>) {
        override fun invoke(): MutableLiveData<ViewState<*>> = MutableLiveData()
    }

    /**
     * Error fallback for the load chain, so a thrown exception reaches subscribe as
     * Failure(ErrorResponse.Unexpected) instead of an Rx error.
     */
    private object GetMenusErrorMapper :
        Function<Throwable, SingleSource<out Result<List<GuestMenu>, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<List<GuestMenu>, ErrorResponse>> {
            val error = ErrorResponse.Unexpected(exception)
            return Single.just<Result<List<GuestMenu>, ErrorResponse>>(Failure(error))
        }
    }

    /**
     * Error fallback for the delete chain, emitting Failure(ErrorResponse.Unexpected) typed as
     * Result<Boolean, ErrorResponse>.
     */
    private object DeleteMenuErrorMapper : Function<Throwable, SingleSource<out Result<Boolean, ErrorResponse>>> {
        override fun apply(exception: Throwable): SingleSource<out Result<Boolean, ErrorResponse>> {
            val error = ErrorResponse.Unexpected(exception)
            return Single.just<Result<Boolean, ErrorResponse>>(Failure(error))
        }
    }
}

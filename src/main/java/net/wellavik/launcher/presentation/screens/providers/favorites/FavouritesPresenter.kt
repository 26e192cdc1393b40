/*
 * Loads a favourites group through the injected use case and flattens it into a list that the
 * adapter reads by index. The list holds a header row with the section title and total, then the
 * group's items, then a footer row with the button title and url. clearFavourites starts the load
 * on the IO scheduler and handles the result on the main thread, sending success to handleGroup
 * and failure to handleError. onRetry runs the load again, and onCleared drops the subscriptions.
 * The favourites field is the state shared with the adapter through count and getFavourite, and it
 * stays null until the first valid response.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites

import io.reactivex.rxkotlin.addTo
import java.util.concurrent.CopyOnWriteArrayList
import net.wellavik.core.core_domain_vendor.usecases.getdirectoryfavourites.FavouritesUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.models.Link
import net.wellavik.launcher.presentation.core.ChatLauncher
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.ProvidersStateView
import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.KoinComponent
import org.koin.core.inject

class FavouritesPresenter(
    val view: ProvidersStateView?,
    analyticsUtils: TrackingHelper
) : ChatLauncher(analyticsUtils), FavouritesView, RetryListener,
    ConnectionTypeProvider,
    KoinComponent,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    val useCase: FavouritesUseCase by inject()

    /**
     * Null until a valid group arrives, so count reads 0 before then; each successful load
     * replaces it with a new list rather than changing the old one.
     */
    var favourites: CopyOnWriteArrayList<FavouriteGroup.Favourite>? = null

    /**
     * implementation.
     */

    override val count: Int get() = favourites?.size ?: 0

    /**
     * Negative indexes give an empty row instead of throwing, and so does an index past the end,
     * via getOrNull.
     */
    override fun getFavourite(index: Int): FavouriteGroup.Favourite {
        return (if (index < 0) null else favourites?.getOrNull(index)) ?: FavouriteGroup.Favourite()
    }

    /**
     * Rows pass the url of a tapped item or footer button here, and it is forwarded unchanged to
     * the view's showError.
     */
    override fun removeFavourite(url: String) {
        view?.showError(url)
    }

    private fun handleError(error: Throwable?) {
        error?.printStackTrace()
        val connectionError = isConnectionError(error)
        // The builder's output becomes the error description; its first argument is the inverse of
        // the connection flag, and a null error gives an empty message.
        displayError(
            connectionError,
            TrackingEventBuilder()
                .build(
                    !connectionError,
                    "FavouritesPresenter",
                    if (error != null) error.message else ""
                )
        )
    }

    private fun handleGroup(group: FavouriteGroup) {
        when (group.isValidResponse()) {
            true -> {
                view?.showRetry()
                showFavourites(group.sectionTitle, group.totalItems, group.button, group.items.orEmpty())
            }
            // Inside this branch the interpolated value is always false, so the description reads
            // "Error: IsValidResponse: false".
            false -> displayError(false, "Error: IsValidResponse: ${group.isValidResponse()}")
        }
    }

    private fun displayError(isConnectionError: Boolean, errorDescription: String?) {
        view?.updateState(isConnectionError, errorDescription)
        view?.showEmpty()
    }

    private fun showFavourites(viewTitle: String?, viewCount: Int?, button: Link?, items: List<FavouriteGroup.Favourite>) {

        favourites = CopyOnWriteArrayList<FavouriteGroup.Favourite>()

        favourites?.add(FavouriteGroup.Favourite(sectionTitle = viewTitle, sectionNumber = viewCount)) // HEADER.

        // With no items the list holds only the header and footer, so count is 2; three items give
        // 5.
        when (items.isNullOrEmpty()) {
            true -> { }/* Nothing. */
            false -> favourites?.addAll(items) // DEFAULT.
        }

        favourites?.add(FavouriteGroup.Favourite(buttonTitle = button?.title, buttonUrl = button?.url)) // FOOTER.

        view?.hideRetry()
        view?.showEmptyView()
        view?.showEmpty()
    }

    /**
     * life cycle:
     */

    override fun clearFavourites() {
        view?.reload()
        // Work runs on the IO scheduler and results arrive on the main thread, so view calls and
        // the favourites field are handled there; the subscription joins disposables so onCleared
        // can cancel it.
        useCase.execute(FavouriteGroup::class)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe {
                when (it) {
                    is Success -> handleGroup(it.value)
                    is Failure -> handleError(it.error)
                }
            }
            .addTo(disposables)
    }

    override fun onRetry() {
        clearFavourites()
    }

    override fun onCleared() {
        clearDisposables()
    }
}

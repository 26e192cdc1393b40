/*
 * Loads the vendor message list and drives the fragment's view. clearMessages shows loading and
 * runs the use case on the IO scheduler, with results delivered on the main thread. A valid result
 * updates the header and then either builds the row list or shows the empty notice; an invalid
 * result or a failure shows the error state instead. Rows are kept in a copy-on-write list that
 * count and getMessage serve to the list, and the delegated disposable owner holds subscriptions
 * until onCleared.
 */
package net.wellavik.launcher.presentation.screens.providers.messages

import io.reactivex.rxkotlin.addTo
import java.util.concurrent.CopyOnWriteArrayList
import net.wellavik.core.core_domain_vendor.usecases.getdirectorymessages.GetDirectoryMessagesUseCase
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.models.Link
import net.wellavik.launcher.presentation.core.ChatLauncher
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.ProvidersUiView
import net.wellavik.launcher.presentation.screens.providers.messages.model.MessageGroup
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.core.KoinComponent
import org.koin.core.inject

class MessagesPresenter(
    private val view: ProvidersUiView?,
    analyticsUtils: TrackingHelper
) : ChatLauncher(analyticsUtils), MessagesView,
    RetryListener,
    ConnectionTypeProvider,
    KoinComponent,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Null until a valid result with messages arrives, and again after markAllRead; count reports
     * 0 in both cases.
     */
    var messages: CopyOnWriteArrayList<MessageGroup.Message>? = null
    private val getMessagesUC: GetDirectoryMessagesUseCase by inject()
    private val navigationProvider: DeepNavigationPlanner by inject()
    private val eventsProvider: EventStreams by inject()

    override val count: Int
        get() = messages?.size ?: 0

    override fun onCleared() {
        clearDisposables()
    }

    override fun getMessage(position: Int): MessageGroup.Message {
        // Out-of-range positions, including any position while messages is null, give an empty
        // row instead of throwing.
        if (position < 0 || messages == null || position > messages!!.size - 1) return MessageGroup.Message()
        // With 3 rows, positions 0 to 2 come from the list, while 3 or -1 give an empty Message.
        return messages!![position]
    }

    override fun markAllRead() {
        // Clearing the rows first makes count read 0 while the new load runs.
        messages = null
        clearMessages()
    }

    override fun onRetry() {
        clearMessages()
    }

    override fun addMessage(vendorId: String) {
        // Publishes the vendor id as a one-time event. With event streams enabled it goes to the
        // message stream; otherwise it is paired with the current tab index, or with 1 when tab
        // navigation is off.
        vendorId?.let {
            if (FeatureFlags.isEventStreamsEnabled()) {
                eventsProvider.messageEvents.value = ConsumableEvent(it)
            } else {
                if (FeatureFlags.isTabNavigationEnabled()) {
                    eventsProvider.pairEvents.value =
                        ConsumableEvent(Pair(it, navigationProvider.getCurrentTabIndex()))
                } else {
                    eventsProvider.pairEvents.value = ConsumableEvent(Pair(it, 1))
                }
            }
        }
    }

    private fun handleMessageGroup(result: MessageGroup) {
        view?.showRetry()
        // The two when branches cover both outcomes, and the return keeps a valid response away
        // from the error path below.
        result.takeIf { it.isValidResponse() }?.let {
            updatePendingMessages(it)
            when {
                it.hasMessages -> showMessages(it.sectionTitle, it.button, it.items)
                !it.hasMessages -> showNoMessages()
            }
            return
        }

        // Reached only when isValidResponse is false, so the tracking text always ends in false
        // and no error is reported.
        showResult(reportError = false, trackingInfo = "Error: IsValidResponse: ${result.isValidResponse()}")
    }

    /**
     * Hides the empty notice first, then shows the error state, then calls showEmpty.
     */
    private fun showResult(reportError: Boolean, trackingInfo: String) {
        view?.showSuccess()
        view?.updateState(reportError, trackingInfo)
        view?.showEmpty()
    }

    private fun updatePendingMessages(result: MessageGroup) {
        // A missing flag becomes false, and a missing title or link becomes "", which the fragment
        // passes on as null.
        view?.updateHeader(result.hasPendingMessages ?: false, result.pendingMessages?.title.orEmpty(), result.pendingMessages?.link.orEmpty())
    }

    private fun showNoMessages() {
        view?.showEmptyState()
        view?.hideLoadingMore()
        view?.showEmpty()
    }

    private fun handleError(error: Throwable?) {
        error?.printStackTrace()
        // Connection errors set reportError, while buildErrorMessage receives the inverse flag.
        val reportError = isConnectionError(error)
        val formattedError = TrackingEventBuilder().buildErrorMessage(
            !reportError,
            "MessagesPresenter",
            error?.message ?: ""
        )

        showResult(reportError, formattedError)
    }

    private fun showMessages(sectionTitle: String?, button: Link?, items: List<MessageGroup.Message>?) {
        // Rows are a header carrying the section title and button, then the items, then a footer
        // with the button alone; 3 items give 5 rows, and none give 2.
        messages = CopyOnWriteArrayList()
        messages?.add(
            MessageGroup.Message(sectionTitle = sectionTitle, buttonTitle = button?.title, buttonUrl = button?.url)
        )
        if (items != null && items.isNotEmpty()) messages?.addAll(items)
        messages?.add(MessageGroup.Message(buttonTitle = button?.title, buttonUrl = button?.url))

        view?.showEmptyState()
        view?.showSuccess()
        view?.showContent()
        view?.showEmpty()
    }

    override fun clearMessages() {
        view?.reload()

        // Subscribing on the IO scheduler and observing on the main thread keeps the handlers'
        // view calls on the main thread.
        val subscription = getMessagesUC.execute(type = MessageGroup::class)
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .subscribe { response ->
                when (response) {
                    is Success -> handleMessageGroup(response.value)
                    is Failure -> handleError(response.error)
                }
            }
        // Held so that onCleared's clearDisposables cancels it; each reload adds its own
        // subscription.
        subscription.addTo(disposables)
    }
}

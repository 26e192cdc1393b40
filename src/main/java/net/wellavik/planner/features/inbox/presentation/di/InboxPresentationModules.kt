/*
 * Declares the Koin module for the inbox screens. It builds view models, a Stripe client and list
 * adapters, and resolves their dependencies with get() from other loaded modules. InboxViewModel
 * is registered twice: once as a view model that is also bound to InboxHomeViewModel, and once as
 * a named factory typed as SearcherViewModelContract. The conversation and payment view models
 * receive their ids as parameters when they are resolved.
 */
package net.wellavik.planner.features.inbox.presentation.di

import com.stripe.android.Stripe
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.InboxConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.MessageListAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentActions
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.ConversationView
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.InboxConversationViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModelApi
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxHomeViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxViewModel
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModelContract
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

object InboxPresentationModules {
    /**
     * Returns the same module instance on every call.
     */
    fun getModule() = inboxPresentationModule
}

val inboxPresentationModule = module {
    // bind lets callers resolve this view model by InboxHomeViewModel as well as by
    // InboxViewModel.
    viewModel {
        InboxViewModel(
            getInboxUseCase = get(),
            changeReadStateUseCase = get(),
            changeArchiveStateUseCase = get(),
            deleteConversationsUseCase = get(),
            conversationInRealTimeUseCase = get(),
            trackInWebUseCase = get()
        )
    } bind InboxHomeViewModel::class

    viewModel {
        SendMessageToFriendViewModel(
            getFriendListUC = get()
        )
    } bind SendMessageToFriendViewModelApi::class

    // Inbox view model exposed to the shared searcher screen
    factory<SearcherViewModelContract>(named("inbox_search")) {
        // A factory builds a new instance on each request, separate from the viewModel definition
        // above, so the searcher screen does not share state with the inbox home. Callers must ask
        // for it with the "inbox_search" qualifier.
        InboxViewModel(
            getInboxUseCase = get(),
            changeReadStateUseCase = get(),
            changeArchiveStateUseCase = get(),
            deleteConversationsUseCase = get(),
            conversationInRealTimeUseCase = get(),
            trackInWebUseCase = get()
        )
    }

    // The caller must supply exactly one parameter, the conversation id. The instance is also
    // resolvable as ConversationView.
    viewModel { (conversationId: Int) ->
        InboxConversationViewModel(
            conversationId = conversationId,
            getConversationUC = get(),
            conversationInRealTime = get(),
            changeBookingStateUC = get(),
            uploadAttachmentUC = get(),
            changeArchiveStateUC = get(),
            changeReadStateUC = get(),
            deleteConversationsUC = get(),
            sendMessageUC = get()
        )
    } bind ConversationView::class

    // The Stripe publishable key is chosen from the Boolean registered under "is_debug" (the test
    // key while debugging), which must be defined in some loaded module or resolution fails.
    single {
        // single keeps one Stripe client for the whole Koin container, and UserPaymentViewModel
        // receives it through get().
        Stripe(
            context = androidContext(),
            publishableKey = KaluesProvider.stripePrePublishableKey().takeIf { get<Boolean>(named("is_debug")) }
                ?: KaluesProvider.stripePrdPublishableKey()
        )
    }

    // Takes two parameters in order, conversation id then payment id, so callers must pass both.
    viewModel { (conversationId: Int, paymentId: Int) ->
        UserPaymentViewModel(
            conversationId = conversationId,
            paymentId = paymentId,
            stripe = get(),
            updatePaymentUseCase = get(),
            sendMessageUseCase = get()
        )
    } bind UserPaymentActions::class

    factory {
        // A factory gives each injection site its own fresh adapter instead of a shared one.
        MessageListAdapter()
    }

    factory {
        InboxConversationAdapter()
    }
}

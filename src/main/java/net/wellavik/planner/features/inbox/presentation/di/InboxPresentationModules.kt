package net.wellavik.planner.features.inbox.presentation.di

import com.stripe.android.Stripe
import net.wellavik.planner.cpp.KaluesProvider
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.InboxConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.MessageListAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.viewmodel.UserPaymentViewModelContract
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.InboxConversationViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.InboxConversationViewModelContract
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModelContract
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.viewmodel.InboxViewModelContract
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModelContract
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every get() here needs a matching definition in another loaded module, or creation fails when
 * the view model is first requested.
 */
val inboxPresentationModule = module {
    viewModel {
        InboxViewModel(
            inboxDataSource = get(),
            changeReadStateUseCase = get(),
            changeArchiveStateUseCase = get(),
            deleteConversationsUseCase = get(),
            realtimeDataSource = get(),
            trackInWebUseCase = get()
        )
    } bind InboxViewModelContract::class

    viewModel {
        SendMessageToFriendViewModel(
            friendListUseCase = get()
        )
    } bind SendMessageToFriendViewModelContract::class

    // Inbox view model exposed to the shared searcher screen
    factory<SearcherViewModelContract>(named("inbox_search")) {
        InboxViewModel(
            inboxDataSource = get(),
            changeReadStateUseCase = get(),
            changeArchiveStateUseCase = get(),
            deleteConversationsUseCase = get(),
            realtimeDataSource = get(),
            trackInWebUseCase = get()
        )
    }

    // Callers must supply the conversation id as a parameter; it is not resolved from the graph.
    viewModel { (conversationId: Int) ->
        InboxConversationViewModel(
            conversationId = conversationId,
            conversationUseCase = get(),
            realtimeDataSource = get(),
            changeBookingStateUseCase = get(),
            uploadAttachmentUseCase = get(),
            changeArchiveStateUseCase = get(),
            changeReadStateUseCase = get(),
            deleteConversationsUseCase = get(),
            sendMessageUseCase = get()
        )
    } bind InboxConversationViewModelContract::class

    // Takes two parameters in order, conversation id then message uid, so callers must pass both.
    // The Stripe publishable key is chosen from the Boolean registered under "is_debug", which
    // must be defined in some loaded module or resolution fails.
    viewModel { (conversationId: Int, messageUid: Int) ->
        UserPaymentViewModel(
            conversationId = conversationId,
            messageUid = messageUid,
            stripe = Stripe(
                context = androidContext(),
                publishableKey = KaluesProvider.stripePrdPublishableKey().takeIf { get<Boolean>(named("is_debug")) }
                    ?: KaluesProvider.stripePrePublishableKey()
            ),
            updatePaymentStatusUseCase = get(),
            sendMessageUseCase = get()
        )
    } bind UserPaymentViewModelContract::class

    // Factory, so each screen gets its own adapter instead of one shared across RecyclerViews.
    factory {
        MessageListAdapter()
    }

    factory {
        InboxConversationAdapter()
    }
}

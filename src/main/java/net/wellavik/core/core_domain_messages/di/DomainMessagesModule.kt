/*
 * Builds the Koin dependency graph for the messaging domain, wiring remote data sources, the
 * repositories built on them, and the use cases built on those repositories. Creation runs in
 * three layers: the HTTP data sources receive the API base URLs and the network validator, the
 * repositories receive a data source, and the use cases receive a repository. Each definition is a
 * singleton registered under its implementation class and, through `bind`, under one interface;
 * dependents look it up by that interface. `HttpClient` and `RealtimeClient` are not defined here,
 * so another module loaded into the same Koin application has to supply them.
 */
package net.wellavik.core.core_domain_messages.di

import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteChatDataSource
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteChatDataSourceImpl
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesDataSourceImpl
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesService
import net.wellavik.core.core_domain_messages.data.repositories.AttachmentRepositoryImpl
import net.wellavik.core.core_domain_messages.data.repositories.ChatRepositoryImpl
import net.wellavik.core.core_domain_messages.data.repositories.ConversationRepositoryImpl
import net.wellavik.core.core_domain_messages.data.repositories.FriendRepositoryImpl
import net.wellavik.core.core_domain_messages.domain.repositories.AttachmentRepository
import net.wellavik.core.core_domain_messages.domain.repositories.ConciergeStatusRepository
import net.wellavik.core.core_domain_messages.domain.repositories.ConversationRepository
import net.wellavik.core.core_domain_messages.domain.repositories.FriendsRepository
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.RealtimeDataSource
import net.wellavik.core.core_domain_messages.usecases.conversationinrealtime.RealtimeDataSourceImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changearchivestate.ChangeArchiveStateUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changebookingstate.ChangeBookingStateUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.changereadstate.ChangeReadStateUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsUseCase
import net.wellavik.core.core_domain_messages.usecases.conversationsstate.deleteconversation.DeleteConversationsUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusUseCase
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getconversation.ConversationUseCase
import net.wellavik.core.core_domain_messages.usecases.getconversation.ConversationUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.FriendListUseCase
import net.wellavik.core.core_domain_messages.usecases.getfriendlist.FriendListUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getinbox.GetInboxUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.getinbox.InboxFetcher
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCase
import net.wellavik.core.core_domain_messages.usecases.sendmessage.SendMessageUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCase
import net.wellavik.core.core_domain_messages.usecases.updatepayment.UpdatePaymentUseCaseImpl
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.UploadAttachmentUseCase
import net.wellavik.core.core_domain_messages.usecases.uploadattachment.UploadAttachmentUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.client.HttpClient
import net.wellavik.libraries.lib_realtime.client.RealtimeClient
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** The form MainApplication loads the module in. */
object DomainMessagesModule {
    /**
     * Inside the object an unqualified `createModule` would resolve to this member function and
     * recurse forever, so the call names the top-level function by its full package path.
     */
    fun createModule(coreApiUrl: String, userApiUrl: String, toolsApiUrl: String, networkManager: Validatable): Module =
        net.wellavik.core.core_domain_messages.di.createModule(coreApiUrl, userApiUrl, toolsApiUrl, networkManager)
}

/**
 * The URLs and the validator are captured by the definition lambdas below. Each call therefore
 * yields a separate `Module` fixed to the values it was given.
 */
fun createModule(
    coreApiUrl: String,
    userApiUrl: String,
    toolsApiUrl: String,
    networkManager: Validatable
): Module {
    // Definitions are looked up only when an instance is first created, so their order inside this
    // block does not matter. A repository can be declared after the data source it needs, or
    // before it.
    return module {
        // This source gets the user and tools URLs but not the core URL. The `HttpClient` is
        // resolved from the container when the singleton is first built, and that fails if no
        // module provides one.
        single {
            RemoteMessagesDataSourceImpl(
                get<HttpClient>(),
                userApiUrl,
                toolsApiUrl,
                networkManager
            )
        } bind RemoteMessagesService::class
        // The chat source receives only the core URL. It shares the same injected `HttpClient` and
        // `networkManager` as the messages source.
        single {
            RemoteChatDataSourceImpl(
                get<HttpClient>(),
                coreApiUrl,
                networkManager
            )
        } bind RemoteChatDataSource::class
        // Because `RemoteMessagesService` is a single, this repository and the attachment and
        // friend repositories below all receive the same data source instance.
        single {
            ConversationRepositoryImpl(
                get<RemoteMessagesService>(),
            )
        } bind ConversationRepository::class
        single {
            AttachmentRepositoryImpl(
                get<RemoteMessagesService>(),
            )
        } bind AttachmentRepository::class
        single {
            FriendRepositoryImpl(
                get<RemoteMessagesService>(),
            )
        } bind FriendsRepository::class

        // `ChatRepositoryImpl` is reachable here only as `ConciergeStatusRepository` or as its own
        // class. `GetConciergeStatusUseCaseImpl` below finds it through that interface.
        single {
            ChatRepositoryImpl(
                get<RemoteChatDataSource>(),
            )
        } bind ConciergeStatusRepository::class

        // Eight use cases in this module depend on `ConversationRepository`, and all of them share
        // the single repository instance declared above.
        single {
            ConversationUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind ConversationUseCase::class
        single {
            ChangeBookingStateUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind ChangeBookingStateUseCase::class
        single {
            SendMessageUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind SendMessageUseCase::class
        single {
            ChangeArchiveStateUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind ChangeArchiveStateUseCase::class
        single {
            ChangeReadStateUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind ChangeReadStateUseCase::class
        single {
            UploadAttachmentUseCaseImpl(
                get<AttachmentRepository>(),
            )
        } bind UploadAttachmentUseCase::class
        // `RealtimeDataSource` sits outside the HTTP chain and depends only on the injected
        // `RealtimeClient`. Nothing else in this module resolves it, so it is used only by
        // consumers that ask for it directly.
        single {
            RealtimeDataSourceImpl(
                get<RealtimeClient>(),
            )
        } bind RealtimeDataSource::class
        // The implementation is bound to `InboxFetcher` rather than to a use-case interface, so
        // callers have to request `InboxFetcher` to get it.
        single {
            GetInboxUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind InboxFetcher::class
        single {
            FriendListUseCaseImpl(
                get<FriendsRepository>(),
            )
        } bind FriendListUseCase::class
        single {
            DeleteConversationsUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind DeleteConversationsUseCase::class
        single {
            GetConciergeStatusUseCaseImpl(
                get<ConciergeStatusRepository>(),
            )
        } bind GetConciergeStatusUseCase::class
        // Like the other conversation use cases, this one is created lazily the first time
        // `UpdatePaymentUseCase` is requested. From then on it is reused for the lifetime of the
        // Koin application.
        single {
            UpdatePaymentUseCaseImpl(
                get<ConversationRepository>(),
            )
        } bind UpdatePaymentUseCase::class
    }
}

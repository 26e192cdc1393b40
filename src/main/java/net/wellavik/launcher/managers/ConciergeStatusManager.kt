/*
 * Sends the user's text to the concierge status use case and, when it succeeds, passes the
 * returned chat config to the chat callbacks. launch checks the feature flag and the text, then
 * builds the input from the current session user. It runs the use case on the IO scheduler and
 * delivers the result on the main thread to a new StatusObserver. The observer asks
 * canHandleResponse when the result arrives, not when the request starts. Failures and errors are
 * only logged, and the listener hears nothing of them.
 */
package net.wellavik.launcher.managers

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusInput
import net.wellavik.core.core_domain_messages.usecases.getconciergestatus.GetConciergeStatusUseCase
import net.wellavik.launcher.commons.legacycode.api.models.User
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatCallbacks
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatEventListener
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatIdentity
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatLauncher
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import timber.log.Timber

class ConciergeStatusManager(private val useCase: GetConciergeStatusUseCase): ChatLauncher {

    override fun launch(
        context: Context,
        text: String?,
        nativeChatManager: ChatCallbacks,
        listener: ChatEventListener,
        canHandleResponse: () -> Boolean
    ) {
        // No request is made when chat is disabled or the text is null or empty. After this check,
        // text is non-null for buildInput.
        if (!FeatureFlags.isChatEnabled() || text.isNullOrEmpty()) return

        val user = UserSession.instance.user
        val input = buildInput(context, user, text)

        // subscribeOn puts the use case work on the IO pool, and observeOn moves onSuccess and
        // onError to the main thread.
        useCase(input, ChatConfig::class)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatusObserver(canHandleResponse, nativeChatManager, listener))
    }

    fun buildInput(context: Context, user: User, text: String): GetConciergeStatusInput {
        // Only a userType exactly equal to "user" counts as a signed-in user. Any other value, for
        // example "guest" or "User", gives type "anonymous" and an id from
        // ChatIdentity.resolveGuid with the web base URL instead of userId.
        val type = if(user.userType == "user") "user" else "anonymous"
        return GetConciergeStatusInput(
            type,
            if(user.userType == "user") user.userId else
                ChatIdentity.resolveGuid(context, UrlProvider.getWebBaseUrl()),
            text
        )
    }

    class StatusObserver(
        private val canHandleResponse: () -> Boolean,
        private val nativeChatManager: ChatCallbacks,
        private val listener: ChatEventListener
    ) : DisposableSingleObserver<Result<ChatConfig, ErrorResponse>>() {

        /**
         * Errors from the Single are logged and nothing else happens, so the caller's listener is
         * never told.
         */
        override fun onError(th: Throwable) {
            Timber.e(th)
        }

        override fun onSuccess(response: Result<ChatConfig, ErrorResponse>) {
            // Exceptions from canHandleResponse or onConfigLoaded are caught and logged here, so
            // they do not leave the observer.
            try {
                when(response) {
                    is Success -> {
                        // The config is dropped without notice when canHandleResponse returns
                        // false at delivery time.
                        if(canHandleResponse())
                            nativeChatManager
                                .onConfigLoaded(response.value, listener)
                    }

                    is Failure -> {
                        Timber.d("Chat Status Failure: ${response.error}")
                    }
                }
            } catch(ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}

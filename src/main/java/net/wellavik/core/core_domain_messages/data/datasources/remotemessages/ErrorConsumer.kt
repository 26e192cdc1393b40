package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Unexpected

class ErrorConsumer(
    private val emitter: ObservableEmitter<in Failure<CustomError>>,
    private val disposables: CompositeDisposable
) : Consumer<Throwable> {
    /**
     * Passes the Throwable on as a Failure holding it and completes, as the other failures do,
     * then releases the shared subscriptions.
     */
    override fun accept(error: Throwable) {
        emitter.onNext(Failure(Unexpected(cause = error)))
        emitter.onComplete()
        disposables.dispose()
    }
}

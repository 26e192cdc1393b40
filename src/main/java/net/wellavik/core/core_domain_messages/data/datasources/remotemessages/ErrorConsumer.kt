package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ErrorConsumer(
    private val emitter: ObservableEmitter<*>,
    private val disposables: CompositeDisposable
) : Consumer<Throwable> {
    /**
     * Passes the raw Throwable on as onError instead of wrapping it in a Failure, then releases
     * the shared subscriptions.
     */
    override fun accept(error: Throwable) {
        emitter.onError(error)
        disposables.dispose()
    }
}

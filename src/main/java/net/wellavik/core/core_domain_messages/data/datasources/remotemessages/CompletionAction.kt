/*
 * Completes the emitter, then disposes the shared CompositeDisposable, which ends the upload
 * stream and cancels the subscriptions still held in it.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

class CompletionAction(
    private val emitter: ObservableEmitter<*>,
    private val disposables: CompositeDisposable
) : Action {
    override fun run() {
        emitter.onComplete()
        disposables.dispose()
    }
}

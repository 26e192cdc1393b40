/*
 * Supplies the container that RxDisposableOwner requires. It creates a single CompositeDisposable
 * lazily on first access and reuses it for every later subscription.
 */
package net.wellavik.planner.android.managers.rxdisposable

import io.reactivex.disposables.CompositeDisposable

class DefaultRxDisposableOwner : RxDisposableOwner {
    override val disposables: CompositeDisposable by lazy(CompositeDisposableFactory)

    /**
     * Serves as the initializer function passed to lazy, so the container is built only when
     * disposables is first read.
     */
    private object CompositeDisposableFactory : () -> CompositeDisposable {
        override fun invoke(): CompositeDisposable = CompositeDisposable()
    }
}

/*
 * Lets a class subscribe to Observables while keeping every subscription in one shared
 * CompositeDisposable, which clearDisposables can cancel together. Implementers supply the
 * container. subscribeObservable delivers values on the main thread by default and logs errors
 * rather than rethrowing them.
 */
package net.wellavik.planner.android.managers.rxdisposable

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

interface RxDisposableOwner {
    val disposables: CompositeDisposable

    /**
     * Calling clear disposes the current subscriptions but leaves the container usable, so
     * subscribeObservable can still add new ones afterwards.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    val mainThreadScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    fun <T> subscribeObservable(
        observable: Observable<T>,
        observeScheduler: Scheduler = mainThreadScheduler,
        subscribeScheduler: Scheduler? = null,
        action: (T) -> Unit
    ) {
        var scheduled = observable.observeOn(observeScheduler)
        // Applies subscribeOn only when a scheduler is given, so with null the upstream work
        // starts on the thread that subscribes.
        subscribeScheduler?.let { scheduled = scheduled.subscribeOn(subscribeScheduler) }
        val disposable = scheduled.subscribe(
            { value -> action(value) },
            { error -> Log.e("RxDisposableOwner", "Observable emitted an error", error) }
        )
        // Adds the subscription to the shared container, so clearDisposables can later cancel it
        // along with the others.
        disposable.addTo(disposables)
    }

    fun getIoScheduler(): Scheduler = Schedulers.io()
}

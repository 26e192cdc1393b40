/*
 * Holds two app-wide PublishSubject streams, and subscribers get only events emitted after they
 * subscribe.
 */
package net.wellavik.launcher.commons.data

import io.reactivex.subjects.PublishSubject

object EventBus {
    val primarySubject: PublishSubject<Any> = PublishSubject.create()
    val secondarySubject: PublishSubject<Any> = PublishSubject.create()
}

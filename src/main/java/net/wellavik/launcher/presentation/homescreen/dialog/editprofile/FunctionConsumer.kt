/*
 * Wraps a Kotlin function as an RxJava Consumer, forwarding each value unchanged.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val callback: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = callback(t)
}

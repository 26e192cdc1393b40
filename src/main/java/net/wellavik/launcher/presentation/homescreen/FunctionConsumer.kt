/*
 * Adapts a Kotlin lambda to RxJava's Consumer by calling it for each value.
 */
package net.wellavik.launcher.presentation.homescreen

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(val callback: (T) -> Unit) : Consumer<T> {
  override fun accept(t: T) = callback.invoke(t)
}

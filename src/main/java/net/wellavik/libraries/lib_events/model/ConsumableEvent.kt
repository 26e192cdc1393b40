/*
 * Wraps a value that consume hands to its callback once; later calls are ignored.
 */
package net.wellavik.libraries.lib_events.model

open class ConsumableEvent<out T>(val value: T) {
    private var consumed = false

    fun consume(consumer: (T) -> Unit) {
        if (!consumed) {
            consumed = true
            consumer(value)
        }
    }
}

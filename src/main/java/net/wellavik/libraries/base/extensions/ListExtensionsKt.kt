/*
 * Appends the receiver to the given list and returns nothing.
 */
package net.wellavik.libraries.base.extensions

@Suppress("unused")
fun <T> T.addTo(list: MutableList<T>) {
    list.add(this)
}

/*
 * Maps true to 1 and false to 0.
 */
package net.wellavik.libraries.base.extensions

fun Boolean.toInt(): Int = if (this) 1 else 0

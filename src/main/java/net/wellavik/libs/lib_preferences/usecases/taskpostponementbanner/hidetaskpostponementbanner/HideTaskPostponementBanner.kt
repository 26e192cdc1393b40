/*
 * Functional contract with a single no-argument invoke, called as instance().
 */
package net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner

fun interface HideTaskPostponementBanner {
    operator fun invoke()
}

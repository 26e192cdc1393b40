/*
 * Functional contract with one no-argument invoke, so callers write instance().
 */
package net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.hidepromotedwwslayer

fun interface HidePromotedWwsLayer {
    operator fun invoke()
}

/*
 * Action that does nothing, for places that need a () -> Unit.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

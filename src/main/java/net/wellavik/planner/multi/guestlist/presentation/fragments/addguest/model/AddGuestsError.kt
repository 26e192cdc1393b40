package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Only one case exists, so every failure here maps to UnknownError.
 */
sealed class AddGuestsError : ErrorResponse() {
    object UnknownError : AddGuestsError()
}

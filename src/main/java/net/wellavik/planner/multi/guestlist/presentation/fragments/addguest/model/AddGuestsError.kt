package net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * Loading failures map to UnknownError; a failed submit is a SaveError, shown as a snackbar.
 */
sealed class AddGuestsError : ErrorResponse() {
    object UnknownError : AddGuestsError()
    object SaveError : AddGuestsError()
}

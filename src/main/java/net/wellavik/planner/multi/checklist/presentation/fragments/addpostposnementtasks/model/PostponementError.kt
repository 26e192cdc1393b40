package net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.model

import net.wellavik.libraries.base.classes.ErrorResponse

/**
 * View-level errors; the view model wraps domain errors into these so the view only tells fetch
 * from add failures.
 */
sealed class PostponementError : ErrorResponse() {
    /**
     * Generated when the content information fetch was not successful.
     * @see PostponementError
     */
    class FetchFailure(override val cause: Throwable) : PostponementError()

    /**
     * Generated when adding the postponed tasks was not successful.
     * @see PostponementError
     */
    class AddFailure(override val cause: Throwable) : PostponementError()
}

/*
 * Failure results for checklist actions, one for a delete and one for a change, each with an
 * optional cause.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class ChecklistActionResult : ErrorResponse() {
    data class NotDeleted(override val cause: Throwable? = null) : ChecklistActionResult()
    data class NotChanged(override val cause: Throwable? = null) : ChecklistActionResult()
}

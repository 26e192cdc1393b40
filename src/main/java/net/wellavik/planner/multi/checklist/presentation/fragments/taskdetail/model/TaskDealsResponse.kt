/*
 * Carries a nullable, reassignable list of deals that is null when none is given.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model

import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal

data class TaskDealsResponse(
    var deals: List<Deal>? = null
)

/*
 * Bundles the period and category lists into one value; @Keep stops shrinking tools removing or
 * renaming it.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model

import androidx.annotation.Keep
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period

@Keep
data class ManageTaskForm(
    val periods: List<Period>,
    val categories: List<Category>,
)

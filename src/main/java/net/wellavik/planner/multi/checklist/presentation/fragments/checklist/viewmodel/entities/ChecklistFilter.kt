/*
 * Status filters for the task list: to-do, done, or all.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.entities

enum class ChecklistFilter {
    TODO, DONE, ALL
}

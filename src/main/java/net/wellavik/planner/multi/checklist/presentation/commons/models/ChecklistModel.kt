package net.wellavik.planner.multi.checklist.presentation.commons.models

/**
 * ChecklistModel is a marker interface that declares no members, so any class can implement it.
 */
interface ChecklistModel

/*
 * Pairs one category with a flag marking it as the current picker selection.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.dialogs

import net.wellavik.planner.multi.checklist.presentation.commons.models.Category

data class BottomDialogCategoryItem(val category: Category, var isSelected: Boolean)

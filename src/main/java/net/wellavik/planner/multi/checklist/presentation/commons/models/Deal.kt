/*
 * Holds one deal for display; isChecked is a var, so its checked state can be toggled in place.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Deal(val dealId: Int,
                val title: String,
                val description: String,
                val imageUrl: String,
                var isChecked: Boolean)

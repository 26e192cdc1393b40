/*
 * Pairs an id with a label; toString returns just the label, as Category does.
 */
package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Period(val id: Int, val text: String) {
    override fun toString(): String = text
}

package net.wellavik.planner.multi.checklist.presentation.commons.models

import androidx.annotation.Keep

@Keep
data class Category(val id: Int, val text: String) {
    /**
     * toString returns only the text, so a list or spinner showing categories displays the label,
     * not the data class dump.
     */
    override fun toString(): String = text
}

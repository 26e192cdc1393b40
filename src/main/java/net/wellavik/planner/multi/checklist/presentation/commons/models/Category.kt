package net.wellavik.planner.multi.checklist.presentation.commons.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so the category picker keeps its categories in its arguments.
 */
@Keep
@Parcelize
data class Category(val id: Int, val text: String) : Parcelable {
    /**
     * toString returns only the text, so a list or spinner showing categories displays the label,
     * not the data class dump.
     */
    override fun toString(): String = text
}

/*
 * Holds a table's id, name, size and type; numbers default to -1, text to empty.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto

import androidx.annotation.Keep

@Keep
data class FormTable(
    val id: Int = -1,
    val name: String = "",
    val size: Int = -1,
    val type: String = ""
)

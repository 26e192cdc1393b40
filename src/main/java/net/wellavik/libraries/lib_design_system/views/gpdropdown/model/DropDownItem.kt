package net.wellavik.libraries.lib_design_system.views.gpdropdown.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One choice of a GPDropDown picker: its id and the text shown for it.
 */
@Parcelize
data class DropDownItem(
    val id: String,
    val description: String,
) : Parcelable {
    /** The shown text, as the pickers and their callers read it. */
    val name: String
        get() = description
}

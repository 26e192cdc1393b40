/*
 * Tells a GPDropDown what a tap opens: a bottom-sheet list, a dialog list, a searchable list or a
 * date picker, or it simply runs a callback.
 */
package net.wellavik.libraries.lib_design_system.views.gpdropdown

import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem

sealed class DropDownPickerMode {
    /**
     * items and onItemSelected are lateinit; assign both before the first tap, or reading them
     * throws.
     */
    class DropDownMode : DropDownPickerMode() {
        var selectedValue: String? = null
        lateinit var items: List<DropDownItem>
        lateinit var onItemSelected: (DropDownItem) -> Unit
    }

    class ActionMode(val onClick: () -> Unit) : DropDownPickerMode()

    class SelectMode(
        val selectedValue: String? = null,
        val items: List<DropDownItem>,
        val onItemSelected: (DropDownItem) -> Unit
    ) : DropDownPickerMode()

    /**
     * value serves as the DateFormat style; the widget writes each picked date back into
     * dateMillis.
     */
    class DateMode(
        val value: Int,
        var dateMillis: Long? = null,
        val onValueChanged: ((Long) -> Unit)?
    ) : DropDownPickerMode()

    class SearchMode : DropDownPickerMode() {
        var selectedValue: String? = null
        var title: String? = null
        lateinit var items: List<DropDownItem>
        lateinit var onItemSelected: (DropDownItem) -> Unit
    }
}

/*
 * Shows the same rows as the bottom sheet, but in a plain dialog with no title or search hint.
 * create stores the items, the selected id and the alignment in the arguments Bundle, and
 * onCreateView reads them back from it. The tap listener is a plain field set through
 * setOnItemClick, so a dialog rebuilt from saved state keeps its rows but loses the listener.
 */
package net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import net.wellavik.libraries.lib_design_system.databinding.RecyclerBinding
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem

/**
 * Dialog listing a GPDropDown's items; tapping one reports it and closes the dialog.
 */
class DropDownDialog : DialogFragment() {

    private var onItemClick: ((DropDownItem) -> Unit)? = null

    fun setOnItemClick(listener: (DropDownItem) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val items: List<DropDownItem> = args.getParcelableArrayList(ITEMS) ?: emptyList()
        val binding = RecyclerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter =
            DropDownItemsAdapter(items, args.getString(SELECTED_ID), args.getBoolean(ALIGN_CENTER)) { item ->
                onItemClick?.invoke(item)
                // The listener is told first, and then the dialog closes. If no listener was set,
                // the tap only closes the dialog.
                dismiss()
            }
        return binding.root
    }

    companion object {
        private const val ITEMS = "items"
        private const val SELECTED_ID = "selectedId"
        private const val ALIGN_CENTER = "itemTextAlignCenter"

        /**
         * The keys written here must match the ones onCreateView reads. Since selectedId may be
         * null, a dialog can open with no row marked.
         */
        fun create(
            selectedId: String?,
            dropDownItems: List<DropDownItem>,
            itemTextAlignCenter: Boolean = false,
        ) = DropDownDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ITEMS, ArrayList(dropDownItems))
                putString(SELECTED_ID, selectedId)
                putBoolean(ALIGN_CENTER, itemTextAlignCenter)
            }
        }
    }
}

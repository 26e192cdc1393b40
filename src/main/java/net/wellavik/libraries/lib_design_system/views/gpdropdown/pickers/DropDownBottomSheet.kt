/*
 * Builds a picker sheet whose whole setup travels in its arguments Bundle: newInstance writes the
 * Bundle and onCreateView reads it back under the same keys. Because the setup lives there, a
 * sheet rebuilt from saved state still shows the same rows. The tap listener is the one exception:
 * it is a plain field that only setOnItemClick fills. onCreateView hands the rows to
 * DropDownItemsAdapter, and the adapter's tap callback forwards the item and then dismisses the
 * sheet.
 */
package net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.lib_design_system.databinding.RecyclerContainerBinding
import net.wellavik.libraries.lib_design_system.extension.gone
import net.wellavik.libraries.lib_design_system.extension.setOptionalText
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem

/**
 * Bottom sheet listing a GPDropDown's items under an optional title; tapping one reports it and
 * closes the sheet.
 */
class DropDownBottomSheet : BottomSheetDialogFragment() {

    /**
     * A fragment rebuilt from saved state is a new instance, so this field is null there until
     * setOnItemClick is called again. Until then a tap only dismisses the sheet.
     */
    private var onItemClick: ((DropDownItem) -> Unit)? = null

    fun setOnItemClick(listener: (DropDownItem) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A Bundle without the items entry yields an empty list, so the sheet shows no rows
        // instead of failing.
        @Suppress("DEPRECATION")
        val items: List<DropDownItem> = args.getParcelableArrayList(ITEMS) ?: emptyList()
        val binding = RecyclerContainerBinding.inflate(inflater, container, false)
        binding.titleView.setOptionalText(args.getString(TITLE))
        // The search hint is shown under the title unless the caller hides the search.
        binding.subtitleView.setOptionalText(args.getString(SEARCH_HINT).takeUnless { args.getBoolean(HIDE_SEARCH) })
        // The empty view stays hidden even when the list has no items.
        binding.emptyView.gone()
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter =
            DropDownItemsAdapter(items, args.getString(SELECTED_ID), args.getBoolean(ALIGN_CENTER)) { item ->
                onItemClick?.invoke(item)
                // The listener runs first, while the sheet is still attached, and only then is the
                // sheet closed.
                dismiss()
            }
        return binding.root
    }

    /**
     * Each key is used by both newInstance and onCreateView, so renaming one here changes both
     * sides at once. The TITLE key's string differs from the constant's name; only the string
     * matters to the Bundle.
     */
    companion object {
        private const val ITEMS = "items"
        private const val SELECTED_ID = "selectedId"
        private const val HIDE_SEARCH = "hideSearch"
        private const val SEARCH_HINT = "searchHint"
        private const val TITLE = "searchTitle"
        private const val ALIGN_CENTER = "itemTextAlignCenter"

        /**
         * Leaving out every optional argument gives no title, no subtitle and start-aligned rows.
         * For example, newInstance("7", items) shows the rows and marks the one with id "7".
         */
        fun newInstance(
            selectedId: String?,
            items: List<DropDownItem>,
            hideSearch: Boolean = false,
            searchHint: String? = null,
            searchTitle: String? = null,
            itemTextAlignCenter: Boolean = false,
        ) = DropDownBottomSheet().apply {
            arguments = Bundle().apply {
                // The items are copied into an ArrayList because putParcelableArrayList accepts
                // only that type.
                putParcelableArrayList(ITEMS, ArrayList(items))
                putString(SELECTED_ID, selectedId)
                putBoolean(HIDE_SEARCH, hideSearch)
                putString(SEARCH_HINT, searchHint)
                putString(TITLE, searchTitle)
                putBoolean(ALIGN_CENTER, itemTextAlignCenter)
            }
        }
    }
}

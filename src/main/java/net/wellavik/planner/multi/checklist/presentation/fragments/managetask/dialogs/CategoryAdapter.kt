/*
 * Shows a fixed list of category rows in a RecyclerView and reports the tapped category through
 * the constructor callback. Each holder binds its inflated row once. bind then sets the title text
 * and the icon's visibility from the item and wires the click. The list is only read by index and
 * never changed here, so the adapter sends no change notifications.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.databinding.ChecklistItemBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class CategoryAdapter(
    private val items: List<BottomDialogCategoryItem>,
    private val onCategorySelected: (Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(
        view: View,
        private var binding: ChecklistItemBinding? = ChecklistItemBinding.bind(view)
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: BottomDialogCategoryItem) {
            binding?.apply {
                icon.setVisible(item.isSelected)
                title.apply {
                    text = item.category.text
                    // The listener captures this item, so rebinding a recycled holder replaces it
                    // with the new row's category.
                    setSafeOnClickListener { onCategorySelected.invoke(item.category) }
                }
            }
        }

        // Releases the binding reference when the holder is collected
        protected fun finalize() {
            binding = null
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ChecklistLayouts.categoryItem, parent, false)
        return CategoryViewHolder(view)
    }
}

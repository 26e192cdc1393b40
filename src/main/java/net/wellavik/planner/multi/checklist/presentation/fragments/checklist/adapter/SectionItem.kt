/*
 * Describes a non-swipeable section row whose content comes entirely from
 * ParentSectionViewHolder's layout; binding does nothing.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.adapter.viewholders.parent.ParentSectionViewHolder

class SectionItem : AbstractFlexibleItem<ParentSectionViewHolder>() {

    init {
        isSwipeable = false
    }

    override fun getLayoutRes(): Int = ParentSectionViewHolder.parentLayoutRes

    /**
     * Every SectionItem equals every other and they share the class-based hash, so the adapter's
     * diff treats any two section rows as the same item.
     */
    override fun equals(other: Any?): Boolean = other is SectionItem

    override fun hashCode(): Int = SectionItem::class.java.hashCode()

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ParentSectionViewHolder {
        return ParentSectionViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ParentSectionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {}
}

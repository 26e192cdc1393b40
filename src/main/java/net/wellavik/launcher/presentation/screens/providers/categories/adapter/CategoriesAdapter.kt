/*
 * Drives an expandable list with sticky headers from the presenter's category list. It syncs the
 * library's group list again whenever the presenter hands out a different list object.
 * getItemCount and isStickyHeader both call categories(), so a new list is picked up the next time
 * the RecyclerView asks for its size, with each group's expansion taken from its item. A group
 * click either starts a search at once or falls through to the library's expand and collapse,
 * while a child click always starts a search. Each group holder keeps its own SearchBoxHolder over
 * the shared row layout.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jay.widget.StickyHeaders
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersSubcategoryItem
import uy.com.casamiento.launcher.R

/**
 * The vendor categories as an expandable list: the search boxes and the categories are group rows
 * (one layout, see [SearchBoxHolder]), the subcategories their children. The rows are the
 * presenter's current categories, read again after each load. A category without subcategories,
 * or a subcategory, opens its vendors list.
 */
class CategoriesAdapter(private val presenter: ProvidersView) :
    ExpandableRecyclerViewAdapter<CategoriesAdapter.CategoryViewHolder, CategoriesAdapter.SubcategoryViewHolder>(presenter.categories),
    StickyHeaders {

    /**
     * The comparison is by reference. Only a new list object resets the groups and their expansion
     * flags, and changes made inside the same list keep the current flags.
     */
    private fun categories(): List<ProvidersCategoryItem> {
        val categories = presenter.categories
        if (expandableList.groups !== categories) {
            expandableList.groups = categories
            // The flag array is rebuilt to the new size so its indexes line up with the groups.
            // Each group then starts in its item's isExpanded state.
            expandableList.expandedGroupIndexes = BooleanArray(categories.size)
            categories.forEachIndexed { index, item -> expandableList.expandedGroupIndexes[index] = item.isExpanded }
        }
        return categories
    }

    override fun getItemCount(): Int {
        // This call is made for its side effect of syncing the groups before the library counts
        // the flattened rows.
        categories()
        return super.getItemCount()
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vendors_category, parent, false), presenter
    )

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int) = SubcategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_vendors_subcategory, parent, false)
    )

    override fun onBindGroupViewHolder(holder: CategoryViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        holder.bind(group as ProvidersCategoryItem)
    }

    override fun onBindChildViewHolder(holder: SubcategoryViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        // The child is cast to ProvidersSubcategoryItem, so any other item type throws here.
        val subcategory = group.items[childIndex] as ProvidersSubcategoryItem
        holder.title.text = subcategory.categoryTitle
        // The listener is set again on every bind, so a recycled row searches for the subcategory
        // it now shows.
        holder.itemView.setOnClickListener {
            // A subcategory passes null as the id, while a leaf category click passes its own id.
            presenter.trackSearch(subcategory.categoryTitle, null, subcategory.groupId, subcategory.sectorId)
        }
    }

    override fun onGroupClick(flatPos: Int): Boolean {
        // The flat position is turned back into a group index before the lookup, because expanded
        // children shift the flat positions.
        val category = expandableList.getExpandableGroup(expandableList.getUnflattenedPosition(flatPos)) as ProvidersCategoryItem
        // A category with no subcategories never reaches super, so the library never toggles it.
        if (category.subCategories.isNullOrEmpty()) {
            presenter.trackSearch(category.categoryTitle, category.id, category.groupId, category.sectorId)
            return false
        }
        return super.onGroupClick(flatPos)
    }

    /** The top search box stays a header row. */
    override fun isStickyHeader(position: Int): Boolean =
        position == 0 && categories().firstOrNull()?.type == ProvidersCategoryItem.CategoryItemType.TOP_SEARCH_BOX

    /** Binds the rows again, so the search boxes go back to the presenter's query. */
    fun resetSearchState() = notifyDataSetChanged()

    class CategoryViewHolder(view: View, presenter: ProvidersView) : GroupViewHolder(view) {
        // Each holder owns one SearchBoxHolder over the same row view. This is how search-box rows
        // and category rows share one layout, and getSearchHolder exposes it.
        private val searchHolder = SearchBoxHolder(presenter, view)

        fun getSearchHolder() = searchHolder

        fun bind(category: ProvidersCategoryItem) {
            // A search-box row drops the row's click listener; a category row takes it back.
            if (category.type == ProvidersCategoryItem.CategoryItemType.ITEM) itemView.setOnClickListener(this)
            searchHolder.bind(category)
        }
    }

    class SubcategoryViewHolder(view: View) : ChildViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvSubcategoryTitle)
    }
}

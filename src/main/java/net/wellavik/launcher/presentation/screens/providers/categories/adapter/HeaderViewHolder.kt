/*
 * Backs a search box's drop-down with whatever list was last handed to updateSuggestions: each
 * suggestion is bound to a row, and a tap goes to the presenter. The filter never narrows
 * anything, because performFiltering returns the whole current list. The rows therefore always
 * match the last list given, and convertResultToString puts a picked suggestion's display text in
 * the box.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.SuggestionsView
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import uy.com.casamiento.launcher.R

/**
 * The drop-down of a search box: the suggestions the presenter last loaded (the server filters
 * them, so the filter keeps them as they are). A tap opens the suggestion and closes the box.
 */
class HeaderViewHolder(
    private val presenter: ProvidersView?,
    private val suggestionsView: SuggestionsView,
    private val context: Context
) : BaseAdapter(), Filterable {

    private var suggestions: List<Provider.Suggest> = emptyList()

    fun updateSuggestions(suggestions: List<Provider.Suggest>?) {
        // A null list is kept as empty, so getCount is 0 and no rows are built.
        this.suggestions = suggestions.orEmpty()
        notifyDataSetChanged()
    }

    override fun getCount() = suggestions.size

    override fun getItem(position: Int) = suggestions[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is. Both texts and the click listener are set again
        // below, so the row never keeps the previous suggestion.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_vendors_suggest, parent, false)
        val suggest = getItem(position)
        view.findViewById<TextView>(R.id.tvSuggestTitle).text = suggest.display
        view.findViewById<TextView>(R.id.tvSuggestCounter).text = suggest.counter.orEmpty()
        // showLoading on the suggestions view runs before the presenter call. With a null
        // presenter, a tap only shows the loading.
        view.setOnClickListener {
            suggestionsView.showLoading()
            presenter?.openSuggest(suggest)
        }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = suggestions
            count = suggestions.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()

        override fun convertResultToString(resultValue: Any?): CharSequence = (resultValue as? Provider.Suggest)?.display.orEmpty()
    }
}

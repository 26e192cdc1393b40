/*
 * Shows a list of cities in a RecyclerView, each row giving the city's name and region label. The
 * whole list is swapped at once through replaceCities, which rebinds every row. Binding puts a
 * divider under every row except the last one. A tap on a row passes that row's City to
 * onCityClickListener.
 */
package net.wellavik.planner.features.city_search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.planner.features.city_search.databinding.CityItemCitySearchBinding
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class CityAdapter(private val cities: MutableList<City> = mutableListOf()) :
    RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

    /**
     * Set by the host. It is read when the tap happens, not when the row is bound, so a listener
     * set after binding still gets clicks. While it is null, taps do nothing.
     */
    var onCityClickListener: ((City) -> Unit)? = null
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Copies the items into the adapter's own list rather than keeping the caller's list. A full
     * refresh is needed because the divider depends on the list size: a row that used to be last
     * gets its divider back.
     */
    fun replaceCities(items: List<City>) {
        cities.clear()
        cities.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // With 3 cities, rows 0 and 1 get a divider and row 2 does not.
        holder.bind(cities[position], position != cities.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        // The inflater is built once from the first parent's context and reused for every later
        // view holder.
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        return CityViewHolder(CityItemCitySearchBinding.inflate(layoutInflater, parent, false))
    }

    inner class CityViewHolder(val binding: CityItemCitySearchBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(city: City, hasDivider: Boolean) = with(binding) {
            name.text = city.desc
            detail.text = city.regionDesc

            divider.showIf(hasDivider)

            // The listener is attached again on each bind, so a recycled holder reports the city
            // it shows now.
            root.setSafeOnClickListener {
                onCityClickListener?.invoke(city)
            }
        }
    }
}

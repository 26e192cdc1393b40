/*
 * Backs a list of city suggestions for the vendors screen. updateCities rebuilds a private list
 * from the incoming cities and adds built-in rows ("near to me", "remove filters", "no results").
 * It places those rows and the home city at the edge next to the header, reports the header height
 * and notifies the view. getView picks one of four text styles per row and sends clicks to
 * VendorsPresenter. headerPosition is shared state: it must be set before the row-inserting
 * helpers run, because each helper reads it to choose between index 0 and the end.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.core.Screen
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsPresenter
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import uy.com.casamiento.launcher.R

/**
 * ArrayAdapter is built with no items; getCount, getItem and getView all read the private cities
 * list instead.
 */
class CityListAdapter(
    context: Context,
    vendorsPresenter: VendorsPresenter,
    headerRenderer: HeaderCallback
) : ArrayAdapter<Provider.City>(context, 0) {
    /**
     * Lets the owner of the header react to the adapter: it shows a loader when a row is clicked
     * and resizes the header whenever the rows change.
     */
    interface HeaderCallback {
        fun showLoading()
        fun setHeaderHeight(height: Int)
    }

    /**
     * TOP inserts built-in rows and the home city at index 0; BOTTOM appends them after the
     * matched cities.
     */
    enum class HeaderPosition { TOP, BOTTOM }

    private val presenter: VendorsPresenter
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private var filter: Filter? = null
    private val cities by lazy { mutableListOf<Provider.City>() }

    /**
     * Recomputed from the filter text on every updateCities call before any row is inserted.
     */
    private var headerPosition = HeaderPosition.TOP

    private val headerCallback: HeaderCallback

    init {
        this.presenter = vendorsPresenter
        this.headerCallback = headerRenderer
    }

    /**
     * A null or empty list, a list holding only the home city, or reset=true clears the rows;
     * otherwise the rows are replaced by a copy of the incoming list. With TOP, each helper
     * inserts at 0, so the final order is near-to-me, home, remove-filters, cities. With BOTTOM,
     * each appends, giving cities, near-to-me, home, remove-filters.
     */
    fun updateCities(cities: List<Provider.City>?, filter: String?, noResult: Boolean, reset: Boolean) {
        if (isHomeOnly(cities) || reset) {
            this.cities.clear()
        } else {
            cities?.run {
                this@CityListAdapter.cities.clear()
                this@CityListAdapter.cities.addAll(cities)
            }
        }

        updateHeaderPosition(filter)

        if (headerPosition === HeaderPosition.TOP) {
            addRemoveFiltersItem()
            moveHomeCityToEdge(cities)
            addNearToMeItem()
        } else {
            addNearToMeItem()
            moveHomeCityToEdge(cities)
            addRemoveFiltersItem()
        }

        // Uses the incoming list, not the rebuilt one; the no-results row always goes to index 0,
        // even when the header is at the bottom.
        if (noResult && isHomeOnly(cities)) {
            addNoResultsItem()
        }

        // The header grows with the number of rows currently shown
        val heightToFix = (this.cities.size * context.resources.getDimension(R.dimen.vendors_city_height)).toInt()
        headerCallback.setHeaderHeight(heightToFix)
        notifyDataSetChanged()
    }

    /**
     * A null list counts as home-only, so this clears the rows, sets the header to TOP and re-adds
     * the built-in rows.
     */
    fun reset() = updateCities(null, null, false, false)

    /**
     * The home city is taken from the incoming list. It is removed from the rows by equality and
     * inserted again at the edge. If the rows were cleared, the remove does nothing and the home
     * city is still added, so a home-only list shows one home row.
     */
    private fun moveHomeCityToEdge(cities: List<Provider.City>?) {
        cities?.let {
            val homeCity = cities.firstOrNull { isHome(it) }
            homeCity?.let {
                this.cities.remove(homeCity)
                if (headerPosition === HeaderPosition.TOP) {
                    this.cities.add(0, homeCity)
                } else if (headerPosition === HeaderPosition.BOTTOM) {
                    this.cities.add(homeCity)
                }
            }
        }
    }

    private fun updateHeaderPosition(filter: String?) {
        // "ab" gives BOTTOM; null, "" or "a" gives TOP.
        headerPosition = if (filter != null && filter.length > 1) HeaderPosition.BOTTOM else HeaderPosition.TOP
    }

    /**
     * Returns true for null, empty, or exactly one city whose home is true; a single city with
     * home null or false gives false.
     */
    private fun isHomeOnly(cities: List<Provider.City>?) = cities?.let {
        if (cities.isEmpty()) {
            true
        } else {
            if (cities.size == 1) { cities.first().home ?: false } else { false }
        }
    } ?: true

    /**
     * clickable=false makes getView show the no-results text view and makes clicks do nothing.
     */
    fun addNoResultsItem() {
        val city = Provider.City()
        city.clickable = false
        city.townName = context.getString(R.string.cities_no_coincidences)
        cities.add(0, city)
    }

    fun addNearToMeItem() {
        val city = Provider.City()
        city.nearToMe = true
        city.townName = context.getString(R.string.near_to_me)
        if (headerPosition === HeaderPosition.TOP) {
            cities.add(0, city)
        } else if (headerPosition === HeaderPosition.BOTTOM) {
            cities.add(city)
        }
    }

    fun addRemoveFiltersItem() {
        // Added only when the presenter's webView reports a previously selected city.
        if (presenter.webView.getLastSelectedCity() != null) {
            val city = Provider.City()
            city.removeFilters = true
            city.townName = context.getString(R.string.remove_filters)
            if (headerPosition === HeaderPosition.TOP) {
                cities.add(0, city)
            } else if (headerPosition === HeaderPosition.BOTTOM) {
                cities.add(city)
            }
        }
    }

    /**
     * An empty list triggers reset(), which always adds the near-to-me row, so the count returned
     * is at least 1.
     */
    override fun getCount(): Int {
        return cities.run {
            if (isEmpty()) {
                reset()
            }
            size
        }
    }

    override fun getItem(position: Int): Provider.City? {
        // Positions outside 0..size-1 give null instead of throwing, unlike getView, which indexes
        // the list directly.
        return if (position < 0 || position > cities.size - 1)
            null
        else
            cities[position]
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = object : Filter() {
                // Ignores the constraint and returns the current rows unchanged; the rows
                // themselves only change through updateCities.
                override fun performFiltering(constraint: CharSequence): FilterResults {
                    val results = FilterResults()
                    results.values = cities
                    results.count = cities.size
                    return results
                }

                override fun publishResults(constraint: CharSequence, results: FilterResults) {
                    // Zero results invalidate the data set, which tells the view the data is no
                    // longer usable, rather than only refreshing it.
                    if (results.count > 0) {
                        notifyDataSetChanged()
                    } else {
                        notifyDataSetInvalidated()
                    }
                }
            }
        }
        return filter!!
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given. Listeners are set again on every bind, so
        // each row's click captures the city now at this position.
        var view = convertView
        if (view == null) {
            view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_list_vendor_header_cities, parent, false)
        }
        val city: Provider.City = cities[position]
        val cityName: TextView = view!!.findViewById(R.id.tvResult)
        val noCoincidenceTextView: TextView = view.findViewById(R.id.tvNoResults)
        bindVisibility(city, cityName, noCoincidenceTextView)
        bindItemText(city, cityName)
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // Non-clickable rows, such as the no-results row, ignore clicks. Clickable
                    // rows first hide the filter and show the header loader, then choose an action
                    // by row type. Any exception is only printed.
                    if (city.clickable) {
                        presenter.setFilterVisible(false)
                        headerCallback.showLoading()
                        if (city.nearToMe == true) {
                            navigate()
                        } else if (city.removeFilters == true) {
                            presenter.showSpotlightEmpty()
                        } else {
                            presenter.showCity(city)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        })
        view.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Returning true consumes the long press, so no default long-click handling runs.
                return true
            }
        })
        // Any touch on a row hides the soft keyboard
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                presenter.activity?.hideKeyboard()
                // Returning false leaves the touch unconsumed, so the click listener still fires.
                return false
            }
        })
        return view
    }

    private fun isHome(city: Provider.City) = city.home ?: false

    private fun bindDecoratedText(city: Provider.City, cityTv: TextView) {
        val label = buildCityLabel(city)
        val labelSpan = SpannableString(label)
        applyGreySpans(labelSpan, label.length)
        applyResultTypeSpan(labelSpan, label.length, city)
        cityTv.text = labelSpan
    }

    /**
     * Name precedence: geozone, then "town, region", then region alone, else "". A non-empty
     * resultType is appended after two spaces: town "Maple", region "North", type "Town" gives
     * "Maple, North  Town".
     */
    private fun buildCityLabel(city: Provider.City): String {
        val baseLabel = when {
            !city.geozoneName.isNullOrEmpty() -> city.geozoneName!!
            !city.townName.isNullOrEmpty() -> {
                if (!city.regionName.isNullOrEmpty()) {
                    "${city.townName}, ${city.regionName}"
                } else {
                    city.townName!!
                }
            }
            !city.regionName.isNullOrEmpty() -> city.regionName!!
            else -> ""
        }
        return if (!city.resultType.isNullOrEmpty()) {
            "$baseLabel  ${city.resultType}"
        } else {
            baseLabel
        }
    }

    /**
     * Colours the whole label grey4 at normal size; the result-type span then overrides its tail.
     */
    private fun applyGreySpans(labelSpan: SpannableString, end: Int) {
        val grey4 = getColorCompat(context, R.color.color_grey4)
        labelSpan.setSpan(ForegroundColorSpan(grey4), 0, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        labelSpan.setSpan(RelativeSizeSpan(1f), 0, end, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Styles the last resultType.length characters, which is the suffix buildCityLabel appended.
     * For "Maple, North  Town" (length 18) this covers 14..18.
     */
    private fun applyResultTypeSpan(labelSpan: SpannableString, end: Int, city: Provider.City) {
        val resultType = city.resultType ?: return
        if (resultType.isEmpty()) return

        val grey3 = getColorCompat(context, R.color.color_grey3)
        labelSpan.setSpan(
            ForegroundColorSpan(grey3),
            end - resultType.length,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        labelSpan.setSpan(
            RelativeSizeSpan(0.9f),
            end - resultType.length,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Non-clickable cities get empty text. The region is shown only when it is non-empty and
     * differs from the town. Town "Maple" with region "North" gives "Maple North", with 6..11 in
     * grey3 at 0.9 size. Without a distinct region, rn stays "" and the span has zero width.
     */
    private fun bindCityText(city: Provider.City, cityTv: TextView) {
        var cn = ""
        var rn: String? = ""
        if (city.clickable) {
            cn = city.townName ?: ""
            if ((city.regionName.isNullOrEmpty().not()) && city.regionName != city.townName) {
                if ((city.townName.isNullOrEmpty().not())) {
                    cn = city.townName!!
                    rn = city.regionName
                } else {
                    cn = city.regionName!!
                }
            }
        }
        var spannableString = SpannableString(cn)
        val grey4 = getColorCompat(context, R.color.color_grey4)
        spannableString.setSpan(ForegroundColorSpan(grey4), 0, cn.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(RelativeSizeSpan(1f), 0, cn.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        if (rn != null && cn.isNotEmpty()) {
            spannableString = SpannableString("$cn $rn")
            val start = cn.length + 1
            val end = cn.length + rn.length + 1
            val grey3 = getColorCompat(context, R.color.color_grey3)
            spannableString.setSpan(ForegroundColorSpan(grey3), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(RelativeSizeSpan(.9f), start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        cityTv.text = spannableString
    }

    private fun bindHomeText(city: Provider.City, cityTv: TextView) {
        // Gives the region only when the town is null or empty and the region is non-empty; in
        // every other case it gives "".
        val afterRegionName = city.townName.isNullOrEmpty().takeIf { it }?.let {
            city.regionName.takeIf { name -> !name.isNullOrEmpty() } ?: ""
        } ?: ""
        // A non-empty region is formatted into cities_home; otherwise the fixed cities_home_empty
        // text is used. Strings come from MainApplication.context, while colours come from the
        // adapter's context.
        val homeText = if (!afterRegionName.isNullOrEmpty()) {
            String.format(MainApplication.context.getString(R.string.cities_home), afterRegionName)
        } else {
            MainApplication.context.getString(R.string.cities_home_empty)
        }
        val spannableString = SpannableString(homeText)
        val colorPrimary = getColorCompat(context, R.color.color_primary)
        spannableString.setSpan(
            ForegroundColorSpan(colorPrimary),
            0,
            homeText.length,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(RelativeSizeSpan(1f), 0, homeText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        cityTv.text = spannableString
    }

    private fun bindSpecialText(city: Provider.City, cityTv: TextView) {
        val text = city.townName
        val spannableString = SpannableString(text)
        // The primary-colour span is applied only when townName is non-null.
        text?.let {
            val colorPrimary = getColorCompat(context, R.color.color_primary)
            spannableString.setSpan(ForegroundColorSpan(colorPrimary), 0, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(RelativeSizeSpan(1f), 0, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        cityTv.text = spannableString
    }

    private fun isSpecialItem(city: Provider.City) = city.nearToMe == true || city.removeFilters == true

    private fun bindItemText(city: Provider.City, cityTv: TextView) {
        // Order matters: built-in rows are checked before home, and only ordinary cities reach the
        // feature flag that chooses between the decorated and the plain style.
        when {
            isSpecialItem(city) -> bindSpecialText(city, cityTv)
            isHome(city) -> bindHomeText(city, cityTv)
            FeatureFlags.isCityDecorationEnabled() -> bindDecoratedText(city, cityTv)
            else -> bindCityText(city, cityTv)
        }
    }

    /**
     * Exactly one of the two text views is visible: the city name for clickable rows, the
     * no-results text otherwise.
     */
    private fun bindVisibility(city: Provider.City, cityTv: TextView, noResultTv: TextView) {
        setVisible(cityTv, city.clickable)
        setVisible(noResultTv, city.clickable.not())
    }

    /**
     * If the location provider is off, details are hidden. If permission is missing, a location
     * update is requested. When both are available, the location is fetched. The presenter's
     * controller is cast to Screen for the last two calls.
     */
    private fun navigate() {
        if (!presenter.webView.isLocationProviderEnabled()) {
            presenter.hideDetails()
        } else if (!presenter.webView.hasLocationPermission()) {
            presenter.webView.requestLocationUpdate(presenter.controller as Screen)
        } else if (presenter.webView.hasLocationPermission() && presenter.webView.isLocationProviderEnabled()) {
            presenter.webView.fetchLocation(presenter.controller as Screen)
        }
    }
}

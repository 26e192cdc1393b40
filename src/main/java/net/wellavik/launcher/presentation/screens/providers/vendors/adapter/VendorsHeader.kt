/*
 * Drives the header above a vendors list: a company count, a city search box whose auto-complete
 * drop-down is fed by CityListAdapter, a spotlights row, a dismissible announcement and a banner.
 * Typing in the city box goes through SearchTextWatcher, which is debounced on a main-thread
 * Handler. The watcher calls searchCities, which asks VendorsPresenter.loadCities with this object
 * as the CitiesView. The presenter answers through showCities, which fills the adapter and opens
 * the drop-down. The constructor registers with the presenter and binds views, but the listeners
 * are attached only when render runs. Dismissals are kept in preferences: a timestamp for the
 * announcement and a flag per groupId for the banner.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors.adapter

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.Date

import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.data.utils.TextFormatter
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.CitiesView
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsPresenter
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.vendors.models.DirectoryVendorMetadata
import net.wellavik.launcher.utils.DisplayUtils
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.lib_design_system.classes.IconSource
import net.wellavik.libraries.lib_design_system.extension.hide
import net.wellavik.libraries.lib_design_system.views.gpbanner.GPBanner
import net.wellavik.libraries.lib_design_system.views.gpbanner.model.BannerState

import uy.com.casamiento.launcher.R

/**
 * Acts both as the CitiesView the presenter reports city results to and as the HeaderCallback the
 * city adapter calls back into.
 */
class VendorsHeader(
    val vendorsPresenter: VendorsPresenter,
    itemView: View,
) : CitiesView, CityListAdapter.HeaderCallback {

    /**
     * View references come from findViewById, so each may be null, and every use goes through a
     * null-safe call.
     */
    private var searchBoxContainer: ConstraintLayout? = null
    private var cityInput: InstantAutoComplete? = null
    private var clearContainer: RelativeLayout? = null
    private var numCompaniesText: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var noResultsHeader: LinearLayout? = null

    private var changeRegionContainer: LinearLayout? = null
    private var changeRegionLabel: TextView? = null
    private var changeCategoryLabel: TextView? = null

    private var spotlightsContainer: LinearLayout? = null
    private var spotlightsList: RecyclerView? = null

    private var covidAnnouncement: View? = null
    private var covidTitle: TextView? = null
    private var covidMessage: TextView? = null
    private var covidCloseButton: View? = null

    private var bannerView: GPBanner? = null

    /**
     * Set by render just before it writes the vendor query into the box, so that the first
     * debounced search from that write is swallowed and then cleared.
     */
    private var ignoreTextChanges: Boolean = false
    /**
     * Text as it was just before the latest edit, filled in by beforeTextChanged and compared in
     * onSearchTextChanged.
     */
    private var lastQuery: String? = null
    /**
     * Bound to the main looper, so the delayed searches run on the UI thread where the views may
     * be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The debounced search posted most recently, kept so a newer keystroke can cancel it before it
     * runs.
     */
    private var pendingSearch: Runnable? = null
    private val cityAdapter: CityListAdapter

    /**
     * setCitiesView runs first, so the presenter can call back as soon as it is handed this view;
     * the adapter receives this as its HeaderCallback.
     */
    init {
        this.vendorsPresenter.setCitiesView(this)
        bindViews(itemView)
        cityAdapter = CityListAdapter(MainApplication.getInstance(), vendorsPresenter, this)
    }

    /**
     * Fills every header part from presenter state and attaches the listeners; any throwable is
     * printed and swallowed, which leaves the remaining steps undone.
     */
    fun render(companiesCount: Int) {
        try {
            // Must be set before setText further down, whose change reaches the debounced watcher
            // after this method returns.
            ignoreTextChanges = true
            when {
                // A count of 0 shows the no-results header. A count of 1 uses the singular string
                // with the raw number. Any other count, for example 1234, is first formatted with
                // the grouping pattern "%,d" and then placed in the plural string.
                companiesCount == 0 -> {
                    numCompaniesText?.hide()
                    noResultsHeader?.show()
                }
                companiesCount == 1 -> {
                    numCompaniesText?.show()
                    noResultsHeader?.hide()
                    numCompaniesText?.let {
                        it.text = String.format(
                            MainApplication.getInstance().getString(R.string.num_company),
                            companiesCount
                        )
                    }
                }
                else -> {
                    numCompaniesText?.show()
                    noResultsHeader?.hide()
                    val formattedCount = TextFormatter.format("%,d", companiesCount)
                    numCompaniesText?.let {
                        it.text = String.format(
                            MainApplication.getInstance().getString(R.string.num_companies),
                            formattedCount
                        )
                    }
                }
            }

            // SRC_IN tints the spinner's drawable with the primary color while keeping its shape.
            loadingBar?.let {
                it.indeterminateDrawable.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        getColorCompat(MainApplication.getInstance(), R.color.color_primary),
                        BlendModeCompat.SRC_IN
                    )
                )
            }
            // Clears focus and closes any open drop-down before new listeners are attached, so the
            // box starts unfocused.
            showLoading()

            cityInput?.let {
                // dropDownVerticalOffset is set only on API 21 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.dropDownVerticalOffset = DisplayUtils.dpToPx(0.5f)
                }
                it.isVerticalFadingEdgeEnabled = false
                it.citySearchBoxListener = this@VendorsHeader
                it.setAdapter(cityAdapter)
                // Starts from the full height available on screen; setHeaderHeight can shrink it
                // later.
                it.dropDownHeight = computeDropDownHeight()
                // A tap hides the presenter's loading state and reopens the drop-down, but only
                // while the box holds focus.
                it.setOnClickListener { view ->
                    vendorsPresenter.setLoadingVisible(false)
                    focusDropDown(view)
                }
                // On focus gain the clear button appears and the list is emptied. Empty text loads
                // all cities. Otherwise, once the presenter has loaded: a filtered list resets the
                // adapter for logged-out users, or reloads cities with the true flag for logged-in
                // users, and an unfiltered list searches the current text. On focus loss the
                // keyboard is hidden and the text is put back to vendorQuery.
                it.onFocusChangeListener =
                    View.OnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            clearContainer?.show()
                            vendorsPresenter.showEmpty()
                            val text = (view as InstantAutoComplete).text.toString()
                            if (text.isEmpty()) searchCities(null)
                            else if (vendorsPresenter.isLoaded()) {
                                if (vendorsPresenter.isFiltered()) {
                                    if (!UserSession.user.isLogged) {
                                        cityAdapter.reset()
                                        focusDropDown(view)
                                    } else {
                                        vendorsPresenter.loadCities("", this, true)
                                    }
                                } else if (cityInput != null) searchCities(view.text.toString())
                            }
                        } else {
                            vendorsPresenter.activity?.hideKeyboard(cityInput)
                            clearContainer?.hide()
                            vendorsPresenter.setFilterVisible(false)
                            (view as InstantAutoComplete).setText(vendorsPresenter.vendorQuery)
                        }
                    }
                it.addTextChangedListener(SearchTextWatcher())

                // Runs through the watcher like any edit; ignoreTextChanges keeps that run from
                // starting a search.
                it.setText(vendorsPresenter.vendorQuery)
            }

            // With no vendor query the search box is shown; with one, the change-region row takes
            // its place.
            if (vendorsPresenter.vendorQuery.isNullOrEmpty()) {
                searchBoxContainer?.show()
                changeRegionContainer?.hide()
            } else {
                searchBoxContainer?.hide()
                changeRegionContainer?.show()
            }
            // The label is dark while the search box is visible and uses the primary color
            // otherwise.
            if (searchBoxContainer?.visibility == View.VISIBLE)
                changeRegionLabel?.setTextColor(
                    getColorCompat(MainApplication.getInstance(), R.color.dark_text_color)
                )
            else
                changeRegionLabel?.setTextColor(
                    getColorCompat(MainApplication.getInstance(), R.color.color_primary)
                )

            // The spotlight count from the presenter; the row is shown and bound only when it is
            // above zero.
            val selectedTab = vendorsPresenter.spotlightCount
            spotlightsContainer?.setVisible(selectedTab > 0)
            if (selectedTab > 0) {
                spotlightsList?.let {
                    it.layoutManager = LinearLayoutManager(vendorsPresenter.activity, RecyclerView.HORIZONTAL, false)
                    // The check keeps render from stacking a second divider when it runs again on
                    // the same RecyclerView.
                    if (it.itemDecorationCount == 0) {
                        val decoration = DividerItemDecoration(vendorsPresenter.activity, DividerItemDecoration.HORIZONTAL)
                        val context = it.context
                        var dividerDrawable = getDrawableCompat(context, R.drawable.spotlights_item_divider)
                        if (dividerDrawable != null) {
                            decoration.setDrawable(dividerDrawable)
                        }
                        it.addItemDecoration(decoration)
                    }
                    it.adapter = VendorSpotlightAdapter(vendorsPresenter)
                }
            }

            // The visibility comes from the remote flag and the stored close time; the text starts
            // collapsed, and a tap on the card expands it.
            covidAnnouncement?.setVisible(shouldShowCovidAnnouncement())
            setCovidAnnouncementText(false)
            covidAnnouncement?.setOnClickListener { setCovidAnnouncementText(true) }
            covidCloseButton?.setOnClickListener {
                // Stores the current time, which keeps shouldShowCovidAnnouncement false for the
                // following week.
                PrefsHelper.putLong(it.context, "covid19LastShownTimestamp", Date().time)
                covidAnnouncement?.hide()
            }

            val showBanner = shouldShowBanner()
            bannerView?.setVisible(showBanner)
            if (showBanner)
                showBanner()

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Wired to the change-category label; it only asks the presenter to clear its filters.
     */
    fun refreshCities() {
        vendorsPresenter.clearFilters()
    }

    /**
     * Wired to the change-region label. When the search box is hidden it darkens the label and
     * shows the box; when the box reference is null, show does nothing.
     */
    fun showRegionLabel() {
        if (searchBoxContainer == null || searchBoxContainer?.visibility != View.VISIBLE) {
            changeRegionLabel?.setTextColor(
                getColorCompat(MainApplication.getInstance(), R.color.dark_text_color)
            )
            searchBoxContainer?.show()
        }
    }

    // Screen height left for the city drop-down below the bars and the header
    private fun computeDropDownHeight(): Int {
        val displayMetrics = MainApplication.getInstance().resources.displayMetrics
        // Both bars_height and the status bar are subtracted, along with the header height less
        // its margin and the bottom list margin. Example: 2000 − 60 − 150 − (400 − 40) − 20 − 150
        // = 1260 px. The float result is truncated by toInt.
        return ((displayMetrics.heightPixels - DisplayUtils.getStatusBarHeight() - MainApplication.getInstance().resources.getDimension(R.dimen.bars_height) -
            (MainApplication.getInstance().resources.getDimension(R.dimen.vendors_header_height) -
            MainApplication.getInstance().resources.getDimension(R.dimen.vendors_header_margin)) - MainApplication.getInstance().resources.getDimension(R.dimen.vendors_city_list_margin_bottom) -
            MainApplication.getInstance().resources.getDimension(R.dimen.bars_height)).toInt())
    }

    /**
     * Hides the clear button and shows the spinner until showCities runs; a null query is sent as
     * "" with the filtered flag false.
     */
    private fun searchCities(query: CharSequence?) {
        clearContainer?.hide()
        loadingBar?.show()
        if (query != null) {
            vendorsPresenter.loadCities(query.toString(), this, false)
        } else {
            vendorsPresenter.loadCities("", this, false)
        }
    }

    private fun showBanner() {
        val banner = vendorsPresenter.vendorBanner
        // Configures the banner only when the presenter has banner data and the view exists.
        // Closing stores the per-group flag and hides the view, and the action applies the banner
        // link's url as a filter.
        if (banner != null && bannerView != null) {
            bannerView?.configure(
                null,
                banner.title,
                IconSource.BannerIcon(banner.icon),
                banner.link.title,
                true,
                true,
                "",
                false,
                false,
                BannerState.Hidden,
                {
                    closeBanner()
                    bannerView?.hide()
                },
                onActionClicked = {
                    vendorsPresenter.applyFilter(banner.link.url, false)
                })
        }
    }

    private fun shouldShowBanner(): Boolean = vendorsPresenter.vendorBanner != null && !isBannerClosed()

    private fun shouldShowCovidAnnouncement(): Boolean {
        // A missing timestamp reads as 0, the epoch, so the first check passes whenever the remote
        // flag is on.
        val last = PrefsHelper.getLong2(vendorsPresenter.activity, "covid19LastShownTimestamp", 0L)
        // Now minus one week. For example, with a close stored eight days ago, that moment is
        // after the close and the card shows again; with a close stored two days ago, it is not.
        val oneWeek = Calendar.getInstance().let { calendar ->
            calendar.add(Calendar.WEEK_OF_YEAR, -1)
            calendar.time
        }
        return RemoteConfigManager.isCovid19BannerEnabled() && oneWeek.after(Date(last))
    }

    private fun isBannerClosed(): Boolean {
        // The key includes groupId, so closing the banner in one group leaves it showing in the
        // others.
        return PrefsHelper.getBoolean2(
            vendorsPresenter.activity,
            "vendorsBannerClose_" + vendorsPresenter.groupId
        )
    }

    private fun closeBanner() {
        PrefsHelper.putBoolean(vendorsPresenter.activity, "vendorsBannerClose_" + vendorsPresenter.groupId, true)
    }

    private fun bindViews(itemView: View) {
        searchBoxContainer = itemView.findViewById(R.id.containerSearchBox)
        cityInput = itemView.findViewById(R.id.autoCompleteNearTo)
        clearContainer = itemView.findViewById(R.id.containerX)
        numCompaniesText = itemView.findViewById(R.id.tvNumCompanies)
        loadingBar = itemView.findViewById(R.id.cityLoading)
        noResultsHeader = itemView.findViewById(R.id.headerNoResults)
        changeRegionContainer = itemView.findViewById(R.id.containerChangeRegionLabel)
        changeRegionLabel = itemView.findViewById(R.id.labelChangeRegion)
        changeCategoryLabel = itemView.findViewById(R.id.labelChangeCategory)
        spotlightsContainer = itemView.findViewById(R.id.containerSpotlights)
        spotlightsList = itemView.findViewById(R.id.rvSpotlights)
        covidAnnouncement = itemView.findViewById(R.id.covid19Announcement)
        covidTitle = itemView.findViewById(R.id.covid19AnnouncementTitle)
        covidMessage = itemView.findViewById(R.id.covid19AnnouncementMessage)
        covidCloseButton = itemView.findViewById(R.id.covid19AnnouncementClose)
        bannerView = itemView.findViewById(R.id.banner)

        // The clear button goes through showError: it clears non-empty text, or just drops focus
        // when the box is already empty.
        clearContainer?.setOnClickListener { showError() }
        changeRegionLabel?.setOnClickListener { showRegionLabel() }
        changeCategoryLabel?.setOnClickListener { refreshCities() }
    }

    /**
     * Collapsed form: title, a space, then the action text, whose last action.length characters
     * get a clickable span without underline and 0.8 relative size. A click on it re-renders the
     * expanded form. Expanded form: the plain title, with the message shown.
     */
    private fun setCovidAnnouncementText(isMessageVisible: Boolean) {
        // The !! throws when the title view is absent; from render that throw lands in its catch.
        val title = SpannableStringBuilder(covidTitle!!.context.getString(R.string.covid19_announcement_title))
        if (!isMessageVisible) {
            val action = MainApplication.getInstance().getString(R.string.covid19_announcement_action)
            title.append(" ").append(action)
            title.setSpan(object: ClickableSpan() {
                override fun onClick(textView: View) {
                    setCovidAnnouncementText(true)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, title.length - action.length, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            title.setSpan(RelativeSizeSpan(0.8F), title.length - action.length, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        covidTitle?.text = title
        covidMessage?.visibility = if (isMessageVisible) View.VISIBLE else View.GONE
    }

    /**
     * showDropDown is posted so it runs after the current focus and layout pass, and only while
     * the auto-complete box still holds focus.
     */
    private fun focusDropDown(focusedView: View?) {
        if (focusedView is InstantAutoComplete) {
            val autoComplete: InstantAutoComplete = focusedView
            if (autoComplete.hasFocus()) {
                focusedView.post { focusedView.showDropDown() }
            }
        }
    }

    fun clearText() {
        // Fires the text watcher like any other edit.
        cityInput?.setText("")
    }

    /**
     * True only while the city box has focus; false when that view is absent.
     */
    override val isEmpty: Boolean
        get() = cityInput?.hasFocus() ?: false

    /**
     * clearFocus also fires the focus-lost branch set in render, which hides the keyboard and
     * restores vendorQuery.
     */
    override fun showLoading() {
        try {
            cityInput?.let {
                it.clearFocus()
                it.dismissDropDown()
            }
            clearContainer?.hide()
            loadingBar?.hide()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the smaller of the given height and the computed screen space; for example, 800 against
     * 1260 gives 800.
     */
    override fun setHeaderHeight(height: Int) {
        cityInput?.let {
            val dropDownHeight = computeDropDownHeight()
            it.dropDownHeight = if (height < dropDownHeight) height else dropDownHeight
        }
    }

    override fun showError() {
        if (cityInput?.text.isNullOrEmpty()) showLoading() else clearText()
    }

    override fun hideLoading() = showLoading()

    /**
     * Opens the drop-down when the presenter has loaded or the filter is empty, then swaps the
     * spinner for the clear button.
     */
    override fun showCities(cities: List<Provider.City>, filter: String, isFiltered: Boolean) {
        try {
            cityAdapter.updateCities(cities, filter, true, isFiltered)
            if (vendorsPresenter.isLoaded() || filter.isNullOrEmpty()) {
                cityInput?.let {
                    focusDropDown(it)
                }
            }
            clearContainer?.show()
            loadingBar?.hide()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private inner class SearchTextWatcher : TextWatcher {

        /**
         * Records the pre-edit text so that the delayed search can skip a change that left the
         * text as it was.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            lastQuery = s.toString()
        }

        // Debounces typing: only the last change within 50 ms triggers a search
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Cancels the search still waiting from an earlier keystroke, so only the newest text
            // is searched.
            pendingSearch?.let {
                handler.removeCallbacks(it)
            }
            // Captures this call's text; the runnable searches that value, not whatever the box
            // holds later.
            val search = object: Runnable {
                override fun run() {
                    onSearchTextChanged(text)
                }
            }
            handler.postDelayed(search, 50L)
            pendingSearch = search
        }

        override fun afterTextChanged(editable: Editable) {}

        /**
         * Searches only when no change is being ignored and the presenter has no cities. With no
         * vendor query, empty text just updates the clear button and hides the spinner, while new
         * text searches. With a vendor query, text is searched once the presenter has loaded;
         * before that, the filter is shown.
         */
        private fun onSearchTextChanged(cs: CharSequence) {
            if (!ignoreTextChanges && !vendorsPresenter.hasCities()) {
                if (vendorsPresenter.vendorQuery.isNullOrEmpty()) {
                    if (cs.isEmpty()) {
                        if (vendorsPresenter.isFiltered()) clearContainer?.show()
                        else clearContainer?.hide()
                        loadingBar?.hide()
                    } else {
                        if (lastQuery != cs.toString()) searchCities(cs) // search as you type (!)
                    }
                } else {
                    if (vendorsPresenter.isLoaded()) searchCities(cs) // search as you type (!)
                    else vendorsPresenter.setFilterVisible(true)
                }
            } else {
                // Consumes the one-shot flag set by render, then shows the filter and hides the
                // presenter's loading state.
                ignoreTextChanges = false
                vendorsPresenter.setFilterVisible(true)
                vendorsPresenter.setLoadingVisible(false)
            }
        }
    }

}

/*
 * Binds one row of the providers category list to one of three sections, chosen in bind by the
 * item type: a header with a top search box, a plain category row with icon, title and expand
 * arrow, or a footer with a bottom search box. Both search boxes share one suggestion adapter, one
 * main-thread handler and one pending debounce runnable, so typing in either box cancels the
 * other's queued search. Focus listeners and text watchers turn focus and text into
 * loadSuggestions calls on the ProvidersView presenter, passing this holder as the
 * SuggestionsView. The presenter answers through showSuggestions, showLoading and hideLoading,
 * which act only on whichever box has focus. bind must run before the search boxes are used, since
 * it installs their adapter and listeners.
 */
package net.wellavik.launcher.presentation.screens.providers.categories.adapter

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.google.firebase.analytics.FirebaseAnalytics
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.core.view.InstantAutoComplete
import net.wellavik.launcher.presentation.screens.providers.ProvidersView
import net.wellavik.launcher.presentation.screens.providers.SuggestionsView
import net.wellavik.launcher.presentation.screens.providers.categories.CategoriesFragment
import net.wellavik.launcher.presentation.screens.providers.categories.model.ProvidersCategoryItem
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.utils.DisplayUtils
import net.wellavik.libraries.android.extensions.getMipmapResourceId
import net.wellavik.libraries.android.extensions.goneView
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.hideView
import net.wellavik.libraries.android.extensions.setEnabledState
import net.wellavik.libraries.android.extensions.showView
import net.wellavik.planner.ui.extensions.dpToPx
import uy.com.casamiento.launcher.R

/**
 * Every presenter call is guarded, so with a null presenter the holder still binds views but
 * loads, restores and submits nothing.
 */
class SearchBoxHolder(private val presenter: ProvidersView?, view: View) : SuggestionsView {

    /**
     * Kept for the default row's icon and title lookups and for clearing the root click listener
     * on search rows.
     */
    private val rootView: View = view
    /**
     * Runs the 50 ms debounced searches; pendingRunnable holds the last one posted by either text
     * watcher, so the next change in either box can cancel it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var headerLayout: ConstraintLayout? = null
    private var whatsLookingText: TextView? = null
    private var showHideText: TextView? = null
    private var searchBorderTop: View? = null
    private var topAutoComplete: InstantAutoComplete? = null
    private var searchActionView: TextView? = null
    private var defaultLayout: ConstraintLayout? = null
    private var arrowImage: ImageView? = null
    private var footerLayout: ConstraintLayout? = null
    private var searchBorderBottom: View? = null
    private var bottomAutoComplete: InstantAutoComplete? = null
    private var pendingRunnable: Runnable? = null
    /**
     * Set just before a bind writes the saved query into a box. The first debounced search
     * afterwards clears the flag and calls setEmptyState(true) instead of loading suggestions, so
     * restoring text does not count as typing.
     */
    private var ignoreTopTextChange = false
    private var ignoreBottomTextChange = false
    /**
     * Receives the top box's visibility from before each toggle: true means it was shown and has
     * just been hidden.
     */
    private var visibilityListener: ((Boolean) -> Unit)? = null

    init {
        // Runs before suggestionAdapter below is initialised; bindViews only looks up views and
        // attaches click listeners, and the adapter is first read in setupTopSearch or
        // setupBottomSearch, which run from bind after construction.
        bindViews(view)
    }

    /**
     * One adapter serves both drop-downs; showSuggestions and showBottomSuggestions refill it for
     * whichever box has focus.
     */
    private val suggestionAdapter = HeaderViewHolder(presenter, this, MainApplication.getInstance())

    private fun bindViews(view: View) {
        headerLayout = view.findViewById(R.id.itemHeader)
        whatsLookingText = view.findViewById(R.id.tvWhatsLooking)
        showHideText = view.findViewById(R.id.tvShowHide)
        searchBorderTop = view.findViewById(R.id.borderAutoCompleteSuggest)
        topAutoComplete = view.findViewById(R.id.autoCompleteSuggest)
        defaultLayout = view.findViewById(R.id.itemDefault)
        arrowImage = view.findViewById(R.id.ivArrow)
        footerLayout = view.findViewById(R.id.itemFooter)
        searchBorderBottom = view.findViewById(R.id.borderAutoCompleteSuggestBottom)
        bottomAutoComplete = view.findViewById(R.id.autoCompleteSuggestBottom)
        searchActionView = view.findViewById(R.id.searchAction)
        // Each action button submits the current text of its own box.
        searchActionView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                submitQuery(topAutoComplete?.text.toString())
            }
        })
        view.findViewById<View>(R.id.searchActionBottom).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                submitQuery(bottomAutoComplete?.text.toString())
            }
        })
    }

    /**
     * An empty query only hides progress; any other text goes to presenter.showMessage. Nothing
     * happens without a presenter.
     */
    private fun submitQuery(s: String) {
        if(presenter != null) {
            if (s.isEmpty()) {
                presenter.hideProgress()
            } else {
                presenter.showMessage(s)
            }
        }
    }

    //*********************************************************************************************************
    //  GENERIC METHODS                                                                                       *
    //*********************************************************************************************************
    private fun notifyPresenterQuery(query: CharSequence?) {
        // Empty or null text is sent as null, so the presenter gets either real text or nothing;
        // this holder is passed as the view that receives the results.
        presenter?.loadSuggestions(if (query.isNullOrEmpty()) null else query.toString(), this)
    }

    /**
     * Clamps the requested height to dropDownMaxHeight for the focused box only; with neither box
     * focused nothing changes. Example: with a maximum of 1280 px, 1500 becomes 1280 and 800 stays
     * 800.
     */
    fun updateDropDownHeight(height: Int) {
        if (topAutoComplete?.hasFocus() == true) {
            val dropDownHeight = dropDownMaxHeight()
            topAutoComplete?.dropDownHeight =
                if (height >= dropDownHeight) dropDownHeight else height
        } else if (bottomAutoComplete?.hasFocus() == true) {
            val dropDownHeight = dropDownMaxHeight()
            bottomAutoComplete?.dropDownHeight =
                if (height >= dropDownHeight) dropDownHeight else height
        }
    }

    fun setVisibilityListener(listener: ((Boolean) -> Unit)?) {
        visibilityListener = listener
    }

    //*********************************************************************************************************
    //  TOP SEARCH BOX                                                                                        *
    //*********************************************************************************************************
    private fun setupTopSearch() {
        // Drops focus from whichever box holds it before the top box is configured again.
        showLoading()
        if (topAutoComplete != null) {
            //adjusting popup drop down
            topAutoComplete?.dropDownVerticalOffset = DisplayUtils.dpToPx(0.5f)
            topAutoComplete?.setVerticalFadingEdgeEnabled(false)
            topAutoComplete?.setAdapter(suggestionAdapter)
            // Starts at the maximum; updateDropDownHeight lowers it later while the box has focus.
            topAutoComplete?.dropDownHeight = dropDownMaxHeight()
            topAutoComplete?.setOnClickListener(TopSearchClickListener(topAutoComplete!!, this))
            topAutoComplete?.onFocusChangeListener = TopSearchFocusListener(topAutoComplete!!, this)
            topAutoComplete?.addTextChangedListener(TopSearchTextWatcher(this))
            if(presenter != null && topAutoComplete != null) {
                // Written after the text watcher is attached, so it posts a debounced search that
                // the ignoreTopTextChange flag set in bindTopSearch turns into
                // setEmptyState(true).
                topAutoComplete!!.setText(presenter.searchQuery)
            }
        }
    }

    /**
     * Despite its name, this shows the top box and its border, sets the action button's enabled
     * state from the vendors-v2 flag and switches the label to the hide text.
     */
    private fun collapseSearch() {
        topAutoComplete?.showView()
        searchBorderTop?.showView()
        searchActionView?.setEnabledState(FeatureFlags.isVendorsV2Enabled())
        showHideText?.text =
            MainApplication.getInstance().getText(R.string.providers_hide)
        animateLayoutChange()
    }

    /**
     * hideLoading runs first so that, if the top box is focused, it loses focus and gets its saved
     * query back; then the box, border and action button are hidden and the label offers search
     * again.
     */
    fun collapseTopSearch() {
        hideLoading()
        topAutoComplete?.hideView()
        searchBorderTop?.hideView()
        searchActionView?.hideView()
        showHideText?.text =
            MainApplication.getInstance().getText(R.string.providers_search_vendor)
        animateLayoutChange()
    }


    /**
     * Clears the empty state and puts the presenter's saved query back into the top box; with no
     * presenter it does nothing.
     */
    private fun resetTopSearchText() {
        if(presenter != null) {
            presenter.setEmptyState(false)
            topAutoComplete?.setText(presenter.searchQuery)
        }
    }

    /**
     * Visibility handlers
     */
    private fun showHeaderLayout() {
        // Each of these three handlers leaves exactly one section shown and the other two hidden,
        // matching the item type chosen in bind.
        headerLayout?.showView()
        defaultLayout?.hideView()
        footerLayout?.hideView()
    }

    private fun showDefaultLayout() {
        headerLayout?.hideView()
        defaultLayout?.showView()
        footerLayout?.hideView()
    }

    private fun showBottomSearchLayout() {
        headerLayout?.hideView()
        defaultLayout?.hideView()
        footerLayout?.showView()
    }

    private fun resetBottomSearchText() {
        if(presenter != null) {
            presenter.setEmptyState(false)
            bottomAutoComplete?.setText(presenter.searchQuery)
        }
    }

    /**
     * Change expanded/collapsed arrow icon
     */
    private fun rotateArrowUp(init: Boolean) {
        // Rotates from 180 to 0 degrees, the pose used for a collapsed category. init gives zero
        // duration so a freshly bound row jumps straight to its state; otherwise it takes 300 ms.
        arrowImage?.let {
            ObjectAnimator.ofFloat(
                it,
                View.ROTATION, 180f, 0f
            ).apply {
                duration = if (init) 0 else 300
            }.start()
        }
    }

    private fun rotateArrowDown(init: Boolean) {
        // Rotates from 0 to 180 degrees, the pose used for an expanded category, with the same
        // duration rule as rotateArrowUp.
        arrowImage?.let {
            ObjectAnimator.ofFloat(
                it,
                View.ROTATION, 0f, 180f
            ).apply {
                duration = if (init) 0 else 300
            }.start()
        }
    }

    private fun resetBottomSearch() {
        // Empties and unfocuses the bottom box, closes its drop-down, asks the presenter to clear
        // results and hides the keyboard; any failure is only printed.
        try {
            bottomAutoComplete?.setText(null)
            bottomAutoComplete?.clearFocus()
            bottomAutoComplete?.dismissDropDown()
            if(presenter != null) {
                presenter.clearResults()
                val activity = presenter.activity
                if (activity != null) hideKeyboard(activity, bottomAutoComplete)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    //*********************************************************************************************************
    //  BOTTOM SEARCH BOX                                                                                     *
    //*********************************************************************************************************
    private fun setupBottomSearch() {
        // Clears leftover text and focus from an earlier bind before the box is configured again.
        resetBottomSearch()
        if(bottomAutoComplete != null) {
            // Hands the bottom field to the presenter before its listeners are attached.
            presenter?.bindSearchField(bottomAutoComplete!!)
            // Half a dp of vertical offset, the same as the top box, through a different
            // conversion helper.
            bottomAutoComplete!!.dropDownVerticalOffset = 0.5f.dpToPx()
            bottomAutoComplete!!.setVerticalFadingEdgeEnabled(false)
            bottomAutoComplete!!.setAdapter(suggestionAdapter)
            bottomAutoComplete!!.dropDownHeight = dropDownMaxHeight()
            bottomAutoComplete!!.setOnClickListener(BottomSearchClickListener(bottomAutoComplete!!, this))
            bottomAutoComplete!!.onFocusChangeListener =
                BottomSearchFocusListener(bottomAutoComplete!!, this)
            bottomAutoComplete!!.addTextChangedListener(BottomSearchTextWatcher(bottomAutoComplete!!, this))

            // Restores the saved query; with ignoreBottomTextChange set by showBottomSearchBox,
            // the resulting debounced search only sets the empty state. With a null presenter the
            // box is left empty.
            bottomAutoComplete!!.setText(presenter?.searchQuery)
        }
    }

    private fun dropDownMaxHeight(): Int {
        // Screen height minus the status bar, three bar heights, the suggest header height less
        // its top/bottom margin, and the city list bottom margin. Example: 2000 - 60 = 1940
        // available; 3 x 150 + (200 - 20) + 30 = 660 taken; result 1280 px, with any fraction
        // dropped by toInt.
        val systemService = MainApplication.getInstance().getResources()
            .getDisplayMetrics().heightPixels - DisplayUtils.getStatusBarHeight()
        var searchBoxHeight = MainApplication.getInstance().getResources()
            .getDimension(R.dimen.bars_height)
        searchBoxHeight += MainApplication.getInstance().getResources()
            .getDimension(R.dimen.bars_height)
        searchBoxHeight += MainApplication.getInstance().getResources()
            .getDimension(R.dimen.bars_height)
        searchBoxHeight += (MainApplication.getInstance().getResources()
            .getDimension(R.dimen.vendors_suggest_header_height)
                - MainApplication.getInstance().getResources()
            .getDimension(R.dimen.vendors_suggest_whats_looking_margin_top_bottom))
        searchBoxHeight += MainApplication.getInstance().getResources()
            .getDimension(R.dimen.vendors_city_list_margin_bottom)
        return (systemService - searchBoxHeight).toInt()
    }

    /**
     * CHECK WHEN FOCUS IS ON TOP OR BOTTOM
     */
    override fun isEmpty(): Boolean {
        // Returns true when either search box has focus and false otherwise; the text of the boxes
        // is never checked.
        var isEmpty = false
        if (topAutoComplete?.hasFocus() == true) {
            isEmpty = topAutoComplete?.hasFocus() == true
        } else if (bottomAutoComplete?.hasFocus() == true) {
            isEmpty = bottomAutoComplete?.hasFocus() == true
        }
        return isEmpty
    }

    override fun showLoading() {
        // Acts only on the focused box: the top box loses focus, drop-down and keyboard, while the
        // bottom box is fully reset, including presenter.clearResults. With neither box focused it
        // does nothing.
        if (topAutoComplete?.hasFocus() == true) {
            try {
                topAutoComplete?.clearFocus()
                topAutoComplete?.dismissDropDown()
                if(presenter != null) {
                    val activity = presenter.activity
                    if (activity != null) hideKeyboard(activity, topAutoComplete)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        } else if (bottomAutoComplete?.hasFocus() == true) {
            resetBottomSearch()
        }
    }

    override fun hideLoading() {
        // For the top box showLoading drops focus and keyboard before the saved query is restored;
        // for the bottom box the reset comes before the restore so the restored text is not
        // cleared again.
        if (topAutoComplete?.hasFocus() == true) {
            showLoading()
            resetTopSearchText()
        } else if (bottomAutoComplete?.hasFocus() == true) {
            resetBottomSearch()
            resetBottomSearchText()
        }
    }

    override fun showSuggestions(suggestions: List<Provider.Suggest>?, query: String?) {
        // Only the focused box receives suggestions. The top drop-down opens when the presenter
        // has filters or the query is empty; otherwise the adapter is refilled without opening it.
        if (topAutoComplete?.hasFocus() == true) {
            try {
                suggestionAdapter.updateSuggestions(suggestions)
                if (presenter?.hasFilters() == true || query.isNullOrEmpty()) {
                    topAutoComplete?.showDropDown()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (bottomAutoComplete?.hasFocus() == true) {
            showBottomSuggestions(suggestions, query)
        }
    }

    fun toggleSearchVisibility() {
        // Read before toggling and passed unchanged to the listener.
        val isVisible = topAutoComplete?.visibility == View.VISIBLE
        if (isVisible) {
            collapseTopSearch()
        } else {
            collapseSearch()
        }
        visibilityListener?.invoke(isVisible)
    }

    /**
     * Animate layout on change box visibility
     */
    private fun animateLayoutChange() {
        // Starts a 100 ms AutoTransition scoped to the header layout; with no header bound it does
        // nothing.
        headerLayout?.let {
            TransitionManager
                .beginDelayedTransition(it, AutoTransition().apply {
                    setDuration(100)
                })
        }
    }

    private fun showBottomSearchBox() {
        try {
            // Must be set before setupBottomSearch writes the saved query, so the first debounced
            // bottom search is consumed by the flag.
            ignoreBottomTextChange = true
            setupBottomSearch()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun bind(category: ProvidersCategoryItem) {
        // Search rows drop any click listener left on the reused root view; the default branch
        // leaves the root listener as it is.
        when (category.type) {
            ProvidersCategoryItem.CategoryItemType.TOP_SEARCH_BOX -> {
                showHeaderLayout()
                bindTopSearch(category)
                rootView.setOnClickListener(null)
            }
            ProvidersCategoryItem.CategoryItemType.BOTTOM_SEARCH_BOX -> {
                showBottomSearchLayout()
                showBottomSearchBox()
                rootView.setOnClickListener(null)
            }
            else -> {
                showDefaultLayout()
                bindDefault(category)
            }
        }
    }

    private fun bindTopSearch(category: ProvidersCategoryItem?) {
        category?.let {
            try {
                // Set before setupTopSearch writes the saved query so that write is not treated as
                // typing.
                ignoreTopTextChange = true
                whatsLookingText?.text =
                    if (FeatureFlags.isVendorsV2Enabled()) MainApplication.getInstance()
                        .getText(R.string.providers_what_looking_v2) else MainApplication.getInstance()
                        .getText(R.string.providers_what_looking)
                showHideText?.let {
                    // The label follows the top box's current visibility, so a rebind keeps the
                    // hide/search text consistent with what is shown.
                    it.text = if (topAutoComplete?.visibility != View.VISIBLE) it.context.getText(
                        R.string.providers_search_vendor
                    ) else it.context.getText(R.string.providers_hide)
                    // Adds the underline flag to the existing paint flags without clearing the
                    // others.
                    it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    it.setOnClickListener {
                        toggleSearchVisibility()
                    }
                }
                setupTopSearch()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    class TopSearchClickListener(
        private val autoComplete: InstantAutoComplete,
        private val holder: SearchBoxHolder
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Taps reopen the drop-down only while the presenter has filters.
            if (holder.presenter?.hasFilters() == true) {
                autoComplete.showDropDown()
            }
        }
    }

    class TopSearchFocusListener(
        private val autoComplete: InstantAutoComplete,
        private val holder: SearchBoxHolder
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(p0: View?, hasFocus: Boolean) {
            // On gaining focus: log the event, show progress and switch back to content 500 ms
            // later, then ask for suggestions. An empty box or active filters request with null;
            // only unfiltered non-empty text is sent as the query.
            if (hasFocus) {
                FirebaseAnalytics.getInstance(p0!!.context)
                    .logEvent("categories_list_search_box_top", null)
                holder.presenter?.showProgress()
                // Handler() binds to the calling thread's looper, which is the main thread for
                // focus callbacks.
                Handler().postDelayed(
                    {
                        holder.presenter?.showContent()
                    }, 500
                )
                if (autoComplete.text.toString().isEmpty()) {
                    holder.notifyPresenterQuery(null)
                } else {
                    if (holder.presenter?.hasFilters() == true) {
                        holder.notifyPresenterQuery(null)
                    } else {
                        holder.notifyPresenterQuery(autoComplete.text.toString())
                    }
                }
            } else {
                // Losing focus shows content at once, even if the delayed showContent from gaining
                // focus is still pending.
                holder.presenter?.showContent()
            }
        }
    }

    /**
     * TOP SEARCH TEXT WATCHER
     */
    class TopSearchTextWatcher(private val holder: SearchBoxHolder) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Debounce: only the last change within 50 ms is searched
            holder.pendingRunnable?.let { holder.mainHandler.removeCallbacks(it) }
            val runnable = TopSearchDelayedRunnable(this, s!!)
            holder.mainHandler.postDelayed(runnable, 50)
            // Stored in the field shared with the bottom watcher, so a top change also cancels a
            // queued bottom search.
            holder.pendingRunnable = runnable

        }

        /**
         * Post delayed runnable
         */
        inner class TopSearchDelayedRunnable(
            private val watcher: TopSearchTextWatcher,
            private val s: CharSequence
        ) : Runnable {
            override fun run() {
                // Hands the captured text back to the owning watcher once the delay has passed.
                watcher.searchText(s)
            }
        }

        private fun searchText(s: CharSequence) {
            // Cases: the flag consumes the first search after a bind; with no saved query, or no
            // presenter, non-empty text is queried and empty text ignored; with a saved query,
            // text is queried only under filters, otherwise the empty state is set. Example: saved
            // query present, no filters, user types a letter, giving setEmptyState(true) and no
            // load.
            val locker = holder.presenter

            if (holder.ignoreTopTextChange && locker != null) {
                holder.ignoreTopTextChange = false
                locker.setEmptyState(true)
            } else {

                if (locker?.searchQuery.isNullOrEmpty()) {
                    if (s.toString().isNotEmpty()) {
                        holder.notifyPresenterQuery(s)
                    }
                } else {

                    if (locker?.hasFilters() == true) {
                        holder.notifyPresenterQuery(s)
                    } else {
                        locker?.setEmptyState(true)
                    }
                }
            }
        }
    }

    private fun bindDefault(category: ProvidersCategoryItem?) {
        category?.let {
            try {
                // Icon and title views are looked up from the root on each bind rather than stored
                // in fields.
                val iconView = rootView.findViewById<ImageView>(R.id.ivIcon)
                val titleView = rootView.findViewById<TextView>(R.id.tvTitle)
                titleView.text = category.categoryTitle
                // thumb goes through getMipmapResourceId to get the image resource for the icon.
                iconView.setImageResource(
                    MainApplication.getInstance().getMipmapResourceId(category.thumb)
                )
                // With no subcategories the arrow is removed; otherwise it jumps without animation
                // to 180 degrees when expanded or 0 degrees when collapsed.
                if (category.subCategories == null || category.subCategories!!.isEmpty()) {
                    arrowImage?.goneView()
                } else {
                    arrowImage?.showView()
                    if (category.isExpanded) {
                        rotateArrowDown(true)
                    } else {
                        rotateArrowUp(true)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    private fun showBottomSuggestions(
        suggestions: List<Provider.Suggest>?,
        query: String?
    ) {
        try {
            // The adapter is refilled even when the drop-down stays closed. An empty bottom box
            // closes the drop-down; otherwise it opens under the bottom border when filters exist
            // or the query is empty, taking focus back first.
            suggestionAdapter.updateSuggestions(suggestions)
            if (bottomAutoComplete?.text?.isEmpty() == true) {
                bottomAutoComplete?.dismissDropDown()
            } else {
                if (presenter?.hasFilters() == true || query == null || query.isEmpty()) {
                    searchBorderBottom?.let { bottomAutoComplete?.setDropDownAnchor(it.id) }
                    bottomAutoComplete?.requestFocus()
                    bottomAutoComplete?.showDropDown()
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
    //*********************************************************************************************************
    //  BOTTOM SEARCH BOX                                                                                      *
    //*********************************************************************************************************

    /**
     * BOTTOM SEARCH FOCUS LISTENER
     */
    class BottomSearchFocusListener(
        private val autoComplete: InstantAutoComplete,
        private val holder: SearchBoxHolder
    ) : View.OnFocusChangeListener {

        override fun onFocusChange(p0: View?, hasFocus: Boolean) {
            // The empty state mirrors focus: on while the bottom box is focused, off once it loses
            // focus.
            holder.presenter?.setEmptyState(hasFocus)
            if (hasFocus) {
                FirebaseAnalytics.getInstance(p0!!.context)
                    .logEvent("categories_list_search_box_bottom", null)
                holder.presenter?.let {
                    it.showProgress()

                    Handler().postDelayed(
                        BottomFocusDelayedRunnable(it), 500
                    )
                }
                // Unlike the top box, non-empty text is sent only when filters exist; without
                // filters or with empty text the request is null.
                val query = autoComplete.text.toString()
                if (query.isEmpty()) {
                    holder.notifyPresenterQuery(null)
                } else {
                    val hasFilters = holder.presenter?.hasFilters() == true
                    holder.notifyPresenterQuery(if (hasFilters) query else null)
                }
            } else {
                // Losing focus shows content and returns the list padding to NORMAL.
                holder.presenter?.let {
                    it.showContent()
                    it.setCategory(CategoriesFragment.PaddingMode.NORMAL)
                }
            }
        }

        private class BottomFocusDelayedRunnable(private val presenter: ProvidersView) :
            Runnable {
            override fun run() {
                // Ends the progress shown on focus after the 500 ms delay.
                presenter.showContent()
            }
        }
    }

    /**
     * BOTTOM SEARCH TEXT WATCHER
     */
    class BottomSearchTextWatcher(
        private val autoComplete: InstantAutoComplete,
        private val holder: SearchBoxHolder
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // Same 50 ms debounce over the shared pendingRunnable as the top watcher, so rapid
            // typing searches only the last text.
            holder.pendingRunnable?.let { holder.mainHandler.removeCallbacks(it) }
            val runnable = object : Runnable {
                override fun run() {
                    searchText(s)
                }
            }
            holder.mainHandler.postDelayed(runnable, 50)
            holder.pendingRunnable = runnable
        }

        private fun searchText(s: CharSequence?) {
            val presenter = holder.presenter
            // Nothing runs without a presenter, not even clearing ignoreBottomTextChange.
            presenter?.let { locker ->
                if (holder.ignoreBottomTextChange) {
                    holder.ignoreBottomTextChange = false
                    locker.setEmptyState(true)
                } else {
                    // Padding follows the text: any text selects LARGE; emptying the box steps
                    // LARGE down to SMALL, and other modes stay as they are. Example: NORMAL with
                    // empty text stays NORMAL.
                    if (s!!.isNotEmpty()) {
                        locker.setCategory(CategoriesFragment.PaddingMode.LARGE)
                    } else if (CategoriesFragment.PaddingMode.LARGE == locker.category) {
                        locker.setCategory(CategoriesFragment.PaddingMode.SMALL)
                    }
                    // With no saved query, text is queried and emptying the box closes both
                    // drop-downs; with a saved query, text is queried only under filters,
                    // otherwise the empty state is set.
                    if (locker.searchQuery.isNullOrEmpty()) {
                        if (s.toString().isNotEmpty()) {
                            holder.notifyPresenterQuery(s)
                        } else {
                            //chiudo la top search
                            holder.topAutoComplete?.dismissDropDown()
                            autoComplete.dismissDropDown()
                        }
                    } else {
                        if (locker.hasFilters()) {
                            holder.notifyPresenterQuery(s)
                        } else {
                            locker.setEmptyState(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * BOTTOM SEARCH CLICK LISTENER
     */
    class BottomSearchClickListener(
        private val autoComplete: InstantAutoComplete,
        private val holder: SearchBoxHolder
    ) : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Like the top click listener, but anchors the drop-down under the bottom border
            // before showing it.
            if (holder.presenter?.hasFilters() == true) {
                holder.searchBorderBottom?.let { autoComplete.setDropDownAnchor(it.id) }
                autoComplete.showDropDown()
            }
        }
    }
}

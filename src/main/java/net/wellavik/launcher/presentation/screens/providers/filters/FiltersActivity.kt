/*
 * Lets the user pick a provider filter group and sector, or search vendors by name, and hands the
 * choice back to the launching activity as a result. `onCreate` builds the view binding, creates
 * the presenter, wires the views, passes the launch extras to the presenter and then asks it to
 * load filters. The presenter answers through the `FiltersView` callbacks, which fill the lists,
 * toggle loading and error overlays, or end the screen. Vendor search is debounced on a
 * main-thread handler, and the second tab opens the vendor search container over the filter list.
 */
package net.wellavik.launcher.presentation.screens.providers.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout

import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.entities.ProvidersFilter
import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider
import net.wellavik.launcher.presentation.screens.providers.commons.model.ProvidersFilterGroup
import net.wellavik.launcher.presentation.screens.providers.filters.adapter.FilterGroupAdapter
import net.wellavik.launcher.presentation.screens.providers.filters.adapter.VendorAdapter
import net.wellavik.launcher.databinding.ActivityFilterBinding
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import org.koin.android.ext.android.inject
import uy.com.casamiento.launcher.R

class FiltersActivity : AppCompatActivity(), FiltersPresenter.FiltersView {
    /**
     * Assigned in `createPresenter` during `onCreate`, so it must not be read before then;
     * `connectionErrorView` captures it too and must not be touched earlier.
     */
    private lateinit var presenter: FiltersPresenter
    private val trackingUtils: TrackingHelper by inject()

    private var overlayLayer: FrameLayout? = null
    /**
     * Built on first use by `showError` or `finishUpdate`, so it is added to `overlayLayer` once
     * at full size; if `overlayLayer` were still null it would not be attached anywhere.
     */
    private val connectionErrorView by lazy {
        ConnectionErrorView(this).apply {
            attachRetryListener(presenter, this@FiltersActivity)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            overlayLayer?.addView(this, lp)
        }
    }
    /**
     * Created by the first `startLoading` call and reused afterwards.
     */
    var viewLoading: View? = null
    private var binding: ActivityFilterBinding? = null
    /**
     * Holds the last scheduled search so the next keystroke can cancel it before it runs.
     */
    var pendingSearch: Runnable? = null
    /**
     * Bound to the main looper, so posted searches run on the UI thread and may touch views
     * directly.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object {
        // Request code 11111 identifies this screen in the caller's `onActivityResult`. The extra
        // keys are the ones read back by `readIntentExtras` and `onFilterChanged`.
        fun start(context: Activity, groupId: String?, sectorId: String?, title: String?, isDetailLevel: Boolean) {
            val intent = Intent(context, FiltersActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("sectorId", sectorId)
            intent.putExtra("title", title)
            intent.putExtra("close_detail", isDetailLevel)
            context.startActivityForResult(intent, 11111)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The overlay frame and binding are stored before any setup step, because every later step
        // reaches views through `binding?`.
        val locBinding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(locBinding.root)
        setupOverlays(locBinding.root, locBinding.overviewsLayer)
        binding = locBinding
        setupContainerClick()

        // The presenter must exist before `setupViews`, whose adapters and listeners call it. The
        // selection from the extras is handed over before filters are requested.
        createPresenter()
        setupViews()
        readIntentExtras()
        presenter.loadFilters(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    @Suppress("TooGenericExceptionCaught")
    override fun showFilterGroups(list: List<ProvidersFilterGroup>) {
        try {
            val adapter = FilterGroupAdapter(presenter, list)
            binding?.activityFilterRvFilters?.let { recyclerView ->
                adapter.notifyDataSetChanged()
                recyclerView.adapter = adapter
            }
            if (!presenter.groupId.isNullOrEmpty() && presenter.groupId?.toInt() ?: -1 >= 0) {
                adapter.selectGroup(presenter.groupId?.toInt() ?: -1)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Finishes with action "native_filter" and the chosen filter's group, sector and name. The
     * `close_detail` flag is copied from the launch intent and defaults to false.
     */
    override fun onFilterChanged(filter: ProvidersFilter) {
        val retIntent = Intent().apply {
            action = "native_filter"
            putExtra("groupId", filter.groupId)
            putExtra("sectorId", filter.sectorId)
            putExtra("title", filter.name)
            intent?.extras?.let { extras ->
                putExtra("close_detail", extras.getBoolean("close_detail", false))
            }
        }
        setResult(Activity.RESULT_OK, retIntent)
        finish()
    }

    /**
     * Hides the keyboard, then finishes with action "native_detail" and the vendor's URL under
     * "detail".
     */
    override fun onVendorSelected(vendor: Provider.Vendor) {
        clearSearchFocus()
        val retIntent = Intent().apply {
            action = "native_detail"
            putExtra("detail", vendor.url)
        }
        setResult(Activity.RESULT_OK, retIntent)
        finish()
    }

    private fun clearSearchFocus() {
        binding?.apply {
            activityFilterEtVendorSearch.clearFocus()
            this@FiltersActivity.hideKeyboard(activityFilterEtVendorSearch)
        }
    }

    override fun onBackPressed() {
        // While the vendor container is visible, Back closes the search instead of leaving the
        // screen.
        if (binding?.activityFilterContainerVendors?.visibility == View.VISIBLE) {
            resetVendorSearch()
            return
        }
        super.onBackPressed()
    }

    private fun readIntentExtras() {
        // Either extra may be null and is passed to the presenter as is.
        intent.getStringExtra("groupId").let { groupId ->
            intent.getStringExtra("sectorId").let { sectorId ->
                presenter.setSelection(groupId, sectorId)
            }
        }
    }

    private fun createPresenter() {
        presenter = FiltersPresenter(this, trackingUtils)
    }

    private fun setupViews() {
        setupRecyclerViews()
        setupSearch()
        setupToolbar()
        setupTabs()
    }

    private fun setupToolbar() {
        binding?.apply {
            toolbar.apply {
                title = getString(R.string.filters_page_title)
                setNavigationOnClickListener { finish() }

                // Tapping the toolbar scrolls the filter list back to its first item.
                setOnClickListener { activityFilterRvFilters.smoothScrollToPosition(0) }
            }
            searchToolbar.apply {
                // `mutate()` gives this toolbar its own drawable state, so the white tint does not
                // spread to other users of the same icon.
                navigationIcon?.mutate()?.setTint(this@FiltersActivity.getColorCompat(R.color.white))
            }

            searchToolbar.setNavigationOnClickListener {
                resetVendorSearch()
            }
        }
    }

    private fun setupTabs() {
        binding?.let {
            it.activityFilterTabContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the second tab reacts here. Returning to tab 0 is done in code by
                    // `resetVendorSearch` and `hideVendorContainer`.
                    if (tab.position == 1) {
                        it.activityFilterContainerVendors.show()
                        this@FiltersActivity.showKeyboard(it.activityFilterEtVendorSearch)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
        }
    }

    private fun setupRecyclerViews() {
        binding?.apply {
            val linearLayout = LinearLayoutManager(this@FiltersActivity)
            activityFilterRvFilters.layoutManager = linearLayout
            activityFilterRvVendors.layoutManager = LinearLayoutManager(this@FiltersActivity)

            // The divider takes its orientation from the filters' layout manager and is added only
            // to the vendor list.
            val divider = DividerItemDecoration(this@FiltersActivity, linearLayout.orientation)
            this@FiltersActivity.getDrawableCompat(R.drawable.shape_line_divider)?.let { divider.setDrawable(it) }
            activityFilterRvVendors.addItemDecoration(divider)

            activityFilterRvVendors.hideKeyboardOnScroll(activityFilterEtVendorSearch)
        }
    }

    private fun setupSearch() {
        binding?.apply {
            ivSearch.show()
            vendorLoading.hide()
            // Tints the progress spinner with the primary colour via `SRC_IN`.
            val returnedBitmap = vendorLoading.indeterminateDrawable
            returnedBitmap.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                MainApplication.getInstance().getColorCompat(R.color.color_primary),
                BlendModeCompat.SRC_IN
            )

            // The Done key drops focus and hides the keyboard, consuming the event; other actions
            // return false and go on to default handling.
            activityFilterEtVendorSearch.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearSearchFocus()
                    return@OnEditorActionListener true
                }
                false
            })

            activityFilterEtVendorSearch.onBackPressedWhenKeyboardIsShown = { clearSearchFocus() }
            activityFilterEtVendorSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                // Each change cancels the pending search and schedules a new one 50 ms later.
                // Typing "a", "b", "c" within that window runs one search for "abc".
                override fun afterTextChanged(text: Editable) {
                    // Debounce: only the last pending search runs
                    pendingSearch?.let { handler.removeCallbacks(it) }

                    val r = Runnable {
                        // The search icon is swapped for the spinner until `showVendorList` swaps
                        // them back.
                        ivSearch.hide()
                        vendorLoading.show()
                        presenter.loadVendorsByName(text.toString())
                    }

                    handler.postDelayed(r, 50)
                    pendingSearch = r
                }
            })

            // This listener returns false, so no key event is consumed by it.
            activityFilterEtVendorSearch.setOnKeyListener(View.OnKeyListener { _, _, _ -> false })
        }
    }

    /**
     * Restores the search icon and attaches a new adapter over a mutable copy of the list on every
     * call.
     */
    override fun showVendorList(isClearBtnVisible: Boolean, list: List<Provider.Vendor>) {
        binding?.apply {
            ivSearch.show()
            vendorLoading.hide()

            activityFilterRvVendors.adapter = VendorAdapter(presenter, list.toMutableList(), isClearBtnVisible).apply { notifyDataSetChanged() }
        }
    }

    /**
     * Clearing the text also fires the watcher, so a search for the empty string is scheduled 50
     * ms after the empty list is shown here.
     */
    private fun resetVendorSearch() {
        binding?.apply {
            this@FiltersActivity.hideKeyboard(activityFilterEtVendorSearch)
            activityFilterTabContainer.getTabAt(0)?.select();
            activityFilterContainerVendors.hide()
            activityFilterEtVendorSearch.text = null
            showVendorList(true, listOf())
        }
    }

    /**
     * Creates and attaches the loading view only once, then just shows it on later calls.
     */
    override fun startLoading() {
        if (viewLoading == null) {
            viewLoading = CorporateLoadingView(this)
            overlayLayer?.addView(viewLoading)
        }
        viewLoading?.show()
    }

    override fun stopLoading() {
        viewLoading?.hide()
    }

    /**
     * The first call also builds and attaches the error view before hiding it, then restores the
     * normal title.
     */
    override fun finishUpdate() {
        connectionErrorView.hide()
        binding?.toolbar?.title = getString(R.string.filters_page_title)
    }

    /**
     * The toolbar title tells a connectivity failure apart from other API errors.
     */
    override fun showError(isConnectivityError: Boolean, trackingInfo: String) {
        connectionErrorView.showMessage(isConnectivityError, trackingInfo)
        binding?.toolbar?.title = getString(
            if (isConnectivityError) {
                R.string.title_action_bar_connectivity
            } else {
                R.string.api_error_connection_title
            }
        )
    }

    /**
     * Unlike `resetVendorSearch`, this keeps the typed text and the current results.
     */
    private fun hideVendorContainer() {
        binding?.let {
            it.activityFilterTabContainer.getTabAt(0)?.select()
            it.activityFilterContainerVendors.hide()
        }
    }

    /**
     * Tapping the container's background closes the vendor search.
     */
    private fun setupContainerClick() {
        binding?.let {
            it.activityFilterContainerVendors?.setOnClickListener {
                hideVendorContainer()
            }
        }
    }

    /**
     * The stored frame is the parent for the loading and connection error overlays.
     */
    private fun setupOverlays(root: ViewGroup, overlay: FrameLayout) {
        overlayLayer = overlay
    }
}

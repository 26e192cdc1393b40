/*
 * Hosts ExpandedFiltersFragment and returns the user's choice to the calling activity as an
 * activity result. start packs the extras, onCreate passes them into a new fragment, and onStart
 * subscribes to three events on the fragment's view model. Each event finishes with its own result
 * shape: filters under "result", a url wrapped in a map under "result", or the native_detail
 * action with the detail extra. A back press collapses the open browser, and only when it is
 * closed does it leave the activity. readIntentExtras must run in onCreate before onStart touches
 * expandedFragment.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.libraries.android.extensions.hideKeyboard

class FiltersExpandedActivity : AppCompatActivity() {

    /**
     * Assigned in readIntentExtras during onCreate; reading it earlier throws.
     */
    lateinit var expandedFragment: ExpandedFiltersFragment
    /**
     * True when the incoming query map contained the key "url"; finishWithFilters uses it.
     */
    var hasUrl = false

    companion object {
        const val RESULT_CLEAR_ALL = "result_clear_all"
        const val EXTRA_QUERY = "query"
        const val EXTRA_BROAD_SEARCH = "broad_search"
        const val ACTION_OPEN_NATIVE_DETAIL = "native_detail"
        const val EXTRA_CITY = "city"
        const val EXTRA_DETAIL = "detail"
        /**
         * Request code passed to startActivityForResult; the caller matches its result against it.
         */
        const val EXTRA_FOR_RESULT = 22222
        fun start(
            activity: Activity,
            query: Map<String, Any>?,
            broadSearch: String?,
            args: Boolean,
            city: ProvidersCity?
        ) {
            val intent = Intent(activity, FiltersExpandedActivity::class.java)
            // The query map is written only when present; the city is written on its own.
            query?.let {
                // Copied into a HashMap because putExtra needs a Serializable and a plain Map is
                // not one.
                intent.putExtra(EXTRA_QUERY, HashMap(it))
            }
            intent.putExtra(EXTRA_BROAD_SEARCH, broadSearch)
            // Stored under "close_detail"; this activity does not read it back.
            intent.putExtra("close_detail", args)
            intent.putExtra(EXTRA_CITY, city)

            activity.startActivityForResult(intent, EXTRA_FOR_RESULT)
        }
    }

    /**
     * Observed with the activity as owner. Each event ends the activity: filters, a vendor url, or
     * a native detail.
     */
    private fun observeViewModel() {
        expandedFragment.viewModel.filtersResultEvent.observe(
            this,
            androidx.lifecycle.Observer {
                it.consume { filters ->
                    finishWithFilters(filters)
                }
            }
        )

        expandedFragment.viewModel.vendorUrlEvent.observe(
            this,
            androidx.lifecycle.Observer {
                it.consume { url ->
                    finishWithUrl(url)
                }
            }
        )

        expandedFragment.viewModel.inputTextEvent.observe(
            this,
            androidx.lifecycle.Observer {
                it.consume { url ->
                    finishWithNativeDetail(url)
                }
            }
        )
    }

    private fun readIntentExtras() {
        // The cast checks only that the value is a HashMap, not its key and value types.
        val query = intent.getSerializableExtra(EXTRA_QUERY) as? HashMap<String, String>
        val broadSearch = intent.getStringExtra(EXTRA_BROAD_SEARCH)
        val city = intent.getSerializableExtra(EXTRA_CITY) as? ProvidersCity
        expandedFragment = ExpandedFiltersFragment.create(query, broadSearch, city)

        supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, expandedFragment)
            .commit()

        // A null query counts as having no url.
        hasUrl = query?.containsKey("url") ?: false
    }

    private fun isTrueFlagSet(): Boolean {
        // Comparing against true makes a null value count as false.
        return true == expandedFragment.viewModel.clearVisible.value
    }

    private fun finishWithFilters(event: HashMap<String, Any>) {
        hideKeyboard()
        // The result is returned unless the map is empty and the query had a url. For example, an
        // empty map with hasUrl false returns an empty result, while an empty map with hasUrl true
        // goes to onBackPressed.
        if (!event.isNullOrEmpty() || !hasUrl) {
            val intent = Intent()
            intent.putExtra("result", event)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            onBackPressed()
        }
    }

    private fun finishWithUrl(event: String) {
        hideKeyboard()
        val intent = Intent()
        // The url goes under the same "result" extra as filters, keyed "url", so the caller reads
        // one extra for both.
        val result = hashMapOf("url" to event)
        intent.putExtra("result", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun finishWithNativeDetail(event: String) {
        hideKeyboard()
        val intent = Intent()
        intent.action = ACTION_OPEN_NATIVE_DETAIL
        intent.putExtra(EXTRA_DETAIL, event)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun clearFilters(view: View) {
        hideKeyboard()
        val intent = Intent()
        // An empty result map together with RESULT_CLEAR_ALL tells the caller to drop all filters.
        intent.putExtra("result", HashMap<String, Any>())
        intent.putExtra(RESULT_CLEAR_ALL, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun closeFilters(view: View) {
        hideKeyboard()
        // If the browser is open, onBackPressed only collapses it. The activity stays, and this
        // canceled result remains set for a later finish.
        setResult(Activity.RESULT_CANCELED)
        onBackPressed()
    }

    override fun onBackPressed() {
        // While clearVisible is true, back is passed to resetLoadersAndHide instead of leaving the
        // screen.
        if (isTrueFlagSet()) {
            expandedFragment.viewModel.resetLoadersAndHide()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_filters_expanded)
        readIntentExtras()
    }

    override fun onStart() {
        super.onStart()
        // Observers are registered here, after onCreate has created expandedFragment.
        observeViewModel()
    }
}

/*
 * Shows the expanded filter screen. It reads query, broad search and city from its arguments,
 * copies them onto ExpandedFiltersViewModel and starts loading. From then on, the view model's
 * LiveData drives the view: the loading and error views, checkbox styling, and fading the
 * vendorsBrowserView in and out. The filters list is built on the first filterGroups event and
 * only refreshed after that. The vendors list is bound once, as soon as the view exists. The
 * layout's binding receives this view model and the activity-scoped presenter.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded

import android.animation.Animator
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeadersLinearLayoutManager
import net.wellavik.data.network.models.vendors.ProvidersCity
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.BindingFragment
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.adapter.ExpandedFiltersAdapter
import net.wellavik.launcher.presentation.vendors.filters.expanded.adapter.FilterExpandedAdapter
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExpandedFiltersFragment : BindingFragment<ExpandedFiltersViewModel>() {

    override val layoutResId: Int = LayoutIds.fragment_filters_expanded
    /**
     * Read from the arguments on every access, so it is null when create was given null or the
     * fragment has no arguments.
     */
    private val broadSearch: String? get() = arguments?.getString(BROAD_SEARCH)
    /**
     * The safe cast yields null rather than throwing when the stored value is missing or of
     * another type.
     */
    private val city: ProvidersCity? get() = arguments?.getSerializable(CITY) as? ProvidersCity
    /**
     * create keeps these in the arguments, so a fragment the system recreates still has them.
     */
    @Suppress("UNCHECKED_CAST")
    private val initialFilters: HashMap<String, String>? get() = arguments?.getSerializable(QUERY) as? HashMap<String, String>

    override val viewModel: ExpandedFiltersViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so it is the same instance other
     * fragments of that activity get.
     */
    val presenter: ScreenViewModel by sharedViewModel()

    /**
     * Maps generated binding variable ids to the objects the layout binds; the getter builds a new
     * map on each read.
     */
    override val bindingVariables: Map<Int, ViewModel>
        get() = mapOf(
            BR.expandedFilters to viewModel,
            BR.presenter to presenter
        )

    companion object {
        private const val QUERY = "query"
        private const val BROAD_SEARCH = "broad_search"
        private const val CITY = "city"

        // Null values are still put into the Bundle, and the getters above then read them back as
        // null.
        fun create(
            query: HashMap<String, String>?,
            broadSearch: String?,
            city: ProvidersCity?
        ): ExpandedFiltersFragment {
            return ExpandedFiltersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(QUERY, query)
                    putString(BROAD_SEARCH, broadSearch)
                    putSerializable(CITY, city)
                }
            }
        }
    }

    /**
     * The arguments are assigned before loadFilters is called, and the observers are registered
     * after it; broadSearch is stored as categoryId. The returned view model is not used by
     * onViewCreated.
     */
    private fun bindViewModel(): ExpandedFiltersViewModel {
        viewModel.queryParams = initialFilters
        viewModel.categoryId = broadSearch
        viewModel.city = city
        viewModel.loadFilters()

        viewModel.filterGroups.observeEvents(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // The adapter is created lazily here rather than in onViewCreated. Because of
                // that, bindFiltersList and its spacing decoration run only once per view, and
                // later events only refresh.
                val recyclerView =
                    requireView().findViewById<RecyclerView>(ViewIds.rv_filters)
                if (recyclerView.adapter == null) {
                    bindFiltersList()
                } else {
                    // The adapter was built over viewModel.filterGroups itself, so a full data-set
                    // refresh is enough to show the new groups.
                    val recyclerView =
                        requireView().findViewById<RecyclerView>(ViewIds.rv_filters)
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        )

        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                val view = requireView().findViewById<CorporateLoadingView>(
                        ViewIds.loading_view
                    )
                // Hidden views use GONE, so they take no layout space.
                view.visibility = if (it) View.VISIBLE else View.GONE
            }
        )

        viewModel.checkBoxState.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // The triple carries the checked flag, the CheckBox to set and the TextView to
                // restyle, in that order.
                updateCheckStyle(it.first, it.second, it.third)
            }
        )

        viewModel.clearVisible.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                // True fades the browser in and opens the keyboard on actv_search, and false fades
                // it out. Any other value, such as null, does nothing.
                when (it) {
                    false -> collapseBrowser()
                    true -> {
                        expandBrowser()
                        val actvRealEstateTextView = requireView().findViewById<AutoCompleteTextView>(ViewIds.actv_search)
                        val contetext = actvRealEstateTextView.context
                        contetext.showKeyboard(actvRealEstateTextView)
                    }
                    else -> null
                }
            }
        )

        viewModel.errorVisible.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                val view = requireView().findViewById<View>(ViewIds.error_layout)
                view.visibility = if (it) View.VISIBLE else View.GONE
            }
        )
        return viewModel
    }

    /**
     * The keyboard is hidden first, then the check state and style are applied.
     */
    private fun updateCheckStyle(it: Boolean, cbMore: CheckBox, checkBox: TextView) {
        context?.hideKeyboard()
        cbMore.isChecked = it

        if (it) {
            // The text appearance is applied before the size and color below. setTextAppearance
            // resets those from the style, so setting them earlier would be overwritten.
            TextViewCompat.setTextAppearance(checkBox, LauncherStyles.filter_checked)
        } else {
            TextViewCompat.setTextAppearance(checkBox, LauncherStyles.filter_unchecked)
        }
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        // The color is applied only while a context is available, that is, while the fragment is
        // attached.
        context?.let {
            checkBox.setTextColor(it.getColorCompat(ColorRes.filter_text))
        }
    }

    /**
     * Called only while rv_filters has no adapter, so the spacing decoration is not added twice.
     */
    private fun bindFiltersList(): RecyclerView {
        val filtersList = requireView().findViewById<RecyclerView>(ViewIds.rv_filters)
        filtersList.setHasFixedSize(true)
        // The sticky-header manager is typed to FilterExpandedAdapter, the adapter set just below.
        val layManager =
            StickyHeadersLinearLayoutManager<FilterExpandedAdapter>(activity, RecyclerView.VERTICAL, false)
        filtersList.layoutManager = layManager
        filtersList.adapter = FilterExpandedAdapter(viewModel.filterGroups, viewModel, this)
        filtersList.addSpaceBetweenItems(resources.getDimensionPixelSize(DimenRes.itemSpacing))
        return filtersList
    }

    private fun bindSecondaryList(): RecyclerView {
        val secondaryList =
            requireView().findViewById<RecyclerView>(ViewIds.rv_vendors)

        val layManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        secondaryList.layoutManager = layManager
        // The adapter is bound to this fragment's lifecycle, and scrolling the list hides the
        // keyboard opened for actv_search.
        secondaryList.adapter =
            ExpandedFiltersAdapter(viewModel.vendors, this, viewModel).apply {
                bindLifecycle(this@ExpandedFiltersFragment)
            }

        secondaryList.hideKeyboardOnScroll(
            requireView().findViewById<AutoCompleteTextView>(ViewIds.actv_search)
        )
        return secondaryList
    }

    /**
     * Runs only when the browser is fully shown (alpha exactly 1). A call during a fade, for
     * example at alpha 0.4, returns without doing anything, so animations do not restart.
     */
    private fun collapseBrowser() {
        val clearFilter = requireView().findViewById<LinearLayout>(
            ViewIds.vendorsBrowserView
        )
        if (clearFilter.alpha != 1f) return
        context?.hideKeyboard()

        val clearFilter2 = requireView().findViewById<LinearLayout>(
            ViewIds.vendorsBrowserView
        )
        clearFilter2.alpha = 1f
        clearFilter2.animate().alpha(0f).setDuration(150).setListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            // GONE is set only after the 150 ms fade to 0 ends, so the fade stays visible and the
            // view then stops taking space.
            override fun onAnimationEnd(animator: Animator) {
                val clearFilter3 = requireView().findViewById<LinearLayout>(
                    ViewIds.vendorsBrowserView
                )
                clearFilter3.visibility = View.GONE
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    /**
     * Runs only from a fully faded state (alpha exactly 0), which is the state collapseBrowser
     * leaves behind.
     */
    private fun expandBrowser() {
        val clearFilter = requireView().findViewById<LinearLayout>(
            ViewIds.vendorsBrowserView
        )
        if (clearFilter.alpha != 0f) return
        context?.hideKeyboard()
        val clearFilter2 = requireView().findViewById<LinearLayout>(
            ViewIds.vendorsBrowserView
        )
        clearFilter2.alpha = 0f
        clearFilter2.animate().alpha(1f).setDuration(300).setListener(object :
            Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            // The view is made VISIBLE as the 300 ms fade starts; while it is GONE, the alpha
            // change would not be seen.
            override fun onAnimationStart(animator: Animator) {
                val clearFilter3 = requireView().findViewById<LinearLayout>(
                    ViewIds.vendorsBrowserView
                )
                clearFilter3.visibility = View.VISIBLE
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and their requireView calls only run while the view exists.
        bindViewModel()
        // The vendors list is bound right away, unlike the filters list, which waits for the first
        // filterGroups event.
        bindSecondaryList()
    }
}

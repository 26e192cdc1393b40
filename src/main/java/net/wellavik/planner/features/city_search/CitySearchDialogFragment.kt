/*
 * Shows a bottom sheet where the user types a city name and picks from the matching cities of one
 * country. Each text change calls viewModel.search. The fragment observes viewState, shows the
 * progress bar during Loading and pushes the City items of a Content list into the injected
 * adapter. Tapping a city passes it to onCitySelected and dismisses the sheet. The binding exists
 * only between onCreateView and onDestroyView, so every view access goes through binding?.
 */
package net.wellavik.planner.features.city_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.libraries.android.extensions.hideKeyboardWhenTapOutside
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.city_search.adapter.CityAdapter
import net.wellavik.planner.features.city_search.databinding.DialogFragmentCitySearchBinding
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.features.city_search.viewmodel.CitySearchContract
import net.wellavik.planner.features.city_search.viewmodel.CitySearchViewModel
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.extensions.addAccessibilityTitle
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.extensions.playAccessibilitySpeakerEmpty
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * countryId and onCitySelected must be set through newInstance; countryId is kept in the arguments,
 * so a dialog the system recreates still has it, while onCitySelected is a plain field and is null
 * then.
 */
class CitySearchDialogFragment : BottomSheetDialogFragment() {

    /**
     * Injected by Koin. prepareViews attaches this adapter to the list and sets its click
     * listener, and renderContent replaces its cities.
     */
    private val adapter: CityAdapter by inject()

    /**
     * The lambda runs lazily, so countryId is read from the arguments only when viewModel is first
     * accessed.
     */
    private val viewModel: CitySearchContract by viewModel<CitySearchViewModel> { parametersOf(countryId) }
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed.
     */
    private var binding: DialogFragmentCitySearchBinding? = null

    /**
     * Falls back to an empty string when the key is missing. requireArguments throws
     * IllegalStateException if no arguments Bundle was ever set.
     */
    private val countryId: String get() = requireArguments().getString(COUNTRY_ID).orEmpty()
    private var onCitySelected: ((City) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment takes the style into account only if setStyle runs before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val localBinding = DialogFragmentCitySearchBinding.inflate(inflater, container, false)
        binding = localBinding
        return localBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are prepared before observing, so the first delivered state already finds the
        // adapter attached to the list.
        binding?.let { prepareViews(it) }
        observeViewState()
    }

    private fun renderContent(viewState: ViewState.Content<*>) {
        // Renders only a Content whose value is a List, and drops any element that is not a City.
        // A list of other types therefore shows as an empty result, and the empty-list
        // announcement plays.
        when (viewState.value) {
            is List<*> -> (viewState.value as List<*>).filterIsInstance<City>().also { cities ->
                adapter.replaceCities(cities)
                binding?.let { playAccessibilityIfEmpty(it.list, cities.isEmpty()) }
            }
            else -> { /*nop*/
            }
        }
    }

    /**
     * Announces the empty result after 500 ms on the main dispatcher. The coroutine belongs to the
     * fragment lifecycle scope, so it is cancelled if the fragment is destroyed before the delay
     * ends.
     */
    private fun playAccessibilityIfEmpty(recyclerView: RecyclerView, isEmpty: Boolean) {
        if (isEmpty) {
            val main = Dispatchers.Main
            lifecycle.coroutineScope.launch(main) {
                delay(500)
                recyclerView.playAccessibilitySpeakerEmpty()
            }
        }
    }

    private fun prepareViews(binding: DialogFragmentCitySearchBinding) {
        with(binding) {
            prepareBottomSheet(root)
            // Both keyboard helpers are skipped when the fragment has no context.
            context?.let { showKeyboard(it, input) }
            context?.let { hideKeyboardWhenTapOutside(it, root) }

            // Every edit, including clearing the field, sends the whole current text to search,
            // and no debounce happens at this point.
            input.addTextChangedListener(
                afterTextChanged = { editable ->
                    viewModel.search(editable.toString())
                }
            )
            cancel.setSafeOnClickListener { dismiss() }

            with(list) {
                adapter = this@CitySearchDialogFragment.adapter.apply {
                    // Forwards the tapped city to the callback when one is set, then dismisses the
                    // sheet in either case.
                    onCityClickListener = {
                        onCitySelected?.invoke(it)
                        dismiss()
                    }
                }
                // Hides the keyboard that was opened for input as soon as the list is scrolled.
                hideKeyboardOnScroll(binding.input)
            }
            addAccessibilityTitle(getString(R.string.gp_acc_city_search_form))
        }
    }

    private fun observeViewState() {
        // The progress bar is visible only for Loading and hidden for every other state, and only
        // Content states also update the list.
        viewModel.viewState.observe(this) { viewState ->
            binding?.progressBar?.setVisible(viewState is ViewState.Loading)
            if (viewState is ViewState.Content<*>) {
                renderContent(viewState)
            }
        }
    }

    companion object {
        private const val COUNTRY_ID = "countryId"

        fun newInstance(
            countryId: String,
            onCitySelected: ((City) -> Unit)?
        ): CitySearchDialogFragment = CitySearchDialogFragment().apply {
            // The arguments are set before the fragment is attached, and countryId and the view
            // model's creation depend on that.
            arguments = Bundle().apply { putString(COUNTRY_ID, countryId) }
            this.onCitySelected = onCitySelected
        }
    }
}

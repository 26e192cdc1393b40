/*
 * Provides a full-screen search dialog that filters a list of items as the user types and shows
 * the results in a recycler view. Each text change clears the list, shows the progress bar and
 * asks the view model to filter. The view model's state is observed and drives the list: content
 * fills the adapter and errors reset it. The view model is either the default one, seeded with the
 * given items, or a qualified one chosen through a companion-level name. Any caller-supplied
 * adapter is used in place of the injected default.
 */
package net.wellavik.planner.ui.fragments.searcher

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.FragmentSearcherBinding
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import net.wellavik.planner.ui.fragments.searcher.adapter.BaseSearcherAdapter
import net.wellavik.planner.ui.fragments.searcher.model.SearchResult
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModel
import net.wellavik.planner.ui.fragments.searcher.viewmodel.SearcherViewModelContract
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

internal class SearcherFragment : DialogFragment() {
    var itemClickListener: ((id: Int) -> Unit)? = null
    var adapter: BaseSearcherAdapter? = null
    private var binding: FragmentSearcherBinding? = null
    private var searchText = ""
    private var placeholder = ""
    /**
     * Read only when the default view model is first created, so it must be set before the view
     * model is first accessed.
     */
    private var items: List<SearcherItem> = emptyList()
    /**
     * Set to true on every text change, so the first result after a change replaces the custom
     * adapter's items and later results are passed as changes.
     */
    private var isFirstLoad = true

    // Falls back to the default view model when no injection name is set
    val viewModel: SearcherViewModelContract
        get() = if (customViewModelInjectionName.isEmpty()) store else koinViewModel

    private val store: SearcherViewModelContract by viewModel<SearcherViewModel> {
        // The items are sorted by title before being passed in, so titles "b", "a" arrive as "a",
        // "b".
        parametersOf(items.sortedBy { it.title })
    }

    private val koinViewModel: SearcherViewModelContract by inject(named(customViewModelInjectionName))

    private val defaultAdapter: BaseSearcherAdapter by inject()

    private val adapterOrDefault: BaseSearcherAdapter
        get() = adapter ?: defaultAdapter

    private val contentObserver by lazy {
        // A single lazily created instance, so onDestroyView can remove this same observer.
        Observer<ViewState<*>> {
            when (it) {
                is ViewState.Content<*> -> renderContent(it)
                is ViewState.Error<*> -> renderError(it)
                else -> Unit
            }
        }
    }

    private fun renderContent(content: ViewState.Content<*>) {
        binding?.progressBar?.hide()
        // Results that arrive after the field has been emptied are dropped, and the list is
        // cleared instead.
        if (searchText.isNotEmpty()) {
            (content.value as? SearchResult)?.items?.let { items ->
                adapter?.let {
                    if (isFirstLoad) {
                        it.replaceItems(items)
                        isFirstLoad = false
                    } else {
                        it.onItemsChanged(items)
                    }
                } ?: run {
                    // The default adapter always has its items replaced, with no first-load check.
                    defaultAdapter.replaceItems(items)
                }
            }
        } else {
            adapterOrDefault.clearItems()
        }
    }

    private fun renderError(error: ViewState.Error<*>) {
        binding?.progressBar?.hide()
        adapterOrDefault.reset()
    }

    private fun bindView(view: FragmentSearcherBinding) {
        view.searchIcon.setOnClickListener { dismiss() }

        with(view.editText) {
            hint = placeholder

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The progress bar shows only while there is text. An empty query calls no
                    // filter, so the list stays cleared.
                    binding?.progressBar?.setVisible(!s.isNullOrEmpty())
                    adapterOrDefault.clearItems()
                    isFirstLoad = true
                    searchText = s?.toString() ?: ""
                    if (searchText.isNotEmpty()) {
                        viewModel.filter(searchText)
                    }
                }
            })
        }

        val recyclerView = view.recyclerView
        // Wrapped so that a click uses the fragment's listener as it is at click time, even if
        // that listener is set after binding.
        adapterOrDefault.itemClickListener = {
            itemClickListener?.invoke(it)
        }
        recyclerView.adapter = adapterOrDefault
        recyclerView.hideKeyboardOnScroll(view.editText)
    }

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner, not its view, so the observer lives past the
        // view until onDestroyView removes it.
        viewModel.state.observe(this, contentObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SearcherDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val searchListBinding = FragmentSearcherBinding.inflate(inflater, container, false)
        binding = searchListBinding
        return searchListBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removing the observers keeps a recreated view from adding a second observer. The view
        // model is then cleared directly.
        viewModel.state.removeObserver(contentObserver)
        viewModel.state.removeObservers(this)
        viewModel.onCleared()
    }

    override fun onStart() {
        super.onStart()
        binding?.editText?.let {
            context?.showKeyboard(it)
        }
    }

    fun getSearchText(): String = searchText

    override fun onStop() {
        // The keyboard is hidden before super.onStop, while the binding still holds the root view.
        binding?.root?.let {
            context?.hideKeyboard(it)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            bindView(it)
        }
        observeViewModel()
    }

    companion object {
        var customViewModelInjectionName = ""

        /**
         * sourceTag names the view model to inject (empty for the default one), queryHint is the
         * field's hint and previousSearches the items searched.
         */
        fun newInstance(
            sourceTag: String = "",
            queryHint: String,
            previousSearches: List<SearcherItem>
        ): SearcherFragment {
            // Set before construction: the injection qualifier is read when the fragment is created
            SearcherFragment.customViewModelInjectionName = sourceTag
            return SearcherFragment()
                .run {
                    this.placeholder = queryHint
                    this.items = previousSearches
                    this
                }
        }

        fun newInstance(title: String, items: List<SearcherItem>): SearcherFragment =
            newInstance(queryHint = title, previousSearches = items)
    }
}

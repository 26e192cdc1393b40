/*
 * Runs a dialog where the user picks an expense from a list grouped by category, or leaves without
 * a pick. Once the view exists, it wires the list and buttons, subscribes to the view model's
 * state, and then asks for the expenses. Received content fills the header texts and the adapter.
 * Picking, skipping and the action link all dismiss the dialog. The host hears of a pick through
 * onItemSelected and of the link through onCloseCallback, which nothing here assigns.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.showIf
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.StyleIds
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseErrorState
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseListContract
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseState
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView

class AddRelatedExpenseFragment : DialogFragment() {
    /**
     * Resolved through Koin the first time it is used, in observeViewState. It is typed as the
     * contract, so the fragment only uses viewState and loadExpenses.
     */
    private val viewModel: ExpenseListContract by lazy(
            ViewModelLazyInitializer(this, null, null)
    )

    /**
     * Lazy keeps one instance, so the adapter attached in setupListeners is the same one that
     * bindState later updates.
     */
    private val adapter: RelatedExpenseAdapter by lazy(
            AdapterLazyInitializer(this, null, null)
    )

    /**
     * Receives the adapter position of the tapped row. Skip and the action link never call it.
     */
    var onItemSelected: ((Int) -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null

    companion object {
        fun newInstance() = AddRelatedExpenseFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because the dialog is built after onCreate, so the theme is in
        // place by then.
        setStyle(
                DialogFragment.STYLE_NORMAL,
                StyleIds.theme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ChecklistLayouts.addRelatedExpense, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the adapter and listeners exist before observation starts, and
        // observation starts before loading, so states from loadExpenses find the views ready.
        setupListeners()
        observeViewState()
        viewModel.loadExpenses()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun selectItem(position: Int?) {
        // A null position, sent by skip and by the action link, skips the callback. The dialog is
        // dismissed in every case.
        position?.let { onItemSelected?.invoke(it) }
        dismiss()
    }

    private fun observeViewState() {
        // Each state first resets the overlays: the loading view shows only for Loading, and the
        // error view is always hidden.
        viewModel.viewState.observe(this) { state ->
            view?.findViewById<CorporateLoadingView>(ViewIds.loadingView)?.showIf(state is ViewState.Loading)
            view?.findViewById<ConnectionErrorView>(ViewIds.errorView)?.hide()

            when (state) {
                is ViewState.Content<*> -> renderContent(state)
                is ViewState.Error<*> -> showError(state)
                else -> Unit
            }
        }
    }

    private fun setupListeners() {
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.let {
            setupRecycler(it, adapter)
        }

        view?.findViewById<TextView>(ViewIds.skipButton)?.setSafeOnClickListener {
            selectItem(null)
        }

        // Notifies the host first, then closes like skip, with no selection.
        view?.findViewById<TextView>(ViewIds.actionText)?.setSafeOnClickListener {
            onCloseCallback?.invoke()
            selectItem(null)
        }
    }

    private fun setupRecycler(
        recyclerView: RecyclerView,
        recyclerAdapter: RelatedExpenseAdapter,
    ) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = SmoothScrollLinearLayoutManager(
                recyclerView.context,
                RecyclerView.VERTICAL,
                false
        )
        // Positions that reach the adapter's notifyItemClick end here, where they report the pick
        // and dismiss.
        recyclerAdapter.setOnItemClick { position ->
            selectItem(position)
        }
        recyclerView.adapter = recyclerAdapter
    }

    private fun renderContent(content: ViewState.Content<*>) {
        // Any Content state shows the layout, but only an ExpensesReceived value fills it. Any
        // other value leaves the earlier texts in place.
        view?.findViewById<LinearLayout>(ViewIds.contentLayout)?.show()
        (content.value as? ExpenseState.ExpensesReceived)?.let { state ->
            bindState(state)
        }
    }

    private fun bindState(state: ExpenseState.ExpensesReceived) {
        view?.findViewById<TextView>(ViewIds.titleText)?.text = state.header.title
        view?.findViewById<TextView>(ViewIds.subtitleText)?.text = state.header.subtitle
        view?.findViewById<TextView>(ViewIds.actionText)?.text = state.header.linkTitle
        // The list's visibility follows whether there are categories. The skip button is shown in
        // both cases.
        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.showIf(state.categories.isNotEmpty())
        view?.findViewById<TextView>(ViewIds.skipButton)?.show()
        adapter.updateExpenses(state.categories)
    }

    private fun showError(error: ViewState.Error<*>) {
        // Nothing is shown on screen for errors
        val notFoundError = error.error as? ExpenseErrorState.NotFound
    }
}

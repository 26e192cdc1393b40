/*
 * Presents a bottom-sheet list of selectable items and reports the chosen one through callbacks.
 * The companion builder fills the private fields and wires the injected adapter's header and item
 * clicks before the fragment is shown. When the view is created, the sheet is configured and
 * either shows the given items or hands the paging values to the view model and waits for its view
 * states. Every list shown passes through withHeader, which can put an add-new row first. Tapping
 * that row can open a nested input form, and an added entity from that form dismisses this sheet
 * and is passed to onSubmit.
 */
package net.wellavik.planner.ui.fragments.selectorsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.FragmentSelectorBottomSheetBinding
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.fragments.selectorsheet.adapter.ItemType
import net.wellavik.planner.ui.fragments.selectorsheet.adapter.SelectorAdapter
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItem
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.fragments.selectorsheet.viewmodel.SelectorViewModel
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.basicinputform.FormState
import org.koin.android.ext.android.inject

/**
 * Set up only through the Builder functions, which write the private fields directly rather than
 * through fragment arguments.
 */
internal class SelectorSheet : BottomSheetDialogFragment() {

    // region Properties
    private var binding: FragmentSelectorBottomSheetBinding? = null

    /**
     * If both viewModel and items are null, onViewCreated loads nothing into the adapter.
     */
    private var viewModel: SelectorViewModel? = null
    private var title: String? = null
    private var entityType: String? = null
    /**
     * Used only when no items are given, and passed to the view model as is, null included.
     */
    private var initialPage: Int? = null
    private var pageSize: Int? = null
    private var items: List<SelectorItem>? = null
    /**
     * String resource for the header row, formatted with the lowercased entity type.
     */
    private var addNewStringResId = R.string.selector_add_new
    private var cancelVisible = true
    private var fullscreenVisible = true
    /**
     * A non-null onDone or onSubmit is what makes withHeader add the header row; onDone receives
     * this sheet when that row is tapped.
     */
    private var onDone: ((DialogFragment) -> Unit)? = null
    private var onSubmit: ((FormState.EntityAdded) -> Unit)? = null
    /**
     * Called from onDismiss, so it runs on every dismissal: cancel, collapse, hide, item pick and
     * form submission.
     */
    private var onDismissed: (() -> Unit)? = null
    // endregion

    // region Inits
    private val adapterLazy: SelectorAdapter by inject()
    // endregion

    // region Overridden methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which DialogFragment does after
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AlertDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentSelectorBottomSheetBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later snackbar or view-state updates find null and do
        // nothing.
        this.binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setupBottomSheet()
        // Registered before the item branch below, so list content from the view model reaches the
        // adapter through this observer.
        observeViewState()
        // Given items are shown directly; otherwise they are requested from the view model
        when {
            // Example: three given items with onSubmit set reach the adapter as four rows, with
            // the header first.
            items != null -> adapterLazy.updateItems(items!!.withHeader())
            else -> viewModel?.showError(initialPage, pageSize)
        }
    }
    // endregion

    // region Methods
    private fun showInputForm(entity: BasicInputViewModel?) {
        // A null entity skips the form entirely, although the header tap has already run onDone.
        entity?.also {
            val dialogTitle = getString(R.string.selector_form_title, entityType)
            val hint = getString(R.string.selector_form_hint, entityType?.capitalize())
            // Passed as the form's errorMessageProvider; closeForm true leads to build(false,
            // ...), and false leads to build(true, ...).
            val trackEvent = { closeForm: Boolean ->
                TrackingEventBuilder().build(!closeForm, "BasicInputFormBottomSheetDialog", null)
            }
            // Only EntityAdded is handled; this sheet is dismissed before onSubmit receives the
            // state.
            val formSubmitted: (FormState) -> Unit = { formState ->
                when (formState) {
                    is FormState.EntityAdded -> {
                        dismiss()
                        onSubmit?.invoke(formState)
                    }
                    else -> Unit
                }
            }
            // Passed as the form's onDismiss, so the error snackbar appears on this sheet's root
            // whenever the form calls it.
            val errorSubmit = {
                showSnackbar(R.string.selector_form_error)
            }
            // Shown through childFragmentManager, which makes the form a child of this sheet.
            BasicInputFormSheet.create(
                selectedEntity = null,
                viewModel = it,
                titleText = dialogTitle,
                hintText = hint,
                errorMessageProvider = trackEvent,
                onResult = formSubmitted,
                onDismiss = errorSubmit,
                removeVisible = false
            ).show(childFragmentManager, "BasicInputFormBottomSheetDialog")
        }
    }

    // Prepends a header row for adding a new entity when a create callback is set
    private fun List<SelectorItem>.withHeader(): List<SelectorItem> {
        // Works on a copy, so the caller's list and the stored items stay unchanged.
        val withHeader = toMutableList()
        if (onDone != null || onSubmit != null) {
            val entity = entityType?.lowercase(Locale.getDefault())
            val title = getString(addNewStringResId, entity)
            // The header has id -1 and goes in at index 0; with neither callback set, the copy is
            // returned without it.
            withHeader.add(
                0,
                SelectorItemImpl(
                    itemType = ItemType.HEADER,
                    id = -1,
                    name = title
                )
            )
        }
        return withHeader
    }

    private fun FragmentSelectorBottomSheetBinding.setupBottomSheet() {
        // Collapsing or hiding the sheet dismisses it, the same as the Cancel label does.
        this@SelectorSheet.prepareBottomSheet(
            view = root,
            onCollapsed = { this@SelectorSheet.dismiss() },
            onHidden = { this@SelectorSheet.dismiss() }
        )
        viewFullscreen.setVisibleOrGone(fullscreenVisible)
        tvBottomSheetSelectorTitle.text = title
        tvBottomSheetSelectorCancel.setVisibleOrGone(cancelVisible)
        tvBottomSheetSelectorCancel.setOnClickListener { dismiss() }
        rvBottomSheetSelectorList.adapter = adapterLazy
        // The retry listener gets the view model, which may be null, and this fragment.
        errorView.attachRetryListener(viewModel, this@SelectorSheet)
    }

    private fun observeViewState() {
        viewModel?.viewState?.observe(this) { viewStateEvent ->
            viewStateEvent?.consume {
                // Both visibilities are recomputed for each state, so Content hides the loading
                // and error views.
                binding?.loadingView?.setVisibleOrGone(it is ViewState.Loading)
                binding?.errorView?.setVisibleOrGone(it is ViewState.Error<*>)
                when (it) {
                    is ViewState.Content -> {
                        // Unchecked cast: Content from this view model has to carry a
                        // List<SelectorItem>.
                        val items = it.value as List<SelectorItem>
                        adapterLazy.updateItems(items.withHeader())
                    }
                    is ViewState.Error<*> -> {
                        // True exactly when the error is NoInternet; the tracking builder gets its
                        // negation and showMessage gets the value itself.
                        val isNotInternetError =
                            it.error is ErrorResponse.NoInternet
                        val trackingName = TrackingEventBuilder().build(
                            !isNotInternetError,
                            "SelectorBottomSheetDialogFragment",
                            null
                        )
                        binding?.errorView?.showMessage(isNotInternetError, trackingName)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun showSnackbar(titleResId: Int) {
        // After onDestroyView the binding is null, so no snackbar is shown.
        binding?.root?.also {
            val message = getString(titleResId)
            it.showCustomSnackbar(
                message = message,
                backgroundRes = R.color.snackbar_background,
                textColorRes = R.color.snackbar_text,
                duration = Snackbar.LENGTH_SHORT
            )?.show()
        }
    }
    // endregion

    companion object Builder {

        // region Functions
        fun build(
            viewModel: SelectorViewModel? = null,
            entity: BasicInputViewModel? = null,
            title: String,
            cancelVisible: Boolean = true,
            entityType: String? = null,
            initialPage: Int? = null,
            pageSize: Int? = null,
            items: List<SelectorItem>? = null,
            titleResId: Int = R.string.selector_add_new,
            fullscreenVisible: Boolean = true,
            onDone: ((DialogFragment) -> Unit)? = null,
            onSubmit: ((FormState.EntityAdded) -> Unit)? = null,
            onItemSelected: ((SelectorItem) -> Unit)? = null,
            onDismissed: (() -> Unit)? = null
        ): SelectorSheet {

            // Nothing is written to fragment arguments, so the configuration lives only in this
            // instance's fields.
            val sheet = SelectorSheet()
            sheet.viewModel = viewModel
            sheet.title = title
            sheet.cancelVisible = cancelVisible
            sheet.entityType = entityType
            sheet.initialPage = initialPage
            sheet.pageSize = pageSize
            sheet.items = items
            sheet.addNewStringResId = titleResId
            sheet.fullscreenVisible = fullscreenVisible
            sheet.onDone = onDone
            sheet.onSubmit = onSubmit
            sheet.onDismissed = onDismissed

            // A header tap calls onDone with the sheet first and then opens the input form for
            // entity.
            sheet.adapterLazy.onHeaderClick = {
                onDone?.invoke(sheet)
                sheet.showInputForm(entity)
            }
            // An item tap dismisses before reporting, so onDismissed runs as well as
            // onItemSelected.
            sheet.adapterLazy.onItemClick = {
                sheet.dismiss()
                onItemSelected?.invoke(it)
            }
            return sheet
        }

        /**
         * A sheet of the given items that reports the picked one; the sheet offers one choice and
         * no search, so the two flags change nothing.
         */
        fun newInstance(
            title: String,
            isSearchable: Boolean = false,
            items: List<SelectorItem>,
            isMultiSelection: Boolean = false,
            callback: (SelectorItem) -> Unit
        ): SelectorSheet = build(title = title, items = items, onItemSelected = callback)

        /**
         * onFailure becomes onDismissed, so it runs on any dismissal, including right after
         * onSuccess.
         */
        fun create(
            title: String,
            items: List<SelectorItem>,
            onSuccess: (SelectorItem) -> Unit,
            onFailure: (() -> Unit)? = null
        ): SelectorSheet = build(title = title, items = items, onItemSelected = onSuccess, onDismissed = onFailure)
        // endregion
    }
}

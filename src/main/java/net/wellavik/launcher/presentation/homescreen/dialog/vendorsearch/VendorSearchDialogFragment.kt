/*
 * Shows vendor search as a full-screen dialog bound to its own view model, a shared screen view
 * model and the home screen view model supplied through create. onCreate links the dialog view
 * model to the home view model, clears the previous search result, sets the source, registers
 * observers and then dispatches state. The list is built on the first onStart only. A home profile
 * event closes the dialog, add-vendor events are relayed to the shared view model, and dismissal
 * resets the home state's review flag.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.ColorIds
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.BindingDialogFragment
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.launcher.commons.utils.KeyboardUtils
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VendorSearchDialogFragment : BindingDialogFragment<VendorSearchViewModel>() {

    enum class Source {
        FROM_HOME,
        FROM_EDIT_PROFILE,
        FROM_SUMMARY_PROFILE,
    }

    companion object {
        /**
         * The fragment must be built here, because hscVM and owner are lateinit and are not
         * restored from arguments or saved state.
         */
        fun create(
            hscVM: HomeScreenViewModel2,
            owner: LifecycleOwner,
            behavior: Source,
        ): VendorSearchDialogFragment {
            val instance = VendorSearchDialogFragment().also {
                it.hscVM = hscVM
                it.owner = owner
                it.behavior = behavior
            }
            return instance
        }
    }

    lateinit var hscVM: HomeScreenViewModel2
    lateinit var owner: LifecycleOwner
    /**
     * Stays null unless set through create, and is copied into viewModel.source in onCreate.
     */
    private var behavior: Source? = null
    override val layoutResId: Int = LayoutIds.dialogVendorSearch
    override val viewModel: VendorSearchViewModel by viewModel()
    private val baseViewModel: ScreenViewModel by sharedViewModel()
    /**
     * Reads hscVM, so it must not be accessed before create has set it.
     */
    override val bindingVariables: Map<Int, ViewModel>
        get() = mapOf(
            BR.dialogViewModel to viewModel,
            BR.baseViewModel to baseViewModel,
            BR.homeViewModel to hscVM,
        )

    /**
     * Keeps the recycler setup and the first-start animation to the first onStart, so later starts
     * use the restart animation.
     */
    private var isFirstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, LauncherStyles.dialogTheme)
        // A fragment recreated without create has no hscVM, so it is dismissed instead of being
        // bound.
        if (this::hscVM.isInitialized) {
            viewModel.setDataSource(hscVM)
            // Clears any search result left by an earlier dialog before this one dispatches state.
            viewModel.homeScreenViewModel.state.searchResult.value = null
            viewModel.source.value = behavior
            observeViewModels()
            viewModel.dispatchState()
        } else {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hscVM.state.reviewProfileAndVenue(false)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start so the dialog window always fills the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        if (isFirstStart) {
            isFirstStart = false
            dialog?.window?.setWindowAnimations(LauncherStyles.firstStartWindowAnimation)
            setupRecyclerView()
        } else {
            dialog?.window?.setWindowAnimations(LauncherStyles.restartWindowAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.showKeyboard(view.findViewById<EditText>(ViewIds.etVendorSearch))
        activity?.let {
            KeyboardUtils().attachTouchListener(it, view.findViewById<ConstraintLayout>(ViewIds.root_layout))
        }
    }

    private fun observeViewModels() {
        // Each profile event is consumed once, hiding the keyboard and closing the dialog.
        hscVM.state.profile.observe(this) { event ->
            event?.consume {
                context?.hideKeyboard(view?.findViewById<EditText>(ViewIds.etVendorSearch))
                dismiss()
            }
        }
        viewModel.addVendorEvent.observe(this) {
            it?.consume {
                // Wraps the payload in a new ConsumableEvent so whoever observes the shared
                // toggleEvent consumes it separately.
                baseViewModel.toggleEvent.value = ConsumableEvent(it)
            }
        }
        viewModel.addVendorSuccessEvent.observe(this) {
            it?.consume {
                // Empties the search field after a vendor has been added.
                view?.findViewById<EditText>(ViewIds.etVendorSearch)!!.setText(null)
            }
        }
    }

    /**
     * Runs from onStart, when the fragment view exists, and looks up the recycler by id.
     */
    private fun setupRecyclerView() = view?.findViewById<RecyclerView>(ViewIds.rvVendorSearch)?.also { rv ->
        rv.layoutManager = LinearLayoutManager(
            rv.context,
            LinearLayoutManager.VERTICAL,
            false,
        )
        // The dialog view model acts as the row Listener, and the adapter is bound to the owner
        // passed to create, not to the fragment.
        rv.adapter = VendorSearchAdapter(
            items = viewModel.vendorItems,
            handler = viewModel,
        ).apply { bindLifecycle(owner) }
        // The check stops a second divider from being stacked if setup runs again on the same
        // view.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                DividerItemDecoration(
                    rv.context,
                    DividerItemDecoration.VERTICAL,
                ).apply {
                    setDrawable(rv.context.getDrawableCompat(ColorIds.divider)!!)
                },
            )
        }
        // Scrolling the list hides the keyboard opened for the search field.
        rv.hideKeyboardOnScroll(view?.findViewById<EditText>(ViewIds.etVendorSearch))
    }
}

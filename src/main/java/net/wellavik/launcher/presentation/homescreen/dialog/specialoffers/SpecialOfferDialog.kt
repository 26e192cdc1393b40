/*
 * Shows a dialog of up to two special offers taken from the fragment arguments and turns the view
 * model's one-shot events into navigation. newInstance stores the SpecialOffer in the arguments
 * bundle under argumentKey and sets hscVM directly. onCreate then copies the offers into the view
 * model, logs impressions and subscribes to its events. The dismiss, accept and view-all handlers
 * each consume their event once, update the shared screen view model or hscVM, and close the
 * dialog. Accepting also opens the completion dialog.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.os.Bundle
import androidx.lifecycle.Observer
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.base.mvvm.BindingDialogFragment
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent

class SpecialOfferDialog : BindingDialogFragment<SpecialOfferViewModel>(), KoinComponent {
    private val layoutId = LayoutIds.dialogSpecialOffer

    private val baseViewModel by sharedViewModel<ScreenViewModel>()
    override val viewModel: SpecialOfferViewModel by viewModel()
    /**
     * Assigned only in onCreate when a SpecialOffer argument is present, and read by the view-all
     * handler, so that handler needs the argument to have been supplied.
     */
    lateinit var viewAllLink: String

    val argumentKey = "special_offer"

    /**
     * Assigned only by newInstance, not from the arguments bundle; the dismiss and view-all
     * handlers both call into it.
     */
    lateinit var hscVM: HomeScreenViewModel2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window exists only once the dialog has been created, which is why the animation
        // style is set here rather than in onCreate.
        dialog?.window?.attributes?.windowAnimations = LauncherStyles.specialOfferAnimation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = this.arguments
        arguments?.let { args ->
            val specialOffer = args.getParcelable<SpecialOffer>(argumentKey)
            specialOffer?.let {
                // The first offer always becomes the primary one. A second offer is taken only
                // when there are exactly two, so with three offers the secondary stays unset while
                // all three are still passed to logImpressions.
                if (it.offers.isNotEmpty()) viewModel.primaryOffer.value = it.offers[0]
                if (it.offers.size == 2) viewModel.secondaryOffer.value = it.offers[1]
                viewModel.viewAllUrl.value = it.viewAllTitle
                viewAllLink = it.viewAllUrl
                viewModel.logImpressions(it.offers)
            }
        }

        observeViewModel()
    }

    override val layoutResId get() = layoutId

    override val bindingVariables
        get() = mapOf(
            BR.viewModel to viewModel,
            BR.baseViewModel to baseViewModel
        )

    private fun observeViewModel() {
        viewModel.dismissEvent.observe(this, Observer { event ->
            event.consume {
                hscVM.dismissOffer()
                dismiss()
            }
        })
        viewModel.selectedOffersEvent.observe(this, Observer { event ->
            event.consume { offerIds ->
                baseViewModel.run {
                    // Ids are converted with toInt here, so a non-numeric id throws at this point,
                    // whereas logImpressions silently skips such ids.
                    selectedIds.value = ConsumableEvent(offerIds.map { it.toInt() })
                }

                dismiss()
                // This dialog is dismissed first and the completion dialog is then shown on the
                // activity's fragment manager, which requires the fragment to still be attached.
                val fragment = SpecialOfferDialogFragment.newInstance()
                fragment.show(activity!!.supportFragmentManager.beginTransaction(), "special_offer_completed")
            }
        })

        viewModel.viewAllEvent.observe(this, Observer { event ->
            event.consume {
                baseViewModel.run{
                    // The loading flag is raised on the shared view model before hscVM opens the
                    // link.
                    loadingEvent.value = ConsumableEvent(true)
                }
                hscVM.openUrl(viewAllLink)
                dismiss()
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(hscVM: HomeScreenViewModel2, offerData: SpecialOffer) =
            SpecialOfferDialog().let {
                val b = Bundle()
                b.putParcelable(it.argumentKey, offerData)
                it.arguments = b
                it.hscVM = hscVM
                it
            }
    }
}

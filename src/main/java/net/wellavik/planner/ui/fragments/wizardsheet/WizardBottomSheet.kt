/*
 * Shows a WizardSheet as a non-cancelable bottom sheet that opens fully expanded. The sheet holds
 * a title, an optional description, an optional horizontal carousel of text items and an optional
 * link button. The wizard and a dismiss callback are set through newInstance and held only in
 * fields. When the view is created, bindViews fills each part and hides any part whose data is
 * missing. Choosing a carousel item or the link clears completed, dismisses the sheet and posts
 * the chosen text to the shared message events. onDismiss then reports completed to the callback,
 * so it reports true when the sheet is closed with the close button.
 */
package net.wellavik.planner.ui.fragments.wizardsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.FragmentWizardBottomSheetBinding
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.wizardsheet.adapter.WizardSheetAdapter
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheet
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardTextItem
import org.koin.android.ext.android.inject
import kotlin.math.roundToInt

class WizardBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(wizard: WizardSheet?, onDismissCallback: ((Boolean) -> Unit)?): WizardBottomSheet =
            WizardBottomSheet()
                .apply {
                    // Back presses and taps outside the sheet don't close it.
                    isCancelable = false
                    this.wizard = wizard
                    this.onDismissCallback = onDismissCallback
                }
    }

    private var wizard: WizardSheet? = null
    private var binding: FragmentWizardBottomSheetBinding? = null
    private var onDismissCallback: ((Boolean) -> Unit)? = null
    /**
     * Stays true unless a carousel item or the link is chosen.
     */
    private var completed: Boolean = true
    /**
     * Resolved through Koin when first used.
     */
    private val events: EventStreams by inject()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The style has to be set here, before the dialog is built, for it to apply.
        setStyle(STYLE_NORMAL, R.style.WizardBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = FragmentWizardBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root as View
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be freed while the fragment itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding?.let { bindViews(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismiss, whether it comes from the close button or an action, and passes
        // whatever value completed holds at that point.
        onDismissCallback?.invoke(completed)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // Open the sheet fully expanded
        BottomSheetBehavior
            .from(requireView().parent as View)
            .apply { state = BottomSheetBehavior.STATE_EXPANDED }
    }

    // region VIEW METHODS
    private fun bindViews(binding: FragmentWizardBottomSheetBinding) = with(binding) {
        bindCloseButton(closeLayer)
        layerTitle.text = wizard?.title
        bindLayerSubtitle(layerSubtitle)
        bindCarouselTitle(carouselTitle)
        bindCarousel(carousel)
        bindBottomAction(bottomAction)
    }

    private fun bindLayerSubtitle(view: TextView) {
        // A null or empty description hides the subtitle.
        if (wizard?.description.isNullOrEmpty()) {
            view.hide()
        } else {
            view.show()
            view.text = wizard?.description
        }
    }

    private fun bindCarouselTitle(view: TextView) {
        val sectionTitle = wizard?.item?.title
        // The title shows only when it is non-empty and at least one carousel item exists, so it
        // never sits above a hidden carousel.
        if (sectionTitle.isNullOrEmpty() || wizard?.item?.items.isNullOrEmpty()) {
            view.hide()
        } else {
            view.show()
            view.text = sectionTitle
        }
    }

    /**
     * The close button only dismisses, leaving completed true, so the callback receives true.
     */
    private fun bindCloseButton(view: ImageView) =
        view.setSafeOnClickListener { dismiss() }

    private fun bindCarousel(view: RecyclerView) =
        if (wizard?.item?.items.isNullOrEmpty()) {
            // With no items, the carousel is hidden and gets no adapter.
            view.hide()
        } else {
            view.show()
            view.setHasFixedSize(true)
            // Items scroll sideways in their normal order.
            view.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // Each wizard item becomes a WizardTextItem built from its value and label.
            val wizardItems = wizard?.item?.items?.map { item ->
                WizardTextItem(
                    item.value,
                    item.label,
                )
            }
            // completed is cleared before dismiss, so the dismiss callback reports false, and the
            // message goes out after it.
            val onActionPerformed: (String) -> Unit = { text ->
                completed = false
                dismiss()
                events.messageEvents.setValue(ConsumableEvent(text))
            }
            // The list is non-null here because the check above ruled out a null or empty list.
            view.adapter = WizardSheetAdapter(wizardItems!!, onActionPerformed)

            // Item Decoration
            view.addSpaceBetweenItems(view.resources.getDimension(R.dimen.carousel_item_spacing).roundToInt())
        }

    private fun bindBottomAction(button: MaterialButton) =
        if (wizard?.link?.text.isNullOrEmpty()) {
            button.hide()
        } else {
            button.show()
            // The button shows the link text, and the tap sends the link url.
            button.text = wizard?.link?.text
            button.setSafeOnClickListener {
                // An empty or missing link url does nothing: the sheet stays open and no message
                // is sent.
                wizard?.link?.url?.takeIf { it.isNotEmpty() }?.let { url ->
                    completed = false
                    dismiss()
                    events.messageEvents.setValue(ConsumableEvent(url))
                }
            }
        }
    // endregion
}

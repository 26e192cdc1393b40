/*
 * Lets the user pick a guest's RSVP status from a bottom sheet and hands the chosen Guest.Status
 * to a callback supplied through newInstance. The fragment inflates its layout in onCreateView,
 * binds it in onViewCreated, and then wires three status rows and the title. The binding exists
 * only between onViewCreated and onDestroyView. Choosing a row, tapping the title, or the sheet
 * collapsing or hiding all dismiss it, but only a row choice reports a status.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.ContentWithFooterBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class StatusDialogFragment : BottomSheetDialogFragment() {
    private var binding: ContentWithFooterBinding? = null
    /**
     * Set only by newInstance; when null, status taps close the sheet without reporting anything.
     */
    private var onOptionSelected: ((status: Guest.Status) -> Unit)? = null

    companion object {
        fun newInstance(
            onOptionSelected: ((status: Guest.Status) -> Unit)?
        ) = StatusDialogFragment().apply {
            this.onOptionSelected = onOptionSelected
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate because the dialog, and its theme, are created after this step.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.statusDialog, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ContentWithFooterBinding.bind(view)
        setupBottomSheet(view)
    }

    private fun setupTitleClick() {
        binding?.titleText?.setSafeOnClickListener {
            dismiss()
        }
    }

    /**
     * labelText maps to ATTENDING, hintText to PENDING and valueText to DECLINED. Each listener
     * dismisses first, then calls back with that single status.
     */
    private fun setupOptionClicks() {
        binding?.footerBinding?.labelText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(Guest.Status.ATTENDING)
        }

        binding?.footerBinding?.hintText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(Guest.Status.PENDING)
        }

        binding?.footerBinding?.valueText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(Guest.Status.DECLINED)
        }
    }

    private fun setupBottomSheet(view: View) {
        setupTitleClick()
        setupOptionClicks()
        prepareBottomSheet(
            view,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
    }
}

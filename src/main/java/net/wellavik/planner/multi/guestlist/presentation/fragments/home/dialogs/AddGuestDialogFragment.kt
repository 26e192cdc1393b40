/*
 * Shows a bottom sheet with three ways to add a guest. It passes the chosen option, along with a
 * guest count given at creation, to a callback. newInstance stores the count and callback in
 * fields. onCreate sets the sheet theme, onCreateView inflates the layout, and onViewCreated binds
 * it and wires the clicks. A tap on an option or the title, or the sheet collapsing or hiding,
 * dismisses the dialog, but only option taps invoke the callback.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListHeaderBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class AddGuestDialogFragment : BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; every use goes through a safe call.
     */
    private var binding: GuestListHeaderBinding? = null

    /**
     * Public, so a caller can also assign or replace it after newInstance; when null, option taps
     * only dismiss.
     */
    var onOptionSelected: ((option: AddGuestOption, guestCount: Int?) -> Unit)? = null
    /**
     * Returned unchanged with every option, and null is forwarded as null.
     */
    private var guestCount: Int? = null

    companion object {
        fun newInstance(
            guestCount: Int?,
            onOptionSelected: ((option: AddGuestOption, guestCount: Int?) -> Unit)?
        ) =
            AddGuestDialogFragment().apply {
                this.guestCount = guestCount
                this.onOptionSelected = onOptionSelected
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.addGuestDialog, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be assigned before setupBottomSheet, otherwise the safe calls there
        // find null and attach no listeners.
        binding = GuestListHeaderBinding.bind(view)
        setupBottomSheet(view)
    }

    private fun setupTitleClick() {
        binding?.label?.setSafeOnClickListener {
            dismiss()
        }
    }

    private fun setupOptionClicks() {
        binding?.info?.emailText?.setSafeOnClickListener {
            dismiss()
            // Dismisses first, then reports. emailText maps to MANUALLY, nameText to
            // IMPORT_CONTACT and phoneText to SEND_LINK.
            onOptionSelected?.invoke(AddGuestOption.MANUALLY, guestCount)
        }

        binding?.info?.nameText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(AddGuestOption.IMPORT_CONTACT, guestCount)
        }

        binding?.info?.phoneText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(AddGuestOption.SEND_LINK, guestCount)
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

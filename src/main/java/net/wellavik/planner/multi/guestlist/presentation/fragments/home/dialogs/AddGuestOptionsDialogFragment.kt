/*
 * Presents a bottom sheet with the same three add-guest choices and reports the pick to a
 * single-argument callback given to newInstance, with no guest count involved. The lifecycle order
 * matches the other sheets: theme in onCreate, inflation in onCreateView, binding and listener
 * wiring in onViewCreated, and binding release in onDestroyView. Tapping the title, or the sheet
 * collapsing or hiding, closes it without calling back.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.NestedHeaderBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.AddGuestOption
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class AddGuestOptionsDialogFragment : BottomSheetDialogFragment() {
    private var binding: NestedHeaderBinding? = null
    /**
     * Private, so it can only be set through newInstance; when null, option taps just close the
     * sheet.
     */
    private var onOptionSelected: ((AddGuestOption) -> Unit)? = null

    companion object {
        fun newInstance(
            onOptionSelected: ((AddGuestOption) -> Unit)?
        ) = AddGuestOptionsDialogFragment().apply {
            this.onOptionSelected = onOptionSelected
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super.onCreateView is discarded and the view comes only from this layout;
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(LayoutRes.addGuestOptionsDialog, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views that are being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NestedHeaderBinding.bind(view)
        setupBottomSheet(view)
    }

    private fun setupTitleClick() {
        binding?.titleText?.setSafeOnClickListener {
            dismiss()
        }
    }

    /**
     * Each listener dismisses before invoking the callback. emailText yields MANUALLY, nameText
     * IMPORT_CONTACT and phoneText SEND_LINK.
     */
    private fun setupOptionClicks() {
        binding?.includedLayout?.emailText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(AddGuestOption.MANUALLY)
        }

        binding?.includedLayout?.nameText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(AddGuestOption.IMPORT_CONTACT)
        }

        binding?.includedLayout?.phoneText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(AddGuestOption.SEND_LINK)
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

/*
 * Offers two messaging choices in a bottom sheet and passes the picked MessageOptions value to
 * onOptionSelected. Unlike the other sheets, newInstance takes no arguments, so the caller assigns
 * the callback on the returned instance. Binding happens in onViewCreated. After that, the title
 * and option listeners are attached, and prepareBottomSheet gets dismiss() for both collapse and
 * hide.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.home.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListFooterBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class MessageOptionsDialogFragment : BottomSheetDialogFragment() {
    private var binding: GuestListFooterBinding? = null
    /**
     * Read at tap time, so an assignment made any time before the tap takes effect; if it is still
     * null, a tap only dismisses.
     */
    var onOptionSelected: ((MessageOptions) -> Unit)? = null

    companion object {
        fun newInstance() = MessageOptionsDialogFragment()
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
        return inflater.inflate(LayoutRes.messageOptionsDialog, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupBottomSheet, whose safe calls would otherwise find no binding and
        // attach nothing.
        binding = GuestListFooterBinding.bind(view)
        setupBottomSheet(view)
    }

    private fun setupTitleClick() {
        binding?.titleView?.setSafeOnClickListener {
            dismiss()
        }
    }

    private fun setupOptionClicks() {
        // firstText maps to REQUEST_RSVP and secondText to SEND_ONLINE_INVITATION; the sheet is
        // dismissed before the callback runs.
        binding?.footer?.firstText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(MessageOptions.REQUEST_RSVP)
        }

        binding?.footer?.secondText?.setSafeOnClickListener {
            dismiss()
            onOptionSelected?.invoke(MessageOptions.SEND_ONLINE_INVITATION)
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

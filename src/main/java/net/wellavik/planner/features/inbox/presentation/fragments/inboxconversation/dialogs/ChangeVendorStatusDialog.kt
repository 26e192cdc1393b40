/*
 * Shows a bottom sheet where the user picks one of two vendor statuses, hired or discarded, with a
 * mark beside the status passed in. newInstance puts the starting status in the arguments and
 * attaches the callback. The view binding exists only between onCreateView and onDestroyView, and
 * onViewCreated wires the listeners. Picking a row dismisses the sheet, then sends that option to
 * onStatusSelected. Tapping the title, or the sheet being hidden, dismisses it without a choice.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.BottomSheetChangeVendorStatusBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse.VendorStatusOption
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

internal class ChangeVendorStatusDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only while the view exists; every use goes through ?. so calls outside that window
     * do nothing.
     */
    private var binding: BottomSheetChangeVendorStatusBinding? = null
    /**
     * Read from the arguments on each access. It is null when there are no arguments or the value
     * is not a VendorStatusOption, and then neither icon is shown.
     */
    private val vendorStatus: VendorStatusOption? get() = arguments?.getSerializable(VENDOR_STATUS) as? VendorStatusOption
    /**
     * While this is null, tapping a status row only dismisses the sheet.
     */
    var onStatusSelected: ((VendorStatusOption?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BasePlannerTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetChangeVendorStatusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding views that have been
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { setupView(it) }
    }

    private fun setupClickListeners() {
        binding?.title?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun updateStatusViews() {
        binding?.header?.apply {
            // Mark the currently selected status
            bookedIcon.setVisible(vendorStatus == VendorStatusOption.HIRED)
            notAGoodFitIcon.setVisible(vendorStatus == VendorStatusOption.DISCARDED)

            // The chosen option is sent even when it matches the current status, for example HIRED
            // while bookedIcon is already shown.
            bookedTitle.setSafeOnClickListener {
                dismiss()
                onStatusSelected?.invoke(VendorStatusOption.HIRED)
            }
            notAGoodFitTitle.setSafeOnClickListener {
                dismiss()
                onStatusSelected?.invoke(VendorStatusOption.DISCARDED)
            }
        }
    }

    private fun setupView(binding: BottomSheetChangeVendorStatusBinding) {
        setupClickListeners()
        updateStatusViews()
        // Hiding the sheet, for example by dragging it away, dismisses the fragment through
        // onHidden.
        prepareBottomSheet(binding.root, onHidden = { dismiss() })
    }

    companion object {
        private const val VENDOR_STATUS = "vendorStatus"

        fun newInstance(
            option: VendorStatusOption?,
            onStatusSelected: ((VendorStatusOption?) -> Unit)?
        ): ChangeVendorStatusDialog {
            return ChangeVendorStatusDialog().also {
                // The status goes in the arguments, so a recreated dialog still marks it. The
                // callback can't: a recreated dialog has none until its host,
                // InboxConversationFragment, sets onStatusSelected again when its view is created.
                it.arguments = Bundle().apply { putSerializable(VENDOR_STATUS, option) }
                it.onStatusSelected = onStatusSelected
            }
        }
    }
}

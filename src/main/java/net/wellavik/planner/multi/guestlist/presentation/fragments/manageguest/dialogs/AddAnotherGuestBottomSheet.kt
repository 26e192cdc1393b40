/*
 * Bottom sheet that offers to add another guest. newInstance stores the caller's callback,
 * onViewCreated binds the inflated layout and wires the buttons, and onDestroyView drops the
 * binding again. The action button closes the sheet and then runs the callback. The done button
 * and the collapse and hide paths only close it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.ButtonTextBinding
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class AddAnotherGuestBottomSheet : BottomSheetDialogFragment() {

    private var binding: ButtonTextBinding? = null

    /**
     * This lives only in memory. A sheet that the system recreates through its no-argument
     * constructor has this as null, so the action button then just dismisses.
     */
    private var onAddAnotherGuestClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.BottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View {
        super.onCreateView(inflater, container, savedInstance)
        return inflater.inflate(LayoutRes.bottom_sheet_add_another_guest, container, false)
    }

    override fun onDestroyView() {
        // Cleared before the view is torn down, so the fragment keeps no reference to a destroyed
        // view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ButtonTextBinding.bind(view)
        setupViews(view)
    }

    fun setupViews(view: View) {
        binding?.apply {
            action.setSafeOnClickListener {
                // The sheet is closed before the callback runs.
                dismiss()
                onAddAnotherGuestClicked?.invoke()
            }

            tvBottomSheetDone.setSafeOnClickListener { dismiss() }
        }

        // Every way out of the sheet, including the disallow and cancel paths, ends in the same
        // dismiss() call.
        prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
    }

    companion object {
        fun newInstance(onAddAnotherGuestClicked: () -> Unit) =
            AddAnotherGuestBottomSheet().apply {
                this.onAddAnotherGuestClicked = onAddAnotherGuestClicked
            }
    }
}

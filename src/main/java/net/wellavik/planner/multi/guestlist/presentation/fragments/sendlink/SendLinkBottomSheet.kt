/*
 * Shows a bottom sheet that shares one link through the system share chooser. newInstance stores
 * the link in the arguments. The share button reads it back, builds a plain-text ACTION_SEND
 * intent and launches it for a result. When that result comes back with the share request code,
 * the sheet dismisses itself. The view binding exists only between onViewCreated and
 * onDestroyView, and opening the view also asks the view model to load tracking info.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListToolbarBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.SendLinkEvents
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.SendLinkViewModel
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SendLinkBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists;
     * callers reach it through ?. for that reason.
     */
    private var binding: GuestListToolbarBinding? = null

    /**
     * Resolved through Koin on first use, which is the loadTrackingInfo call in onViewCreated;
     * only the SendLinkEvents side is used here.
     */
    private val viewModel: SendLinkEvents by lazy {
        getViewModel<SendLinkViewModel>()
    }

    /**
     * newInstance keeps this in the arguments, so a sheet the system recreates still has it.
     */
    private val linkToSend: String? get() = arguments?.getString(LINK_TO_SEND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PlannerBottomSheetDialog)
    }

    /**
     * Only inflates the layout; the binding is attached later, in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_send_link, container, false)
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to stop it holding views
     * that are gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListToolbarBinding.bind(view)
        setupActions(view)
        viewModel.loadTrackingInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Close the sheet once the share chooser returns
        if(requestCode == ACTION_TYPE_SHARE)
            dismiss()
    }

    /**
     * The share text is send_link_share_message formatted with the link; with no attached context
     * it falls back to a bare Intent.
     */
    private fun createShareIntent(): Intent {
        return context?.let {
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, it.getString(R.string.send_link_share_message, linkToSend))
                type = "text/plain"
            }
        } ?: Intent()
    }

    private fun setupActions(view: View) {
        binding?.apply {
            action.setSafeOnClickListener {
                startActivityForResult(createShareIntent(), ACTION_TYPE_SHARE)
            }
            tvBottomSheetCancel.setSafeOnClickListener {
                dismiss()
            }
        }
        // Collapsing or hiding the sheet closes it, just as the cancel button does.
        prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
    }

    companion object {

        /**
         * Request code that onActivityResult matches to tell that the share chooser has returned.
         */
        private const val ACTION_TYPE_SHARE = 20000
        private const val LINK_TO_SEND = "linkToSend"

        /**
         * linkToSend is read only from the arguments, so a sheet built another way shares a null
         * link.
         */
        fun newInstance(linkToSend: String) = SendLinkBottomSheet().apply {
            arguments = Bundle().apply { putString(LINK_TO_SEND, linkToSend) }
        }
    }
}

/*
 * A confirmation dialog shown after offers are accepted. It inflates its own layout and can be
 * closed only through its button.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.specialoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds

class SpecialOfferDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.specialOfferCompleted, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView returns the view passed to this method, so the button lookup runs on the
        // freshly inflated layout.
        requireView().findViewById<AppCompatButton>(ViewIds.specialOfferCompletedButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance() : SpecialOfferDialogFragment {
            val dialog = SpecialOfferDialogFragment()
            // With isCancelable false, the back press and taps outside the dialog do nothing,
            // leaving the button's dismiss as the only exit.
            dialog.isCancelable = false
            return dialog
        }
    }
}

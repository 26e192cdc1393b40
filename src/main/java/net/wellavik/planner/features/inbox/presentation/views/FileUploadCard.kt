/*
 * A card that shows one file upload: its name, a progress bar, an error marker and an optional
 * cancel button. Callers call setProgress as the upload advances and setFailure when it fails.
 * setFailure(true) resets progress to 0, which shows the bar again and switches the name back to
 * the secondary colour. The card itself starts disabled.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.planner.features.inbox.InboxColors
import net.wellavik.planner.features.inbox.databinding.ActionButtonBinding
import net.wellavik.planner.ui.extensions.textColor

class FileUploadCard(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    private val binding by lazy { ActionButtonBinding.inflate(LayoutInflater.from(context), this) }

    var fileName: String
        get() = binding.fileName.text.toString()
        set(value) { binding.fileName.text = value }

    val progress get() = binding.progress.progress

    // The cancel button is only shown while a cancel callback is set
    var onCancel: (() -> Unit)? = null
        set(value) {
            binding.cancel.setVisible(value != null)
            field = value
        }

    init {
        // The listener reads onCancel at click time, so a callback assigned later is used without
        // binding the listener again.
        binding.cancel.setOnClickListener {
            onCancel?.invoke()
        }
        isEnabled = false
    }

    fun setFailure(state: Boolean) {
        if (state) {
            setProgress(0)
        }
        binding.error.setVisible(state)
    }

    // Once the upload reaches 100 the bar is hidden and the file name changes colour
    @SuppressLint("ObsoleteSdkInt")
    fun setProgress(value: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.progress.setProgress(value, true)
        else
            binding.progress.setProgress(value)
        // For example, 99 keeps the bar visible and the name in the secondary colour, while 100 or
        // more hides the bar and uses the primary colour.
        binding.progress.setVisible(value < 100)
        binding.fileName.textColor(if (value < 100) InboxColors.secondaryColor else InboxColors.primaryColor)
    }
}

/*
 * A message composer made of an edit field, an attach image and a send frame. A send tap trims the
 * text, and only a non-empty result switches the view into its sending state, hides the keyboard
 * and passes the trimmed text on. The view stays in that state until the owner calls resetState,
 * which restores the idle look and the listeners. A text watcher keeps the send frame enabled only
 * while the input is non-blank.
 */
package net.wellavik.planner.features.inbox.presentation.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.features.inbox.databinding.MessageInputBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class MessageInputView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, but resetState in init touches it first, so inflation happens during construction.
     */
    private val binding by lazy { MessageInputBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Reading never gives null, because an empty field yields an empty string; assigning null
     * empties the field.
     */
    var text: String?
        get() = binding.messageInput.text.toString()
        set(value) = binding.messageInput.setText(value)

    val editText: EditText get() = binding.messageInput

    var onSendMessageClick: ((String) -> Unit?)? = null

    var onAttachFileClick: (() -> Unit?)? = null

    init {
        resetState()

        // Sending is only possible while the input holds non-blank text
        binding.attachmentFrame.isEnabled = !text.isNullOrBlank()

        binding.messageInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun afterTextChanged(editable: Editable?) = Unit

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.attachmentFrame.isEnabled = !sequence.isNullOrBlank()
                }
            }
        )
    }

    /**
     * Rebinds both click listeners that setSendingState removes, so the owner must call it after a
     * send finishes or fails, or the send and attach controls stay dead.
     */
    fun resetState() {
        binding.sendImage.show()
        binding.sendProgress.hide()
        setupAttachButton(binding.avatarImage)
        setupSendButton(binding.attachmentFrame)
        binding.messageInput.isEnabled = true
    }

    fun clearText() {
        text = null
    }

    fun hideKeyboard(view: View) {
        hideKeyboard(view.context, binding.messageInput)
    }

    fun setSendingState() {
        binding.sendImage.hide()
        binding.sendProgress.show()
        binding.avatarImage.setOnClickListener(null)
        binding.attachmentFrame.setOnClickListener(null)
        binding.messageInput.isEnabled = false
    }

    fun setupSendButton(frame: FrameLayout) {
        frame.setSafeOnClickListener { messageView ->
            val message = text?.trim()
            // Trimming first means input such as "  hi " is sent as "hi", and whitespace-only
            // input sends nothing.
            if (!message.isNullOrEmpty()) {
                // Listeners are removed before the callback runs, so further taps during the send
                // are ignored.
                setSendingState()
                hideKeyboard(messageView)
                onSendMessageClick?.invoke(message)
            }
        }
    }

    /**
     * The attach tap dismisses the keyboard and reports without checking the text or the enabled
     * state of the send frame.
     */
    fun setupAttachButton(imageView: ImageView) {
        imageView.setSafeOnClickListener { messageView ->
            hideKeyboard(messageView)
            onAttachFileClick?.invoke()
        }
    }
}

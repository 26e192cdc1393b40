/*
 * A snack bar whose layout, text and click handlers are set up once in init from its builder. Its
 * visibility is not kept per view but read from SnackBarManager.isVisible, so every instance sees
 * and changes the same flag. hide and show each act in only one state of that flag, animate
 * translationY to one side and flip the flag.
 */
package net.wellavik.notifications

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class SnackBarView(
    builder: SnackBarViewBuilder
) : ConstraintLayout(builder.context) {

    companion object {
        const val DEFAULT_TYPE = "defaultAlert"
        const val DEFAULT_HEIGHT_DP = 50
    }

    /**
     * Declared above the init block, so these are assigned before init reads text and listener.
     */
    private val text: String = builder.text
    private val url: String = builder.url
    val type: String = builder.type
    private val heightInDp: Int = builder.heightDp
    private val listener: ActionListener? = builder.listener

    private val messageView: TextView

    private val closeButton: ImageView

    val isVisible
        get() = SnackBarManager.isVisible

    // Height converted from dp to pixels
    val heightDp: Int
        get() = (context.resources.displayMetrics.density * heightInDp).toInt()

    interface ActionListener {
        fun onAction(url: String?)
        fun onDismiss()
    }

    fun hide() {
        // With a 100-pixel height this moves the bar to -99 and sets the flag to true; a second
        // call does nothing until show resets it.
        if (!isVisible) {
            SnackBarManager.isVisible = true
            val height = -heightDp + 1
            animate().translationY(height.toFloat())
        }
    }

    fun show() {
        if (isVisible) {
            val height = heightDp + 1
            animate().translationY(height.toFloat())
            SnackBarManager.isVisible = false
        }
    }

    private fun setupListeners() {
        // With a null listener no click handler is installed; otherwise tapping the bar reports
        // url and tapping the close button reports a dismissal.
        listener?.let { listener ->
            setOnClickListener { listener.onAction(url) }
            closeButton.setOnClickListener { listener.onDismiss() }
        }
    }

    data class SnackBarViewBuilder(val context: Context) {
        var text: String = ""
        var url: String = ""
        var type: String = DEFAULT_TYPE
        var heightDp: Int = DEFAULT_HEIGHT_DP
        var listener: ActionListener? = null

        fun setText(text: String) = apply { this.text = text }
        fun setUrl(url: String) = apply { this.url = url }
        fun setType(type: String) = apply { this.type = type }
        fun setHeightDp(heightDp: Int) = apply { this.heightDp = heightDp }
        fun setListener(listener: ActionListener?) = apply { this.listener = listener }
        fun build() = SnackBarView(this)

        override fun toString() = "Builder(context=$context)"
    }

    init {
        inflate(context, R.layout.view_snack_bar, this)
        messageView = findViewById(R.id.baText)
        closeButton = findViewById(R.id.baImage)
        messageView.text = text
        // Must follow the closeButton lookup, because setupListeners attaches a handler to it.
        setupListeners()
    }
}
